/*
 * Shows the local media of the folder currently chosen in the shared MaterialSelectViewModel as a
 * three-column grid. A change of folder reloads from the first page, and the adapter's preload
 * appends further pages. The adapter asks the view model whether each item is selected or
 * disabled, and a tap adds the item to the selection or removes it. Any change to the selection
 * rebinds every item, so both marks stay current.
 */
package com.belrofen.video.module.home.ip.ui.material

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.viewBindings
import com.belrofen.video.module.common.helper.uistate.UIState
import com.belrofen.video.module.home.ip.databinding.FragmentAlbumSelectBinding
import com.belrofen.video.module.home.ip.entity.MaterialSelectInfo
import com.belrofen.video.module.home.ip.ui.adapter.LocalMediaSelectAdapter
import com.belrofen.video.module.home.ip.ui.material.viewmodel.MaterialSelectViewModel
import com.ws.libs.utils.getDp

/** The album page of the material picker: the media of the current folder, picked into the shared selection. */
class AlbumSelectFragment : BaseFragment() {

    private val binding by viewBindings<FragmentAlbumSelectBinding>()

    private val viewModel: MaterialSelectViewModel by activityViewModels()

    private val adapter by lazy { LocalMediaSelectAdapter() }

    override fun initView() {
        binding.stateView.attachView(binding.rvLocalMedia)
        binding.rvLocalMedia.layoutManager = GridLayoutManager(requireContext(), 3)
        // Three columns with 12 dp gaps, and no gap along the outer edges.
        binding.rvLocalMedia.addItemDecoration(GridSpacingItemDecoration(3, getDp(12), false))
        // With no animator, the full-range change notifications below rebind the items without
        // change animations.
        binding.rvLocalMedia.itemAnimator = null
        binding.rvLocalMedia.adapter = adapter
        adapter.onItemIsSelected = { viewModel.itemIsSelected(it) }
        adapter.onItemIsDisable = { viewModel.itemIsDisable() }
        // Preloading appends the next page (refresh false) instead of replacing the list.
        adapter.preloadListener = { loadMedia(false) }
        adapter.onLocalItemClick = { media ->
            val info = MaterialSelectInfo(
                materialType = 0,
                id = media.id,
                localPath = media.availablePath,
                duration = media.duration,
                width = media.width,
                height = media.height,
                endMs = media.duration,
                isVideo = PictureMimeType.isHasVideo(media.mimeType)
            )
            if (viewModel.itemIsSelected(media.id)) viewModel.onItemDelete(info) else viewModel.onItemAdd(info)
        }
    }

    override fun initObserve() {
        viewModel.curFolderLiveData.observe(this) {
            binding.stateView.switchState(UIState.STATE_LOADING)
            // Each folder change shows the loading state and reloads from the first page.
            loadMedia(true)
        }
        viewModel.materialSelectChangeLiveData.observe(this) {
            // All items are rebound, because itemIsDisable takes no item, so one change can alter
            // the disabled state of every cell.
            adapter.notifyItemRangeChanged(0, adapter.itemCount)
        }
    }

    private fun loadMedia(refresh: Boolean) {
        // Nothing loads until a folder is chosen.
        val folder = viewModel.curFolderLiveData.value ?: return
        viewModel.getMediaInfoByBucketId(folder.bucketId, refresh) { list ->
            val media = list.orEmpty()
            if (refresh) adapter.submitList(media) else adapter.addItems(media)
            // The state follows the adapter's total, so an appended empty page keeps the items
            // already shown.
            binding.stateView.switchState(
                if (adapter.itemCount == 0) UIState.STATE_EMPTY else UIState.STATE_SUCCESS
            )
        }
    }
}
