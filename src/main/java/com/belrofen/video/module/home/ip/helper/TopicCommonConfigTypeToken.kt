package com.belrofen.video.module.home.ip.helper

import com.google.gson.reflect.TypeToken
import com.belrofen.video.module.common.entity.TopicCommonConfig

/**
 * TopicCommonConfig 的 Gson 类型
 */
class TopicCommonConfigTypeToken : TypeToken<TopicCommonConfig>()
