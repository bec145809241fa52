/*
 * Shows an original text next to its translation and hands the translation back to the screen that
 * opened it. The caller opens this screen through start with a result launcher. Confirming sets
 * RESULT_OK with the translation under RESULT_TEXT, logs a tracking event with the same texts, and
 * closes. Back closes without setting a result.
 */
package com.belrofen.video.module.edit.ui.text.translate

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.offsetStatusBarMargin
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.edit.databinding.ActivityAiTranslateResultBinding
import com.ws.libs.utils.corners

class EditAITranslateActivity() : BaseActivity() {

    companion object {
        /**
         * Public because callers read the returned translation under this key. The other keys are
         * private and only pass data from start to initView.
         */
        const val RESULT_TEXT = "RESULT_TEXT"
        private const val ORIGIN_TEXT = "ORIGIN_TEXT"
        private const val TRANSLATE_TEXT = "TRANSLATE_TEXT"
        private const val LANGUAGE = "LANGUAGE"
        private const val ENTRANCE = "entrance"

        /**
         * The result only reaches the caller through the callback of the launcher passed here, so
         * it must be a launcher the caller registered.
         */
        fun start(
            context: Context,
            originText: String,
            translateText: String,
            language: String,
            entrance: Int,
            launcher: ActivityResultLauncher<Intent>
        ) {
            val intent = Intent(context, EditAITranslateActivity::class.java)
            intent.putExtra(ORIGIN_TEXT, originText)
            intent.putExtra(TRANSLATE_TEXT, translateText)
            intent.putExtra(LANGUAGE, language)
            intent.putExtra(ENTRANCE, entrance)
            launcher.launch(intent)
        }
    }

    private val provider =
        ViewBindingProvider(ActivityAiTranslateResultBinding::class.java)
    private val binding by provider

    /**
     * Registers the binding provider with BaseActivity when the object is constructed, before any
     * lifecycle callback runs.
     */
    init {
        setViewProvider(provider)
    }

    override fun initView() {
        toImmersive()
        // Missing extras fall back to empty strings and entrance 0, so the screen still opens,
        // with blank text.
        val origin = intent.getStringExtra(ORIGIN_TEXT) ?: ""
        val translate = intent.getStringExtra(TRANSLATE_TEXT) ?: ""
        val language = intent.getStringExtra(LANGUAGE) ?: ""
        val entrance = intent.getIntExtra(ENTRANCE, 0)
        binding.tvOrigin.text = origin
        binding.tvTranslate.text = translate
        binding.btnBack.offsetStatusBarMargin()
        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.btnTranslate.corners()
        binding.btnTranslate.setOnClickListener {
            // Only the translated text is returned. The original text and the language go only to
            // the tracking call, which runs before finish.
            setResult(RESULT_OK, Intent().putExtra(RESULT_TEXT, translate))
            TrackCommon.scriptTranslation(
                entrance = entrance,
                type = "5",
                pasteScript = origin,
                selectLanguage = language,
                scriptTranslation = translate
            )
            finish()
        }
    }
}
