/*
 * Numbers the penalty states the system can place on content, with NORMAL at 0 meaning no penalty
 * and 1 to 3 for the restricted states, each mirrored by a getter on the Companion singleton.
 */
package com.cydalin.drive.defined;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@Target(ElementType.TYPE_USE)
@kotlin.annotation.Target(
        allowedTargets = {AnnotationTarget.TYPE})
public @interface PunishFlag {
    // The four values are consecutive, 0 to 3, so 3 is its own state and not 1 and 2 combined; one
    // int holds exactly one state rather than a set of bit flags.
    int NORMAL = 0;
    int SHARE_FORBIDEN = 1;
    int FILE_FROZON = 2;
    int FILE_CANNOT_IDENTIFY = 3;

    /*系统惩罚措施*/

    final class Companion {
        public static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }

        //正常

        public final int getNORMAL() {
            return NORMAL;
        }

        //资源分享/查看被禁止

        public final int getSHARE_FORBIDEN() {
            return SHARE_FORBIDEN;
        }

        //文件被冻结

        public final int getFILE_FROZON() {
            return FILE_FROZON;
        }

        //文件无法被识别（不能播放/转码）

        public final int getFILE_CANNOT_IDENTIFY() {
            return FILE_CANNOT_IDENTIFY;
        }
    }

    @NotNull
    Companion companion = Companion.$$INSTANCE;
}
