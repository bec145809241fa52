/*
 * Shows a bottom panel with two tabs, shape and background color, for editing a mask. Shape and
 * background values from the activity-shared MaskViewModel are forwarded to maskViewHelper, which
 * the owner assigns; while it is null, those values are dropped. Confirming hides the mask with
 * animation and then calls onConfirm. Whenever the fragment becomes hidden, the mask is also
 * hidden without animation.
 */
package com.belrofen.video.module.edit.ui.edit.mask

import android.view.View
import androidx.fragment.app.activityViewModels
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.edit.databinding.FragmentMaskBinding
import com.belrofen.video.module.edit.ex.singleSelect
import com.belrofen.video.module.edit.ui.BottomBaseFragment
import com.belrofen.video.module.edit.ui.edit.ProjectViewModel
import com.belrofen.video.module.res.R

class MaskFragment : BottomBaseFragment() {
    /**
     * Assigned by the owner of this fragment; every mask call goes through a null-safe access.
     */
    var maskViewHelper: MaskViewHelper? = null

    private val provider = ViewBindingProvider(FragmentMaskBinding::class.java)
    private val binding by provider

    private val projectViewModel by activityViewModels<ProjectViewModel>()
    private val maskViewModel: MaskViewModel by activityViewModels()

    private val tabs by lazy {
        listOf<View>(binding.tvShape.root, binding.tvBackground.root)
    }

    var onConfirm: () -> Unit = {}

    private fun hideMask(animated: Boolean) {
        maskViewHelper?.hideMark(animated)
        hideFragment()
    }

    init {
        setViewProvider(provider)
    }

    private fun showTabFragment(tab: View) {
        tabs.singleSelect(tab)
        // Any tab other than the shape tab counts as the background tab.
        val isShape = tab == binding.tvShape.root
        // The shape pane stays INVISIBLE, keeping its layout space, while the background pane goes
        // GONE.
        binding.fragmentShape.visibility = if (isShape) View.VISIBLE else View.INVISIBLE
        binding.fragmentBackGround.visibility = if (isShape) View.GONE else View.VISIBLE
    }

    override fun initObserve() {
        super.initObserve()
        maskViewModel.shapeLiveData.observe(this) {
            // A null shape is ignored rather than clearing the mask.
            it ?: return@observe
            maskViewHelper?.setMask(it.first, it.second)
        }

        maskViewModel.backgroundLiveData.observe(this) {
            maskViewHelper?.setMaskBackground(it!!)
        }

        maskViewModel.showBackgroundLiveData.observe(this) {
            binding.tvBackground.root.visibility = if (it) View.VISIBLE else View.GONE
            // When the background tab is removed, the shape tab is forced so no hidden tab stays
            // selected with its pane showing.
            if (!it) {
                showTabFragment(tabs.first())
            }
        }
    }

    private val project: ProjectConfigEntity
        get() = projectViewModel.projectFlow.value!!

    override fun initView() {
        super.initView()
        binding.ivClose.visibility = View.GONE
        binding.tvShape.root.text = getString(R.string.edit_graphics)
        binding.tvBackground.root.text = getString(R.string.edit_bg_color)
        // The mask is hidden before onConfirm runs.
        binding.ivCheck.setOnClickListener {
            hideMask(true)
            onConfirm()
        }
        binding.ivClose.setOnClickListener {
            hideMask(false)
        }

        tabs.singleSelect(binding.tvShape.title)
        tabs.forEach {
            it.setOnClickListener { view ->
                showTabFragment(view)
            }
        }
        // Starts on the shape tab and sets the visibility of both panes.
        showTabFragment(tabs.first())
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            maskViewHelper?.hideMark(false)
        }
    }
}
