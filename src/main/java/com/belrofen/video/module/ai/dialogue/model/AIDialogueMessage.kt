/*
 * Models one dialogue message shown as a list item, linked to a user and task by id.
 */
package com.belrofen.video.module.ai.dialogue.model

import android.os.SystemClock
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * createTime defaults to uptime since boot, not wall-clock time.
 */
data class AIDialogueMessage(
    val messageId: String,
    var userId: Long,
    var taskId: String,
    var contentExtra: String = "",
    var isEdit: Boolean = false,
    val createTime: Long = SystemClock.uptimeMillis(),
) : Serializable, MultiItemEntity {

    /**
     * Declared in the body, so equals, copy and toString ignore it, as with taskInfo.
     */
    val contentInfo: ContentInfo = ContentInfo()

    var taskInfo: AIDialogueTask? = null

    /**
     * Always 1, so every message uses one view type.
     */
    override val itemType: Int
        get() = 1

}
