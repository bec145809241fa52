package com.belrofen.video.module.edit.ui.text.parse

import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import androidx.core.content.ContextCompat
import com.belrofen.video.module.common.lang.FormatEx
import com.belrofen.video.module.common.project.SceneEntity
import com.belrofen.video.module.common.project.TextEntity
import com.belrofen.video.module.common.project.getSubTittleLayer
import com.belrofen.video.module.edit.ui.text.DragSpan
import com.belrofen.video.module.edit.ui.text.ScrollHandlerEditText
import com.belrofen.video.module.edit.ui.text.pause.PauseDialog
import com.belrofen.video.module.edit.ui.text.setText
import com.belrofen.video.module.res.R

/**
 * Shows a scene's script in the editor's text field with each voice pause as a chip at its place,
 * and writes the field back into the scene: the plain script and the pause marks (index in the
 * script, duration in seconds).
 */
class ContentEditorDelegate(
    private val editText: ScrollHandlerEditText,
    private val isVertical: Boolean,
) {
    companion object {
        /** The character a pause chip stands on; it is no part of the script. */
        const val PAUSE_CHAR = '\u200B'
        private const val DEFAULT_PAUSE = 0.5f
    }

    private val highLineHelper = TextHighLineHelper(editText)
    private var pauseEnable = true

    fun isPauseEnable() = pauseEnable

    fun setPauseEnable(enable: Boolean) {
        pauseEnable = enable
    }

    fun isShowPause() = pauseEnable

    fun setHighLine(words: List<String>) {
        highLineHelper.setHighLine(words)
    }

    private fun pauseSpan(duration: Float): DragSpan<Float> {
        val icon = ContextCompat.getDrawable(editText.context, R.drawable.ic16_edit_pause_white)!!
        return DragSpan(duration, { "${FormatEx.dotFormat(it, 1)}s" }, icon).also { span ->
            span.onSpanClick = { showPauseDialog(it) { value -> span.data = value; refresh() } }
        }
    }

    /** Re-sets the text so the watcher writes the changed chip into the scene. */
    private fun refresh() {
        val selection = editText.selectionStart
        editText.text = editText.text
        editText.setSelection(selection.coerceIn(0, editText.length()))
    }

    private fun showPauseDialog(duration: Float, onValue: (Float) -> Unit) {
        var value = duration
        PauseDialog(editText.context).apply {
            onDurationChange = { value = it }
            onCheck = { onValue(value) }
        }.show(duration)
    }

    /** Shows [text] with the scene's pauses, when its voice can pause, and the red words. */
    fun parse(scene: SceneEntity, text: String) {
        val builder = highLineHelper.highLine(text)
        if (pauseEnable) {
            val pauses = scene.getSubTittleLayer()?.text?.symbol?.voicePauseSymbols.orEmpty()
                .filter { it.duration > 0 && it.index >= 0 }
                .sortedBy { it.index }
            // Inserting from the end keeps the earlier indexes right.
            pauses.asReversed().forEach { pause ->
                val at = pause.index.coerceAtMost(text.length)
                builder.insert(at, chip(pause.duration))
            }
        }
        editText.text = builder
    }

    private fun chip(duration: Float) = SpannableString(PAUSE_CHAR.toString()).apply {
        setSpan(pauseSpan(duration), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /** Writes the field into the scene: the script without the chips, and the pauses. */
    fun setTextEntry(scene: SceneEntity) {
        val editable: Editable = editText.text ?: return
        val pauses = mutableListOf<TextEntity.VoicePauseSymbol>()
        val plain = StringBuilder()
        editable.forEachIndexed { i, c ->
            if (c == PAUSE_CHAR) {
                @Suppress("UNCHECKED_CAST")
                val span = editable.getSpans(i, i + 1, DragSpan::class.java).firstOrNull() as? DragSpan<Float>
                if (span != null) pauses.add(TextEntity.VoicePauseSymbol(plain.length, span.data))
            } else {
                plain.append(c)
            }
        }
        scene.setText(plain.toString(), isVertical)
        scene.getSubTittleLayer()?.text?.symbol = TextEntity.Symbol(pauses)
    }

    fun cleanPause(scene: SceneEntity) {
        scene.getSubTittleLayer()?.text?.symbol = null
    }

    /** Asks for a duration, then puts a pause chip at the cursor. */
    fun insertPause() {
        showPauseDialog(DEFAULT_PAUSE) { value ->
            val at = editText.selectionStart.coerceAtLeast(0)
            editText.text?.insert(at, chip(value))
        }
    }
}
