/*
 * Names the media kinds a content check can reject, as lowercase strings on a source-only
 * annotation allowed on parameters and type uses. The same four values are declared twice, on the
 * Companion class and on the annotation itself, and Companion offers no getters, so code reads
 * either set of fields directly.
 */
package com.cydalin.drive.defined;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

import org.jetbrains.annotations.NotNull;

@kotlin.annotation.Target(
        allowedTargets = {
                AnnotationTarget.VALUE_PARAMETER,
                AnnotationTarget.TYPE}
)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.PARAMETER, ElementType.TYPE_USE})
public @interface FileCensorType {

    static final class Companion {
        public static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }

        /**
         * These must stay equal to the annotation's own fields below, or code reading
         * Companion.AUDIO and code reading FileCensorType.AUDIO would get different text.
         */
        @NotNull
        public static final String AUDIO = "audio";
        @NotNull
        public static final String IMAGE = "image";
        @NotNull
        public static final String TEXT = "text";
        @NotNull
        public static final String VIDEO = "video";
    }

    @NotNull
    FileCensorType.Companion Companion = FileCensorType.Companion.$$INSTANCE;

    /**
     * 音频不合规
     */
    @NotNull
    public static final String AUDIO = "audio";
    /**
     * 图片不合规
     */
    @NotNull
    public static final String IMAGE = "image";
    /**
     * 文本不合规
     */
    @NotNull
    public static final String TEXT = "text";
    /**
     * 视频不合规
     */
    @NotNull
    public static final String VIDEO = "video";
}
