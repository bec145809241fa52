/*
 * Serializable style whose name defaults to a localized string resource fetched through getStr.
 */
package com.belrofen.video.module.common.ui.script

import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.res.R

import java.io.Serializable

data class TextStyleEntity(val name: String = getStr(R.string.style_persuasive)):
    Serializable
