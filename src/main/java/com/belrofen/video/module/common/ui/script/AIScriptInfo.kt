/*
 * Serializable holder for a single AI script type value.
 */
package com.belrofen.video.module.common.ui.script

import java.io.Serializable

data class AIScriptInfo(
    val ai_scripts_type: Int,
): Serializable
