/*
 * Records voice audio in segments, up to maxDuration milliseconds, inside a bottom-sheet dialog
 * that shows a scrolling waveform and a time label. The user can play the take back, undo the last
 * segment, import an existing file instead, or save the take as a WAV file and hand its path to
 * onAudioResult. Recorder and player callbacks only post messages to a main-looper Handler, and
 * that handler does every view change they need. The RecordButton drives the order of calls:
 * onPrepareRecord checks permission and locks the dialog, onStartRecord starts the recorder, and
 * onStopRecord restores the controls. isRecordStarted is shared between the UI side and
 * onRecordProgress, whose return value tells the recorder whether to keep going.
 */
package com.belrofen.video.module.edit.audio

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresPermission
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.belrofen.video.module.common.FlagConstants
import com.belrofen.video.module.common.account.AccountService
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.audio.AudioPlayer
import com.belrofen.video.module.common.audio.AudioRecorder
import com.belrofen.video.module.common.audio.AudioWaveView
import com.belrofen.video.module.common.audio.TimeRange
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.constants.ProjectConstants
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.opt.ViewBackgroundHelper
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.utils.AudioPermissionHelper
import com.belrofen.video.module.common.widget.dialog.CommonDialog
import com.belrofen.video.module.edit.R
import com.belrofen.video.module.edit.databinding.FragmentRecordAudioBinding
import com.belrofen.video.module.edit.di.sst.STTRepository
import com.belrofen.video.module.edit.di.sst.STTRepository.Source
import com.belrofen.video.module.edit.ex.getCloudInfo
import com.ws.libs.utils.ClickUtils
import com.xiaocydx.sample.launchSafely
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.CancellationException
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecordAudioFragment : DialogFragment(), View.OnClickListener,
    AudioRecorder.OnRecordCallback,
    RecordButton.OnRecordListener, AudioPlayer.OnCompletionListener,
    AudioWaveView.Listener {

    /**
     * Holds every recorded segment. When numFrames is 0, nothing is left, and the dialog shows the
     * import controls instead of the play, undo and save controls.
     */
    val audioRecorder = AudioRecorder()
    lateinit var binding: FragmentRecordAudioBinding
    /**
     * Built from the recorder's samples after a finished segment or an undo. It stays null until
     * at least half a second has been recorded, and play clicks do nothing while it is null.
     */
    var audioPlayer: AudioPlayer? = null
    /**
     * Recording limit in milliseconds, replaced by show(). The countdown, the end-of-limit
     * snapping and canRecord are all derived from it.
     */
    var maxDuration = 120000
    var enterType: Int = 0
    @Volatile
    var recordingTime: Int = 0
    /**
     * Time of the last progress message, in milliseconds from System.nanoTime. onRecordProgress
     * uses it to send at most one message every 5 ms or so.
     */
    private var recordingLastUpdateTime = 0L
    @Volatile
    private var isPlaying = false
    @Volatile
    private var isRecordStarted = false
    /**
     * Wall-clock time of the last onResume, used by the key listener to ignore keys that arrive
     * just after resuming.
     */
    private var resumeTime = 0L
    private val accountService: AccountService by accountService()

    private val handler = object : Handler(Looper.getMainLooper()) {

        override fun handleMessage(msg: Message) {
            // Messages can still arrive after the fragment has left its host, so every message is
            // dropped unless the fragment is attached and its child manager is alive.
            if (!isAdded || isDetached || childFragmentManager.isDestroyed) return
            when (msg.what) {
                // arg1 is the recorded length in ms, arg2 is the time remaining in ms, and obj is
                // the TimeRange of the current segment.
                MESSAGE_RECORD_PROGRESS -> {
                    val formatCountdownTime = formatTime(msg.arg1)
                    binding.tvRecordTime.text = formatCountdownTime
                    // Within 30 ms of the limit, the toast appears and the wave is drawn at the
                    // full limit. For example, with maxDuration 120000 and 119980 ms recorded,
                    // arg2 is 20, so the wave updates to 120000.
                    if (msg.arg2 <= 30) {
                        showMaxTimeToast()
                        binding.audioWaveView.update(maxDuration, msg.obj as TimeRange)
                    } else {
                        // In the last five seconds, each bucket shows the next whole second. For
                        // example, 3400 ms remaining falls under 4000 and shows 4. At 5000 ms or
                        // more, the tip text is left unchanged.
                        when {
                            msg.arg2 < 1000 -> {
                                setCountdownText(1)
                            }

                            msg.arg2 < 2000 -> {
                                setCountdownText(2)
                            }

                            msg.arg2 < 3000 -> {
                                setCountdownText(3)
                            }

                            msg.arg2 < 4000 -> {
                                setCountdownText(4)
                            }

                            msg.arg2 < 5000 -> {
                                setCountdownText(5)
                            }
                        }
                        binding.audioWaveView.update(msg.arg1, msg.obj as TimeRange)
                    }

                }
                MESSAGE_RECORD_DISCARD -> {
                    // The recorder rejected this segment, so its range is removed from the wave.
                    // If no frames remain, the dialog goes back to the import state.
                    binding.audioWaveView.delete(msg.obj as TimeRange)
                    showToast(com.belrofen.video.module.res.R.string.audio_record_min_time_toast)
                    if (audioRecorder.numFrames == 0) {
                        showImport()
                    }
                }
                MESSAGE_RECORD_FINISHED -> {
                    // Waveform scrolling was disabled in onRecord and is turned back on here.
                    binding.audioWaveView.isEnabled = true
                    if (audioRecorder.numFrames == 0) {
                        showImport()
                    } else {
                        binding.apply {
                            ivPlay.visibility = View.VISIBLE
                            revokeGroup.visibility = View.VISIBLE
                            synthesisGroup.visibility = View.VISIBLE
                            importGroup.visibility = View.GONE
                            ivClose.visibility = View.VISIBLE
                            tvRecordTips.text =
                                getString(com.belrofen.video.module.res.R.string.click_continue_record)
                        }
                    }
                    binding.recordButton.reset()
                    binding.recordButton.isEnabled = canRecord()
                    // Half a second of samples is sampleRate / 2, so at 44100 Hz that is 22050
                    // samples. Below that, the previous player, or null, is kept.
                    if (audioRecorder.numSamples >= (audioRecorder.sampleRate / 2)) {  // 最少0.5s
                        audioPlayer?.release()
                        audioPlayer =
                            AudioPlayer(
                                audioRecorder.getSamples(), audioRecorder.sampleRate,
                                audioRecorder.channels, audioRecorder.numSamples
                            )
                        audioPlayer?.setOnCompletionListener(this@RecordAudioFragment)
                    }
                }
                // Posted by onCompletion when playback reaches the end. It restores the play icon
                // and the controls that startAudition disabled.
                MESSAGE_AUDITION_COMPLETE -> {
                    binding.ivPlay.setImageResource(com.belrofen.video.module.res.R.drawable.ic24_music_play)
                    binding.recordButton.isEnabled = canRecord()
                    binding.ivRevoke.isEnabled = true
                    binding.tvRevoke.isEnabled = true
                    binding.ivSynthesis.isEnabled = true
                    binding.tvSynthesis.isEnabled = true
                    audioPlayer?.stop()
                }
            }
        }
    }

    /**
     * Shows the import controls, hides play, undo and save, and keeps close visible. It does
     * nothing once the fragment is detached.
     */
    internal fun showImport() {
        if (isAdded && !isDetached && !childFragmentManager.isDestroyed) {
            binding.apply {
                importGroup.visibility = View.VISIBLE
                ivPlay.visibility = View.INVISIBLE
                revokeGroup.visibility = View.INVISIBLE
                synthesisGroup.visibility = View.INVISIBLE
                ivClose.visibility = View.VISIBLE
                tvRecordTips.text = getString(com.belrofen.video.module.res.R.string.click_start_record)
            }
        }
    }

    /**
     * 转换倒计时
     * 毫秒转化成 分：秒：百分秒
     */
    private fun formatTime(millisec: Int): String {
        // Values within 30 ms of the limit snap to the limit itself. For example, 65432 ms formats
        // as 01:05:43, the last field being hundredths of a second.
        val shownMillisec = if ((maxDuration - millisec) <= 30) {
            maxDuration
        } else {
            millisec
        }
        val minute = shownMillisec / 60000
        val second = (shownMillisec / 1000) % 60
        val ms = (shownMillisec % 1000) / 10
        return String.format("%02d:%02d:%02d", minute, second, ms)
    }

    /**
     * Shows the countdown tip and colours the first occurrence of the digit in the formatted text
     * red. If the digit is not found, the text is left uncoloured.
     */
    private fun setCountdownText(timer: Int) {
        if (isAdded && !isDetached && !childFragmentManager.isDestroyed) {
            binding.tvRecordTips.text = SpannableString(
                getString(com.belrofen.video.module.res.R.string.record_audio_countdown, timer)
            ).apply {
                val startIndex = indexOf(timer.toString())
                if (startIndex >= 0) {
                    setSpan(
                        ForegroundColorSpan(Color.parseColor("#F15555")),
                        startIndex,
                        startIndex + 1,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
    }

    /**
     * Must only run once RECORD_AUDIO is granted. The waveform is disabled here so it cannot be
     * scrolled while samples are being appended.
     */
    @RequiresPermission("android.permission.RECORD_AUDIO")
    private fun onRecord() {
        isRecordStarted = true
        binding.apply {
            audioWaveView.isEnabled = false
            importGroup.visibility = View.GONE
            ivPlay.visibility = View.INVISIBLE
            revokeGroup.visibility = View.INVISIBLE
            synthesisGroup.visibility = View.INVISIBLE
            tvRecordTips.text = getString(com.belrofen.video.module.res.R.string.click_pause_record)
        }
        // Resets the throttle base, so progress reported within 5 ms of starting is skipped.
        recordingLastUpdateTime = getCurrentTime()
        audioRecorder.startRecord(1000, maxDuration, this)
    }

    private fun getCurrentTime(): Long {
        return System.nanoTime() / 1000000
    }

    private fun startRecord() {
        // Checks permission again because the grant could have changed after onPrepareRecord.
        // Without the grant, nothing is recorded.
        if (AudioPermissionHelper.checkRecordAudioPermission(context)) {
            onRecord()
        }
    }

    override fun onPrepareRecord(): Boolean {
        TrackCommon.startRecordingClick(enterType)
        // When permission is missing, the helper receives a callback that clicks the record button
        // again, and false is returned so the button does not continue.
        val audioPermissionGranted = AudioPermissionHelper.checkRecordAudioPermission(context) {
            binding.recordButton.performClick()
        }
        if (audioPermissionGranted) {
            isRecordStarted = true
            // The dialog cannot be dismissed while recording; onStopRecord sets this back.
            isCancelable = false
            binding.apply {
                ivClose.visibility = View.INVISIBLE
                revokeGroup.visibility = View.INVISIBLE
                synthesisGroup.visibility = View.INVISIBLE
                ivPlay.visibility = View.INVISIBLE
                importGroup.visibility = View.GONE
                tvRecordTips.text =
                    getString(com.belrofen.video.module.res.R.string.start_recording_after_countdown)
            }
        }
        return audioPermissionGranted
    }

    override fun onStartRecord() {
        startRecord()
    }

    override fun onStopRecord() {
        isRecordStarted = false
        isCancelable = true
        // Depending on whether any frames remain, shows either the import state or the play, undo
        // and save controls.
        if (audioRecorder.numFrames == 0) {
            showImport()
        } else {
            binding.apply {
                tvRecordTips.text = getString(com.belrofen.video.module.res.R.string.click_continue_record)
                ivClose.visibility = View.VISIBLE
                ivPlay.visibility = View.VISIBLE
                revokeGroup.visibility = View.VISIBLE
                synthesisGroup.visibility = View.VISIBLE
                ivPlay.isEnabled = true
                ivRevoke.isEnabled = true
                tvRevoke.isEnabled = true
                ivSynthesis.isEnabled = true
                tvSynthesis.isEnabled = true
            }
        }
    }

    override fun onRecordProgress(
        time: Double,
        recorded_length_ms: Int,
        timeRange: TimeRange
    ): Boolean {
        // Can be called many times per second. Only calls more than 5 ms apart update
        // recordingTime and post a UI message.
        val currentTime = getCurrentTime()
        if (currentTime - recordingLastUpdateTime > 5) {
            recordingTime = recorded_length_ms
            val countdownTime = maxDuration - recordingTime
            // Once 30 ms or less remain, the flag is cleared so this call returns false and
            // recording stops. For example, with maxDuration 120000 and 119975 ms recorded, the
            // countdown is 25 and the call returns false.
            if (isRecordStarted && countdownTime <= 30) {
                isRecordStarted = false
            }
            handler.obtainMessage(
                MESSAGE_RECORD_PROGRESS,
                recordingTime,
                countdownTime,
                timeRange
            ).sendToTarget()
            recordingLastUpdateTime = currentTime
        }
        return isRecordStarted
    }

    /**
     * Clears the flag before posting, so onWaveDraw refreshes the time label again once the
     * finished message is handled.
     */
    override fun onRecordFinished(reader: AudioRecorder) {
        isRecordStarted = false
        handler.obtainMessage(MESSAGE_RECORD_FINISHED).sendToTarget()
    }

    override fun onRecordDiscard(timeRange: TimeRange) {
        handler.obtainMessage(MESSAGE_RECORD_DISCARD, timeRange).sendToTarget()
    }

    /**
     * Play is disabled while the user drags the waveform and enabled again when dragging stops.
     */
    override fun onWaveStartScroll() {
        binding.ivPlay.isEnabled = false
    }

    override fun onWaveStopScroll() {
        binding.ivPlay.isEnabled = true
    }

    /**
     * Does nothing while recording. During playback it moves the wave offset to match the player
     * position. Otherwise the label shows the time at the wave's current position.
     */
    override fun onWaveDraw() {
        if (!isRecordStarted) {
            if (isPlaying) {
                val pixels = binding.audioWaveView.millisecsToPixels(
                    audioPlayer?.currentPosition ?: 0
                )
                binding.audioWaveView.setOffset(pixels)
            }
            // 设置当前时间
            val currentTime = binding.audioWaveView.getCurrentTime()
            binding.tvRecordTime.text = formatTime(currentTime)
        }
    }

    /**
     * Touching the waveform stops playback and re-enables the controls, the same as stopAudition
     * except that no tracking call is made.
     */
    override fun onWaveTouchDown() {
        isPlaying = false
        binding.apply {
            ivPlay.setImageResource(com.belrofen.video.module.res.R.drawable.ic24_music_play)
            recordButton.isEnabled = canRecord()
            ivRevoke.isEnabled = true
            tvRevoke.isEnabled = true
            ivSynthesis.isEnabled = true
            tvSynthesis.isEnabled = true
        }
        audioPlayer?.stop()
    }

    override fun onClick(v: View?) {
        // One global fast-click filter covers every button here. The import buttons also get a
        // second check keyed by view id.
        if (ClickUtils.isFastClick()) {
            return
        }
        when (val viewId = v?.id ?: 0) {
            R.id.ivClose -> {
                // With nothing recorded, the dialog closes at once. Otherwise it asks first. Yes
                // passes an empty path, which dismisses the dialog without calling onAudioResult.
                if (audioRecorder.numFrames == 0) {
                    dismissAllowingStateLoss()
                } else {
                    stopAudition()
                    val dialog = CommonDialog.create(
                        requireContext(),
                        com.belrofen.video.module.res.R.string.confirm_exit_record_audio,
                        com.belrofen.video.module.res.R.string.sure,
                        com.belrofen.video.module.res.R.string.cancel
                    )
                    dialog.onYesClickListener = {
                        setAudioResult("", STTRepository.Source.Record)
                        dialog.dismiss()
                    }
                    dialog.onNoClickListener = {
                        dialog.dismiss()
                    }
                    dialog.show()
                }
            }
            R.id.ivImport, R.id.tvImport -> {
                if (ClickUtils.isFastClick(viewId)) {
                    return
                }
                importAudio()
            }
            R.id.ivPlay -> {
                // Toggles playback based on the player's own state. There is no player until half
                // a second has been recorded.
                audioPlayer?.let {
                    if (it.isPlaying) {
                        stopAudition()
                    } else {
                        startAudition()
                    }
                }
            }
            R.id.ivRevoke, R.id.tvRevoke -> {
                TrackCommon.revokeClick(enterType)
                val dialog = CommonDialog.create(
                    requireContext(),
                    com.belrofen.video.module.res.R.string.confirm_revoke_audio,
                    com.belrofen.video.module.res.R.string.sure,
                    com.belrofen.video.module.res.R.string.cancel
                )
                // revert runs only after confirmation. It removes the last segment and rebuilds
                // the player.
                dialog.onYesClickListener = {
                    revert()
                    dialog.dismiss()
                }
                dialog.onNoClickListener = {
                    dialog.dismiss()
                }
                dialog.show()
            }
            R.id.ivSynthesis, R.id.tvSynthesis -> {
                TrackCommon.applyClick(enterType)
                // Playback is stopped before saving so the player is not running while the file is
                // written.
                if (isPlaying) {
                    stopAudition()
                }
                uploadAudioFile()
            }
        }
    }

    private fun importAudio() {
        // Checks the cached cloud-space value before offering import. A shortage shows the space
        // dialog and stops here.
        if (!checkLocalSpace()) {
            return
        }
        if (isAdded && !isDetached && !childFragmentManager.isDestroyed) {
            // The import sheet receives the same limit. Its audio results map to Source.Audio, and
            // every other media type maps to Source.Video.
            val sheet = ImportAudioFragment.newInstance(maxDuration) { filePath, mediaType ->
                val audioSource =
                    if (mediaType is MediaType.AUDIO) Source.Audio else Source.Video
                setAudioResult(filePath, audioSource)
            }
            sheet.show(childFragmentManager, "ImportAudioFragment")
        }
    }

    private fun setAudioResult(audioPath: String, source: Source, fromSave: Boolean = false) {
        // runCatching keeps a failing dismiss from stopping the callback. The callback runs only
        // for a non-empty path, so close and confirm never delivers a result.
        runCatching { dismissAllowingStateLoss() }
        if (audioPath.isNotEmpty()) onAudioResult?.invoke(audioPath, source, fromSave)
    }

    @SuppressLint("SimpleDateFormat")
    private fun getAudioFileName(): String {
        // The file name is timestamped, with hyphens instead of colons in the time. The prefix
        // depends on FlagConstants.isOverSeas.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH-mm-ss")
        return if (FlagConstants.isOverSeas) {
            "VirboRec_${dateFormat.format(Date())}.wav"
        } else {
            "BoBaoRec_${dateFormat.format(Date())}.wav"
        }
    }

    private fun startAudition() {
        TrackCommon.auditionPlayClick(enterType)
        isPlaying = true
        binding.apply {
            ivPlay.setImageResource(com.belrofen.video.module.res.R.drawable.ic24_music_stop)
            // Record, undo and save stay disabled during playback and are re-enabled by
            // stopAudition, onWaveTouchDown or the completion message.
            recordButton.isEnabled = false
            ivRevoke.isEnabled = false
            tvRevoke.isEnabled = false
            ivSynthesis.isEnabled = false
            tvSynthesis.isEnabled = false
        }
        // 当起点接近总时长时，起点向前调整，否则可能播放不了
        smartSeekTo()
        audioPlayer?.start()
        binding.audioWaveView.invalidate()
    }

    private fun smartSeekTo() {
        // Playback starts at the wave position unless that is within 10 ms of the end. For
        // example, with a total of 8000 and a position of 7995, playback starts from 0.
        var startTime = binding.audioWaveView.getCurrentTime()
        if (startTime + 10 >= binding.audioWaveView.getTotalTime()) startTime = 0
        audioPlayer?.seekTo(startTime)
    }

    private fun stopAudition() {
        isPlaying = false
        binding.ivPlay.setImageResource(com.belrofen.video.module.res.R.drawable.ic24_music_play)
        // The record button is re-enabled only if enough time remains, and the other controls
        // always are.
        binding.recordButton.isEnabled = canRecord()
        binding.ivRevoke.isEnabled = true
        binding.tvRevoke.isEnabled = true
        binding.ivSynthesis.isEnabled = true
        binding.tvSynthesis.isEnabled = true
        audioPlayer?.stop()
    }

    fun canRecord(): Boolean {
        // At least one second must remain. For example, with maxDuration 120000, recording is
        // allowed while recordingTime is below 119000.
        return recordingTime < (maxDuration - 1000)
    }

    private fun revert() {
        lifecycleScope.launchSafely {
            // Removes the last segment and returns its range, or null. View changes are switched
            // to the main dispatcher.
            val timeRange = audioRecorder.revert()
            withContext(Dispatchers.Main) {
                binding.apply {
                    timeRange?.let { binding.audioWaveView.delete(it) }
                    binding.recordButton.isEnabled = canRecord()
                    // With no frames left, the player is released and cleared. Otherwise it is
                    // rebuilt from the remaining samples, and its completion listener must be
                    // attached again.
                    if (audioRecorder.numFrames == 0) {
                        showImport()
                        audioPlayer?.release()
                        audioPlayer = null
                    } else {
                        audioPlayer?.release()
                        audioPlayer = AudioPlayer(
                            audioRecorder.getSamples(),
                            audioRecorder.sampleRate,
                            audioRecorder.channels,
                            audioRecorder.numSamples
                        )
                        audioPlayer?.setOnCompletionListener(this@RecordAudioFragment)
                    }
                    // Puts the wave offset back to the start when the current time is at or before
                    // zero.
                    if (audioWaveView.getCurrentTime() <= 0) {
                        audioWaveView.setOffset(0)
                    }
                }
            }
        }.invokeOnCompletion { error ->
            if (error != null && error !is CancellationException) {
                error.printStackTrace()
            }
        }
    }

    private fun showMaxTimeToast() {
        if (isAdded && !isDetached && !childFragmentManager.isDestroyed) {
            // A limit that is a whole number of minutes uses the minutes message. For example,
            // 120000 gives 2, while 90000 gives 90 with the seconds message.
            val text = if ((maxDuration % 60000) != 0) {
                getString(
                    com.belrofen.video.module.res.R.string.audio_record_max_time_toast,
                    maxDuration / 1000
                )
            } else {
                getString(
                    com.belrofen.video.module.res.R.string.audio_record_max_time_toast_min,
                    maxDuration / 60 / 1000
                )
            }
            showToast(text)
        }
    }

    override fun onStop() {
        // Clearing the flag makes the recorder's next progress call return false, which stops
        // recording when the app leaves the foreground.
        isRecordStarted = false
        stopAudition()
        // Pending progress messages are dropped; finish and discard messages still run so the
        // controls are restored.
        handler.removeMessages(MESSAGE_RECORD_PROGRESS)
        super.onStop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies a bottom-sheet style to this dialog fragment.
        setStyle(STYLE_NORMAL, com.belrofen.video.module.common.R.style.AppBottomSheetGray)
    }

    override fun onStart() {
        super.onStart()
        // Places the window at the bottom, full width and wrapped in height, over a transparent
        // background.
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            val layoutParams = attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes = layoutParams
            ViewBackgroundHelper.setWindowBackground(this, ColorDrawable(0))
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onPause() {
        // Does the same as onStop, so pausing also ends recording and playback.
        isRecordStarted = false
        stopAudition()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Records when the fragment resumed, so the key listener can ignore keys that arrive in
        // the next 500 ms.
        resumeTime = System.currentTimeMillis()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            // Touching outside does not close the dialog.
            it.setCanceledOnTouchOutside(false)
            it.setOnKeyListener { _, keyCode, event ->
                when {
                    // All keys, back included, are consumed while recording.
                    isRecordStarted -> true
                    // 刚恢复时不处理按键事件
                    System.currentTimeMillis() - resumeTime < 500 -> false
                    // Back follows the same path as the close button, so a take that has content
                    // asks before closing.
                    keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP -> {
                        binding.ivClose.performClick()
                        true
                    }
                    else -> false
                }
            }
            it.window?.setDimAmount(0.72f)
        }
    }

    override fun onDestroy() {
        // Releases the recorder and player, then drops every pending message so none touch the
        // view afterwards.
        super.onDestroy()
        audioRecorder.release()
        audioPlayer?.release()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * May be called from the player, so it only clears the flag and posts. The handler updates the
     * views.
     */
    override fun onCompletion() {
        isPlaying = false
        handler.obtainMessage(MESSAGE_AUDITION_COMPLETE).sendToTarget()
    }

    /**
     * Receives the file path, its source, and fromSave, which is true only when uploadAudioFile
     * saved the take.
     */
    var onAudioResult: ((String, Source, Boolean) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentRecordAudioBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // Undo and save stay hidden until a segment has been recorded.
            synthesisGroup.visibility = View.GONE
            revokeGroup.visibility = View.GONE
            ivClose.setOnClickListener(this@RecordAudioFragment)
            ivPlay.setOnClickListener(this@RecordAudioFragment)
            ivRevoke.setOnClickListener(this@RecordAudioFragment)
            tvRevoke.setOnClickListener(this@RecordAudioFragment)
            ivSynthesis.setOnClickListener(this@RecordAudioFragment)
            tvSynthesis.setOnClickListener(this@RecordAudioFragment)
            recordButton.setOnRecordListener(this@RecordAudioFragment)
            audioWaveView.setListener(this@RecordAudioFragment)
            ivImport.setOnClickListener(this@RecordAudioFragment)
            tvImport.setOnClickListener(this@RecordAudioFragment)
            // 动态调整时间宽度
            tvRecordTime.post {
                // Measuring a nine-character template after layout fixes the label width, so
                // changing digits do not shift it. The start margin is half a digit's width.
                val widthPx = tvRecordTime.paint.measureText("00:00:000")
                val offsetPx = tvRecordTime.paint.measureText("0")
                val layoutParams = tvRecordTime.layoutParams as? ViewGroup.MarginLayoutParams
                layoutParams?.width = ceil(widthPx).toInt()
                layoutParams?.marginStart = ceil(offsetPx / 2).toInt()
                tvRecordTime.layoutParams = layoutParams
            }
        }
    }

    private fun checkLocalSpace(needSize: Long = 1024 * 1024 * 10): Boolean {
        // Uses the cached cloud info without fetching. If none is cached, the check passes. The
        // default is 10 MiB, which is 10485760 bytes.
        val value = accountService.cloudInfo.value ?: return true
        return if ((value.total_size - value.used_size) < needSize) {
            showRecordConfirmDialog()
            false
        } else true
    }

    private fun uploadAudioFile() {
        if (isPlaying) {
            stopAudition()
        }
        lifecycleScope.launchSafely {
            // Writes to the cache directory, falling back to the files directory, then to the
            // public Music directory.
            val path = context?.cacheDir
            val dir = if (path != null && path.exists()) path
            else context?.filesDir
            val outputDir = if (dir != null && dir.exists()) dir
            else Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
            val filePath = outputDir.path + "/" + getAudioFileName()
            val outputFile = File(filePath)
            if (!outputFile.exists()) outputFile.createNewFile()
            // Writes every frame from the start, so the file holds all segments that were not
            // undone.
            audioRecorder.writeFile(outputFile, 0, audioRecorder.numFrames)
            // The remote space check uses the real file size. Only when it passes is the path
            // delivered, with fromSave set to true.
            if (checkSpace(outputFile.length())) {
                setAudioResult(outputFile.absolutePath, Source.Record, true)
            }
        }.invokeOnCompletion { error ->
            if (error != null && error !is CancellationException) {
                error.printStackTrace()
                showToast(com.belrofen.video.module.res.R.string.ps_save_audio_error)
                hideLoading()
            }
        }
    }

    private fun showRecordConfirmDialog() {
        // On confirm, closes this dialog and the recorder dialog. The other button closes only
        // this dialog.
        val dialog = CommonDialog.create(
            requireContext(),
            getString(com.belrofen.video.module.res.R.string.upload_fail),
            getString(com.belrofen.video.module.res.R.string.project_space_add_short),
            getString(com.belrofen.video.module.res.R.string.common_i_know),
            getString(com.belrofen.video.module.res.R.string.upload_audio_cloud_not_enough)
        )
        dialog.onYesClickListener = {
            dialog.dismiss()
            this@RecordAudioFragment.dismissAllowingStateLoss()
        }
        dialog.onNoClickListener = {
            dialog.dismiss()
        }
        dialog.show()
    }

    private suspend fun checkSpace(needSize: Long = 1024 * 1024 * 10): Boolean {
        // Shows loading and fetches cloud info. If there is no answer, loading is hidden and the
        // check passes.
        showLoading()
        val getDiskInfo = getCloudInfo(accountService) ?: run {
            hideLoading()
            return true
        }
        hideLoading()
        return if ((getDiskInfo.total_size - getDiskInfo.used_size) < needSize) {
            // The shortage dialog is shown on the main dispatcher because this function can run
            // from another context.
            withContext(Dispatchers.Main.immediate) {
                showRecordConfirmDialog()
            }
            false
        } else true
    }

    private fun showLoading() {
        // Only works when the host is a BaseActivity. Exceptions are printed and swallowed.
        try {
            (activity as? BaseActivity)?.showLoading()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun hideLoading() {
        // Mirrors showLoading, using the same host check and exception handling.
        try {
            (activity as? BaseActivity)?.hideLoading()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Message ids the handler uses for the four kinds of recorder and player events.
         */
        private const val MESSAGE_RECORD_PROGRESS = 1
        private const val MESSAGE_RECORD_DISCARD = 2
        private const val MESSAGE_RECORD_FINISHED = 3
        private const val MESSAGE_AUDITION_COMPLETE = 4

        fun show(
            manager: FragmentManager,
            maxDuration: Int = ProjectConstants.getMaxExportDuration() * 1000,
            fromType: Int = 0,
            onAudioResult: ((String, Source, Boolean) -> Unit)? = null
        ) {
            RecordAudioFragment().apply {
                this.maxDuration = maxDuration
                this.enterType = fromType
                this.onAudioResult = onAudioResult
            }.let {
                // Any exception thrown by show is caught and ignored, and the dialog then does not
                // appear.
                try {
                    it.show(manager, "RecordAudioFragment")
                } catch (e: Exception) {
                }
            }
        }
    }
}
