/*
 * Gives each entry an int code from 0 to 50, with no two codes alike and 17, 43 and 44 left
 * unassigned. Every one of the 48 codes is declared twice. The public interface constant is read
 * as EnterType.NAME. The private field in Companion is reachable only through a getter named after
 * it, reached as EnterType.COMPANION.getNAME(). The annotation itself is source-retained and
 * targets type uses, so marking an int with it documents the allowed codes but leaves nothing to
 * inspect at run time.
 */
package com.belrofen.video.module.common.constants;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

import org.jetbrains.annotations.NotNull;

/**
 * Source-only marker for entry codes, which it also declares as constants.
 */
@Target(ElementType.TYPE_USE)
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.TYPE)
@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface EnterType {

    // The codes as annotation constants, so that callers read them as EnterType.NAME.
    int USER_CENTER_OPEN_VIP = 1;
    /**
     * Codes 1 through 16 run in order without a gap. The USER_CENTER prefix appears on 1 and 2
     * here and again on 7 to 9.
     */
    int USER_CENTER_UPGRADE_BENEFITS = 2;
    /**
     * Codes 3 to 6 are the EXPORT_VIDEO group, numbered consecutively.
     */
    int EXPORT_VIDEO_OPEN_VIP = 3;
    int EXPORT_VIDEO_REFUEL_NOW = 4;
    int EXPORT_VIDEO_NO_CLOUD_SPACE = 5;
    int EXPORT_VIDEO_NO_SPACE_DURATION = 6;
    /**
     * Codes 7 to 9 continue the USER_CENTER prefix begun by 1 and 2.
     */
    int USER_CENTER_RENEW_NOW = 7;
    int USER_CENTER_BUY_TIME_PACKAGE = 8;
    int USER_CENTER_BUY_CLOUD_PACKAGE = 9;
    /**
     * UPLOAD_MATERIAL_NO_SPACE (10) and SAVE_PROJECT_NO_SPACE (14) both end in NO_SPACE but are
     * distinct codes. A check meant to cover both must compare against each value.
     */
    int UPLOAD_MATERIAL_NO_SPACE = 10;
    int SPACE_LESS_THAN_50M = 11;
    int CREATION_EXPAND_CLOUD_SPACE = 12;
    int LACK_BENEFITS_RETRY = 13;
    int SAVE_PROJECT_NO_SPACE = 14;
    int EDIT_AI_SCRIPT_OPEN_VIP = 15;
    int HOME_AI_SCRIPT_OPEN_VIP = 16;
    /**
     * Numbering skips from 16 to 18. No code in this file takes 17.
     */
    int PRIVILEGE_PACK = 18;
    int UPGRADE_MONTH_TO_YEAR = 19;
    /**
     * Codes 20, 23 and 24 share the COMMERCIAL prefix but are not adjacent, so a range test over
     * them would also catch 21 and 22.
     */
    int COMMERCIAL_PUSH = 20;
    int USER_CENTER_DURATION_DESC_DIALOG = 21;
    int CEATE_PAGE_ACCELERATE_OPEN_VIP = 22;
    int COMMERCIAL_DIALOG_OPEN_VIP = 23;
    int COMMERCIAL_DIALOG_BUY_PACKAGE = 24;
    int ESTIMATED_DURATION_BENEFITS = 25;
    /**
     * Zero is listed out of numeric order, between 25 and 26. Because it equals the Java default
     * for an int, an int field that was never assigned compares equal to NEW_USER_PRO.
     */
    int NEW_USER_PRO = 0;
    /**
     * Codes 26 to 29 form the NEW_USER_CENTER group.
     */
    int NEW_USER_CENTER_JOIN_VIP = 26;
    int NEW_USER_CENTER_RENEW_NOW = 27;
    int NEW_USER_CENTER_BUY_REFUEL = 28;
    int NEW_USER_CENTER_OPEN_VIP = 29;
    /**
     * Codes 30 to 32 each end in HOME.
     */
    int TALKING_PHOTO_HOME = 30;
    int AVATAR_HOME = 31;
    int AI_TOOLS_HOME = 32;
    /**
     * Codes 33 to 39 make up the BENEFITS_DETAIL group. RENEW_NOW2 at 37 is its own code, separate
     * from RENEW_NOW at 36.
     */
    int BENEFITS_DETAIL_UPGRADE = 33;
    int BENEFITS_DETAIL_BUY_TIME = 34;
    int BENEFITS_DETAIL_BUY_CLOUD = 35;
    int BENEFITS_DETAIL_RENEW_NOW = 36;
    int BENEFITS_DETAIL_RENEW_NOW2 = 37;
    int BENEFITS_DETAIL_UPGRADE_NOW = 38;
    int BENEFITS_DETAIL_JOIN_VIP = 39;
    /**
     * Codes 40 to 42 close the unbroken run that started at 26.
     */
    int REMOVE_WATERMARK_OPEN_VIP = 40;
    int AI_PHOTO_GENERATE = 41;
    int USER_CANCEL_PAY_DIALOG = 42;
    /**
     * The sequence jumps from 42 to 45, leaving 43 and 44 unassigned.
     */
    int AI_CUSTOMIZE_AVATAR = 45;
    int IP_TIMES_EXHAUSTED = 46;
    /**
     * Codes 47 to 49 each end in PAGE_TOP_BUTTON.
     */
    int HOME_PAGE_TOP_BUTTON = 47;
    int FOUND_PAGE_TOP_BUTTON = 48;
    int CREATION_PAGE_TOP_BUTTON = 49;
    /**
     * A new code has to use a value not yet taken, such as 51 or one of the free slots 17, 43 and
     * 44. Reusing a value would make two entries equal wherever the int is compared. The new code
     * must also be added as a Companion field and a getter, with the same literal in all three
     * places.
     */
    int SMART_MIX_UPLOAD = 50;

    @NotNull
    Companion COMPANION = Companion.$$INSTANCE;

    /**
     * Companion holds a copy of every code. The interface field COMPANION refers to its single
     * instance, created when Companion is initialised.
     */
    final class Companion {

        public static final Companion $$INSTANCE = new Companion();

        /**
         * The private constructor leaves $$INSTANCE as the only Companion object.
         */
        private Companion(){}

        /**
         * The Companion copies are private, so outside code reads them only through the getters
         * below. Each must hold the same literal as its interface constant.
         */
        private static final int USER_CENTER_OPEN_VIP = 1;

        private static final int USER_CENTER_UPGRADE_BENEFITS = 2;

        private static final int EXPORT_VIDEO_OPEN_VIP = 3;

        private static final int EXPORT_VIDEO_REFUEL_NOW = 4;

        private static final int EXPORT_VIDEO_NO_CLOUD_SPACE = 5;

        private static final int EXPORT_VIDEO_NO_SPACE_DURATION = 6;

        private static final int USER_CENTER_RENEW_NOW = 7;

        private static final int USER_CENTER_BUY_TIME_PACKAGE = 8;

        private static final int USER_CENTER_BUY_CLOUD_PACKAGE = 9;

        private static final int UPLOAD_MATERIAL_NO_SPACE = 10;

        private static final int SPACE_LESS_THAN_50M = 11;

        private static final int CREATION_EXPAND_CLOUD_SPACE = 12;

        private static final int LACK_BENEFITS_RETRY = 13;

        private static final int SAVE_PROJECT_NO_SPACE = 14;

        private static final int EDIT_AI_SCRIPT_OPEN_VIP = 15;

        private static final int HOME_AI_SCRIPT_OPEN_VIP = 16;

        private static final int PRIVILEGE_PACK = 18;

        private static final int UPGRADE_MONTH_TO_YEAR = 19;

        private static final int COMMERCIAL_PUSH = 20;

        private static final int USER_CENTER_DURATION_DESC_DIALOG = 21;

        private static final int CEATE_PAGE_ACCELERATE_OPEN_VIP = 22;

        private static final int COMMERCIAL_DIALOG_OPEN_VIP = 23;

        private static final int COMMERCIAL_DIALOG_BUY_PACKAGE = 24;

        private static final int ESTIMATED_DURATION_BENEFITS = 25;

        private static final int NEW_USER_PRO = 0;

        private static final int NEW_USER_CENTER_JOIN_VIP = 26;

        private static final int NEW_USER_CENTER_RENEW_NOW = 27;

        private static final int NEW_USER_CENTER_BUY_REFUEL = 28;

        private static final int NEW_USER_CENTER_OPEN_VIP = 29;

        private static final int TALKING_PHOTO_HOME = 30;

        private static final int AVATAR_HOME = 31;

        private static final int AI_TOOLS_HOME = 32;

        private static final int BENEFITS_DETAIL_UPGRADE = 33;

        private static final int BENEFITS_DETAIL_BUY_TIME = 34;

        private static final int BENEFITS_DETAIL_BUY_CLOUD = 35;

        private static final int BENEFITS_DETAIL_RENEW_NOW = 36;

        private static final int BENEFITS_DETAIL_RENEW_NOW2 = 37;

        private static final int BENEFITS_DETAIL_UPGRADE_NOW = 38;

        private static final int BENEFITS_DETAIL_JOIN_VIP = 39;

        private static final int REMOVE_WATERMARK_OPEN_VIP = 40;

        private static final int AI_PHOTO_GENERATE = 41;

        private static final int USER_CANCEL_PAY_DIALOG = 42;

        private static final int AI_CUSTOMIZE_AVATAR = 45;

        private static final int IP_TIMES_EXHAUSTED = 46;

        private static final int HOME_PAGE_TOP_BUTTON = 47;

        private static final int FOUND_PAGE_TOP_BUTTON = 48;

        private static final int CREATION_PAGE_TOP_BUTTON = 49;

        private static final int SMART_MIX_UPLOAD = 50;

        /**
         * Getters are sorted by name, not by value. Each one returns its private field unchanged,
         * and every one of the 48 codes has a getter.
         */
        public final int getAI_CUSTOMIZE_AVATAR() {
            return AI_CUSTOMIZE_AVATAR;
        }

        public final int getAI_PHOTO_GENERATE() {
            return AI_PHOTO_GENERATE;
        }

        public final int getAI_TOOLS_HOME() {
            return AI_TOOLS_HOME;
        }

        public final int getAVATAR_HOME() {
            return AVATAR_HOME;
        }

        public final int getBENEFITS_DETAIL_BUY_CLOUD() {
            return BENEFITS_DETAIL_BUY_CLOUD;
        }

        public final int getBENEFITS_DETAIL_BUY_TIME() {
            return BENEFITS_DETAIL_BUY_TIME;
        }

        public final int getBENEFITS_DETAIL_JOIN_VIP() {
            return BENEFITS_DETAIL_JOIN_VIP;
        }

        public final int getBENEFITS_DETAIL_RENEW_NOW() {
            return BENEFITS_DETAIL_RENEW_NOW;
        }

        public final int getBENEFITS_DETAIL_RENEW_NOW2() {
            return BENEFITS_DETAIL_RENEW_NOW2;
        }

        public final int getBENEFITS_DETAIL_UPGRADE() {
            return BENEFITS_DETAIL_UPGRADE;
        }

        public final int getBENEFITS_DETAIL_UPGRADE_NOW() {
            return BENEFITS_DETAIL_UPGRADE_NOW;
        }

        public final int getCEATE_PAGE_ACCELERATE_OPEN_VIP() {
            return CEATE_PAGE_ACCELERATE_OPEN_VIP;
        }

        public final int getCOMMERCIAL_DIALOG_BUY_PACKAGE() {
            return COMMERCIAL_DIALOG_BUY_PACKAGE;
        }

        public final int getCOMMERCIAL_DIALOG_OPEN_VIP() {
            return COMMERCIAL_DIALOG_OPEN_VIP;
        }

        public final int getCOMMERCIAL_PUSH() {
            return COMMERCIAL_PUSH;
        }

        public final int getCREATION_EXPAND_CLOUD_SPACE() {
            return CREATION_EXPAND_CLOUD_SPACE;
        }

        public final int getCREATION_PAGE_TOP_BUTTON() {
            return CREATION_PAGE_TOP_BUTTON;
        }

        public final int getEDIT_AI_SCRIPT_OPEN_VIP() {
            return EDIT_AI_SCRIPT_OPEN_VIP;
        }

        public final int getESTIMATED_DURATION_BENEFITS() {
            return ESTIMATED_DURATION_BENEFITS;
        }

        public final int getEXPORT_VIDEO_NO_CLOUD_SPACE() {
            return EXPORT_VIDEO_NO_CLOUD_SPACE;
        }

        public final int getEXPORT_VIDEO_NO_SPACE_DURATION() {
            return EXPORT_VIDEO_NO_SPACE_DURATION;
        }

        public final int getEXPORT_VIDEO_OPEN_VIP() {
            return EXPORT_VIDEO_OPEN_VIP;
        }

        public final int getEXPORT_VIDEO_REFUEL_NOW() {
            return EXPORT_VIDEO_REFUEL_NOW;
        }

        public final int getFOUND_PAGE_TOP_BUTTON() {
            return FOUND_PAGE_TOP_BUTTON;
        }

        public final int getHOME_AI_SCRIPT_OPEN_VIP() {
            return HOME_AI_SCRIPT_OPEN_VIP;
        }

        public final int getHOME_PAGE_TOP_BUTTON() {
            return HOME_PAGE_TOP_BUTTON;
        }

        public final int getIP_TIMES_EXHAUSTED() {
            return IP_TIMES_EXHAUSTED;
        }

        public final int getLACK_BENEFITS_RETRY() {
            return LACK_BENEFITS_RETRY;
        }

        public final int getNEW_USER_CENTER_BUY_REFUEL() {
            return NEW_USER_CENTER_BUY_REFUEL;
        }

        public final int getNEW_USER_CENTER_JOIN_VIP() {
            return NEW_USER_CENTER_JOIN_VIP;
        }

        public final int getNEW_USER_CENTER_OPEN_VIP() {
            return NEW_USER_CENTER_OPEN_VIP;
        }

        public final int getNEW_USER_CENTER_RENEW_NOW() {
            return NEW_USER_CENTER_RENEW_NOW;
        }

        /**
         * Returns 0, the same value an uninitialised int holds, so a caller cannot tell this code
         * from an unset field.
         */
        public final int getNEW_USER_PRO() {
            return NEW_USER_PRO;
        }

        public final int getPRIVILEGE_PACK() {
            return PRIVILEGE_PACK;
        }

        public final int getREMOVE_WATERMARK_OPEN_VIP() {
            return REMOVE_WATERMARK_OPEN_VIP;
        }

        public final int getSAVE_PROJECT_NO_SPACE() {
            return SAVE_PROJECT_NO_SPACE;
        }

        public final int getSMART_MIX_UPLOAD() {
            return SMART_MIX_UPLOAD;
        }

        public final int getSPACE_LESS_THAN_50M() {
            return SPACE_LESS_THAN_50M;
        }

        public final int getTALKING_PHOTO_HOME() {
            return TALKING_PHOTO_HOME;
        }

        public final int getUPGRADE_MONTH_TO_YEAR() {
            return UPGRADE_MONTH_TO_YEAR;
        }

        public final int getUPLOAD_MATERIAL_NO_SPACE() {
            return UPLOAD_MATERIAL_NO_SPACE;
        }

        public final int getUSER_CANCEL_PAY_DIALOG() {
            return USER_CANCEL_PAY_DIALOG;
        }

        public final int getUSER_CENTER_BUY_CLOUD_PACKAGE() {
            return USER_CENTER_BUY_CLOUD_PACKAGE;
        }

        public final int getUSER_CENTER_BUY_TIME_PACKAGE() {
            return USER_CENTER_BUY_TIME_PACKAGE;
        }

        public final int getUSER_CENTER_DURATION_DESC_DIALOG() {
            return USER_CENTER_DURATION_DESC_DIALOG;
        }

        public final int getUSER_CENTER_OPEN_VIP() {
            return USER_CENTER_OPEN_VIP;
        }

        public final int getUSER_CENTER_RENEW_NOW() {
            return USER_CENTER_RENEW_NOW;
        }

        /**
         * Returns 2, matching USER_CENTER_UPGRADE_BENEFITS on the interface.
         */
        public final int getUSER_CENTER_UPGRADE_BENEFITS() {
            return USER_CENTER_UPGRADE_BENEFITS;
        }

    }
}
