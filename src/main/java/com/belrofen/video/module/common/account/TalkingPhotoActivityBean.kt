/*
 * Serializable wrapper holding a nullable sign and nullable activity timing data, with no
 * defaults.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

data class TalkingPhotoActivityBean(
    val sign: Int?,
    val activity: TalkingPhotoActivityData?
):Serializable
