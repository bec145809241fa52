/*
 * Debug screen for switching between the debug and official environments and between user and
 * designer modes. Starting values are read from DebugHelper when the activity is built. The radio
 * groups record the user's choices, and confirming writes back only the values that differ from
 * the starting ones. The screen closes on confirm only when nothing changed. If something changed,
 * it stays open after the DebugHelper setters run.
 */
package com.belrofen.video.module.common.helper.debug

import com.ws.libs.utils.DeviceUtils
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import com.belrofen.video.module.common.R
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.databinding.ActivityDebugBinding
import com.gyf.immersionbar.ImmersionBar

class DebugActivity : BaseActivity() {

    private val bindingLazy = ViewBindingProvider(ActivityDebugBinding::class.java).also {
        setViewProvider(it)
    }
    private val binding: ActivityDebugBinding
        get() = bindingLazy.value

    /**
     * Captured once at construction and compared against the selections on confirm.
     */
    private val initialEnv = DebugHelper.getEnv()
    private val initialMode = DebugHelper.getMode()
    /**
     * Null until the user picks a radio button. The isChecked assignments run before the listeners
     * are attached, so they leave these null.
     */
    private var selectedEnv: DebugEnv? = null
    private var selectedMode: DebugMode? = null

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, DebugActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        super.initView()
        ImmersionBar.with(this).transparentStatusBar().init()

        // Moves the back button down by the status-bar height, because the status bar is
        // transparent and the content is drawn beneath it.
        binding.btnBack.layoutParams = (binding.btnBack.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = DeviceUtils.getStatusBarHeight(this@DebugActivity)
        }
        binding.btnBack.setOnClickListener {
            finish()
        }

        binding.tvSure.setOnClickListener {
            // True only when a choice was made and it differs from the start. For example,
            // starting in debug and picking official calls setEnv and yields true.
            val isEnvChanged = selectedEnv?.let { env ->
                if (initialEnv != env) {
                    DebugHelper.setEnv(env)
                    true
                } else {
                    false
                }
            } ?: false

            val isModeChanged = selectedMode?.let { mode ->
                if (initialMode != mode) {
                    DebugHelper.setMode(mode)
                    true
                } else {
                    false
                }
            } ?: false

            if (!isEnvChanged && !isModeChanged) {
                finish()
            }
        }

        binding.rbDebug.isChecked = DebugHelper.isDebugEnv()
        binding.rbOfficial.isChecked = DebugHelper.isDebugEnv().not()

        binding.rbDesignerMode.isChecked = DebugHelper.isDesignerMode()
        binding.rbUserMode.isChecked = DebugHelper.isDesignerMode().not()

        // Any other checked id leaves the previous selection in place.
        binding.radioGroupEnv.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rbDebug) {
                selectedEnv = DebugEnv.ENV_DEBUG
            } else if (checkedId == R.id.rbOfficial) {
                selectedEnv = DebugEnv.ENV_OFFICIAL
            }
        }

        binding.radioGroupMode.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rbUserMode) {
                selectedMode = DebugMode.MODE_USER
            } else if (checkedId == R.id.rbDesignerMode) {
                selectedMode = DebugMode.MODE_DESIGNER
            }
        }
    }
}
