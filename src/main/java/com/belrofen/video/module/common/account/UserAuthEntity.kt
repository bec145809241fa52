package com.belrofen.video.module.common.account

import java.io.Serializable

/**
 * Durations are in seconds; a default instance has user_label 1 with zero time and zero exports.
 */
data class UserAuthEntity(
    val user_label: Int = 1, // 用户标签类型 1：普通用户  2：体验会员  3.付费会员
    val duration: Long = 0, // 剩余时长（秒）
    val used_duration: Long = 0, // 已用时长（秒）
    val total_duration: Long = 0, // 总时长（秒）
    val export_times: Int = 0, // 剩余导出次数(免费用户或订阅用户)
    val export_expire_time: Long = 0, // 导出截止时间
    val vip_expire_time: Long = 0, //用户到期时间
): Serializable
