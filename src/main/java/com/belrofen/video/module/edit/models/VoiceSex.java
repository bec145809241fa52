package com.belrofen.video.module.edit.models;

import com.belrofen.video.module.common.omp.OmpResource;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Source-only type-use marker, so nothing checks at runtime that an int is one of these values.
 */
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.TYPE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.TYPE_USE})
public @interface VoiceSex {
    int Male = 1; // 男性
    int Female = 2;  // 女性
    int Unknown = 0; // 未知
    int defaultSex = 2;  // 默认为女性

    @NotNull
    Companion Companion_2 = Companion.$$INSTANCE;

    // Mirrors the int constants above, so change both sets together.
    final class Companion {
        public static final int Male = 1;
        public static final int Female = 2;
        public static final int Unknown = 0;
        public static final int defaultSex = 2;  // 默认为女性

        @NotNull
        private static final String MALE = "Male";
        @NotNull
        private static final String FEMALE = "Female";

        public static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }

        /**
         * Returns Female, Male or defaultSex, never Unknown. An id of -1 skips the gender lookup
         * entirely.
         */
        public final int getHumanSex(int avatarID) {
            if (avatarID == -1) return defaultSex;

            final String sex = OmpResource.Companion.getAvatarGender(avatarID);
            if (sex == null) return defaultSex;

            // Whole-string, case-insensitive match, so "FEMALE" counts but "female voice" falls to
            // the default.
            if (StringsKt.equals(sex, FEMALE, true)) {
                return Female;
            } else if (StringsKt.equals(sex, MALE, true)) {
                return Male;
            }

            return defaultSex;
        }

        public final int getVoiceSex(int voiceId) {
            Iterable<String> attrSet = OmpResource.Companion.getCommonOperationAttrSet(voiceId);
            if (attrSet != null) {
                for (String s : attrSet) {
                    // Female must be tested before Male because "female" contains "male". The
                    // reverse order would report every female voice as Male. The first attribute
                    // naming either one wins.
                    if (s != null ? StringsKt.contains(s, FEMALE, true) : false) {
                        return Female;
                    }
                    if (s != null ? StringsKt.contains(s, MALE, true) : false) {
                        return Male;
                    }
                }
            }

            return defaultSex;
        }
    }
}
