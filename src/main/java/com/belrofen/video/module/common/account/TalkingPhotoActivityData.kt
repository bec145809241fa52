/*
 * Serializable holder of three non-null Long timing values, all required since none has a default.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

data class TalkingPhotoActivityData(
    val active_start_tm: Long,
    val expire_ts: Long,
    val remain_expire_tm: Long
):Serializable
