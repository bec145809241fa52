/*
 * Bottom-sheet dialog that shows a resource's picture, title and short description, starts its
 * preview audio on open, and lets the user toggle playback or pass the node to a create callback.
 * Playback goes through a VoicePlayerHelper keyed by the node id. The helper's listener clears the
 * loading overlay, swaps the play icon and reports the playing state to the caller. When the
 * context is an AppCompatActivity, an observer pauses audio as the activity leaves the foreground,
 * and dismiss tears this down in order.
 */
package com.belrofen.video.module.discover.ui.resources.dialog

import android.content.Context
import android.media.MediaPlayer
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.belrofen.video.module.common.R
import com.belrofen.video.module.common.base.BaseDialog
import com.belrofen.video.module.common.extensions.onLightClickListener
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.opt.ImageViewHelper
import com.belrofen.video.module.common.utils.VoicePlayerHelper
import com.belrofen.video.module.common.utils.VoicePlayerListener
import com.belrofen.video.module.discover.databinding.DialogAvatarVoicePlayBinding
import com.ws.libs.utils.ScreenUtils
import com.ws.libs.utils.corners
import com.ws.libs.utils.getDp

class AvatarVoicePlayDialog(
    private val context: Context,
    private val node: ResourceNode,
    private val createCallback: (ResourceNode) -> Unit,
    private val playStateChangeListener: (Boolean) -> Unit,
) : BaseDialog(context, R.style.AppBottomSheetGray) {

    private val binding by viewBinding<DialogAvatarVoicePlayBinding>()

    /**
     * Both the error and status callbacks end in updatePlayStatusUI, so the loading overlay shown
     * at open is cleared even when playback fails; the error path catches exceptions raised while
     * refreshing views.
     */
    private val voicePlayerListener = object : VoicePlayerListener {
        override fun onError(player: MediaPlayer?, what: Int, extra: Int) {
            super.onError(player, what, extra)
            try {
                updatePlayStatusUI()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun notifyStatusChanged() {
            updatePlayStatusUI()
        }
    }
    private val voicePlayerHelper = VoicePlayerHelper<Int>(voicePlayerListener)
    /**
     * Lifecycle.Event orders ON_PAUSE before ON_STOP, ON_DESTROY and ON_ANY, so any of these
     * pauses audio, while ON_CREATE, ON_START and ON_RESUME leave it alone.
     */
    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        if (event >= Lifecycle.Event.ON_PAUSE) {
            voicePlayerHelper.pause()
        }
    }

    override fun initView() {
        super.initView()

        binding.llCreateVideo.corners()

        window?.setLayout(ScreenUtils.getScreenWidth(context), WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)

        val placeholder = R.drawable.bg_discover_voice_placeholder
        Glide.with(context).load(node.thumbnail_url)
            .placeholder(placeholder)
            .transform(CenterCrop(), RoundedCorners(100.getDp()))
            .error(placeholder).into(binding.ivVoicePic)
        binding.tvVoiceTitle.text = node.title
        var tips = ""
        try {
            // Keeps only the trimmed text before the first 丨 separator, so "Calm voice 丨 female"
            // shows "Calm voice"; a description without the separator is shown whole, and a null
            // description gives an empty string.
            tips = node.description?.split("丨")?.get(0)?.trim() ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.tvVoiceDesc.text = tips

        binding.ivClose.onLightClickListener {
            dismiss()
        }
        binding.ivPlay.onLightClickListener {
            play()
        }

        binding.llCreateVideo.onLightClickListener {
            dismiss()
            // dismiss runs first, so the player is already paused and destroyed when the callback
            // receives the node.
            createCallback.invoke(node)
        }

        (context as? AppCompatActivity)?.also {
            it.lifecycle.addObserver(lifecycleObserver)
        }

        // The overlay and spinner stay up until the first player callback reaches
        // updatePlayStatusUI.
        binding.flLoading.visibility = View.VISIBLE
        binding.flLoading.setOnClickListener(null)
        binding.loadingView.show()
        play()
    }

    private fun play() {
        // Toggles playback for this node id. The extension's audio_info value is used only when
        // the top-level audition_music is an empty string; a null top-level field gives an empty
        // string.
        if (voicePlayerHelper.isPlaying(node.id)) {
            voicePlayerHelper.pause()
        } else {
            voicePlayerHelper.startPlay(node.id, node.audition_music
                ?.ifEmpty { node.extension?.audio_info?.audition_music }.orEmpty(), true)//试听
        }
    }

    private fun updatePlayStatusUI() {
        binding.flLoading.visibility = View.GONE
        binding.loadingView.hide()
        // The selected state, the caller's flag and the stop or play icon all follow the same
        // isPlaying check for this node id.
        binding.ivPlay.isSelected = voicePlayerHelper.isPlaying(node.id)

        playStateChangeListener.invoke(voicePlayerHelper.isPlaying(node.id))

        ImageViewHelper.setResourceToView(
            binding.ivPlay, if (voicePlayerHelper.isPlaying(node.id)) {
                com.belrofen.video.module.res.R.drawable.ic48_video_stop
            } else {
                com.belrofen.video.module.res.R.drawable.ic48_main_voice_video_play
            }
        )

    }

    override fun dismiss() {
        // Reports not-playing before closing so the caller's state resets; the observer is removed
        // before the player is paused, stopped and destroyed, so later activity events no longer
        // reach the helper.
        playStateChangeListener.invoke(false)
        super.dismiss()
        (context as? AppCompatActivity)?.lifecycle?.removeObserver(lifecycleObserver)
        voicePlayerHelper.pause()
        voicePlayerHelper.stop()
        voicePlayerHelper.destroy()
    }
}
