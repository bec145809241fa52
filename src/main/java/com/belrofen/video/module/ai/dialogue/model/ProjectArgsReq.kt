/*
 * Wraps ProjectArgs entries so Gson serializes them under a single list field.
 */
package com.belrofen.video.module.ai.dialogue.model

import java.io.Serializable

data class ProjectArgsReq(
    val list: List<ProjectArgs>
) : Serializable
