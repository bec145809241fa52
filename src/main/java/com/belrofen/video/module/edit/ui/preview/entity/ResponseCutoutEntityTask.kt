/*
 * A serializable wrapper whose only field is a non-null task_id string.
 */
package com.belrofen.video.module.edit.ui.preview.entity

import java.io.Serializable

data class ResponseCutoutEntityTask(val task_id: String) : Serializable
