/*
 * Response wrapper whose list field holds the ProjectArgsInfo entries parsed from JSON.
 */
package com.belrofen.video.module.ai.dialogue.model

import java.io.Serializable

data class ProjectArgsResp(
    val list: List<ProjectArgsInfo>
) : Serializable
