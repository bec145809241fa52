/*
 * Describes one preview task: its id, an optional project configuration, and an optional warning
 * code with message; every field may be null.
 */
package com.belrofen.video.module.home.ip.entity

import com.belrofen.video.module.common.project.ProjectConfigEntity
import java.io.Serializable

data class SmartMixClipCreatePreviewEntity(

    val preview_task_id: String? = null,

    val project_json: ProjectConfigEntity? = null,

    val warning_type: Int? = null,

    val warning_msg: String? = null

) : Serializable
