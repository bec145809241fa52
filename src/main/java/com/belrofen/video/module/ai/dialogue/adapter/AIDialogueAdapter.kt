/*
 * Shows the AI chat as a RecyclerView list. setData replaces the messages and tips text wholesale;
 * the last adapter position holds the tips row and every other position holds one message. Each
 * message row switches between loading, failure, success and deleted panels by its task's state.
 * The success panel's buttons and the draft's edit button pass the tapped video or draft to the
 * OnMsgItemClickListener set through setOnMsgItemClickListener.
 */
package com.belrofen.video.module.ai.dialogue.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.belrofen.video.module.ai.dialogue.AIDialogueTaskManager
import com.belrofen.video.module.ai.dialogue.databinding.ItemAiDialogueMessageBinding
import com.belrofen.video.module.ai.dialogue.databinding.ItemAiDialogueMessageTipsBinding
import com.belrofen.video.module.ai.dialogue.model.AIDialogueMessage
import com.belrofen.video.module.common.glide.CloudStorageUrl
import com.belrofen.video.module.res.R
import java.io.File

/**
 * The chat, newest message first (the list is laid out reversed, so the newest sits by the input),
 * with the tips row last, at the top.
 */
class AIDialogueAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter's own list; setData refills it, so later changes to the caller's list do not
     * show until setData runs again.
     */
    private val messages = mutableListOf<AIDialogueMessage>()
    private var tips = ""
    private var listener: OnMsgItemClickListener? = null

    fun setOnMsgItemClickListener(listener: OnMsgItemClickListener) {
        this.listener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(messages: List<AIDialogueMessage>, tips: String) {
        this.messages.clear()
        this.messages.addAll(messages)
        this.tips = tips
        notifyDataSetChanged()
    }

    /**
     * One row more than there are messages, for the tips row; an empty chat still shows the tips
     * alone at position 0.
     */
    override fun getItemCount(): Int = messages.size + 1

    /**
     * The tips row follows the last message: with 3 messages, positions 0–2 are messages and 3 is
     * the tips.
     */
    override fun getItemViewType(position: Int): Int = if (position == messages.size) TYPE_TIPS else TYPE_MESSAGE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_TIPS) {
            TipsHolder(ItemAiDialogueMessageTipsBinding.inflate(inflater, parent, false))
        } else {
            MessageHolder(ItemAiDialogueMessageBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TipsHolder -> holder.binding.tvTips.text = tips
            is MessageHolder -> bindMessage(holder.binding, messages[position])
        }
    }

    private fun bindMessage(binding: ItemAiDialogueMessageBinding, message: AIDialogueMessage) {
        val task = message.taskInfo
        val video = message.contentInfo.videoInfo
        // Only a successful task that also has videoInfo counts as success; a successful task
        // without a video shows no success panel.
        val success = task?.isSuccess() == true && video != null
        // Either kind of deletion shows the deleted group and hides the success panel; when the
        // project is deleted, its text wins over the video text.
        val deleted = task?.isDeleteVideo() == true || task?.isDeleteProject() == true
        binding.tvTaskTitle.text = task?.taskName.orEmpty()
        binding.clLoading.isVisible = task?.isLoading() == true
        binding.tvLoading.text = message.contentInfo.content
        binding.clFailure.isVisible = task?.isFailure() == true
        binding.tvFailure.text = message.contentInfo.content
        binding.clSuccess.isVisible = success && !deleted
        binding.deleteGroup.isVisible = deleted
        binding.tvDelete.setText(
            if (task?.isDeleteProject() == true) R.string.ai_dialogue_project_deleted else R.string.ai_dialogue_video_deleted
        )
        // Without a video there is no cover or video button to bind, so the row stops here.
        if (!success || video == null) return
        // The cover downloaded when the answer finished, else the cloud thumbnail.
        val localThumb = AIDialogueTaskManager.getThumbPath(video.thumb_file_id)?.takeIf { File(it).exists() }
        Glide.with(binding.ivCover).load(localThumb ?: CloudStorageUrl(video.thumb_file_id)).into(binding.ivCover)
        binding.bclSuccess.setOnClickListener { listener?.onSuccessItemClick(video) }
        binding.btnSaveAlbum.setOnClickListener { listener?.onSaveClick(video) }
        binding.btnPublish.setOnClickListener { listener?.onShareClick(video) }
        // A draft opens in the editor once; afterwards the message is marked edited.
        val project = task?.taskExtraInfo?.projectInfo
        binding.clEditContainer.isVisible = project != null && !message.isEdit
        // The click uses the project read in this bind; when there is no draft, a tap does
        // nothing.
        binding.clEditContainer.setOnClickListener {
            project?.let { listener?.onEditClick(it, message.messageId) }
        }
    }

    class TipsHolder(val binding: ItemAiDialogueMessageTipsBinding) : RecyclerView.ViewHolder(binding.root)

    class MessageHolder(val binding: ItemAiDialogueMessageBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val TYPE_MESSAGE = 1
        private const val TYPE_TIPS = 0
    }
}
