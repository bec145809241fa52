/*
 * Shows a static statement screen with a back button. The companion start launches it with a plain
 * intent and no extras, and initView switches the layout to immersive mode, offsets it by the
 * status bar height and wires the back button.
 */
package com.belrofen.video.module.home.ip.ui.topic

import android.content.Context
import android.content.Intent
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.offsetStatusBarPadding
import com.belrofen.video.module.common.extensions.onLightClickListener
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.home.ip.databinding.ActivityTopicStatementBinding

class TopicStatementActivity : BaseActivity() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, TopicStatementActivity::class.java))
        }
    }

    // The provider is registered with the base activity and also serves as the lazy binding.
    private val binding by ViewBindingProvider(ActivityTopicStatementBinding::class.java).also { setViewProvider(it) }

    override fun initView() = with(binding) {
        super.initView()
        toImmersive()
        offsetStatusBarPadding()
        // The back button only finishes this activity; no result is set for the caller.
        btnBack.onLightClickListener {
            finish()
        }
    }
}
