package com.belrofen.video.module.common.api

//返回的消息
data class Choices(
    var choices: String? = null,
    var action:String? = null,
    var suggest_answers : List<String>? =null,
    var step: String? =null,
    var chat_type: Int? = null,
    var highlight:String? = null
)
