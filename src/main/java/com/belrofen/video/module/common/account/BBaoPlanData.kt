package com.belrofen.video.module.common.account

import java.io.Serializable

/**
 * Every field has a default, so a missing field reads as 0 or false. Durations are in seconds and
 * expiry times use 0 for "never expires".
 */
data class BBaoPlanData(
    val user_label: Int = 0,          //用户类型 用户类型 0 非注册 1 注册 2 会员
    val duration: Int = 0,
    val used_duration: Int = 0,
    val total_duration: Int = 0,      //总视频时长 秒 包含赠送以及积分剩余的时长
    val export_times: Int = 0,
    val export_expire_time: Long = 0, //订阅过期时间 不过期填0
    val vip_expire_time: Long = 0,    //vip过期时间 不过期填0
    val ai_times: Long = 0,           //ai剩余时长 秒
    val is_first_export: Boolean = false, //是否首次导出 如果首次导出融合版免费，之后再使用融合版导出消耗融合版积分
    val single_export_duration: Int = 0,//标准版单次导出最大时长，单位s
    val single_char_size: Int = 0,    //标准版角色换装单次导出角色个数
    val tp_single_char_size: Int = 0, //融合版角色换装单次导出角色个数
    val export_max_time: Int = 0,     //导出最大时长消息提示时长
    val vip_type: Int = 0,            //vip订阅类型  vip_type: 0 白嫖 1 基础 2-4 pro 5 轻享版
    val user_circle: Int = 0,         //0 无圈层 2 Google2折专项 3 海外每隔一年升级VIP专项 4 海外每隔一月升级升级VIP 6 双11活动圈层 7 海外新老用户区分圈层
    val create_time_unix: Long = 0,

    val tp_export_times: Int = 0,             //融合版可导出数量  小于零不显示
    val customization_base_times: Int = 0,    //专业克隆总数 包含基础版与轻量版 用于UI显示总数
    val customization_pro_times: Int = 0,     //专业定制克隆 总数 用于UI显示总数 不拆分标准版与融合版 若是融合版的 在数字后显示 PRO+
    val customization_lite_times: Int = 0,    //专业定制克隆 总数 用于UI显示总数 不拆分标准版与融合版 若是融合版的 在数字后显示 LITE+

    val voice_clone_lite_times: Int = 0,        //声音克隆LITE剩余数 小于零不显示 用于UI显示剩余数

    val voice_clone_lite_total_times: Int = 0,         //声音克隆LITE总数 大于0显示

    val voice_clone_lite_used_times: Int = 0,           //声音克隆LITE已使用


    val customization_lite_total_times: Int = 0,        //专业定制克隆LITE版总数 套餐或购买或活动赠送的总数 大于0展示总数与消耗数
    val customization_lite_used_times: Int = 0,         //专业定制克隆LITE版已消耗的数目


    val customization_pro_total_times: Int = 0,         //专业定制克隆PRO版总数 套餐或购买或活动赠送的总数 大于0展示总数与消耗数
    val customization_pro_used_times: Int = 0,          //专业定制克隆PRO版已消耗的数目


    val vbip_ai_times: Int = 0,      //个人形象专业版ai换装 功能剩余数 大于0显示

    val vbip_duration: Int = 0,                   //个人形象专业版剩余时长 时长大于等于标清视频剩余时长
    val vbip_used_duration: Int = 0, //个人形象专业版已使用时长
    val vbip_total_duration: Int = 0, //个人形象专业版总时长  使用总时长除以每套视频最大时长 作为展示的套餐套数

) : Serializable {
    //剩余与总时长取个人形象专业版的值
    val remainingDuration: Int
        get() = vbip_duration

    // Reads vbip_total_duration, not total_duration.
    val totalDuration: Int
        get() = vbip_total_duration

    // True only for vip_type 2 to 4 (pro). Basic (1), lite (5) and 0 return false.
    fun isExportDurationOffset(): Boolean {
        return vip_type == 2 || vip_type == 3 || vip_type == 4
    }

    // Reads only user_label; vip_expire_time is not checked.
    fun isVip(): Boolean {
        return user_label == 2
    }

    // True only for a registered non-member (label 1) whose expiry time is set. A member (label 2)
    // is never reported as expired here.
    fun isVipExpired(): Boolean {
        return user_label == 1 && vip_expire_time != 0L
    }

}
