/*
 * A serializable pair of a sentence and its task_index, used as the items of
 * RequestTTSBodyEntity.task_contents.
 */
package com.belrofen.video.module.edit.ui.preview.entity

import java.io.Serializable

data class TaskContents(val sentence: String, val task_index: Int) : Serializable
