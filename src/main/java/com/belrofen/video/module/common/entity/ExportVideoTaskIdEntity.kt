/*
 * Serializable holder for a mutable list of task id strings, empty by default.
 */
package com.belrofen.video.module.common.entity

import java.io.Serializable

data class ExportVideoTaskIdEntity(
    val taskList: MutableList<String> = mutableListOf()
) : Serializable
