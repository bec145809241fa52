/*
 * Binds one video entry to a card in a staggered-grid RecyclerView. bind sets the thumbnail aspect
 * ratio, the text fields, the generating, success or failure views and the click handlers, and it
 * does this again on every call because the holder is reused. It first picks a 9:16 or 16:9 ratio,
 * then fills the views from the node's generating, success and fail state. Next it decides whether
 * a placeholder drawable replaces the real thumbnail and passes that choice to updateThumb. Last,
 * it wires listeners for the current CreativeMode. getFailReason turns the node's fail_type into
 * the reason text.
 */
package com.belrofen.video.module.project

import android.annotation.SuppressLint
import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.belrofen.video.module.common.account.AccountService
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.creative.VideoListNode
import com.belrofen.video.module.common.creative.isIllegal
import com.belrofen.video.module.common.creative.isLocalVideoType
import com.belrofen.video.module.common.creative.isTalkingPhoto
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.onLightClickListener
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.glide.CloudStorageUrl
import com.belrofen.video.module.common.lang.FormatEx
import com.belrofen.video.module.common.opt.ImageViewHelper
import com.belrofen.video.module.project.databinding.VideoListItemBinding
import com.belrofen.video.module.project.entity.CreativeMode
import com.belrofen.video.module.project.ext.generateTipString
import com.belrofen.video.module.project.ext.trackExportDone
import com.belrofen.video.module.project.listener.VideoItemListener
import com.belrofen.video.module.project.vm.getCreatingPercent
import com.belrofen.video.module.project.vm.getCreatingTips
import com.belrofen.video.module.project.widget.VideoListItemDrawable
import com.belrofen.video.module.res.R
import com.ws.libs.utils.ScreenUtils
import com.ws.libs.utils.corners
import com.ws.libs.utils.dp
import com.ws.libs.utils.dpf

class VideoViewHolder(private val context: Context,private val binding: VideoListItemBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Ratio strings for the ConstraintLayout dimensionRatio; bind uses the vertical one when
     * height is at least width.
     */
    private val verRadio = "9:16"

    private val horRadio = "16:9"

    private val account: AccountService by accountService()

    /**
     * Glide request manager tied to the constructor's context and reused for every thumbnail load
     * from this holder.
     */
    private val glide: RequestManager = Glide.with(context)

    init {
        binding.root.corners(8.dpf)
        val lp = binding.root.layoutParams
        // Keeps each card in a single column of the staggered grid, but only when the item already
        // has staggered-grid layout params.
        if (lp is StaggeredGridLayoutManager.LayoutParams) lp.isFullSpan = false
    }

    /**
     * Several codes share one message, for example 2 and 23, 14 and 15, and 18 and 21. A null or
     * unlisted code gives an empty string, and bind then hides the reason view.
     */
    private fun getFailReason(videoListNode: VideoListNode): String {
        return when (videoListNode.fail_type) {
            2 -> getStr(R.string.project_video_generate_failure)
            23 -> getStr(R.string.project_video_generate_failure)
            3 -> getStr(R.string.tts_generate_fail)
            24 -> getStr(R.string.lip_sync_fail)
            5 -> getStr(R.string.video_duration_deduct_fail)
            6 -> getStr(R.string.cloud_no_enough_fail)
            7 -> getStr(R.string.res_download_fail)
            9 -> getStr(R.string.video_upload_cloud_fail)

            12 -> getStr(R.string.project_include_violation)
            13 -> getStr(R.string.project_include_violation_text)

            19 -> getStr(R.string.project_resource_exceeds_limit)
            11 -> getStr(R.string.project_server_busy_and_retry)

            14 -> getStr(R.string.translate_fail)
            15 -> getStr(R.string.translate_fail)
            16 -> getStr(R.string.check_language_fail)
            17 -> getStr(R.string.separate_music_and_vocals_fail)
            18 -> getStr(R.string.check_origin_language_fail)
            21 -> getStr(R.string.check_origin_language_fail)
            22 -> getStr(R.string.face_angle_too_large_fail)
            else -> ""
        }
    }

    private fun updateThumb(defThumb: Boolean, videoListNode: VideoListNode) {
        // rate is width over height. Square or portrait nodes get 9/16 and landscape nodes get
        // 16/9; a missing width or height counts as 0, so a node with neither value is treated as
        // portrait.
        val rate: Double = if ((videoListNode.height ?: 0) >= (videoListNode.width ?: 0)) {
            9.0 / 16
        } else {
            16.0 / 9
        }
        // Decode width is half the screen minus 23dp. For a 1080px screen at density 3 that is 540
        // - 60 - 9 = 471px, and a portrait height of 471 / 0.5625 = 837px.
        val thumbWidth = ScreenUtils.getScreenWidth(context) / 2 - 20.dp - 3.dp
        val thumbHeight = (thumbWidth / rate).toInt()
        val illegal = videoListNode.isIllegal()
        val videoListItemDrawable = VideoListItemDrawable(context).apply {
            isIllegal = illegal
        }
        // Local nodes load from localThumbUrl with no size override; the drawable shows only as a
        // placeholder.
        if (videoListNode.isLocal == true) {
            glide.load(videoListNode.localThumbUrl).dontAnimate().placeholder(videoListItemDrawable).into(binding.ivThumb)
        } else {
            if (defThumb) {
                // The drawable itself is the image here, so an illegal node shows its illegal
                // styling instead of any thumbnail.
                glide.load(videoListItemDrawable)
                    .override(thumbWidth, thumbHeight)
                    .dontAnimate()
                    .placeholder(videoListItemDrawable)
                    .into(binding.ivThumb)
            } else {
                // A node with status 3 and no thumb id gets an error-styled drawable. The return
                // skips the cloud load below, which would otherwise have no id to fetch.
                if (videoListNode.status == 3 && videoListNode.thumb_file_id.isNullOrEmpty()) { //fail default thumb
                    glide.load(VideoListItemDrawable(context).apply {
                        isError = true
                    }).override(thumbWidth, thumbHeight)
                        .dontAnimate()
                        .into(binding.ivThumb)
                    return
                }
                // Normal path: fetch the thumbnail from cloud storage by its file id, at the
                // computed decode size.
                glide.load(CloudStorageUrl(videoListNode.thumb_file_id))
                    .override(thumbWidth, thumbHeight)
                    .transform()
                    .dontAnimate()
                    .placeholder(videoListItemDrawable)
                    .into(binding.ivThumb)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun bind(position: Int, video: VideoListNode, mode: CreativeMode, listener: VideoItemListener?) {
        // Same portrait rule as updateThumb, so the view's ratio matches the decoded bitmap size.
        val radio = if ((video.height ?: 0) >= (video.width ?: 0)) verRadio else horRadio

        binding.ivThumb.updateLayoutParams<ConstraintLayout.LayoutParams> {
            dimensionRatio = radio
        }

        binding.tvTitle.text = video.title
        binding.tvDuration.text = durationString(video.video_duration ?: 0)
        // update_time holds seconds, so it is scaled to milliseconds; a missing time formats as 0.
        binding.tvDatetime.text = FormatEx.datetimeStringYMDHMS(1000L * (video.update_time ?: 0L))

        // Local video types show a spinner instead of the progress bar, and the tip line is built
        // from the extend string.
        if (video.isLocalVideoType()) {
            if (video.isGenerating()) {
                binding.loadingView.show()
            } else {
                binding.loadingView.hide()
            }
            binding.flProgress.isVisible = false
            binding.tvVerDuration.text = generateTipString(video.extend ?: "")
        } else {
            binding.loadingView.hide()
            binding.progress.setProgress(video.getCreatingPercent())
            // The percent is truncated for display, so 57.8 shows as "57%".
            binding.tvProgress.text = "${video.getCreatingPercent().toInt()}%"
            binding.flProgress.isVisible = video.isGenerating()
            binding.tvVerDuration.text = video.getCreatingTips()
        }

        // Accelerate stays hidden after every bind, because the selection branch below hides it
        // again.
        binding.tvAccelerate.isVisible = false

        binding.ivMore.isVisible = !video.isGenerating()
        binding.tvDuration.isVisible = video.isGenerateSuccess()
        binding.ivStatusBk.isVisible = !video.isGenerateSuccess()
        binding.tvGenerateFailure.isVisible = video.isGenerateFail()
        binding.tvGenerating.isVisible = video.isGenerating()

        trackExportDone(video)
        if (video.isLocalVideoType()) {
            // A missing queue position counts as 0 and shows the translating text; a positive
            // position shows the waiting-in-line text.
            val current_queue_pos = video.current_queue_pos ?: 0L
            binding.tvGenerating.text =
                getStr(if (current_queue_pos <= 0L) R.string.translating else R.string.in_the_line)
            binding.tvGenerateFailure.text = getStr(R.string.translate_fail)
            binding.tvRetry.isVisible = false
        } else {
            binding.tvGenerating.text = getStr(R.string.project_generating)
            binding.tvGenerateFailure.text = getStr(R.string.project_generate_failure)
            // Retry appears only for a failed node that is neither a talking photo nor illegal.
            binding.tvRetry.isVisible = if (video.isTalkingPhoto() || video.isIllegal()) false else video.isGenerateFail() //if isTalkingPhoto no need retry button
        }
        binding.lyVerGenerating.isVisible = video.isGenerating()

        val showFail = video.isGenerateFail()
        val text = getFailReason(video)
        // The reason is shown only for a failed node whose fail_type maps to a message.
        binding.tvReason.isVisible = text.isNotEmpty() && showFail
        binding.tvReason.text = text

        // A failed illegal node always uses the placeholder. Otherwise local video types never use
        // it, and other nodes use it only when thumb_file_id is null or empty.
        val useDefThumb = if (video.isGenerateFail() && video.isIllegal()) true else
            if (video.isLocalVideoType()) false else video.thumb_file_id.isNullOrEmpty()
        updateThumb(useDefThumb, video)

        // Each handler captures the position and mode from this bind call, so a stale position is
        // reported until the item is bound again.
        binding.clItemView.setOnClickListener {
            listener?.onItemClick(video, position, mode)
        }
        binding.ivMore.onLightClickListener {
            listener?.onMoreClick(video, position)
        }
        binding.tvAccelerate.onLightClickListener {
            listener?.onAccelerate(video.id, position)
        }
        // Normal mode hides every selection overlay.
        if (mode == CreativeMode.NORMAL) {
            binding.ivSelect.isVisible = false
            binding.viewUnableSelect.isVisible = false
            binding.viewSelectStroke.isVisible = false
            binding.clItemView.onLightClickListener {
                listener?.onItemClick(video, position, mode)
            }
        } else {
            // Selection mode hides the more, retry and accelerate actions. Generating items get
            // the unable-select overlay and a click handler that shows a toast; this handler is
            // set after the item-click handler.
            binding.clItemView.setOnClickListener {
                listener?.onItemClick(video, position, mode)
            }
            if (video.isGenerating()) {
                binding.ivSelect.isVisible = false
                binding.viewUnableSelect.isVisible = true
                binding.clItemView.onLightClickListener {
                    showToast(R.string.video_deleting_tip)
                }
            } else {
                binding.ivSelect.isVisible = true
                binding.viewUnableSelect.isVisible = false
            }
            binding.ivMore.isVisible = false
            binding.tvRetry.isVisible = false
            binding.tvAccelerate.isVisible = false

            // The checkbox icon and the selection stroke both follow isSelect, so a selected card
            // shows both.
            if (video.isSelect) {
                ImageViewHelper.setResourceToView(binding.ivSelect, R.drawable.ic28_common_checkbox_selected1)
            } else {
                ImageViewHelper.setResourceToView(binding.ivSelect, R.drawable.ic28_common_checkbox_nonselected1)
            }
            binding.viewSelectStroke.isVisible = video.isSelect
        }
    }
}
