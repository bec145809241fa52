/*
 * Models a dialogue task whose integer status drives the predicate checks below.
 */
package com.belrofen.video.module.ai.dialogue.model

import java.io.Serializable

data class AIDialogueTask(
    val taskId: String,
    val taskName: String,
    val userId: Long,
    var taskStatus: Int,//0: doing,1:waiting, 2:successful, 3:fail, 4.Deleted video, 5.Deleted project
    var taskDes: String = "",
    var taskExtra: String = "",
) : Serializable {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it.
     */
    val taskExtraInfo = TaskExtraInfo()

    fun isDeleteProject(): Boolean {
        return taskStatus == 5
    }

    fun isDeleteVideo(): Boolean {
        return taskStatus == 4
    }

    fun isFailure(): Boolean {
        return taskStatus == 3
    }

    fun isSuccess(): Boolean {
        return taskStatus == 2
    }

    /**
     * Both doing (0) and waiting (1) count as loading; a status outside 0 to 5 matches none of
     * these checks.
     */
    fun isLoading(): Boolean {
        return taskStatus == 0 ||  taskStatus == 1
    }
}
