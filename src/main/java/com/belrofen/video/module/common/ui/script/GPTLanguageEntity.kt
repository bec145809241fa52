/*
 * Serializable language option for AI scripts: a display name, a locale code, and mutable voice
 * and human ids with fixed defaults.
 */
package com.belrofen.video.module.common.ui.script

import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.res.R

import java.io.Serializable

data class GPTLanguageEntity(
    val name: String = getStr(R.string.language_chinese),
    var voiceId: Int = 9014384,
    var humanId: Int = 8737924,
    val languageCode: String
): Serializable
