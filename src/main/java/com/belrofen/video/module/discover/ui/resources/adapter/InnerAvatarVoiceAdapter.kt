/*
 * Shows a capped row of voice resource cards and turns the last visible slot into a see-all tile
 * that opens the dub square page. Tapping a card opens a play dialog, which switches the card's
 * play icon and can start making a video from that voice. Video creation reads the stored vertical
 * background id and the avatar matched to the voice, then either opens the editor at once when
 * every pack and the voice resource are present, or first downloads them in the activity's
 * lifecycle scope behind a loading view. A CustomHttpException during download leads to a retry
 * dialog that runs the same flow again, and any other failure shows a toast.
 */
package com.belrofen.video.module.discover.ui.resources.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.belrofen.video.module.common.ARouterForwardEx
import com.belrofen.video.module.common.R as CommonR
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.hasNetwork
import com.belrofen.video.module.common.extensions.onLightClickListener
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.forwardEditActivity
import com.belrofen.video.module.common.http.CustomHttpException
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.omp.Omp
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.opt.ImageViewHelper
import com.belrofen.video.module.common.recycler.binding.BindAdapter
import com.belrofen.video.module.common.services.videoProjectService
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.widget.dialog.CommonDialog
import com.belrofen.video.module.discover.databinding.ItemMainAvatarSubVoiceBinding
import com.belrofen.video.module.discover.ui.resources.dialog.AvatarVoicePlayDialog
import com.belrofen.video.module.edit.ex.getOmpResourcePath
import com.belrofen.video.module.res.R
import com.ws.libs.utils.dp
import com.xiaocydx.sample.launchSafely
import java.util.concurrent.CancellationException

/**
 * categoryId is passed to the see-all page as an Int when it parses, or as null when it does not.
 * num is the most items the row will show.
 */
internal class InnerAvatarVoiceAdapter(val categoryId: String?, val num: Int) :
    BindAdapter<ResourceNode, ItemMainAvatarSubVoiceBinding>() {
    companion object {
        private const val TYPE_MORE = 18
    }

    private val projService by videoProjectService()
    private var startTime: Long = 0
    private fun matchVoiceVideo(activity: BaseActivity, vertical: Boolean, voiceId: Int) {
        startTime = System.currentTimeMillis()
        val backgroundId = getBackgroundId(vertical)
        // A negative id means no background is stored, so the flow stops before any loading is
        // shown.
        if (backgroundId < 0) {
            showToast(R.string.home_avatar_get_bg_fail)
            return
        }
        val avatarId = getAvatarId(voiceId)
        // Fast path: when nothing needs downloading, the editor opens with no coroutine and no
        // loading view.
        if (isAllResourceValid(avatarId, backgroundId, voiceId)) {
            forwardEdit(vertical, avatarId, backgroundId, voiceId)
            return
        }
        activity.lifecycleScope.launchSafely {
            activity.showLoading()
            // Downloads run one after another. If any of them throws, the lines after it are
            // skipped, so hideLoading and the error handling happen in invokeOnCompletion instead.
            // An avatar id of zero or less means the voice has no matched avatar, so only the
            // background and the voice are fetched.
            if (avatarId > 0) fetchPack(avatarId, ResourceType.AVATAR.value)
            fetchPack(backgroundId, ResourceType.BACKGROUND.value)
            fetchResource(voiceId)

            activity.hideLoading()
            forwardEdit(vertical, avatarId, backgroundId, voiceId)
        }.invokeOnCompletion {
            // Cancellation, such as the activity's scope ending, is ignored silently. Every other
            // failure hides the loading view before it is reported.
            if (it != null && it !is CancellationException) {
                activity.hideLoading()
                if (it is CustomHttpException) {
                    showRetryDialog(activity, vertical, voiceId)
                } else {
                    showToast(R.string.project_video_load_failure)
                }
            }
        }
    }

    private suspend fun fetchPack(id: Int, type: Int) = getOmpResourcePath(id, type)
    private suspend fun fetchResource(voiceId: Int) {
        // The network is used only when the voice is not cached yet. Each element returned by the
        // batch call is stored.
        if (OmpResource.get(voiceId) != null) return
        val res = Omp.api.suspendBatchElement(voiceId.toString())
        res.forEach { OmpResource.putFromPackInfo(it) }
    }

    private fun forwardEdit(vertical: Boolean, avatarId: Int, backgroundId: Int, voiceId: Int) {
        val entity =
            projService.getVoiceVideoProject(vertical, avatarId, backgroundId, voiceId, "")
        // A negative width marks a project that could not be built, so the editor is not opened.
        if (entity.width < 0) {
            showToast(R.string.dub_create_project_fail)
            return
        }
        forwardEditActivity(entity, null, "5", openVoiceLayer = true)
    }

    private fun getBackgroundId(vertical: Boolean) = if (vertical) {
        MMKVManger.getWhiteVerBkID()
    } else {
        MMKVManger.getWhiteHorBkID()
    }

    private fun getAvatarId(voiceId: Int): Int {
        return OmpResource.getVoiceMatchAvatarID(voiceId)
    }

    private fun isAllResourceValid(voiceAvatarId: Int, backgroundId: Int, voiceId: Int): Boolean {
        // An avatar id of zero or less counts as valid, the same rule the download step uses to
        // skip the avatar.
        return (voiceAvatarId <= 0 || OmpResource.isPackValid(voiceAvatarId)) && OmpResource.isPackValid(
            backgroundId
        ) && OmpResource.get(voiceId) != null
    }

    override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemMainAvatarSubVoiceBinding {
        return ItemMainAvatarSubVoiceBinding::inflate
    }

    fun createVideo(context: Context, data: ResourceNode) {
        if (context !is BaseActivity) return
        // A null node id is passed on as 0, and the vertical background is always used.
        matchVoiceVideo(context, vertical = true, voiceId = data.id ?: 0)

    }

    private fun showRetryDialog(activity: BaseActivity, vertical: Boolean, voiceId: Int) {
        CommonDialog.create(
            activity,
            getStr(R.string.load_resource_fail),
            getStr(R.string.retry),
            getStr(R.string.cancel)
        ).apply {
            // Retry runs the whole flow again, including the fast-path check, so packs that
            // already downloaded are not fetched a second time.
            onYesClickListener = {
                dismiss()
                matchVoiceVideo(activity, vertical, voiceId)
            }
            onNoClickListener = { dismiss() }
            show()
        }
    }


    private val pageSource: String
        get() = "home tts"


    override fun getItemCount(): Int {
        // Example: with 10 nodes and num 6, there are 6 items, where positions 0 to 4 are cards
        // and 5 is the see-all tile. If num is larger than the list, the last real node is shown
        // as the tile instead.
        return currentList.size.coerceAtMost(num)
    }

    override fun getItemViewType(position: Int): Int {
        // The node at the last position is still bound, but only the see-all view is shown for it.
        return if (position == itemCount - 1) {
            TYPE_MORE
        } else {
            super.getItemViewType(position)
        }
    }

    override fun onBindView(binding: ItemMainAvatarSubVoiceBinding, item: ResourceNode, position: Int) {
        val type = getItemViewType(position)
        if (type == TYPE_MORE) {
            binding.viewMore.isVisible = true
            binding.clPlayerContainer.isVisible = false
            binding.viewMore.onLightClickListener {
                TrackCommon.seeAllClick("tts")
                ARouterForwardEx.forwardDubSquarePage(categoryId?.toIntOrNull(), "discovery")
            }
        } else {
            binding.viewMore.isVisible = false
            binding.clPlayerContainer.isVisible = true
            binding.tvVoiceTitle.text = item.title
            val description: String = try {
                // Keeps the text before the first full-width or ASCII bar. For example, "Warm |
                // Female" becomes "Warm". Text with no bar is kept whole, and a null description
                // becomes empty.
                item.description?.split("丨", "|")?.get(0)?.trim() ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            binding.tvVoiceDesc.text = description

            val placeholder = CommonR.drawable.bg_discover_voice_placeholder
            Glide.with(binding.root.context)
                .load(item.thumbnail_url)
                .placeholder(placeholder)
                .transform(CenterCrop(), RoundedCorners(100.dp))
                .error(placeholder)
                .into(binding.ivVoicePic)

            // 国家背景图
            val frameUrl = item.frame_url
            val countryPlaceholder = R.drawable.bg_main_voice_country_place
            Glide.with(binding.root.context)
                .load(frameUrl)
                .transform(CenterCrop(), RoundedCorners(2.dp))
                .error(countryPlaceholder)
                .placeholder(countryPlaceholder)
                .into(binding.ivVoiceCountry)

            // 添加点击事件
            binding.root.setOnClickListener {
                // When there is no network, a toast is shown and the play dialog never opens.
                if (hasNetwork().not()) {
                    showToast(R.string.net_error)
                    return@setOnClickListener
                }
                val context = binding.root.context
                // 播放语音
                AvatarVoicePlayDialog(
                    context,
                    item,
                    { resourceNode -> createVideo(binding.root.context, resourceNode) },
                    { isPlaying ->
                        if (isPlaying) {
                            // The dialog reports its playing state. While audio plays this card
                            // shows the stop icon, and otherwise it shows the play icon.
                            ImageViewHelper.setResourceToView(binding.ivPlay, R.drawable.ic24_edit_stop)
                        } else {
                            ImageViewHelper.setResourceToView(binding.ivPlay, R.drawable.ic24_edit_play)
                        }
                    }).show()
            }
            item.id?.toString()
        }

        binding.root.apply {
            // Both margins are set on every bind because recycled views keep the old values. The
            // right margin applies only when position is greater than 1. For example, with
            // itemCount 2, position 1 is last but still gets a right margin of 0.
            updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // 第一位左边界 20
                leftMargin = if (position == 0) 20.dp else 0
                // 最后一位右边界 20
                rightMargin = if (position > 1 && position == itemCount - 1) 20.dp else 0
            }
        }

    }
}
