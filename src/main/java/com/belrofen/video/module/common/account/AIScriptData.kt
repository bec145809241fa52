package com.belrofen.video.module.common.account

import java.io.Serializable

// AI精灵 推荐选项 预设数据
data class AIScriptData(
    val defaultVerticalTemplate: String? = null,
    val defaultHorizontalTemplate: String? = null,
    val voiceId: AIScriptI18nData? = null,
    val humanId: AIScriptI18nData? = null,
    val createSubtitle: List<AIScriptSubtitle>? = null,

    val rewrite: String? = null,
    val shorter: String? = null,
    val longer: String? = null,
    val professional: String? = null,
    val engaging: String? = null,
    val happier: String? = null,
    val translate: String? = null,

    ) : Serializable
