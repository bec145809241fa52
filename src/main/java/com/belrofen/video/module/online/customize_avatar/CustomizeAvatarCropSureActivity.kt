/*
 * Plays a local video limited to a start–end window and collects three tick answers and a
 * background-replace box. It returns them, with the window and source flag, as the activity
 * result. The launcher builds the intent with genIntent. Playback follows the activity's
 * lifecycle: play() runs from onResume, the player pauses in onPause and is released in onDestroy.
 * Both result paths, submit and re-import, go through answer(), which sets RESULT_OK and finishes.
 */
package com.belrofen.video.module.online.customize_avatar

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.core.view.isVisible
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.argument
import com.belrofen.video.module.common.extensions.onLightClickListener
import com.belrofen.video.module.common.player.SimpleListener
import com.belrofen.video.module.customize_avatar.databinding.ActivityCustomizeAvatarCropSureBinding
import com.belrofen.video.module.online.customize_avatar.entity.CustomizeAvatarCropSureInfo
import com.ws.libs.utils.corners
import com.ws.libs.utils.dpf

/**
 * Confirms the trimmed training video: it plays the chosen window, asks the three checks and the
 * background option, then the name and phone (CustomizeAvatarSubmitDialog). The answer goes back
 * as a CustomizeAvatarCropSureInfo under CROP_SURE_INFO; "re-import" answers with reImportOrRecord.
 */
class CustomizeAvatarCropSureActivity : BaseActivity() {

    private val binding by ViewBindingProvider(ActivityCustomizeAvatarCropSureBinding::class.java).also { setViewProvider(it) }

    /**
     * Missing extras fall back to these defaults. Without a path play() does nothing. With endMs
     * left at 0, any progress position reaches the end check, so playback pauses on the first
     * progress event.
     */
    private val localPath by argument<String?>(ARG_PATH, null)
    private val startMs by argument<Long>(ARG_START, 0L)
    private val endMs by argument<Long>(ARG_END, 0L)
    private val isAlbum by argument<Boolean>(ARG_ALBUM, false)

    override fun initView() {
        super.initView()
        binding.ivBack.onLightClickListener { finish() }
        binding.player.corners(12.dpf)
        binding.player.setPlayListener(object : SimpleListener() {
            override fun onPlay() {
                // lv is hidden on the first play event, and this listener never shows it again.
                binding.lv.isVisible = false
                binding.ivPlay.isVisible = false
            }

            override fun onPause() {
                binding.ivPlay.isVisible = true
            }

            // Example: with endMs 8000, a progress event at 8000 posts a pause. The next tap on
            // play then seeks back to startMs, because the position is at or past the window's
            // end.
            override fun onProgressChange(position: Long, duration: Long) {
                // Only the trimmed window is previewed.
                if (position >= endMs) binding.player.post { binding.player.pause() }
            }
        })
        binding.ivPlay.setOnClickListener { play() }
        // Each answer label toggles only its own check view. answer() reads these selected states.
        listOf(
            binding.tvAnswer1 to binding.viewAnswer1Check,
            binding.tvAnswer2 to binding.viewAnswer2Check,
            binding.tvAnswer3 to binding.viewAnswer3Check
        ).forEach { (answer, check) ->
            answer.setOnClickListener { check.isSelected = !check.isSelected }
        }
        // The label toggles the background checkbox, so tapping the text works like tapping the
        // box.
        binding.tvBgReplace.setOnClickListener { binding.cbBgReplace.isChecked = !binding.cbBgReplace.isChecked }
        binding.tvRecordTutorial.setOnClickListener { CustomizeAvatarIntroduceDialog(this).show() }
        // Re-import answers at once with null name and phone. Submit answers only from the
        // dialog's callback, so closing the dialog without submitting sends nothing.
        binding.tvReimport.onLightClickListener { answer(reImport = true, name = null, phone = null) }
        binding.tvSubmit.corners(6.dpf)
        binding.tvSubmit.onLightClickListener {
            CustomizeAvatarSubmitDialog(this) { name, phone -> answer(reImport = false, name = name, phone = phone) }.show()
        }
    }

    private fun play() {
        val path = localPath ?: return
        // A duration of zero or less is taken as nothing loaded yet. The uri is set and prepared
        // only then, and later calls reuse the loaded media.
        if (binding.player.duration <= 0) {
            binding.player.setUri(Uri.parse(path))
            binding.player.prepare()
        }
        // Outside the window, playback restarts from startMs. Example: with window 2000–8000, a
        // position of 8000 seeks to 2000, while 5000 resumes in place.
        if (binding.player.currentPosition < startMs || binding.player.currentPosition >= endMs) {
            binding.player.seekTo(startMs)
        }
        binding.player.play()
    }

    private fun answer(reImport: Boolean, name: String?, phone: String?) {
        // sure is true only when all three answers are ticked; one unticked answer makes it false.
        val sure = binding.viewAnswer1Check.isSelected && binding.viewAnswer2Check.isSelected &&
            binding.viewAnswer3Check.isSelected
        val info = CustomizeAvatarCropSureInfo(
            startMs, endMs, isAlbum, localPath, sure, reImport, name, phone, binding.cbBgReplace.isChecked
        )
        // The caller reads the result under CROP_SURE_INFO. The background checkbox's state goes
        // with it on both paths.
        setResult(RESULT_OK, Intent().putExtra(CustomizeAvatarCropSureInfo.CROP_SURE_INFO, info))
        finish()
    }

    /**
     * Runs on the first start too, so the preview begins without a tap and resumes each time the
     * activity comes back.
     */
    override fun onResume() {
        super.onResume()
        play()
    }

    override fun onPause() {
        super.onPause()
        binding.player.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.player.release()
    }

    companion object {
        private const val ARG_PATH = "ARG_PATH"
        private const val ARG_START = "ARG_START"
        private const val ARG_END = "ARG_END"
        /**
         * The flag travels under the key "ARG_BOOL", not under the constant's name.
         */
        private const val ARG_ALBUM = "ARG_BOOL"
        private const val ARG_CUSTOMIZE_TYPE = "ARG_CUSTOMIZE_TYPE"

        fun genIntent(
            context: Activity, path: String, startMs: Long, endMs: Long, isAlbum: Boolean, customizeType: Int
        ): Intent = Intent(context, CustomizeAvatarCropSureActivity::class.java)
            .putExtra(ARG_PATH, path)
            .putExtra(ARG_START, startMs)
            .putExtra(ARG_END, endMs)
            .putExtra(ARG_ALBUM, isAlbum)
            .putExtra(ARG_CUSTOMIZE_TYPE, customizeType)
    }
}
