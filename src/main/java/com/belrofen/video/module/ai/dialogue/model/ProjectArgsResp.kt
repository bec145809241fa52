package com.belrofen.video.module.ai.dialogue.model

import java.io.Serializable

import w6.c_2

/**
 * Parsing reads the list key; renaming the property changes it.
 */
data class ProjectArgsResp(
    val list: List<c_2>
) : Serializable
