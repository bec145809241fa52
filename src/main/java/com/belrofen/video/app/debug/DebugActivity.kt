/*
 * Debug settings screen that lets a tester switch between the debug and official environment and
 * between user and designer mode, and opens the font and DoKit tools. The radio buttons are
 * pre-checked from DebugHelper, their listeners record only the choices the user makes, and the
 * confirm button writes to DebugHelper only the choices that differ from the values read when the
 * activity was created.
 */
package com.belrofen.video.app.debug

import com.ws.libs.utils.DeviceUtils
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.didichuxing.doraemonkit.DoKit
import com.belrofen.video.module.common.R
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.databinding.ActivityDebugBinding
import com.belrofen.video.module.common.helper.debug.DebugEnv
import com.belrofen.video.module.common.helper.debug.DebugHelper
import com.belrofen.video.module.common.helper.debug.DebugMode
import com.gyf.immersionbar.ImmersionBar
import com.ws.libs.utils.ClickUtils

class DebugActivity : BaseActivity() {
    private val binding: Lazy<ActivityDebugBinding> =
        ViewBindingProvider(ActivityDebugBinding::class.java).also { setViewProvider(it) }

    /**
     * Snapshot taken when the activity is constructed; confirm compares the selections against
     * these, not against the current DebugHelper values.
     */
    private val initialEnv = DebugHelper.getEnv()

    private val initialMode = DebugHelper.getMode()

    /**
     * Stays null until the user touches the environment group, so an untouched group is never
     * written.
     */
    private var selectedEnv: DebugEnv? = null

    private var selectedMode: DebugMode? = null

    override fun initView() {
        super.initView()
        ImmersionBar.with(this).transparentStatusBar().init()

        binding.value.apply {
            // Keep the back button below the status bar
            btnBack.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = DeviceUtils.getStatusBarHeight(this@DebugActivity)
            }

            btnBack.setOnClickListener {
                finish()
            }

            // Example: initial env is debug, and the user taps official, then debug again;
            // selectedEnv ends as ENV_DEBUG, which equals initialEnv, so nothing is written.
            // finish only runs when neither setting was written; after a write the screen stays
            // open.
            tvSure.setOnClickListener {
                var isChanged = false
                selectedEnv?.let {
                    if (initialEnv != it) {
                        isChanged = true
                        DebugHelper.setEnv(it)
                    }
                }
                selectedMode?.let {
                    if (initialMode != it) {
                        isChanged = true
                        DebugHelper.setMode(it)
                    }
                }
                if (!isChanged) {
                    finish()
                }
            }

            // These checks run before the listeners below are attached, so the initial state does
            // not fill selectedEnv or selectedMode.
            rbDebug.isChecked = DebugHelper.isDebugEnv()
            rbOfficial.isChecked = !DebugHelper.isDebugEnv()

            rbDesignerMode.isChecked = DebugHelper.isDesignerMode()
            rbUserMode.isChecked = !DebugHelper.isDesignerMode()

            radioGroupEnv.setOnCheckedChangeListener { _, checkId ->
                when (checkId) {
                    R.id.rbDebug -> selectedEnv = DebugEnv.ENV_DEBUG
                    R.id.rbOfficial -> selectedEnv = DebugEnv.ENV_OFFICIAL
                }
            }

            radioGroupMode.setOnCheckedChangeListener { _, checkId ->
                when (checkId) {
                    R.id.rbUserMode -> selectedMode = DebugMode.MODE_USER
                    R.id.rbDesignerMode -> selectedMode = DebugMode.MODE_DESIGNER
                }
            }

            tvFont.setOnClickListener {
                startActivity(Intent(this@DebugActivity, FontActivity::class.java))
            }

            tvDokitConfig.setOnClickListener {
                // Drops rapid repeat taps so the tool panel is not opened twice.
                if (ClickUtils.isFastClick()) {
                    return@setOnClickListener
                }

                DoKit.showToolPanel()
            }
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, DebugActivity::class.java))
        }
    }
}
