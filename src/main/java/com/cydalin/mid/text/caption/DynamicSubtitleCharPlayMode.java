/*
 * Defines int codes for how dynamic subtitle characters play: none (-1), word (0), line (1) or
 * page (2). They are grouped in a source-only annotation used to mark int values that must be one
 * of these codes. The nested Companion class repeats the same constants and exposes one shared
 * instance, matching the layout of a Kotlin companion object, so Kotlin callers can reach them as
 * Companion members.
 */
package com.cydalin.mid.text.caption;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

/**
 * Both retentions are SOURCE, so the annotation is discarded after compilation and only serves
 * source checks.
 */
@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface DynamicSubtitleCharPlayMode {
    @NotNull
    Companion Companion = DynamicSubtitleCharPlayMode.Companion.$$INSTANCE;

    public static final int dynamicSubtitleNONE = -1;
    public static final int dynamicSubtitleWord = 0;
    public static final int dynamicSubtitleLine = 1;
    public static final int dynamicSubtitlePage = 2;

    /**
     * Repeats the outer constants. A value changed in one place must be changed in the other, or
     * the two views will disagree.
     */
    public final static class Companion {
        public static final int dynamicSubtitleNONE = -1;
        public static final int dynamicSubtitleWord = 0;
        public static final int dynamicSubtitleLine = 1;
        public static final int dynamicSubtitlePage = 2;

        public static final Companion $$INSTANCE;

        private Companion(){
        }

        static {
            // The static initializer creates the single instance before $$INSTANCE can be read,
            // which is why the private constructor is enough.
            DynamicSubtitleCharPlayMode.Companion instance = new DynamicSubtitleCharPlayMode.Companion();
            $$INSTANCE = instance;
        }
    }
}
