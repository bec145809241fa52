/*
 * Binds one network music entry into a list row and keeps its highlight and play controls in step
 * with the hosting MusicActivity. bindUI sets the content and click handlers, and calls
 * handleState and handlePlayState. Those two methods can also be called alone to refresh only
 * selection, use and playback visuals. Selection, the used track and the player are read on each
 * call from the activity through the row's context, so a row outside a MusicActivity always
 * renders as unselected and unused.
 */
package com.belrofen.video.module.edit.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.player.AudioPlayer
import com.belrofen.video.module.common.widget.GlideRoundImage
import com.belrofen.video.module.edit.databinding.ItemMusicNetworkBinding
import com.belrofen.video.module.edit.ui.music.MusicActivity
import com.ws.libs.utils.ScreenUtils
import com.ws.libs.utils.corners
import com.ws.libs.utils.dp
import java.text.DecimalFormat

class MusicListViewHolder(
    private val binding: ItemMusicNetworkBinding,
    private val interaction: Interaction?
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The node last bound, compared with == against the activity's selected and used nodes.
     */
    var resourceItem: ResourceNode? = null

    @SuppressLint("SetTextI18n")
    fun bindUI(res: ResourceNode) {
        binding.apply {
            resourceItem = res
            itemView.setOnClickListener {
                // Entries with a null or non-positive id ignore taps, and the same guard applies
                // to the use button.
                if ((res.id ?:0) > 0) {
                    interaction?.onItemSelected(res)
                }
            }
            tvUse.corners()
            tvUse.setOnClickListener {
                if ((res.id ?:0) > 0) {
                    interaction?.onItemUse(res)
                }
            }

            // Runs before the id check, so placeholder rows still get default colours and a
            // visible play icon.
            handleState()
            handlePlayState()

            if ((res.id ?:0) > 0) {
                tvTitle.maxWidth = ScreenUtils.getScreenWidth(context) - 200.dp
                tvTitle.text = res.title
                ivVip.isVisible = OmpResource.isVip(res.sale_mode)
                Glide.with(context)
                    .load(res.thumbnail_url)
                    .transform(CenterCrop(), GlideRoundImage(context, 8))
                    .into(ivIcon)
                // The duration value is split as total % 60 and total / 60, e.g. 125 gives
                // "02:05"; the pattern pads to at least two digits, so 6000 gives "100:00".
                val df = DecimalFormat("00")

                val mills = res.extension?.audio_info?.duration ?: 0
                val second = mills % 60
                val minute = mills / 60
                tvDuration.text = "${df.format(minute)}:${df.format(second)}"
            } else {
                tvTitle.text = ""
                ivIcon.setImageBitmap(null)
            }
        }
    }

    /**
     * Only the selected row reflects the player's state: LOAD shows just the loader, PLAY or START
     * shows pause and progress, and any other state shows the play icon. Every other row, or the
     * selected row when there is no player state, shows only the play icon.
     */
    fun handlePlayState() {
        val isSelect = resourceItem == selectResourceNode
        val playState = selectedItemPlayer?.playerState?.value
        if (isSelect && playState != null) {
            val isLoading = playState == AudioPlayer.State.LOAD
            val isPlaying =
                playState == AudioPlayer.State.PLAY || playState == AudioPlayer.State.START
            binding.ivPause.isVisible = isPlaying && !isLoading
            binding.ivPlay.isVisible = !isPlaying && !isLoading
            binding.lvLoading.isVisible = isLoading
            binding.pbProgress.isVisible = isPlaying && !isLoading
        } else {
            binding.ivPlay.isVisible = true
            binding.ivPause.isVisible = false
            binding.lvLoading.isVisible = false
            binding.pbProgress.isVisible = false
        }
    }

    /**
     * The selected row turns title and duration to the accent colour. "Used" is shown when this
     * node equals the activity's used node, and the use button appears only on a selected row that
     * is not already used.
     */
    fun handleState() {
        val isSelect = resourceItem == selectResourceNode
        val titleColor = Color.parseColor(if (isSelect) "#FF6544" else "#FFFFFF")
        val durationColor = Color.parseColor(if (isSelect) "#FF6544" else "#B8FFFFFF")

        binding.tvTitle.setTextColor(titleColor)
        binding.tvDuration.setTextColor(durationColor)

        val used = resourceItem == useResourceNode
        binding.tvHadUse.isVisible = used
        binding.tvUse.isVisible = isSelect && !used
    }

    private val context: Context
        get() = itemView.context

    private val selectResourceNode: ResourceNode?
        get() = (context as? MusicActivity)?.selectResourceNode

    private val selectedItemPlayer: AudioPlayer?
        get() = (context as? MusicActivity)?.selectedItemPlayer()

    private val useResourceNode: ResourceNode?
        get() = (context as? MusicActivity)?.useResourceNode

    fun setMax(max: Float) {
        binding.pbProgress.setMax(max)
    }

    fun setProgress(progress: Float) {
        binding.pbProgress.setProgress(progress)
    }
}
