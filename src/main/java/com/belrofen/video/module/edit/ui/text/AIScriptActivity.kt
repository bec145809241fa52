package com.belrofen.video.module.edit.ui.text

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.edit.ui.text.script.EditAIScriptDialog

/**
 * The AI rewrite of a script (Intent.EXTRA_TEXT) as one screen for its caller: the rewrite choice
 * opens over it, and the result screen's answer (the rewritten text) goes back to the caller.
 * Closing the choice without a pick ends it.
 */
class AIScriptActivity : BaseActivity() {

    private var dialog: EditAIScriptDialog? = null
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
        dialog = EditAIScriptDialog(this, text, intent.getIntExtra("entrance", 0), dialogLauncher).also { it.show() }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus && !launched && dialog?.isShowing == false) finish()
    }
}
