/*
 * Serializable pairing of one sentence with its task_index.
 */
package com.belrofen.video.module.common.entity

import java.io.Serializable

data class TaskContents(val sentence:String, val task_index: Int):Serializable
