/*
 * Source-retained annotation that marks int parameters or type uses as a message kind code: 0 for
 * unknown, 1 for text, 2 for text with image. SOURCE retention keeps it out of the class file, so
 * it documents intent but enforces nothing at runtime. The nested Companion repeats the three
 * constants and exposes a singleton instance, so callers can reach the values through Companion as
 * well.
 */
package com.belrofen.video.module.personal.ui.message;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

import org.jetbrains.annotations.NotNull;

@Retention(value= RetentionPolicy.SOURCE)
@Target(value={ElementType.PARAMETER,
        ElementType.TYPE_USE})
@kotlin.annotation.Retention(value= AnnotationRetention.SOURCE)
@kotlin.annotation.Target(allowedTargets={AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER})
public @interface MessageType {

    @NotNull
    MessageType.Companion Companion = MessageType.Companion.$$INSTANCE;

    int MESSAGE_TYPE_UNKNOWN = 0;

    int MESSAGE_TYPE_TEXT = 1;

    int MESSAGE_TYPE_TEXT_IMG = 2;

    // These values are copies of the interface constants above, not references to them. Changing
    // one set without the other makes them disagree.
    final class Companion {
        public static final int MESSAGE_TYPE_UNKNOWN = 0;

        public static final int MESSAGE_TYPE_TEXT = 1;

        public static final int MESSAGE_TYPE_TEXT_IMG = 2;

        public static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }
    }
}
