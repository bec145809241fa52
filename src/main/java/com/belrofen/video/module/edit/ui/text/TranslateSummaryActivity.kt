package com.belrofen.video.module.edit.ui.text

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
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

    /** The launcher handed to the dialog: a launch through it keeps this screen open for the answer. */
    private val dialogLauncher = object : ActivityResultLauncher<Intent>() {
        override fun launch(input: Intent, options: ActivityOptionsCompat?) = launcher.launch(input, options).also { launched = true }
        override fun unregister() = launcher.unregister()
        override fun getContract() = launcher.contract
    }

    override fun initView() {
        val text = intent.getStringExtra(Intent.EXTRA_TEXT).orEmpty()
        dialog = EditAITranslateDialog(this, text, intent.getIntExtra("entrance", 0), launcher = dialogLauncher)
            .also { it.show() }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus && !launched && dialog?.isShowing == false) finish()
    }
}
