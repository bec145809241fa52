/*
 * A bottom sheet offering delete and cancel for one entry. newInstance stores the id and position
 * in the arguments and keeps the listener in a plain field. A delete tap records a track event,
 * passes the id and position to the listener's onRemove, then dismisses. Cancel only dismisses.
 */
package com.belrofen.video.module.project

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belrofen.video.module.common.creative.CreativeTrack
import com.belrofen.video.module.project.databinding.FragmentTopicConfigBinding
import com.belrofen.video.module.project.listener.ProjectModifyListener
import com.ws.libs.utils.ClickUtils

class CreativeTextConfigFragment : BottomSheetDialogFragment() {
    companion object {
        private const val ARG_ID = "ARG_ID"
        private const val ARG_POSITION = "ARG_POSITION"
        fun newInstance(id: Long, position: Int, modifyListener: ProjectModifyListener): CreativeTextConfigFragment {
            val fragment = CreativeTextConfigFragment()
            val arg = Bundle()
            arg.putLong(ARG_ID, id)
            arg.putInt(ARG_POSITION, position)
            fragment.arguments = arg
            // The listener lives only in this field, not in the Bundle. If the system recreates
            // the fragment, listener is null and delete just dismisses.
            fragment.listener = modifyListener
            return fragment
        }
    }

    private lateinit var binding: FragmentTopicConfigBinding
    private var listener: ProjectModifyListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because the style must be in place before the dialog is built.
        setStyle(STYLE_NORMAL, com.belrofen.video.module.common.R.style.AppBottomSheetGray)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTopicConfigBinding.inflate(inflater)
        initView()
        return binding.root
    }

    private fun initView() {
        binding.tvDelete.setOnClickListener(this::delete)
        binding.tvCancel.setOnClickListener(this::cancel)
    }

    private fun cancel(view: View) {
        // Taps that ClickUtils reports as too fast are ignored, which avoids double dismissal.
        if (ClickUtils.isFastClick(view)) {
            return
        }
        dismiss()
    }

    private fun delete(view: View) {
        if (ClickUtils.isFastClick(view)) {
            return
        }
        CreativeTrack.deleteClick(0)
        // requireArguments throws if the fragment was not created with arguments, as newInstance
        // does.
        val id = requireArguments().getLong(ARG_ID)
        val position = requireArguments().getInt(ARG_POSITION)
        listener?.onRemove(id, position)
        dismiss()
    }
}
