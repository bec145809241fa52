package com.belrofen.video.module.edit.ui.text

import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Types a text into the field one character at a time (the first-use guide's demo), then runs the
 * end callback. The typing stops with the fragment's view.
 */
class TypeWriter(private val fragment: Fragment, private val editText: EditText) {
    private var onEnd: () -> Unit = {}
    private var job: Job? = null

    fun setOnEnd(block: () -> Unit) {
        onEnd = block
    }

    fun setText(text: String) {
        job?.cancel()
        job = fragment.viewLifecycleOwner.lifecycleScope.launch {
            editText.setText("")
            for (i in 1..text.length) {
                editText.setText(text.substring(0, i))
                editText.setSelection(i)
                delay(CHAR_DELAY_MS)
            }
            onEnd()
        }
    }

    companion object {
        private const val CHAR_DELAY_MS = 60L
    }
}
