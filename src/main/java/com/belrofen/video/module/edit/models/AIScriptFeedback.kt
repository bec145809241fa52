/*
 * Serializable, mutable pair of a use count and a feedback flag, defaulting to 0 and false.
 */
package com.belrofen.video.module.edit.models

data class AIScriptFeedback(
    var useCount: Int = 0,
    var aiScriptIsFeedback: Boolean = false,
):java.io.Serializable
