/*
 * Enumerates the states of a transfer task as ints: READY 0, DOING 1, PAUSE 2, SUCCESS 3, FAILED
 * 4, CANCELED 5, and UNKNOWN -1, each also returned by a getter on the Companion singleton held in
 * the companion field.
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
public @interface TransferStatus {
    int READY = 0;
    int DOING = 1;
    int PAUSE = 2;
    int SUCCESS = 3;
    int FAILED = 4;
    int CANCELED = 5;
    // UNKNOWN sits below the 0 to 5 range, so a range check from READY to CANCELED excludes it;
    // SUCCESS, FAILED and CANCELED are the three values from 3 upward.
    int UNKNOWN = -1;

    /*传输任务状态*/

    final class Companion {
        public static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }

        //准备好

        public final int getREADY() {
            return READY;
        }

        //进行中

        public final int getDOING() {
            return DOING;
        }

        //暂停

        public final int getPAUSE() {
            return PAUSE;
        }

        //成功

        public final int getSUCCESS() {
            return SUCCESS;
        }

        //失败

        public final int getFAILED() {
            return FAILED;
        }

        //取消

        public final int getCANCELED() {
            return CANCELED;
        }

        //未知状态

        public final int getUNKNOWN() {
            return UNKNOWN;
        }
    }

    @NotNull
    Companion companion = Companion.$$INSTANCE;
}
