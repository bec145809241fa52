/*
 * Wraps one video_id in a Serializable data class with value equality.
 */
package com.belrofen.video.module.edit.api

import java.io.Serializable

data class ProjectExportResult(val video_id: Long) : Serializable
