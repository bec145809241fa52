/*
 * Bottom sheet for one generated video offering publish, save, rename and delete, each reported to
 * a VideoModifyListener given to newInstance. The id, position, title and two hide flags go into
 * the arguments bundle, while the listener and the VideoListNode are plain fields. Hiding publish
 * or rename also hides its divider line. Delete and rename open a follow-up dialog and close this
 * sheet straight away, so those dialogs' callbacks hold their own copies of the listener and the
 * node.
 */
package com.belrofen.video.module.project

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belrofen.video.module.common.creative.CreativeTrack
import com.belrofen.video.module.common.creative.VideoListNode
import com.belrofen.video.module.common.widget.dialog.CommonDialog
import com.belrofen.video.module.common.widget.dialog.CommonEditDialog
import com.belrofen.video.module.project.databinding.FragmentVideoConfigBinding
import com.belrofen.video.module.project.listener.VideoModifyListener
import com.belrofen.video.module.res.R

/** The more-sheet of a generated video: publish, save, rename or delete. */
class VideoConfigFragment : BottomSheetDialogFragment() {
    companion object {
        private const val ARG_ID = "ARG_ID"
        private const val ARG_POSITION = "ARG_POSITION"
        private const val ARG_HIDE_PUBLISH = "ARG_HIDE_PUBLISH"
        private const val ARG_HIDE_RENAME = "ARG_HIDE_RENAME"
        private const val ARG_TITLE = "ARG_TITLE"

        /**
         * video is used only by rename, which passes the node itself to onRename; the other
         * actions use id and position.
         */
        fun newInstance(
            id: Long,
            position: Int,
            hidePublish: Boolean,
            hideRename: Boolean,
            video: VideoListNode,
            title: String,
            listener: VideoModifyListener,
        ): VideoConfigFragment {
            return VideoConfigFragment().also {
                it.arguments = Bundle().apply {
                    putLong(ARG_ID, id)
                    putInt(ARG_POSITION, position)
                    putBoolean(ARG_HIDE_PUBLISH, hidePublish)
                    putBoolean(ARG_HIDE_RENAME, hideRename)
                    putString(ARG_TITLE, title)
                }
                // Like the listener, video is not in the bundle, so a sheet recreated by the
                // system has neither, and rename then only closes the sheet.
                it.video = video
                it.listener = listener
            }
        }
    }

    private lateinit var binding: FragmentVideoConfigBinding
    private var listener: VideoModifyListener? = null
    private var video: VideoListNode? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, com.belrofen.video.module.common.R.style.AppBottomSheetGray)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentVideoConfigBinding.inflate(inflater)
        val args = requireArguments()
        val id = args.getLong(ARG_ID)
        val position = args.getInt(ARG_POSITION)
        binding.tvCopy.isVisible = false
        binding.tvPublish.isVisible = !args.getBoolean(ARG_HIDE_PUBLISH)
        // Each divider follows the visibility of its item, so a hidden item leaves no stray line
        // behind it.
        binding.lineRelease.isVisible = binding.tvPublish.isVisible
        binding.tvRename.isVisible = !args.getBoolean(ARG_HIDE_RENAME)
        binding.lineRename.isVisible = binding.tvRename.isVisible
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvPublish.setOnClickListener {
            // Publish and save go straight to the listener without confirmation.
            listener?.onPublish(id, position)
            dismiss()
        }
        binding.tvSave.setOnClickListener {
            listener?.onSave(id, position)
            dismiss()
        }
        binding.tvDelete.setOnClickListener {
            CreativeTrack.deleteClick(0)
            val modifyListener = listener
            // Deleting a video asks for confirmation first; onRemove runs only from the dialog's
            // yes button.
            val dialog = CommonDialog.create(requireContext(), R.string.delete_select_video_answer, R.string.sure, R.string.cancel)
            dialog.setOnYesClickListener {
                dialog.dismiss()
                modifyListener?.onRemove(id, position)
            }
            dialog.setOnNoClickListener { dialog.dismiss() }
            dialog.show()
            // The sheet closes as soon as the dialog is shown, and the dialog stays open on its
            // own.
            dismiss()
        }
        binding.tvRename.setOnClickListener {
            // Without a node there is nothing to rename, so the sheet just closes.
            val node = video ?: return@setOnClickListener dismiss()
            val modifyListener = listener
            val dialog = CommonEditDialog.create(requireContext(), getString(R.string.rename), args.getString(ARG_TITLE).orEmpty())
            // The title is trimmed, and an empty result is ignored; onRename receives the node
            // rather than the id.
            dialog.onYesClick = {
                val title = dialog.editText.text.trim().toString()
                dialog.dismiss()
                if (title.isNotEmpty()) modifyListener?.onRename(node, position, title)
            }
            dialog.show()
            dismiss()
        }
        return binding.root
    }
}
