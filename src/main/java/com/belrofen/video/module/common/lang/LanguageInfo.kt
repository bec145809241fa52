package com.belrofen.video.module.common.lang

import java.io.Serializable

/** A language the app can translate into: its code ("en-US") and its name to show. */
data class LanguageInfo(
    val languageCode: String,
    val name: String
) : Serializable
