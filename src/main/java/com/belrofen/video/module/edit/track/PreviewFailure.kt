package com.belrofen.video.module.edit.track

/**
 * Source-only marker for the failure code of a preview, so any String is accepted where it is used.
 */
@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class PreviewFailure {
    companion object {
        // Codes run "0" to "4" in declaration order. USER_CANCEL is "4" here but "0" in
        // TaskSubmitFailure, so the two are not interchangeable.
        const val TTS_FAIL = "0"
        const val RESOURCE_FAIL = "1"
        const val NETWORK_ERROR = "2"
        const val PREVIEW_FAIL = "3"
        const val USER_CANCEL = "4"
    }
}
