/*
 * Holds the status of a face detection run parsed with Gson, where result 1, 2 and 3 read as
 * detecting, success and failure, and maps its error_code to a message string resource for
 * display.
 */
package com.belrofen.video.module.edit.models

import com.google.gson.annotations.SerializedName
import com.belrofen.video.module.res.R
import java.io.Serializable

data class FaceDetectionResult(
    var result: Int?,
    @SerializedName("error_code")
    var errorCode: String?,
    var reason: String?
) : Serializable {

    /**
     * Null and unlisted codes, including MSS.50001001 and MSS.50001012 to MSS.50001014, fall back
     * to the generic no-face tip.
     */
    fun getErrorResId(): Int {
        return when (errorCode) {
            null -> R.string.no_contain_face_tips
            CODE_MSS_50001005 -> R.string.talking_photo_face_code_50001005
            CODE_MSS_50001006 -> R.string.talking_photo_face_code_50001006
            CODE_MSS_50001015 -> R.string.talking_photo_face_code_50001015
            CODE_MSS_50001016 -> R.string.talking_photo_face_code_50001016
            CODE_MSS_50001017 -> R.string.talking_photo_face_code_50001017
            CODE_MSS_50001018 -> R.string.talking_photo_face_code_50001018
            else -> R.string.no_contain_face_tips
        }
    }

    fun isDetecting() = result == 1
    /**
     * The error code is checked apart from result, so any of the ten listed codes counts as
     * failure whatever result holds, even alongside result 2.
     */
    fun isFailure() =
        result == 3 || errorCode == CODE_MSS_50001001 || errorCode == CODE_MSS_50001005 || errorCode == CODE_MSS_50001006 || errorCode == CODE_MSS_50001015 ||
                errorCode == CODE_MSS_50001017 || errorCode == CODE_MSS_50001018 || errorCode == CODE_MSS_50001016 || errorCode == CODE_MSS_50001012 || errorCode == CODE_MSS_50001013
                || errorCode == CODE_MSS_50001014

    fun isSuccess() = result == 2

    /**
     * Only result changes; errorCode and reason stay as they were, so getErrorResId still reads
     * the earlier code.
     */
    fun setFailure() {
        result = 3
    }

    companion object {
        private const val CODE_MSS_50001005 = "MSS.50001005"
        private const val CODE_MSS_50001006 = "MSS.50001006"
        private const val CODE_MSS_50001015 = "MSS.50001015"
        private const val CODE_MSS_50001016 = "MSS.50001016"
        private const val CODE_MSS_50001017 = "MSS.50001017"
        private const val CODE_MSS_50001018 = "MSS.50001018"
        private const val CODE_MSS_50001001 = "MSS.50001001"
        private const val CODE_MSS_50001012 = "MSS.50001012"
        private const val CODE_MSS_50001013 = "MSS.50001013"
        private const val CODE_MSS_50001014 = "MSS.50001014"
    }
}
