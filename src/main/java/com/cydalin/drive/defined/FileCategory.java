/*
 * Lists the file category names as lowercase string constants on a source-only type-use
 * annotation, so a String's type can be marked as holding one of them. A single Companion instance
 * returns each constant through a getter, for callers that go through Companion rather than the
 * fields.
 */
package com.cydalin.drive.defined;

import java.lang.annotation.ElementType;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

import org.jetbrains.annotations.NotNull;

@kotlin.annotation.Target(allowedTargets = AnnotationTarget.TYPE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@java.lang.annotation.Target(ElementType.TYPE_USE)
@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.SOURCE)
public @interface FileCategory {
    /**
     * Values are plain text; comparing a category read from elsewhere needs equals, since only the
     * string literals themselves are certain to be the same interned object.
     */
    String APP = "app";
    String ZIP = "zip";
    String IMAGE = "image";
    String DOC = "doc";
    String VIDEO = "video";
    String AUDIO = "audio";
    String OTHERS = "others";

    static final class Companion {
        public static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }

        @NotNull
        public final String getAPP() {
            return APP;
        }

        @NotNull
        public final String getZIP() {
            return ZIP;
        }

        @NotNull
        public final String getIMAGE() {
            return IMAGE;
        }

        @NotNull
        public final String getDOC() {
            return DOC;
        }

        @NotNull
        public final String getVIDEO() {
            return VIDEO;
        }

        @NotNull
        public final String getAUDIO() {
            return AUDIO;
        }

        @NotNull
        public final String getOTHERS() {
            return OTHERS;
        }
    }

    @NotNull
    FileCategory.Companion Companion = FileCategory.Companion.$$INSTANCE;
}
