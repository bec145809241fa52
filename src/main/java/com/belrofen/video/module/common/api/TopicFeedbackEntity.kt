/*
 * Holds a user's rating and optional comment on a marked script, for feedBackTopic, with task_type
 * defaulting to mark_script.
 */
package com.belrofen.video.module.common.api

import java.io.Serializable

data class TopicFeedbackEntity(
    val task_type: String = "mark_script",
    val user_comment_content: String? = null,
    val mark_script_title: String,
    val mark_script_content: String,
    val user_reviews: Int
): Serializable
