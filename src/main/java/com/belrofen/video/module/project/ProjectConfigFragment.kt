/*
 * Bottom sheet for one draft that reports delete and rename to a ProjectModifyListener passed to
 * newInstance. The id, list position and title travel in the arguments bundle, and the copy action
 * is hidden. Rename opens an edit dialog prefilled with the title and closes this sheet at once,
 * so the dialog's callback keeps its own reference to the listener.
 */
package com.belrofen.video.module.project

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belrofen.video.module.common.creative.CreativeTrack
import com.belrofen.video.module.common.widget.dialog.CommonEditDialog
import com.belrofen.video.module.project.databinding.FragmentProjectConfigBinding
import com.belrofen.video.module.project.listener.ProjectModifyListener
import com.belrofen.video.module.res.R

/** The more-sheet of a draft: rename or delete. */
class ProjectConfigFragment : BottomSheetDialogFragment() {
    companion object {
        private const val ARG_ID = "ARG_ID"
        private const val ARG_POSITION = "ARG_POSITION"
        private const val ARG_TITLE = "ARG_TITLE"

        fun newInstance(id: Long, position: Int, title: String, listener: ProjectModifyListener): ProjectConfigFragment {
            return ProjectConfigFragment().also {
                it.arguments = Bundle().apply {
                    putLong(ARG_ID, id)
                    putInt(ARG_POSITION, position)
                    putString(ARG_TITLE, title)
                }
                // The listener is a plain field, not part of the arguments, so a sheet recreated
                // by the system has a null listener and its actions then do nothing.
                it.listener = listener
            }
        }
    }

    private lateinit var binding: FragmentProjectConfigBinding
    private var listener: ProjectModifyListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which is why it is called in
        // onCreate.
        setStyle(STYLE_NORMAL, com.belrofen.video.module.common.R.style.AppBottomSheetGray)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProjectConfigBinding.inflate(inflater)
        val id = requireArguments().getLong(ARG_ID)
        val position = requireArguments().getInt(ARG_POSITION)
        binding.tvCopy.isVisible = false
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvDelete.setOnClickListener {
            CreativeTrack.deleteClick(0)
            // Delete has no confirmation here; the listener receives the id and the list position.
            listener?.onRemove(id, position)
            dismiss()
        }
        binding.tvRename.setOnClickListener {
            // Captured now, so the dialog's callback uses this listener after the sheet has been
            // dismissed.
            val modifyListener = listener
            val dialog = CommonEditDialog.create(requireContext(), getString(R.string.rename), requireArguments().getString(ARG_TITLE).orEmpty())
            // The entry is trimmed, and an empty or all-space entry is ignored; "  Trip  " renames
            // the draft to "Trip".
            dialog.onYesClick = {
                val title = dialog.editText.text.trim().toString()
                dialog.dismiss()
                if (title.isNotEmpty()) modifyListener?.onRename(id, position, title)
            }
            dialog.show()
            dismiss()
        }
        return binding.root
    }
}
