/*
 * Response model holding the nullable video id, read from video_id as a Long.
 */
package com.belrofen.video.module.ai.dialogue.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class QuestionVideo(
    @SerializedName("video_id") val videoId: Long?
) : Serializable
