/*
 * Gives the two entry kinds, "file" and "folder", as string constants on a source-only type-use
 * annotation, with a single Companion instance returning each through a getter.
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
public @interface FileType {
    /**
     * Nothing here rejects other strings; the annotation is dropped after compilation, so staying
     * within these two values is up to the callers.
     */
    String FILE = "file";
    String FOLDER = "folder";

    static final class Companion {
        public static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }

        @NotNull
        public final String getFILE() {
            return FILE;
        }

        @NotNull
        public final String getFOLDER() {
            return FOLDER;
        }
    }

    @NotNull
    FileType.Companion Companion = FileType.Companion.$$INSTANCE;
}
