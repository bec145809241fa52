/*
 * Unlike the other holders here it is not Serializable, and only isValid can change after
 * construction.
 */
package com.belrofen.video.module.common.account

/**
 * Every argument defaults, so a no-argument instance is invalid with vipType 1.
 */
data class TalkingPhotoActivityResult(
    var isValid: Boolean = false,
    val sign: Int? = null,
    val activityConfig: ActivityConfig? = null,
    val activityData: TalkingPhotoActivityBean?=null,
    val featureCode: String? = null,
    val vipType: Int = 1
)
