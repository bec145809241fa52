package com.belrofen.video.module.edit.models

import com.belrofen.video.module.common.omp.OmpResource

/**
 * Source-only type-use marker for the sex sent with a voice check, so nothing checks at runtime
 * that an int is one of these values.
 */
@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class VoiceSex {
    companion object {
        const val Male = 1 // 男性
        const val Female = 2 // 女性
        const val Unknown = 0 // 未知
        const val defaultSex = 2 // 默认为女性

        private const val MALE = "Male"
        private const val FEMALE = "Female"

        /**
         * Returns Female, Male or defaultSex, never Unknown. An id of -1 skips the gender lookup;
         * the gender must match the whole string, ignoring case.
         */
        fun getHumanSex(avatarID: Int): Int {
            if (avatarID == -1) return defaultSex
            val sex = OmpResource.getAvatarGender(avatarID) ?: return defaultSex
            return when {
                sex.equals(FEMALE, true) -> Female
                sex.equals(MALE, true) -> Male
                else -> defaultSex
            }
        }

        /**
         * The first attribute naming a sex wins. Female is tested before Male because "female"
         * contains "male".
         */
        fun getVoiceSex(voiceId: Int): Int {
            OmpResource.getCommonOperationAttrSet(voiceId)?.forEach { s ->
                if (s.contains(FEMALE, true)) return Female
                if (s.contains(MALE, true)) return Male
            }
            return defaultSex
        }
    }
}
