/*
 * Shows a grid of fill colours for the mask background and shares state through the
 * activity-scoped MaskViewModel. A click sends the colour to the view model. The view model's
 * background value then decides which colour the adapter highlights. This keeps the grid in step
 * with any other fragment of the same activity that changes the background.
 */
package com.belrofen.video.module.edit.ui.edit.mask

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager

import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.edit.adapter.ColorSelectItemActionListener
import com.belrofen.video.module.edit.adapter.ColorSelectListItemAdapter
import com.belrofen.video.module.edit.databinding.FragmentShapeBinding
import com.belrofen.video.module.edit.ui.TextConfigFragment

class MaskBackGroundFragment : BaseFragment(), ColorSelectItemActionListener {

    private val provider = ViewBindingProvider(FragmentShapeBinding::class.java)

    init {
        setViewProvider(provider)
    }

    private val binding: FragmentShapeBinding by provider

    private val maskViewModel: MaskViewModel by activityViewModels()

    private val adapter by lazy {
        // The 8 passed here matches the span count given to the grid in initView.
        ColorSelectListItemAdapter(8, this, TextConfigFragment.colorsFill)
    }


    override fun initObserve() {
        super.initObserve()
        maskViewModel.backgroundLiveData.observe(this) {
            // The adapter's highlight follows the view model, not only local clicks.
            // No background colour clears the selection.
            if (it != null) adapter.selectColor(it) else adapter.reset()
        }
    }

    override fun initView() {
        with(binding) {
            super.initView()
            rvList.run {
                layoutManager = GridLayoutManager(requireContext(), 8)
                // The qualified this is needed because inside run, adapter would resolve to the
                // RecyclerView's own property.
                adapter = this@MaskBackGroundFragment.adapter
            }
        }
    }

    override fun onItemClicked(position: Int) {
        // The colour list passes the picked colour (under the name position) to the view model.
        maskViewModel.setMaskBackGround(position)
    }

}
