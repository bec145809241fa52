/*
 * Holds one key-value string pair of a config list.
 */
package com.belrofen.video.module.ai.dialogue.model

import java.io.Serializable

data class ConfigDataList(
    val key: String,
    val value: String
) : Serializable
