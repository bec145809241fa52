/*
 * Defines log levels as int constants from OFF at 0 up to DEBUG at 5, each also returned by a
 * getter on the Companion singleton that the companion field points to; the annotation itself only
 * marks int type uses in source.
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
 * With source retention and the TYPE_USE target, the marker is dropped after compiling, so it does
 * not stop an int such as 6 or -1 from being passed at runtime.
 */
@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@Target(ElementType.TYPE_USE)
@kotlin.annotation.Target(
        allowedTargets = {AnnotationTarget.TYPE})
public @interface LogLevel {
    int OFF = 0;
    int FATAL = 1;
    int ERROR = 2;
    int WARN = 3;
    int INFO = 4;
    int DEBUG = 5;

    /*日志记录级别*/

    final class Companion {
        public static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }

        //不记录任何日志信息

        public final int getOFF() {
            return OFF;
        }

        // 记录 FATAL (致命) 级别的日志

        public final int getFATAL() {
            return FATAL;
        }

        // 记录错误信息

        public final int getERROR() {
            return ERROR;
        }

        //记录警告信息

        public final int getWARN() {
            return WARN;
        }

        // 记录信息

        public final int getINFO() {
            return INFO;
        }

        // 记录 Debug 信息

        public final int getDEBUG() {
            return DEBUG;
        }
    }

    @NotNull
    Companion companion = Companion.$$INSTANCE;
}
