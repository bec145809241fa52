/*
 * Plays a case's preview video with seek and play/pause controls, and lets the user start creating
 * from a default template. initView wires the controls and then the player, and initPlayer ends by
 * starting playback. The play listener toggles the play icon and loading indicator, feeds the seek
 * bar, and retries failed loads. The create button walks the category tree to a category id, loads
 * its first resource page, and parses the first resource into a project. It then applies the
 * user's first authorized avatar and that avatar's voice, and opens the editor. The player is
 * released in onStop when the activity is finishing, otherwise in onDestroy, and hasReleasePlayer
 * keeps it from being released twice.
 */
package com.belrofen.video.module.discover.ui.cases

import android.content.Context
import android.content.Intent
import android.widget.SeekBar
import androidx.core.os.postDelayed
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.belrofen.video.module.common.CategoryTreeManager
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.argument
import com.belrofen.video.module.common.extensions.hasNetwork
import com.belrofen.video.module.common.extensions.onLightClickListener
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.forwardEditActivity
import com.belrofen.video.module.common.helper.OmpResourceParser
import com.belrofen.video.module.common.omp.CategoryNode
import com.belrofen.video.module.common.omp.Omp
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.omp.OmpSlug
import com.belrofen.video.module.common.omp.ResourcePageBody
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.player.IPlayListener
import com.belrofen.video.module.common.player.PlayerException
import com.belrofen.video.module.common.project.HumanOptionsEntity
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.getCommonScenes
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.discover.databinding.ActivityDiscoverCasePreviewBinding
import com.belrofen.video.module.discover.entity.CaseEntity
import com.belrofen.video.module.discover.ui.cases.dialog.DiscoverIpTutorDialog
import com.belrofen.video.module.edit.ex.getOmpResource
import com.belrofen.video.module.edit.ex.getOmpResourcePath
import com.belrofen.video.module.edit.ex.setHuman
import com.belrofen.video.module.edit.ex.updateDub
import com.belrofen.video.module.res.R
import com.ws.libs.utils.corners
import com.xiaocydx.sample.launchSafely
import java.text.SimpleDateFormat
import java.util.TimeZone
import java.util.concurrent.CancellationException

class DiscoverCasePreviewActivity : BaseActivity() {

    /**
     * The provider is passed to setViewProvider as soon as the delegate is created, before any
     * access to binding.
     */
    private val binding by ViewBindingProvider(ActivityDiscoverCasePreviewBinding::class.java).also {
        setViewProvider(it)
    }
    private val templateParser = OmpResourceParser()
    private val caseEntity by argument<CaseEntity>("ARG_ENTITY")
    /**
     * Counts the delayed retries scheduled by onPlayerError and is compared against MAX_RETRY_CNT.
     */
    private var curRetryCnt = 0
    /**
     * Set in onStop when the activity is finishing, so onDestroy skips a second stop and release;
     * initView resets it to false.
     */
    private var hasReleasePlayer = false
    /**
     * True while the user drags the seek bar. Player progress then stops moving the bar, and only
     * then do drag changes update the time labels.
     */
    private var isSeek = false
    /**
     * On first read this falls back to the entity's videoUrl and caches it once non-null. If it
     * stays null, play and preparePlay return early and nothing plays.
     */
    private var url: String? = null
        get() {
            if (field == null) {
                field = caseEntity?.videoUrl
            }
            return field
        }

    private fun initPlayer() {
        binding.ivPlay.setOnClickListener {
            play()
        }

        binding.player.setOnClickListener {
            // Taps are ignored while the loading indicator shows, so buffering can't be
            // interrupted by a play/pause toggle.
            if (binding.lvLoading.isVisible) return@setOnClickListener
            if (binding.player.isPlaying) pause() else play()
        }

        binding.player.setPlayListener(object : IPlayListener {
            override fun onPlay() {
                binding.ivPlay.isVisible = false
                binding.lvLoading.isVisible = false
            }

            override fun onBuffing() {
                binding.ivPlay.isVisible = false
                binding.lvLoading.isVisible = true
            }

            override fun onPause() {
                binding.ivPlay.isVisible = true
                binding.lvLoading.isVisible = false
                binding.lvLoading.clearAnimation()
            }

            override fun onStop() {
                binding.ivPlay.isVisible = true
                binding.lvLoading.isVisible = false
            }

            override fun onPlayerError(error: PlayerException) {
                // With MAX_RETRY_CNT = 2, the first two errors each schedule preparePlay after
                // 1000 ms and raise the counter to 1 and then 2. A third error shows the failure
                // toast instead.
                if (curRetryCnt < MAX_RETRY_CNT) {
                    baseHandler.postDelayed(1000) {
                        preparePlay()
                        curRetryCnt++
                    }
                } else {
                    showToast(R.string.project_video_load_failure)
                }
            }

            override fun onVolumeChanged(volume: Float) {
            }

            override fun onProgressChange(position: Long, duration: Long) {
                if (!isSeek) {
                    // The bar works in milliseconds because onPrepared sets its max to the
                    // duration, so the position is copied over directly.
                    binding.seekBar.progress = position.toInt()
                }
            }

            override fun onPrepared() {
                binding.seekBar.max = binding.player.duration.toInt()
            }
        })
        // Playback starts only after the listener is installed, so the first buffering and play
        // callbacks update the overlay.
        this.play()
    }

    private fun initViewControl() = binding.run {
        backBtn.setOnClickListener {
            player.stop()
            finish()
        }

        tvCreate.onLightClickListener {
            TrackCommon.caseButtonClick("create")
            openDefaultTemplate()
        }

        tvIpTutor.corners()
        tvIpTutor.onLightClickListener {
            TrackCommon.caseButtonClick("consultant")
            // caseEntity must be present here; the !! throws if the argument was missing.
            DiscoverIpTutorDialog(this@DiscoverCasePreviewActivity, caseEntity!!).show()
        }

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (isSeek && seekBar != null) {
                    binding.tvPlayedProgress.text = transfMMtoNormal(seekBar.progress.toLong())
                    binding.tvTotalProgress.text = transfMMtoNormal(binding.player.duration)
                }
            }

            // Starting a drag shows the time labels in place of the logo group, seeded from the
            // player's current position.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                isSeek = true
                binding.llProgress.isVisible = true
                binding.logoGroup.isVisible = false
                binding.tvPlayedProgress.text = transfMMtoNormal(binding.player.currentPosition)
                binding.tvTotalProgress.text = transfMMtoNormal(binding.player.duration)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                isSeek = false
                // The player seeks only when the drag ends, to the bar's position in milliseconds;
                // intermediate drag values just update the labels.
                player.seekTo(binding.seekBar.progress.toLong())
                binding.llProgress.isVisible = false
                binding.logoGroup.isVisible = true
                binding.tvPlayedProgress.text = transfMMtoNormal(binding.player.currentPosition)
                binding.tvTotalProgress.text = transfMMtoNormal(binding.player.duration)
            }
        })
    }

    private fun openDefaultTemplate() {
        showLoading()
        // Each IllegalStateException marks a dead end in the lookup. invokeOnCompletion below
        // hides the loading state and shows a toast when the job ends with any throwable other
        // than cancellation.
        lifecycleScope.launchSafely {
            val categoryTree = CategoryTreeManager.instance.getCateTree()
            // The path runs from the top-level node with slug slugMaiTemplate, to its child
            // slugDefaultMainTemplate, to that child's children. slug2Id picks the id from those
            // children, and a null at any step throws.
            val categoryId = categoryTree?.name?.find {
                OmpSlug.slugMaiTemplate == it.slug
            }?.children?.find {
                it.slug == OmpSlug.slugDefaultMainTemplate
            }?.children.slug2Id() ?: throw IllegalStateException("categoryId is null")
            val resourcePage = Omp.api.resourcePage(
                ResourcePageBody(categoryId.toString(), 1, 20)
            )

            resourcePage.list?.forEach {
                OmpResource.putFromResourceNode(it)
            }

            val resources = resourcePage.list
            if (resources.isNullOrEmpty()) throw IllegalStateException("resources is empty")
            // Only the first resource is used. A null id becomes 0L and is still handed to
            // parseProject.
            val templateId = resources[0].id?.toLong() ?: 0L
            val templateProjectEntity = templateParser.parseProject(templateId)
                ?: throw IllegalStateException("project is null")

            // replaceCustomAvatar catches its own non-cancellation failures, so the editor still
            // opens, with the template's avatar, if the avatar lookup fails.
            replaceCustomAvatar(templateProjectEntity)

            try {
                forwardEditActivity(templateProjectEntity, null, "0", null, false, "default", true)
                hideLoading()
            } catch (e: Exception) {
                // If the first call throws, a second overload is tried, this time with the
                // template id and this activity.
                forwardEditActivity(templateProjectEntity, templateId, "0", this@DiscoverCasePreviewActivity, true)
                hideLoading()
            }
        }.invokeOnCompletion { throwable ->
            if (throwable != null && throwable !is CancellationException) {
                hideLoading()
                showErrorToast()
            }
        }
    }

    private fun play() {
        url ?: return
        // A positive duration means a source is already prepared. At or past the end it rewinds to
        // 0 and plays; otherwise it sets the url, prepares and plays.
        if (binding.player.duration > 0) {
            if (binding.player.currentPosition >= binding.player.duration) {
                binding.player.seekTo(0)
            }
            binding.player.play()
        } else {
            binding.player.setUrl(url!!)
            binding.player.prepare()
            binding.player.play()
        }
    }

    private fun pause() {
        // Pauses only strictly inside the track. Taps at position 0 or at the end do nothing.
        if ((binding.player.duration > 0L) && (binding.player.currentPosition < binding.player.duration) && (binding.player.currentPosition > 0L)) {
            binding.player.pause()
        }
    }

    /**
     * Unlike play, this always reloads the source, which is what the error retry needs.
     */
    private fun preparePlay() {
        url ?: return
        binding.player.setUrl(url!!)
        binding.player.prepare()
        binding.player.play()
    }

    /**
     * Asks for one authorized avatar (page 1, size 1). A negative id leaves the avatar unchanged,
     * and the matched voice is kept only if it is 0 or more. For example, avatar 5 with voice -1
     * sets the avatar and leaves the dub alone.
     */
    private suspend fun replaceCustomAvatar(projectEntity: ProjectConfigEntity) {
        try {
            var avatarId: Int? = null
            var voiceId: Int? = null
            val avatarResource = Omp.api.authResource(
                1, 1, ResourceType.AVATAR.value
            ).list

            if (!avatarResource.isNullOrEmpty()) {
                val avatarID = avatarResource.first()
                    .id!!
                avatarId = if (avatarID >= 0) avatarID else null
                voiceId = OmpResource.getAvatarMatchVoiceID(avatarID).takeIf { it >= 0 }
            }
            replaceProject(
                projectEntity,
                avatarId = avatarId,
                voiceId = voiceId
            )
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine can still be cancelled; other errors are
            // only logged.
            if (e is CancellationException) throw e
            e.printStackTrace()
        }
    }

    /**
     * Applies the given voice and avatar to every common scene of the project.
     * A failure while applying the avatar only skips that scene.
     */
    private suspend fun replaceProject(
        projectEntity: ProjectConfigEntity,
        avatarId: Int? = null,
        voiceId: Int? = null
    ) {
        // The outer catch covers getCommonScenes and updateDub. An exception there ends the loop,
        // so the remaining scenes keep their old voice and avatar.
        try {
            val commonScene = projectEntity.getCommonScenes()
            commonScene.forEach {
                if (voiceId != null) {
                    it.updateDub(voiceId)
                }
                if (avatarId != null) {
                    try {
                        val avatarTempResource = getOmpResource(avatarId, ResourceType.AVATAR.value)
                        getOmpResourcePath(avatarId, ResourceType.AVATAR.value)
                        // The scene gets the avatar's thumbnail and algorithm id with the default
                        // human type.
                        it.setHuman(
                            projectEntity,
                            avatarId.toString(),
                            avatarTempResource.thumbUrl,
                            avatarTempResource.algorithmID,
                            HumanOptionsEntity.HumanType.DEFAULT
                        )
                    } catch (e: Exception) {
                        if (e is CancellationException) throw e
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showErrorToast() {
        // The connectivity check decides whether the failure is shown as a data error or a network
        // error.
        if (hasNetwork()) {
            showToast(R.string.string_data_error)
        } else {
            showToast(R.string.net_error)
        }
    }

    /**
     * Returns the id of the first node whose slug equals slugVerticalVideo and whose total is
     * above 0; a null total counts as 0. A null list or no match gives null.
     */
    private fun List<CategoryNode>?.slug2Id(): Int? {
        val filterList = this ?: return null
        for (item in filterList) {
            val slug = item.slug
            val total = item.total ?: 0
            if (slug.equals(OmpSlug.slugVerticalVideo) && total > 0) {
                return item.id
            }
        }
        return null
    }

    private fun transfMMtoNormal(milliSs: Long): String {
        // Values of one hour (3600000 ms) or more get hours. For example, 65000 gives "01:05" and
        // 3725000 gives "01:02:05".
        val format = if (milliSs >= 3600000) SimpleDateFormat("HH:mm:ss") else SimpleDateFormat("mm:ss")
        // The value is a duration, so it must not be shifted by the device time zone
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(milliSs)
    }


    override fun initView() {
        super.initView()
        toImmersive(false)
        hasReleasePlayer = false
        // Controls are wired before initPlayer, which ends by starting playback.
        initViewControl()
        initPlayer()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!hasReleasePlayer) {
            binding.player.run {
                stop()
                release()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Playback is paused whenever the activity leaves the foreground.
        binding.player.pause()
    }

    override fun onStop() {
        super.onStop()
        // Releasing early only when finishing, and setting the flag, keeps onDestroy from stopping
        // and releasing the player again.
        if (isFinishing) {
            hasReleasePlayer = true
            binding.player.run {
                stop()
                release()
            }
        }
    }

    companion object {
        fun start(context: Context, entity: CaseEntity) {
            val intent = Intent(context, DiscoverCasePreviewActivity::class.java)
            // Uses the same "ARG_ENTITY" key that the argument delegate reads.
            intent.putExtra("ARG_ENTITY", entity)
            context.startActivity(intent)
        }

        /**
         * The number of reload attempts after a player error before the failure toast is shown.
         */
        private const val MAX_RETRY_CNT = 2
    }
}
