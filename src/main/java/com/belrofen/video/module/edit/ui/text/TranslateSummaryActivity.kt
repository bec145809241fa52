package com.belrofen.video.module.edit.ui.text

import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.edit.ui.text.translate.EditAITranslateDialog

/**
 * The translation of a script (Intent.EXTRA_TEXT) as one screen for its caller: the language
 * choice opens over it, the translation is shown for confirmation, and the confirmed text goes
 * back as RESULT_TEXT with RESULT_OK. Closing the choice, or a failed translation, ends it.
 */
class TranslateSummaryActivity : BaseActivity() {

    private var dialog: EditAITranslateDialog? = null
    private var launched = false

    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        setResult(it.resultCode, it.data)
        finish()
    }

    override fun initView() {
        val text = intent.getStringExtra(Intent.EXTRA_TEXT).orEmpty()
        dialog = EditAITranslateDialog(this, text, intent.getIntExtra("entrance", 0), launcher = launcher)
            .also { it.show() }
    }

    override fun onPause() {
        super.onPause()
        // The confirmation screen is on top from here until its answer comes back.
        launched = !isFinishing && dialog?.isShowing == false
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus && !launched && dialog?.isShowing == false) finish()
    }
}
