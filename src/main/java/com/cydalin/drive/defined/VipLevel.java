package com.cydalin.drive.defined;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

import org.jetbrains.annotations.NotNull;

/**
 * The tiers FREE to DIAMOND take 0 to 4 in rising order. EXPIRED is 21, well apart from them, so a
 * numeric test such as level >= GOLD is also true for an expired plan.
 */
@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@Target(ElementType.TYPE_USE)
@kotlin.annotation.Target(
        allowedTargets = {AnnotationTarget.TYPE})
public @interface VipLevel {
    /*vip等级定义*/

    final class Companion {
        public static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }

        /**免费用户*/
        private static final int FREE = 0;

        public final int getFREE() {
            return FREE;
        }

        /**普通用户*/
        private static final int NORMAL = 1;

        public final int getNORMAL() {
            return NORMAL;
        }

        /**
         * 黄金用户
         */
        private static final int GOLD = 2;

        public final int getGOLD() {
            return GOLD;
        }

        /**白金用户*/
        private static final int PLATIUM = 3;

        public final int getPLATIUM() {
            return PLATIUM;
        }

        /**钻石用户*/
        private static final int DIAMOND = 4;

        public final int getDIAMOND() {
            return DIAMOND;
        }

        /**过期计划*/
        private static final int EXPIRED = 21;

        /**
         * Compare against EXPIRED by equality before treating the value as a tier.
         */
        public final int getEXPIRED() {
            return EXPIRED;
        }
    }

    @NotNull
    Companion companion = Companion.$$INSTANCE;
}
