/*
 * Packages a user feedback submission; each @SerializedName makes Gson read and write the given
 * snake_case key instead of the Kotlin property name.
 */
package com.belrofen.video.module.common.api

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only content and feedbackType must be given; every other field defaults to null.
 */
data class FeedbackInfo(
    @SerializedName("user_comment_content")
    val content: String,
    @SerializedName("contact_information")
    val contactInfo: String? = null,
    @SerializedName("feedback_type")
    val feedbackType: String,
    @SerializedName("user_pictures")
    val fileIds: String? = null,
    @SerializedName("last_commit")
    val lastCommit: Int? = null,
    @SerializedName("user_reviews")
    val userReviews: Int? = null,
    @SerializedName("video_id")
    val videoId: Long? = null
) : Serializable
