/*
 * Hosts the voice-clone screen. Its setup makes the layout immersive under the status bar, wires
 * back to finish, logs the entry source, and puts the voice form fragment in the container.
 */
package com.belrofen.video.module.customize_avatar

import com.alibaba.android.arouter.facade.annotation.Route
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.offsetStatusBarMargin
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.customize_avatar.databinding.ActivityCustomizeAudioBinding

/** Voice clone: the header and, in its container, the form that records and submits the voice sample. */
@Route(path = "/module_customize_avatar/customize_audio_activity")
class CustomizeAudioActivity : BaseActivity() {
    /**
     * The provider is handed to the base class while the activity is constructed, so the base can
     * use it for the layout.
     */
    private val binding: ActivityCustomizeAudioBinding by ViewBindingProvider(ActivityCustomizeAudioBinding::class.java).also {
        setViewProvider(it)
    }

    override fun initView() {
        toImmersive()
        binding.vHeader.offsetStatusBarMargin()
        binding.ivBack.setOnClickListener { finish() }
        // A missing or empty entry extra is logged as "unknown".
        TrackCommon.enterCustomSubmitPage(intent.getStringExtra("ARG_ENTRY")?.ifEmpty { null } ?: "unknown")
        supportFragmentManager.beginTransaction()
            .replace(R.id.customize_audio_container, CustomizeAudioFragment())
            .commit()
    }
}
