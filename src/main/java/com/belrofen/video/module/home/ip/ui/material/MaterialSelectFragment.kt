/*
 * Shows a three-column grid of cloud materials and relays taps to a view model shared across the
 * activity. The list comes from materialInfoListLiveData. The adapter asks the view model, through
 * callbacks, whether an item is selected or disabled. A tap adds or removes that item's selection.
 * Each selection change redraws only the rows now on screen, so their selected or disabled look
 * stays in step with the view model.
 */
package com.belrofen.video.module.home.ip.ui.material

import androidx.core.view.get
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.observe
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.home.ip.databinding.FragmentMaterialSelectBinding
import com.belrofen.video.module.home.ip.entity.MaterialSelectInfo
import com.belrofen.video.module.home.ip.ui.adapter.CloudMaterialSelectAdapter
import com.belrofen.video.module.home.ip.ui.material.viewmodel.MaterialSelectViewModel
import com.ws.libs.utils.getDp
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.belrofen.video.module.common.base.view.viewBindings

class MaterialSelectFragment : BaseFragment() {

    private val binding by viewBindings<FragmentMaterialSelectBinding>()

    /**
     * Activity scope means this fragment reads and changes the same selection state as anything
     * else in the activity that obtains this view model.
     */
    private val viewModel: MaterialSelectViewModel by activityViewModels()

    private val materialSelectAdapter by lazy {
        CloudMaterialSelectAdapter()
    }

    override fun initObserve() {
        viewModel.materialSelectChangeLiveData.observe(this) {
            // Refresh only the items that are currently laid out
            val itemCount = binding.rvMaterial.childCount
            // With no children laid out, nothing is visible to redraw.
            if (itemCount <= 0) {
                return@observe
            }
            // Children hold only the laid-out views, so the first and last give the visible span;
            // e.g. positions 6 and 14 become notifyItemRangeChanged(6, 9).
            val firstItem = binding.rvMaterial[0]
            val lastItem = binding.rvMaterial[itemCount - 1]
            val firstPosition = binding.rvMaterial.getChildLayoutPosition(firstItem)
            val lastPosition = binding.rvMaterial.getChildLayoutPosition(lastItem)
            // A child with no layout position cannot bound the range, so this change is skipped.
            if (firstPosition == RecyclerView.NO_POSITION || lastPosition == RecyclerView.NO_POSITION) {
                return@observe
            }
            materialSelectAdapter.notifyItemRangeChanged(
                firstPosition,
                lastPosition - firstPosition + 1
            )
        }
        viewModel.materialInfoListLiveData.observe(this) {
            materialSelectAdapter.submitList(it)
        }
    }

    override fun initView() {
        binding.rvMaterial.adapter = materialSelectAdapter
        // Taps toggle: an already selected fileId is removed, otherwise it is added.
        materialSelectAdapter.onCloudItemClick = {
            val temp = MaterialSelectInfo(
                materialType = 1,
                fileId = it.fileId,
                isVideo = it.isVideo()
            )
            if (viewModel.itemIsSelected(it.fileId)) {
                viewModel.onItemDelete(temp)
            } else {
                viewModel.onItemAdd(temp)
            }
        }
        materialSelectAdapter.onItemIsSelected = {
            viewModel.itemIsSelected(it)
        }
        materialSelectAdapter.onItemIsDisable = {
            viewModel.itemIsDisable()
        }
        binding.rvMaterial.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rvMaterial.addItemDecoration(GridSpacingItemDecoration(3, getDp(12), false))
        // With no animator, the range refresh rebinds rows without change animations.
        binding.rvMaterial.itemAnimator = null
    }
}
