/*
 * Provides a voice-record button that can be held or tapped, built as a FrameLayout with layered
 * views: a looping ExoPlayer animation, a centered microphone icon and two hint labels. Touches go
 * through dispatchTouchEvent into a GestureDetector, whose long-press and single-tap handlers set
 * recordMode and start VoiceRecorder. While a long press is held, finger movement toggles the
 * cancel state, and lifting the finger either finishes or cancels the recording. Recorder progress
 * drives the countdown text, PCM forwarding and a scale pulse on the player view, and the finish
 * callbacks return the view to idle. The player is released on detach and rebuilt on reattach.
 */
package com.belrofen.video.module.home.ip.view

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.belrofen.video.module.common.audio.VoiceRecorder
import com.belrofen.video.module.common.utils.VibrationHelper

import java.io.File

import kotlin.math.min

class AudioRecordEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Animator.AnimatorListener {

    /**
     * MODE values are the recordMode states. TRIGGER values are for triggerMode, where ALL equals
     * SINGLE_TAP or LONG_PRESS (1 or 2 = 3). The can…Record checks compare with ==, so only these
     * three exact values enable any gesture.
     */
    companion object {
        private const val MODE_NONE = 0
        private const val MODE_LONG_PRESS = 2
        private const val MODE_SINGLE_TAP = 3

        private const val TRIGGER_MODE_SINGLE_TAP = 1
        private const val TRIGGER_MODE_LONG_PRESS = 2
        private const val TRIGGER_MODE_ALL = 3

        /**
         * Amplitude at which drop() reaches its largest scale of 1.68.
         */
        private const val AMPLITUDE_REFERENCE = 90.3087
    }

    /**
     * Token returned by onStartRecord and passed back to every later callback for the same
     * recording. It may be null when no onStartRecord is set.
     */
    class Key(val id: String? = null, var isCanceled: Boolean = false, var data: Any? = null)

    /**
     * Milliseconds, as the /1000 conversions to seconds assume: 55,000 ms.
     */
    var maxRecordTime: Int = 60 * 1000 - 5 * 1000
    var minRecordTime: Int = 1 * 1000

    /**
     * Called on each idle ACTION_DOWN. Returning false rejects the gesture before the detector
     * sees it, and a null callback allows it.
     */
    var onPrepareRecord: (() -> Boolean)? = null
    /**
     * Receives the key, the recorded file, whether it was canceled, and the last elapsed time
     * reported by the recorder.
     */
    var onFinishSpeak: ((Key?, File?, Boolean, Long) -> Unit)? = null
    /**
     * Fires only when the slide-to-cancel state actually flips, not on every move event.
     */
    var onCancelRecord: ((Key?, Boolean) -> Unit)? = null
    /**
     * The Boolean tells whether a long press started the recording. The returned Key becomes the
     * current key.
     */
    var onStartRecord: ((Boolean) -> Key?)? = null
    var onSpeaking: ((Key?, ByteArray, Long) -> Unit)? = null

    /**
     * 触发语音录制的方式：
     * [TRIGGER_MODE_SINGLE_TAP] 单击触发音频录制，单击停止
     * [TRIGGER_MODE_LONG_PRESS] 按住触发音频录制，抬手结束
     * [TRIGGER_MODE_ALL] 单击、按住触发，抬手或按下停止
     */
    var triggerMode: Int = TRIGGER_MODE_LONG_PRESS or TRIGGER_MODE_SINGLE_TAP
        set(value) {
            field = value
            update()
        }

    private val gestureDetector: GestureDetector
    private val audioRecorder by lazy { VoiceRecorder(context) }
    private var player: ExoPlayer
    private var isPlayerReleased: Boolean = false
    private val playerView: StyledPlayerView
    private val soundRecordIconView: ImageView
    private val slideToCancelView: TextView
    private val holdToSpeakView: TextView
    private val textColor: Int = Color.parseColor("#B8FFFFFF")
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    private var recordTime: Long = 0
    private var isCanceled: Boolean = false
    private var key: Key? = null
    private var recordMode: Int = MODE_NONE


    /**
     * Maps amplitude linearly onto a scale clamped to [1, 1.68], for example 45.15 → 1 + 0.68 ×
     * 0.5 = 1.34. Zero or negative values give 1, and values of 90.3087 or more give 1.68.
     */
    private fun drop(amplitude: Double) {
        Math
            .max(
                1f,
                min(
                    (1 + 0.68 * amplitude / AMPLITUDE_REFERENCE).toFloat(),
                    1.68f
                )
            )
            .run {
                playerView.scaleX = this
                playerView.scaleY = this
            }
    }

    /**
     * Vibrates and notifies only on a change, so repeated MOVE events with the same state stay
     * silent. The label is refreshed on every call.
     */
    private fun setCanceled(canceled: Boolean) {
        if (isCanceled != canceled) {
            vibrate()
            onCancelRecord?.invoke(key, canceled)
        }
        isCanceled = canceled
        if (canceled) {
            slideToCancelView.setText(com.belrofen.video.module.res.R.string.release_to_cancel)
            slideToCancelView.setTextColor(Color.RED)
        } else {
            // Restores the countdown when the finger slides back down. For example, 55,000 −
            // 51,000 = 4,000 ms gives 4, which is ≤ 5, so the countdown text is shown.
            val remainingSeconds = (maxRecordTime - recordTime) / 1000
            if (remainingSeconds <= 5) {
                slideToCancelView.text = context.getString(com.belrofen.video.module.res.R.string.audio_record_countdown, remainingSeconds)
            } else {
                slideToCancelView.setText(com.belrofen.video.module.res.R.string.slide_up_to_cancel)
            }
            slideToCancelView.setTextColor(textColor)
        }
    }

    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {

    }

    /**
     * Cancel and end both snap the scale back to 1, so an interrupted shrink animation leaves no
     * enlarged player.
     */
    override fun onAnimationCancel(animation: Animator) {
        playerView.scaleX = 1f
        playerView.scaleY = 1f
    }

    override fun onAnimationEnd(animation: Animator) {
        playerView.scaleX = 1f
        playerView.scaleY = 1f
    }

    /**
     * Every mode change goes through here so update() keeps the label visibility in step with
     * recordMode.
     */
    private fun setRecordMode(recordMode: Int) {
        this.recordMode = recordMode
        update()
    }

    @SuppressLint("MissingPermission")
    private fun startRecord(
        usePCMData: Boolean = true,
        sequence: CharSequence,
        isLongPress: Boolean = true
    ) {
        // Runs before the recorder starts, so the first progress callback already has this key.
        key = onStartRecord?.invoke(isLongPress)
        slideToCancelView.text = sequence
        soundRecordIconView.visibility = INVISIBLE
        recordTime = 0
        // Callbacks are, in order: progress, finish with a file, and a third that takes no
        // arguments. Progress work that changes views is posted to mainHandler.
        audioRecorder.startRecord(
            minRecordTime,
            maxRecordTime,
            801,
            true,
            { time, lessTime, amplitude, data ->
                recordTime = time
                // lessTime below 1 means no time is left, so the UI returns to idle. The
                // recorder's own finish callback reports the result.
                if (lessTime < 1) {
                    mainHandler.post { setRecordMode(MODE_NONE) }
                } else if (lessTime <= 5) {
                    // While canceled, the red "release to cancel" text keeps priority over the
                    // countdown.
                    if (!isCanceled) {
                        mainHandler.post {
                            slideToCancelView.text =
                                context.getString(com.belrofen.video.module.res.R.string.audio_record_countdown, lessTime)
                        }
                    }
                }
                // PCM chunks are handed over directly from this callback, not posted to the main
                // thread.
                if (usePCMData) {
                    onSpeaking?.invoke(key, data, recordTime)
                }
                // Each progress tick rescales the player, so the pulse follows the live amplitude.
                mainHandler.post {
                    drop(amplitude)
                }
            },
            { file, isCanceled ->
                setRecordMode(MODE_NONE)
                // The icon comes back, and the player shrinks to scale 1 over 500 ms. This view is
                // the animator listener that snaps the scale on end or cancel.
                soundRecordIconView.visibility = VISIBLE
                playerView
                    .animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(500)
                    .setListener(this)
                    .start()
                onFinishSpeak?.invoke(key, file, isCanceled, recordTime)
                // Set after onFinishSpeak runs, so the listener still sees the key's earlier
                // isCanceled value.
                key?.isCanceled = isCanceled
            },
            {
                // Resets the UI the same way as the finish callback but calls no listener.
                setRecordMode(MODE_NONE)
                soundRecordIconView.visibility = VISIBLE
                playerView
                    .animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(500)
                    .setListener(this)
                    .start()
            }
        )
    }

    /**
     * Only stops the recorder here. The result arrives through the finish callback registered in
     * startRecord.
     */
    private fun stopRecord() {
        setRecordMode(MODE_NONE)
        audioRecorder.stopRecording()
    }

    private fun canLongPressRecord(): Boolean {
        return (triggerMode == TRIGGER_MODE_LONG_PRESS || triggerMode == TRIGGER_MODE_ALL)
    }

    private fun canSingleTapRecord(): Boolean {
        return (triggerMode == TRIGGER_MODE_SINGLE_TAP || triggerMode == TRIGGER_MODE_ALL)
    }

    init {
        gestureDetector = GestureDetector(
            context,
            object : GestureDetector.SimpleOnGestureListener() {

                // Returning true while enabled keeps the detector tracking the gesture, so
                // long-press and tap events can follow.
                override fun onDown(e: MotionEvent): Boolean {
                    return isEnabled
                }

                override fun onLongPress(e: MotionEvent) {
                    super.onLongPress(e)
                    // A long press starts recording only from idle, so it cannot interrupt a
                    // running tap recording.
                    if (!isEnabled || recordMode != MODE_NONE || !canLongPressRecord()) {
                        return
                    }
                    setRecordMode(MODE_LONG_PRESS)
                    vibrate()
                    startRecord(sequence = context.getString(com.belrofen.video.module.res.R.string.slide_up_to_cancel), isLongPress = true)
                }

                // A tap toggles recording: the first tap starts, and a tap while recording stops.
                // A long-press recording in progress is left alone.
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    if (!isEnabled || (recordMode != MODE_NONE
                                && recordMode != MODE_SINGLE_TAP)
                        || !canSingleTapRecord()
                    ) {
                        // Still reports the tap as consumed when tapping is allowed, even though
                        // it is ignored.
                        return isEnabled && canSingleTapRecord()
                    }
                    if (audioRecorder.isRecording()) {
                        setRecordMode(MODE_NONE)
                        stopRecord()
                    } else {
                        setRecordMode(MODE_SINGLE_TAP)
                        startRecord(
                            sequence = context.getString(com.belrofen.video.module.res.R.string.click_to_stop_record),
                            isLongPress = false
                        )
                    }
                    return isEnabled && canSingleTapRecord()
                }
            }
        )
        // Loops the raw audio_record resource as the button's animated background.
        val mediaItem: MediaItem = MediaItem.fromUri(
            Uri.parse("android.resource://" + context.packageName + "/" + com.belrofen.video.module.common.R.raw.audio_record)
        )
        player = ExoPlayer.Builder(context).build()
        player.repeatMode = Player.REPEAT_MODE_ALL
        playerView = StyledPlayerView(context)
        playerView.useController = false
        playerView.player = player
        // 88 dp square, centered, with 8 dp margins. drop() scales this view.
        addView(
            playerView,
            FrameLayout.LayoutParams(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 88f, context.resources.displayMetrics).toInt(),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 88f, context.resources.displayMetrics).toInt(),
                Gravity.CENTER
            ).apply {
                val margin8dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, context.resources.displayMetrics).toInt()
                setMargins(margin8dp, margin8dp, margin8dp, margin8dp)
            }
        )
        player.setMediaItem(mediaItem)
        player.prepare()
        // 24 dp icon centered over the player. It is hidden while recording.
        soundRecordIconView = AppCompatImageView(context).apply {
            setBackgroundResource(com.belrofen.video.module.home.ip.R.drawable.ic24_sound_recording)
            scaleType = ImageView.ScaleType.FIT_XY
        }
        addView(
            soundRecordIconView,
            FrameLayout.LayoutParams(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, context.resources.displayMetrics).toInt(),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, context.resources.displayMetrics).toInt(),
                Gravity.CENTER
            )
        )
        // Top hint label. It starts GONE because recordMode is MODE_NONE during construction.
        slideToCancelView = AppCompatTextView(context).apply {
            gravity = Gravity.CENTER
            setText(com.belrofen.video.module.res.R.string.slide_up_to_cancel)
            setTextColor(textColor)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
            visibility = if (recordMode == MODE_NONE) GONE else VISIBLE
        }
        addView(slideToCancelView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.CENTER_HORIZONTAL))
        // Bottom hint shown only while idle, 12 dp above the bottom edge.
        holdToSpeakView = AppCompatTextView(context).apply {
            gravity = Gravity.CENTER
            setText(com.belrofen.video.module.res.R.string.hold_to_speak)
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
            visibility = if (recordMode == MODE_NONE) VISIBLE else GONE
        }
        addView(holdToSpeakView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL).apply {
            setMargins(0, 0, 0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, context.resources.displayMetrics).toInt())
        })
    }

    /**
     * Marks the key canceled before the recorder cancels, so the key is already flagged when the
     * recorder reports.
     */
    fun cancelRecord() {
        key?.isCanceled = true
        audioRecorder.cancelRecord()
    }

    /**
     * Drives all recording gestures by hand instead of through onTouchEvent, and consumes every
     * event once a trigger mode is allowed.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (!isEnabled || event == null) {
            return super.dispatchTouchEvent(event)
        } else if (recordMode == MODE_NONE && event.action == MotionEvent.ACTION_DOWN) {
            // onPrepareRecord must allow the gesture (null counts as allowed) before the detector
            // sees the DOWN. Returning false here drops the rest of the gesture.
            return onPrepareRecord?.invoke() != false && gestureDetector.onTouchEvent(event)
        } else if (canLongPressRecord() || canSingleTapRecord()) {
            gestureDetector.onTouchEvent(event)
            if (recordMode == MODE_LONG_PRESS) {
                if (event.action == MotionEvent.ACTION_MOVE) {
                    // Sliding above the player's top edge (in this view's coordinates) arms
                    // cancel, and sliding back below disarms it.
                    setCanceled(event.y < playerView.top)
                } else if (event.action == MotionEvent.ACTION_UP) {
                    // Clears the cancel state first so the label and listener reset, then cancels
                    // the recording.
                    if (isCanceled) {
                        setCanceled(false)
                        cancelRecord()
                    } else if (recordMode == MODE_LONG_PRESS) {
                        finishRecord()
                    }
                    setRecordMode(MODE_NONE)
                } else if (event.action == MotionEvent.ACTION_CANCEL) {
                    // A gesture taken over by a parent is treated as a cancel, never as a finish.
                    setRecordMode(MODE_NONE)
                    cancelRecord()
                }
            }
            return true
        }
        return super.dispatchTouchEvent(event)
    }

    @SuppressLint("MissingPermission")
    private fun vibrate() {
        VibrationHelper.vibrate(context, 50, 35)
    }

    /**
     * Public path to end a recording normally, shared by the long-press release.
     */
    fun finishRecord() {
        stopRecord()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Rebuilds the player with the same setup as init only after onDetachedFromWindow released
        // it.
        if (isPlayerReleased) {
            isPlayerReleased = false
            val mediaItem: MediaItem = MediaItem.fromUri(
                Uri.parse("android.resource://" + context.packageName + "/" + com.belrofen.video.module.common.R.raw.audio_record)
            )
            player = ExoPlayer.Builder(context).build()
            player.repeatMode = Player.REPEAT_MODE_ALL
            playerView.player = player
            player.setMediaItem(mediaItem)
            player.prepare()
        }
    }

    override fun onDetachedFromWindow() {
        // Releases the recorder and the player on detach so neither outlives the window.
        audioRecorder.releaseRecorder()
        // Unhooks the view before release so it holds no released player.
        playerView.player = null
        player.release()
        isPlayerReleased = true
        super.onDetachedFromWindow()
    }

    /**
     * Plays the loop only while the view is visible and pauses it otherwise.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == VISIBLE) {
            player.play()
        } else {
            player.pause()
        }
    }

    /**
     * Maps recordMode to label visibility. Any mode other than the two recording modes counts as
     * idle.
     */
    private fun update() {
        when(recordMode) {
            MODE_LONG_PRESS -> {
                holdToSpeakView.visibility = GONE
                slideToCancelView.visibility = VISIBLE
                slideToCancelView.setTextColor(textColor)
                slideToCancelView.setText(com.belrofen.video.module.res.R.string.slide_up_to_cancel)
            }
            MODE_SINGLE_TAP -> {
                holdToSpeakView.visibility = GONE
                slideToCancelView.visibility = VISIBLE
                slideToCancelView.setTextColor(textColor)
                slideToCancelView.text = "点击下方，停止收音"
            }
            else -> {
                holdToSpeakView.visibility = VISIBLE
                slideToCancelView.visibility = GONE
            }
        }
    }
}
