package com.belrofen.video.module.edit.ui.dub

import androidx.lifecycle.lifecycleScope
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.edit.ex.getOmpResource
import com.belrofen.video.module.edit.ex.getPlatformId
import com.belrofen.video.module.edit.ex.isSupportPause
import com.belrofen.video.module.edit.ui.EditActivity
import com.belrofen.video.module.edit.ui.edit.ProjectViewModel
import com.belrofen.video.module.res.R
import com.xiaocydx.sample.launchSafely

/**
 * The editor's voice panel actions: a picked voice dubs the current scene, apply-to-all dubs every
 * scene (with the rate, volume and pitch of the settings sheet when it changed them), and the tip
 * that the chosen voice cannot read the scene's pauses.
 */
class VoiceListHelper(private val activity: BaseActivity) {

    private val projectViewModel: ProjectViewModel?
        get() = (activity as? EditActivity)?.projectViewModel()

    fun handleItemClick(voiceId: Int, catSlugs: List<String>) {
        setVoice(voiceId, isAll = false, catSlugs = catSlugs)
    }

    fun applyAllVoice(voiceId: Int, speechRate: Int? = null, volume: Int? = null, pitch: Int? = null) {
        setVoice(voiceId, speechRate, volume, pitch, isAll = true)
    }

    /** Warns when the current scene has pauses its voice cannot read. */
    fun voiceTips() {
        val scene = projectViewModel?.sceneFlow?.value ?: return
        val hasPause = scene.layers.any { !it.text?.symbol?.voicePauseSymbols.isNullOrEmpty() }
        if (hasPause && !scene.isSupportPause()) showToast(R.string.dub_not_support_pause)
    }

    private fun setVoice(
        voiceId: Int,
        speechRate: Int? = null,
        volume: Int? = null,
        pitch: Int? = null,
        isAll: Boolean,
        catSlugs: List<String> = emptyList(),
    ) {
        val viewModel = projectViewModel ?: return
        if (voiceId <= 0) return
        activity.lifecycleScope.launchSafely {
            val resource = getOmpResource(voiceId, ResourceType.VOICE)
            val current = viewModel.sceneFlow.value?.voice
            viewModel.setDub(
                targetId = voiceId.toString(),
                algorithmID = resource.algorithmID,
                lang = resource.voiceLangCode,
                rate = OmpResource.getVoiceRate(resource.id, resource.voiceLangCode),
                speechRate = speechRate ?: current?.speechRate ?: 0,
                volume = volume ?: current?.volume ?: 0,
                pitch = pitch ?: current?.pitchRate ?: 0,
                style = OmpResource.getVoiceStyle(resource.id),
                platformId = resource.getPlatformId(),
                isAll = isAll
            )
            // The tracked category is the first of the voice's categories shown as a tab.
            val cateName = resource.categories.firstOrNull { it.slug in catSlugs }?.name
                ?: resource.categories.firstOrNull()?.name ?: ""
            TrackCommon.editPageVoiceClick("digital avatar", cateName, resource.id.toString(), resource.title, resource.desc)
        }
    }
}
