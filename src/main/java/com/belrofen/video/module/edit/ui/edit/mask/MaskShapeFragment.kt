package com.belrofen.video.module.edit.ui.edit.mask

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager

import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.recycler.click.doOnItemClick
import com.belrofen.video.module.edit.databinding.FragmentShapeBinding

/** The shape tab of the mask panel: the shapes of [MaskUntil], the picked one put on the layer. */
class MaskShapeFragment : BaseFragment() {

    private val provider = ViewBindingProvider(FragmentShapeBinding::class.java)

    init {
        setViewProvider(provider)
    }

    private val binding: FragmentShapeBinding by provider

    private val maskViewModel: MaskViewModel by activityViewModels()

    private val adapter = MaskAdapter()

    override fun initObserve() {
        super.initObserve()
        // the highlight follows the layer's shape, also when the panel opens on a masked layer
        maskViewModel.shapeLiveData.observe(this) { it?.let { adapter.select(it.first) } }
    }

    override fun initView() {
        super.initView()
        binding.rvList.layoutManager = GridLayoutManager(requireContext(), MaskUntil.data.size)
        binding.rvList.adapter = adapter
        adapter.doOnItemClick { _, item -> maskViewModel.setMaskShape(item, true) }
    }
}
