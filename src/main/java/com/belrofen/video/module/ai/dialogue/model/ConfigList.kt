/*
 * Wraps a mutable list of key-value config entries.
 */
package com.belrofen.video.module.ai.dialogue.model

import java.io.Serializable

data class ConfigList(
    val list: MutableList<ConfigDataList>
) : Serializable
