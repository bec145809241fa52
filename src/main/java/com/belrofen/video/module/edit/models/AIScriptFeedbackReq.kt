/*
 * Feedback request body; Gson writes star under the key comment_stars and the other fields under
 * their own names.
 */
package com.belrofen.video.module.edit.models

import com.google.gson.annotations.SerializedName

data class AIScriptFeedbackReq(
    @SerializedName("comment_stars")
    val star:Int,
    val email:String,
    val content:String
):java.io.Serializable
