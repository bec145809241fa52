package com.belrofen.video.module.home.ip.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Default times come from currentTimeMillis, wall-clock milliseconds since the epoch, so they keep
 * counting across reboots.
 */
@Entity(tableName = "fensa_vo_conversation")
data class FensaVoConversation(
    @PrimaryKey(autoGenerate = true) val msgId: Int? = null,
    val userId: Long?,
    val message: String?,
    val metadata: String?,
    val role: String?,
    val code: Int?,
    val auxiliaryTips: String? = null,
    val action: String? = null,
    val ipId: Int? = null,
    val ipStatus: Int? = 1,
    val extra: String? = null,
    val createTime: Long = System.currentTimeMillis(),
    val updateTime: Long = System.currentTimeMillis(),
    val chatType: Int? = null
) : Serializable
