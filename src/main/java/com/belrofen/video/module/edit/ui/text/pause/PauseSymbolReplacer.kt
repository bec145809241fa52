package com.belrofen.video.module.edit.ui.text.pause

import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.project.SceneEntity
import com.belrofen.video.module.common.project.getSubTittleLayer

/**
 * Writes the pauses a user inserted into a scene's script as the TTS break marks, so checks and
 * synthesis see the same text.
 */
object PauseSymbolReplacer {

    /**
     * The script of the scene's subtitle with each pause written as `<break time="Nms"/>` at its
     * character index (pauses past the end go last), or null without a subtitle layer. A voice
     * that cannot pause gets the plain script.
     */
    fun toTtsSymbol(scene: SceneEntity): String? {
        val text = scene.getSubTittleLayer()?.text ?: return null
        val content = text.textData
        val voiceId = scene.voice?.resourceId?.toIntOrNull() ?: -1
        val pauses = text.symbol?.voicePauseSymbols
            ?.filter { it.duration > 0 && it.index >= 0 }
            ?.sortedBy { it.index }
        if (pauses.isNullOrEmpty() || !OmpResource.isSupportPauseSymbol(voiceId)) return content
        val builder = StringBuilder()
        var from = 0
        pauses.forEach { pause ->
            val at = pause.index.coerceAtMost(content.length)
            builder.append(content, from, at)
            builder.append("<break time=\"").append((pause.duration * 1000).toInt()).append("ms\"/>")
            from = at
        }
        builder.append(content, from, content.length)
        return builder.toString()
    }
}
