/*
 * Bottom sheet for tuning the current scene's dubbing voice: three seek bars turn their positions
 * into a speed multiplier, a volume percent and a pitch percent, and these are converted into the
 * small signed steps that ProjectViewModel.setDub and TTSRepository take. On open, the scene's
 * stored steps are mapped back onto the bars. In normal mode each finished drag applies the
 * settings at once; in check mode nothing is applied until the check icon is tapped. The audition
 * button runs VoiceHelper.checkVoice, then startAudition fetches speech for the subtitle text and
 * plays it through one shared MediaPlayer, which is released in onDestroy.
 */
package com.belrofen.video.module.edit.ui.voice

import android.content.DialogInterface
import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.SeekBar
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.constants.GlobalConstants
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.http.CustomHttpException
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.project.getSubTittleLayer
import com.belrofen.video.module.common.track.VoiceVideoTrack
import com.belrofen.video.module.common.widget.dialog.BaseBottomSheetDialog
import com.belrofen.video.module.edit.databinding.FragmentVoiceSettingsBinding
import com.belrofen.video.module.edit.ex.getPlatformId
import com.belrofen.video.module.edit.ui.edit.ProjectViewModel
import com.belrofen.video.module.edit.ui.edit.VoiceHelper
import com.belrofen.video.module.edit.ui.preview.vm.TTSRepository
import com.belrofen.video.module.res.R
import com.ws.libs.utils.getDp
import com.xiaocydx.sample.launchSafely
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

class VoiceSettingsBottomFragment :
    BaseBottomSheetDialog(),
    SeekBar.OnSeekBarChangeListener {
    private val bindingProvider: ViewBindingProvider<FragmentVoiceSettingsBinding> =
        ViewBindingProvider(FragmentVoiceSettingsBinding::class.java)
    private val binding: FragmentVoiceSettingsBinding by bindingProvider
    /**
     * One player is reused for every audition; startPlay and stopPlay reset it between sources.
     */
    private val mediaPlayer = MediaPlayer()
    /**
     * These fields hold displayed values (e.g. 1.25 for speed, 40 for volume percent, -20 for
     * pitch percent), not the signed steps. Null means untouched since open or reset, and every
     * convert function maps null to 0.
     */
    private var speechRate: Float? = null
    private var volume: Int? = null
    private var pitchRate: Int? = null
    /**
     * Set by newInstance. It decides whether changes apply on each drag release or only through
     * the check icon, and which header icons show.
     */
    var isCheckMode = false

    private var onSelectTabUpdate: (() -> Unit)? = null

    fun setonSelectTabUpdate(onSelectTabUpdate: (() -> Unit)?) {
        this.onSelectTabUpdate = onSelectTabUpdate
    }

    companion object {
        private const val SPEECH_RATE = 0
        private const val VOLUME = 0
        private const val PITCH_RATE = 0

        fun newInstance(isCheckMode: Boolean = false): VoiceSettingsBottomFragment {
            return VoiceSettingsBottomFragment().apply {
                this.isCheckMode = isCheckMode
            }
        }
    }

    /**
     * Hands the binding provider to the base dialog at construction, before any lifecycle callback
     * runs.
     */
    init {
        setViewProvider(bindingProvider)
    }

    /**
     * Receives the converted speed, volume and pitch steps when the exit icon is tapped, e.g. (1,
     * -1, 0) for 1.25X, 40% and 0%.
     */
    private var onSettingsChangedListener: ((Int, Int, Int) -> Unit)? = null

    fun setOnSettingsChangedListener(onSettingsChangedListener: ((Int, Int, Int) -> Unit)?) {
        this.onSettingsChangedListener = onSettingsChangedListener
    }

    /**
     * Serves as both max height and peek height; it is 200dp unless setMaxHeight changes it.
     */
    private var constraintHeight: Int = getDp(200)
        set(value) {
            field = value
        }

    override fun getMaxHeight(): Int = constraintHeight

    fun setMaxHeight(value: Int) {
        constraintHeight = value
    }

    override fun isCanSlideClose(): Boolean = false

    override fun getCanceled(): Boolean = false

    override fun getPeekHeight(): Int = constraintHeight

    /**
     * Built on the first audition tap rather than at construction, because it reads the host
     * activity and the activity-scoped ProjectViewModel.
     */
    private val voiceHelper by lazy(LazyThreadSafetyMode.NONE) {
        VoiceHelper(
            activity = activity as BaseActivity,
            coroutineScope = lifecycleScope,
            projectViewModel = projectViewModel,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, com.belrofen.video.module.common.R.style.AppBottomSheetGray)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Stops playback and puts the audition button back to its play state before the dialog
        // goes away.
        stopPlay()
        super.onDismiss(dialog)
    }

    override fun onInitialize() {
        binding.run {
            initMediaPlayer()
            // Exit reports the current steps through the listener instead of calling apply, then
            // closes.
            ivExitSettings.setOnClickListener {
                onSettingsChangedListener?.invoke(
                    /* speechRate = */ convertSpeechRate(speechRate),
                    /* volume = */ convertVolume(volume),
                    /* pitchRate = */ convertPitchRate(pitchRate),
                )
                dismissAllowingStateLoss()
            }
            ivCheck.setOnClickListener {
                apply()
                dismissAllowingStateLoss()
            }
            ivReset.setOnClickListener {
                stopPlay()
                reset()
            }
            btnAudition.setOnClickListener {
                // The same button toggles: a tap during playback only stops it.
                if (mediaPlayer.isPlaying) {
                    stopPlay()
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(currentSceneVoiceText)) {
                    showToast(R.string.project_enter_video_script_first)
                    return@setOnClickListener
                }

                val activity = activity as? BaseActivity ?: return@setOnClickListener

                val config = projectViewModel.projectFlow.value
                if (config == null) return@setOnClickListener

                // job is reassigned as the work moves from checkVoice to startAudition. The cancel
                // lambdas read the variable when they run, so cancelling the loading dialog
                // targets the latest job.
                var job: Job? = null
                activity.showLoading(
                    message = getString(R.string.generating_speech),
                    cancelable = true,
                    cancel = {
                        if (job?.isActive == true) {
                            job?.cancel()
                            activity.hideLoading()
                        }
                    },
                )

                // Marks the helper's check as an audition. onClickContinue shows the loading
                // dialog again, and onContinueExport starts the audition and notifies
                // onSelectTabUpdate.
                voiceHelper.isTryListen = true
                voiceHelper.onClickContinue = {
                    activity.showLoading(
                        message = getString(R.string.generating_speech),
                        cancelable = true,
                        cancel = {
                            if (job?.isActive == true) {
                                job?.cancel()
                                activity.hideLoading()
                            }
                        },
                    )
                }
                voiceHelper.onContinueExport = {
                    job = startAudition()
                    onSelectTabUpdate?.invoke()
                }

                // On a failed result only the loading dialog is hidden; on success the audition
                // job replaces the check job.
                job =
                    voiceHelper.checkVoice(
                        project = config,
                        resultCallback = { result ->
                            if (!result.isSuccess) {
                                activity.hideLoading()
                                return@checkVoice
                            }
                            job = startAudition()
                        },
                    )
            }
            // One listener serves all three bars, and onProgressChanged tells them apart by
            // identity.
            sbSpeechRate.setOnSeekBarChangeListener(this@VoiceSettingsBottomFragment)
            sbVolume.setOnSeekBarChangeListener(this@VoiceSettingsBottomFragment)
            sbPitchRate.setOnSeekBarChangeListener(this@VoiceSettingsBottomFragment)

            // Runs after the listeners are set, so setting progress may also fire
            // onProgressChanged. It still writes the fields and labels itself, because SeekBar
            // calls the listener only when the progress actually changes.
            updateVoiceSettingsView()

            // Check mode shows the title and check icon and hides reset and exit; normal mode does
            // the opposite.
            if (isCheckMode) {
                tvTitle.visibility = View.VISIBLE
                ivCheck.visibility = View.VISIBLE
                ivReset.visibility = View.INVISIBLE
                ivExitSettings.visibility = View.INVISIBLE
            } else {
                tvTitle.visibility = View.GONE
                ivCheck.visibility = View.GONE
                ivReset.visibility = View.VISIBLE
                ivExitSettings.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Fires for user drags and also for programmatic changes from reset and
     * updateVoiceSettingsView. It only updates the field and its label; applying happens on touch
     * release or through the check icon. Example: volume progress 4 gives 40 and the label 40%.
     */
    override fun onProgressChanged(
        seekBar: SeekBar?,
        progress: Int,
        fromUser: Boolean,
    ) {
        binding.run {
            when (seekBar) {
                sbSpeechRate -> {
                    speechRate = getSpeechRateByProgress(progress)
                    tvSpeechRate.text = "${speechRate}X"
                }
                sbVolume -> {
                    volume = getVolumeByProgress(progress)
                    tvVolume.text = "$volume%"
                }
                sbPitchRate -> {
                    pitchRate = getPitchRateByProgress(progress)
                    tvPitchRate.text = "${pitchRate}%"
                }
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

    /**
     * Applies once per drag rather than on every step; in check mode only the check icon applies.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        if (!isCheckMode) {
            apply()
        }
    }

    /**
     * Hides any loading dialog left by an audition and stops playback when the fragment leaves the
     * screen.
     */
    override fun onStop() {
        (activity as? BaseActivity)?.hideLoading()
        stopPlay()
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer.release()
    }

    private val projectViewModel: ProjectViewModel by activityViewModels()

    /**
     * Both read the scene held by the shared ProjectViewModel; they are null when there is no
     * scene, voice or subtitle layer.
     */
    private val currentSceneVoice get() = projectViewModel.sceneFlow.value?.voice

    private val currentSceneVoiceText get() = projectViewModel.sceneFlow.value?.getSubTittleLayer()?.text?.textData

    /**
     * Does nothing unless the scene has a voice whose resourceId parses as an Int with an
     * OmpResource entry. Otherwise it writes the converted steps, with the resource's algorithm,
     * language, rate, style and platform, through setDub.
     */
    private fun apply() {
        val voice = projectViewModel.sceneFlow.value?.voice ?: return

        val id = voice.resourceId?.toIntOrNull() ?: return
        val resource = OmpResource.get(id) ?: return

        projectViewModel.setDub(
            targetId = id.toString(),
            algorithmID = resource.algorithmID,
            lang = resource.voiceLangCode,
            rate = OmpResource.getVoiceRate(id, resource.voiceLangCode),
            speechRate = convertSpeechRate(speechRate),
            volume = convertVolume(volume),
            pitch = convertPitchRate(pitchRate),
            style = OmpResource.getVoiceStyle(id),
            platformId = resource.getPlatformId(),
        )
    }

    /**
     * Maps progress 1..11 to a pitch percent in tens. Progress 6 and anything outside the table
     * give 0, e.g. 3 -> -30.
     */
    private fun getPitchRateByProgress(progress: Int): Int =
        when (progress) {
            1 -> -50
            2 -> -40
            3 -> -30
            4 -> -20
            5 -> -10
            7 -> 10
            8 -> 20
            9 -> 30
            10 -> 40
            11 -> 50
            else -> 0
        }

    /**
     * Maps progress 1..5 to a speed multiplier. Progress 3 and anything else give 1.0, e.g. 4 ->
     * 1.25.
     */
    private fun getSpeechRateByProgress(progress: Int): Float =
        when (progress) {
            1 -> 0.5f
            2 -> 0.75f
            3 -> 1.0f
            4 -> 1.25f
            5 -> 1.5f
            else -> 1.0f
        }

    /**
     * Maps progress 1..10 to a volume percent in tens; anything else falls back to 50.
     */
    private fun getVolumeByProgress(progress: Int): Int =
        when (progress) {
            1 -> 10
            2 -> 20
            3 -> 30
            4 -> 40
            5 -> 50
            6 -> 60
            7 -> 70
            8 -> 80
            9 -> 90
            10 -> 100
            else -> 50
        }

    /**
     * Turns the displayed pitch percent into the signed step -5..5; null or off-table values give
     * 0, e.g. -30 -> -3.
     */
    private fun convertPitchRate(progress: Int?): Int =
        when (progress) {
            -50 -> -5
            -40 -> -4
            -30 -> -3
            -20 -> -2
            -10 -> -1
            -0 -> 0
            10 -> 1
            20 -> 2
            30 -> 3
            40 -> 4
            50 -> 5
            else -> 0
        }

    /**
     * Matches exact float constants. Every value getSpeechRateByProgress returns lands on one of
     * them, e.g. 0.75 -> -1, and null gives 0.
     */
    private fun convertSpeechRate(rate: Float?): Int =
        when (rate) {
            0.5f -> -2
            0.75f -> -1
            1.0f -> 0
            1.25f -> 1
            1.5f -> 2
            else -> 0
        }

    /**
     * Turns the displayed percent into a step from -4 to 5, so 50% is the neutral 0; null or
     * off-table values give 0.
     */
    private fun convertVolume(volume: Int?): Int =
        when (volume) {
            10 -> -4
            20 -> -3
            30 -> -2
            40 -> -1
            50 -> 0
            60 -> 1
            70 -> 2
            80 -> 3
            90 -> 4
            100 -> 5
            else -> 0
        }

    /**
     * Reverses the pitch chain: a stored step picks the bar position, e.g. -3 -> 3, which
     * getPitchRateByProgress shows as -30%. Unknown steps land on 6, the 0% position.
     */
    private fun getProgressByPitchRate(rate: Int?): Int =
        when (rate) {
            -5 -> 1
            -4 -> 2
            -3 -> 3
            -2 -> 4
            -1 -> 5
            0 -> 6
            1 -> 7
            2 -> 8
            3 -> 9
            4 -> 10
            5 -> 11
            else -> 6
        }

    /**
     * Maps a stored speed step -2..2 to bar position 1..5; unknown steps land on 3, shown as 1.0X.
     */
    private fun getProgressBySpeechRate(rate: Int?): Int =
        when (rate) {
            -2 -> 1
            -1 -> 2
            0 -> 3
            1 -> 4
            2 -> 5
            else -> 3
        }

    /**
     * Maps a stored volume step -4..5 to bar position 1..10; unknown steps land on 5, shown as
     * 50%.
     */
    private fun getProgressByVolume(volume: Int?): Int =
        when (volume) {
            -4 -> 1
            -3 -> 2
            -2 -> 3
            -1 -> 4
            0 -> 5
            1 -> 6
            2 -> 7
            3 -> 8
            4 -> 9
            5 -> 10
            else -> 5
        }

    /**
     * Listeners are set once. Preparation starts playback and switches the button to stop, and
     * completion switches it back. The binding is copied into a local, so the listeners keep the
     * instance that was current at set-up.
     */
    private fun initMediaPlayer() {
        val binding = binding
        mediaPlayer.reset()
        mediaPlayer.setVolume(1F, 1F)
        mediaPlayer.setScreenOnWhilePlaying(true)
        mediaPlayer.setOnPreparedListener {
            mediaPlayer.start()

            binding.ivAuditionPlay.setImageResource(R.drawable.ic24_edit_audition_stop)
            binding.tvAudition.setText(R.string.dub_stop_listen)
        }
        mediaPlayer.setOnCompletionListener {
            binding.ivAuditionPlay.setImageResource(R.drawable.ic24_edit_audition_play)
            binding.tvAudition.setText(R.string.dub_try_listen)
        }
    }

    /**
     * Clears the fields, moves the bars to the positions for step 0 (3, 5 and 6), and applies, so
     * the scene returns to 1.0X, 50% and 0%. A bar that moves refills its field through
     * onProgressChanged. A bar already in place leaves its field null, which still converts to 0.
     */
    private fun reset() {
        val binding = binding

        speechRate = null
        volume = null
        pitchRate = null

        binding.sbSpeechRate.progress = getProgressBySpeechRate(SPEECH_RATE)
        binding.sbVolume.progress = getProgressByVolume(VOLUME)
        binding.sbPitchRate.progress = getProgressByPitchRate(PITCH_RATE)

        apply()
    }

    /**
     * Loads the scene's stored steps onto the bars, e.g. stored volume -1 -> progress 4 -> 40%.
     * With no scene voice, the bars and fields keep their layout defaults.
     */
    private fun updateVoiceSettingsView() {
        val binding = binding

        currentSceneVoice?.let {
            val progress = getProgressBySpeechRate(it.speechRate)
            speechRate = getSpeechRateByProgress(progress)
            binding.sbSpeechRate.progress = progress
            binding.tvSpeechRate.text = "${speechRate}X"

            val volumeProgress = getProgressByVolume(it.volume)
            volume = getVolumeByProgress(volumeProgress)
            binding.sbVolume.progress = volumeProgress
            binding.tvVolume.text = "$volume%"

            val pitchProgress = getProgressByPitchRate(it.pitchRate)
            pitchRate = getPitchRateByProgress(pitchProgress)
            binding.sbPitchRate.progress = pitchProgress
            binding.tvPitchRate.text = "${pitchRate}%"
        }
    }

    /**
     * Returns null and starts nothing when the voice id, its resource or the subtitle text is
     * missing or empty.
     */
    internal fun startAudition(): Job? {
        val id = projectViewModel.sceneFlow.value?.voice?.resourceId?.toIntOrNull() ?: return null
        val resource = OmpResource.get(id) ?: return null

        val text = currentSceneVoiceText ?: return null

        if (TextUtils.isEmpty(text)) {
            return null
        }

        // The start time measures how long the speech took to arrive, for both success and failure
        // tracking.
        val startTime = System.currentTimeMillis()
        // The key carries the converted steps, so a change to any slider requests different
        // speech.
        val key =
            TTSRepository.Key(
                content = text,
                voiceCode = resource.algorithmID,
                langCode = resource.voiceLangCode,
                voiceStyle = OmpResource.getVoiceStyle(resource.id),
                speechRate = convertSpeechRate(speechRate),
                pitchRate = convertPitchRate(pitchRate),
                volume = convertVolume(volume),
                platformId = resource.getPlatformId(),
                modelId = OmpResource.get11labs(id),
            )
        return lifecycleScope.launchSafely {
            val ttsRepository = TTSRepository()
            val isCached = ttsRepository.isTTResultCached(key)
            ttsRepository.getTTSResult(key).run {
                // Only the first result is played; a null or empty result ends the job without
                // playback.
                this?.get(0)?.let {
                    startPlay(it.download_url)
                    // Only report the audition when the result was not served from cache
                    if (!isCached) {
                        VoiceVideoTrack.ttsAuditionTrack(
                            "0",
                            System.currentTimeMillis() - startTime,
                            "",
                        )
                    }
                }
            }
        }.apply {
            // Runs on success, failure and cancellation, so the loading dialog is hidden in every
            // case before errors are sorted.
            this.invokeOnCompletion { throwable: Throwable? ->
                val act = activity as? BaseActivity
                act?.hideLoading()

                if (throwable == null) {
                    return@invokeOnCompletion
                }

                // HTTP errors are tracked with a reason text chosen by code, and only the
                // visit-limit code also shows a toast. Cancellation, including cancellation from
                // the loading dialog, is silent; any other error asks the user to retry.
                if (throwable is CustomHttpException) {
                    if (throwable.code == GlobalConstants.VISIT_REACH_MOST) {
                        showToast(R.string.visit_reach_most)
                    }
                    val hataNedeni =
                        when (throwable.code) {
                            600011 -> "参数错误"
                            600012 -> "服务器内部错误"
                            600016 -> "用户达到当日最大访问限制"
                            else -> "${throwable.code}:${throwable.message}"
                        }
                    VoiceVideoTrack.ttsAuditionTrack(
                        "1",
                        System.currentTimeMillis() - startTime,
                        hataNedeni,
                    )
                } else if (throwable is CancellationException) {
                } else {
                    showToast(R.string.dub_tip_retry)
                }
            }
        }
    }

    /**
     * Does nothing when the fragment is not resumed or the URL is empty. Otherwise it resets the
     * player and prepares asynchronously, and the prepared listener starts playback.
     */
    internal fun startPlay(downloadUrl: String) {
        if (!isResumed) {
            return
        }
        if (mediaPlayer.isPlaying) {
            mediaPlayer.stop()
        }

        if (downloadUrl.isEmpty()) return
        mediaPlayer.reset()
        mediaPlayer.setDataSource(downloadUrl)
        mediaPlayer.prepareAsync()
    }

    /**
     * Resets the button first, then returns the player to its idle state so that startPlay can set
     * a new source.
     */
    private fun stopPlay() {
        binding.ivAuditionPlay.setImageResource(R.drawable.ic24_edit_audition_play)
        binding.tvAudition.setText(R.string.dub_try_listen)
        mediaPlayer.stop()
        mediaPlayer.reset()
    }
}
