package com.belrofen.video.module.common.services

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * The AI dialogue module's hooks: removing a creation removes the dialogue records that point at it.
 */
interface AiDialogueService : IProvider {
    override fun init(context: Context?) {}
    fun deleteProject(projectId: Long)
    fun deleteVideo(videoId: Long)
}
