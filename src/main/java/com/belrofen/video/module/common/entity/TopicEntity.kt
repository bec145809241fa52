/*
 * Builds a settings list from a user status entity, adding one typed, named entry for each status
 * field unless that field equals zero.
 */
package com.belrofen.video.module.common.entity

fun UserIpStatusEntity.convertFensaVoSetting(): FensaVoSettingListEntity {

    val settingList: MutableList<FensaVoSettingEntity> = mutableListOf()

    // A field is dropped only when it is exactly 0. A null field is kept and passed on as a null
    // status, so ip_introduce = null yields an entry while ip_introduce = 0 yields none.
    if (ip_introduce == null || ip_introduce != 0) {
        settingList += FensaVoSettingEntity(
            type = "ip_introduce",
            status = ip_introduce,
            name = "开场白介绍",
        )
    }

    if (industry == null || industry != 0) {
        settingList += FensaVoSettingEntity(
            type = "industry",
            status = industry,
            name = "行业和业务",
        )
    }

    if (ip_style_tag == null || ip_style_tag != 0) {
        settingList += FensaVoSettingEntity(
            type = "ip_style_tag",
            status = ip_style_tag,
            name = "风格调性",
        )
    }

    if (story == null || story != 0) {
        settingList += FensaVoSettingEntity(
            type = "story",
            status = story,
            name = "个人经历/故事",
        )
    }

    if (company_intro == null || company_intro != 0) {
        settingList += FensaVoSettingEntity(
            type = "company_intro",
            status = company_intro,
            name = "公司介绍",
        )
    }

    if (product_intro == null || product_intro != 0) {
        settingList += FensaVoSettingEntity(
            type = "product_intro",
            status = product_intro,
            name = "产品介绍",
        )
    }

    // Entries keep the fixed order of the checks above, and the status entity's id is carried over
    // unchanged.
    return FensaVoSettingListEntity(id, settingList)
}
