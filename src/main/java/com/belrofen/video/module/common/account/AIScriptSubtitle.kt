/*
 * Holds a nullable version and prompt, each defaulting to an empty string.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

data class AIScriptSubtitle (
    val version: String ?= "",
    val prompt: String ?= ""
): Serializable
