/*
 * Fills one row of the draft list from a ProjectNode and forwards clicks to a
 * ProjectItemClickListener, along with the row's position and the current mode. In NORMAL mode the
 * row shows a more button. In any other mode it shows a checkbox instead, plus a stroke when the
 * draft is selected.
 */
package com.belrofen.video.module.project

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.belrofen.video.module.common.creative.ProjectNode
import com.belrofen.video.module.common.extensions.onLightClickListener
import com.belrofen.video.module.common.glide.CloudStorageUrl
import com.belrofen.video.module.common.lang.FormatEx
import com.belrofen.video.module.common.opt.ImageViewHelper
import com.belrofen.video.module.project.databinding.ProjectListItemBinding
import com.belrofen.video.module.project.entity.CreativeMode
import com.belrofen.video.module.project.ext.spaceString
import com.belrofen.video.module.project.listener.ProjectItemClickListener
import com.belrofen.video.module.res.R

/** One draft row: thumb, title, duration, size and edit time; a checkbox outside NORMAL mode. */
class ProjectItemHolder(private val binding: ProjectListItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(position: Int, project: ProjectNode, mode: CreativeMode, listener: ProjectItemClickListener?) {
        val title = project.title.orEmpty()
        binding.tvTitle.text = title
        val seconds = project.duration ?: 0
        // duration is in seconds: 125 shows as 02:05, a null duration as 00:00, and minutes are
        // not capped, so 3725 shows as 62:05.
        binding.tvDuration.text = "%02d:%02d".format(seconds / 60, seconds % 60)
        binding.tvInfo.text = spaceString((project.file_size ?: 0f).toLong())
        // update_time is in seconds and is multiplied into milliseconds; a null value shows the
        // epoch.
        binding.tvUpdate.text = FormatEx.datetimeStringYMDHMS((project.update_time ?: 0L) * 1000)
        binding.llGenerating.isVisible = project.isExporting()
        binding.groupPlatform.isVisible = project.isEditByWin()
        Glide.with(binding.ivThumb).load(CloudStorageUrl(project.thumb_file_id)).into(binding.ivThumb)
        val normal = mode == CreativeMode.NORMAL
        binding.ivMore.isVisible = normal
        binding.ivSelect.isVisible = !normal
        binding.viewSelectStroke.isVisible = !normal && project.isSelect
        // The checkbox image is set only outside NORMAL mode, the only mode in which it is
        // visible.
        if (!normal) {
            ImageViewHelper.setResourceToView(
                binding.ivSelect,
                if (project.isSelect) R.drawable.ic28_common_checkbox_selected1 else R.drawable.ic28_common_checkbox_nonselected1
            )
        }
        // Listeners are reset on every bind so they capture this row's current project and
        // position, not those from an earlier bind of the recycled holder.
        binding.root.onLightClickListener { listener?.onItemClick(project, position, mode) }
        binding.ivMore.onLightClickListener { listener?.onMoreClick(project, position, title) }
    }
}
