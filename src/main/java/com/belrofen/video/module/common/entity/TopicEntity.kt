package com.belrofen.video.module.common.entity

/**
 * Builds the settings in a fixed order: intro, industry, style, story, company, product. Only a
 * flag equal to 0 drops its entry.
 */
fun UserIpStatusEntity.convertFensaVoSetting(): FensaVoSettingListEntity {

    val settingList: MutableList<FensaVoSettingEntity> = mutableListOf()

    // A null flag still adds the entry, with flag left null. For example, ip_introduce = 0 with
    // every other flag null gives five entries.
    if (ip_introduce == null || ip_introduce != 0) {
        settingList += FensaVoSettingEntity(
            key = "ip_introduce",
            flag = ip_introduce,
            chineseName = "开场白介绍",
        )
    }

    if (industry == null || industry != 0) {
        settingList += FensaVoSettingEntity(
            key = "industry",
            flag = industry,
            chineseName = "行业和业务",
        )
    }

    if (ip_style_tag == null || ip_style_tag != 0) {
        settingList += FensaVoSettingEntity(
            key = "ip_style_tag",
            flag = ip_style_tag,
            chineseName = "风格调性",
        )
    }

    if (story == null || story != 0) {
        settingList += FensaVoSettingEntity(
            key = "story",
            flag = story,
            chineseName = "个人经历/故事",
        )
    }

    if (company_intro == null || company_intro != 0) {
        settingList += FensaVoSettingEntity(
            key = "company_intro",
            flag = company_intro,
            chineseName = "公司介绍",
        )
    }

    if (product_intro == null || product_intro != 0) {
        settingList += FensaVoSettingEntity(
            key = "product_intro",
            flag = product_intro,
            chineseName = "产品介绍",
        )
    }

    return FensaVoSettingListEntity(id, settingList)
}
