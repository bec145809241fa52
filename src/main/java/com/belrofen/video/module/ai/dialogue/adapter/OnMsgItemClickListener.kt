/*
 * Lets the chat screen act on an answer: the three video actions receive the video, and editing
 * receives the draft with the id of its message.
 */
package com.belrofen.video.module.ai.dialogue.adapter

import com.belrofen.video.module.common.creative.ProjectNode
import com.belrofen.video.module.common.creative.VideoDetailNode

/** Actions on an answer video in the chat. */
interface OnMsgItemClickListener {
    fun onSaveClick(videoInfo: VideoDetailNode)
    fun onSuccessItemClick(videoInfo: VideoDetailNode)
    fun onShareClick(videoInfo: VideoDetailNode)
    fun onEditClick(projectNode: ProjectNode, messageId: String)
}
