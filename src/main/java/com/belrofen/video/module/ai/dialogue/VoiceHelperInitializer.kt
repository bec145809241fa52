/*
 * Each call builds a new VoiceHelper with its own fresh MainScope.
 */
package com.belrofen.video.module.ai.dialogue

import com.belrofen.video.module.edit.ui.edit.VoiceHelper
import kotlinx.coroutines.MainScope

private val voiceHelperInitializer = { VoiceHelper(
    scope = MainScope()
) }
