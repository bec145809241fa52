/*
 * Ranks membership plans as ints, rising from FREE at 0 through NORMAL, GOLD and PLATIUM to
 * DIAMOND at 4, plus EXPIRED at 21, with getters on the Companion singleton returning the same
 * numbers.
 */
package com.cydalin.drive.defined;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

import org.jetbrains.annotations.NotNull;

/**
 * Because EXPIRED is 21 and not 5, a test such as level > DIAMOND also matches an expired plan,
 * while a test for 0 to 4 leaves it out.
 */
@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@Target(ElementType.TYPE_USE)
@kotlin.annotation.Target(
        allowedTargets = {AnnotationTarget.TYPE})
public @interface VipLevel {
    /**免费用户*/
    int FREE = 0;
    /**普通用户*/
    int NORMAL = 1;
    /**
     * 黄金用户
     */
    int GOLD = 2;
    /**白金用户*/
    int PLATIUM = 3;
    /**钻石用户*/
    int DIAMOND = 4;
    /**过期计划*/
    int EXPIRED = 21;

    /*vip等级定义*/

    final class Companion {
        public static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }

        public final int getFREE() {
            return FREE;
        }

        public final int getNORMAL() {
            return NORMAL;
        }

        public final int getGOLD() {
            return GOLD;
        }

        public final int getPLATIUM() {
            return PLATIUM;
        }

        public final int getDIAMOND() {
            return DIAMOND;
        }

        public final int getEXPIRED() {
            return EXPIRED;
        }
    }

    @NotNull
    Companion companion = Companion.$$INSTANCE;
}
