/*
 * Gives the two sort directions as upper-case strings, ASC and DESC, readable as constants or
 * through the getters of the Companion singleton reached by the companion field.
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
public @interface OrderDirection {
    // The values match their names exactly, so getASC returns ASC and getDESC returns DESC; no
    // other direction is defined here.
    String ASC = "ASC";
    String DESC = "DESC";

    /*排序方式*/

    final class Companion {
        public static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }

        @NotNull
        public final String getASC() {
            return ASC;
        }

        @NotNull
        public final String getDESC() {
            return DESC;
        }
    }

    @NotNull
    Companion companion = Companion.$$INSTANCE;
}
