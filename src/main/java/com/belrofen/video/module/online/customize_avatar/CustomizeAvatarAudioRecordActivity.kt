/*
 * The apply button toggles recording. While recorder is null, a press asks for microphone
 * permission through RecordPermissionHelper and then starts a MediaRecorder writing AAC into an
 * MPEG-4 file under the temp folder; otherwise a press stops it and returns the file. A ticker
 * posted on the root view updates an mm:ss label once a second from startedAt, and stopRecord
 * removes it. The button's selected state marks a recording in progress. onDestroy calls
 * stopRecord, so a recording left running is released.
 */
package com.belrofen.video.module.online.customize_avatar

import android.content.Intent
import android.media.MediaRecorder
import android.net.Uri
import android.os.SystemClock
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.offsetStatusBarMargin
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.file.AppFileProvider
import com.belrofen.video.module.common.file.FolderName
import com.belrofen.video.module.customize_avatar.databinding.ActivityCustomizeAvatarAudioRecordBinding
import com.belrofen.video.module.online.customize_avatar.utils.RecordPermissionHelper
import java.io.File

/**
 * Records the voice sample of a customisation: the apply button starts the microphone and, pressed
 * again, stops it and answers RESULT_OK with the recording's file uri as the result's data.
 */
class CustomizeAvatarAudioRecordActivity : BaseActivity() {

    private val binding by ViewBindingProvider(ActivityCustomizeAvatarAudioRecordBinding::class.java).also { setViewProvider(it) }
    /**
     * Non-null only between a successful start and the next stop; the click handler uses it as the
     * recording flag.
     */
    private var recorder: MediaRecorder? = null
    private var output: File? = null
    private var startedAt = 0L
    private val ticker = object : Runnable {
        override fun run() {
            // Example: 75000 ms since start gives 75 s, shown as 01:15. Beyond 99 minutes the
            // minutes field simply grows wider.
            val seconds = (SystemClock.elapsedRealtime() - startedAt) / 1000
            binding.audioRecordView.binding.tvRecordTime.text = String.format("%02d:%02d", seconds / 60, seconds % 60)
            // Reposts itself every second until stopRecord removes it.
            binding.root.postDelayed(this, 1000)
        }
    }

    override fun initView() {
        toImmersive()
        binding.vHeader.offsetStatusBarMargin()
        binding.ivBack.setOnClickListener { finish() }
        binding.audioRecordView.binding.ivApplyBtn.setOnClickListener {
            if (recorder == null) {
                RecordPermissionHelper.checkRecordPermission(this) { startRecord() }
            } else {
                // If stop failed, nothing is returned and the page stays open. recorder is already
                // cleared, so the next press starts over.
                stopRecord()?.let {
                    setResult(RESULT_OK, Intent().setData(Uri.fromFile(it)))
                    finish()
                }
            }
        }
    }

    /**
     * The no-argument MediaRecorder constructor is deprecated, hence the suppression.
     */
    @Suppress("DEPRECATION")
    private fun startRecord() {
        val file = File(AppFileProvider.get(FolderName.Temp), "record_${System.currentTimeMillis()}.m4a")
        val mr = MediaRecorder()
        // The setters must run in this order (source, format, encoder, file) before prepare and
        // start, or MediaRecorder throws IllegalStateException.
        recorder = try {
            mr.apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setOutputFile(file.absolutePath)
                prepare()
                start()
            }
        } catch (e: Exception) {
            // On any failure the recorder is released and nothing else changes: recorder stays
            // null, the button stays unselected and no ticker runs.
            mr.release()
            return
        }
        // output is set only after start has succeeded.
        output = file
        startedAt = SystemClock.elapsedRealtime()
        binding.audioRecordView.binding.ivApplyBtn.isSelected = true
        binding.root.post(ticker)
    }

    /** The finished recording, or null when the recorder failed. */
    private fun stopRecord(): File? {
        binding.root.removeCallbacks(ticker)
        binding.audioRecordView.binding.ivApplyBtn.isSelected = false
        // stop() throws when no valid audio was captured, for example when stopped right after
        // start. That case counts as failure and yields null.
        val ok = runCatching { recorder?.stop() }.isSuccess
        // Released in every case, even after a failed stop.
        recorder?.release()
        recorder = null
        return output.takeIf { ok }
    }

    override fun onDestroy() {
        super.onDestroy()
        stopRecord()
    }
}
