/*
 * Shows one category of network music as a paged list with pull-to-refresh and load-more, and
 * keeps the visible rows in sync with the hosting MusicActivity. initView starts loading through
 * fetchMusicList, which resets the ResourcePageModel. Its requestDone, requestNoNextPage and
 * requestFailure LiveData then fill the adapter and switch the loading, empty and failure views.
 * Row clicks are passed to the activity, and changes announced by the shared MusicViewModel rebind
 * only the on-screen rows. Player progress and state go only to the visible row whose item equals
 * the activity's selectResourceNode.
 */
package com.belrofen.video.module.edit.ui.music

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.omp.ResourcePageDone
import com.belrofen.video.module.common.omp.ResourcePageModel
import com.belrofen.video.module.common.omp.ResourcePageModelExFactory
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.player.AudioPlayer
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.edit.adapter.Interaction
import com.belrofen.video.module.edit.adapter.MusicListViewHolder
import com.belrofen.video.module.edit.adapter.MusicNetworkListAdapter
import com.belrofen.video.module.edit.databinding.FragmentMusicNetworkListBinding
import com.belrofen.video.module.edit.vm.MusicViewModel

class MusicNetworkListFragment : BaseFragment(), Interaction {

    private val viewBindingProvider = ViewBindingProvider(FragmentMusicNetworkListBinding::class.java)
    private val binding: FragmentMusicNetworkListBinding by viewBindingProvider
    private val viewModel: MusicViewModel by activityViewModels()

    /**
     * Scoped to this fragment and built with the category id from the arguments. Because it is
     * lazy, the arguments are read on first use. requireArguments throws if the fragment was not
     * created with arguments, as newInstance does.
     */
    private val model: ResourcePageModel by lazy {
        val categoryId = requireArguments().getInt(CATEGORY_ID)
        ViewModelProvider(
            this, ResourcePageModelExFactory(categoryId, ResourceType.MUSIC.value)
        ).get(ResourcePageModel::class.java)
    }

    init {
        setViewProvider(viewBindingProvider)
    }

    private val adapter = MusicNetworkListAdapter(this)

    /**
     * Hides the failure and empty views and shows the spinner before resetting. The first load and
     * the retry button use this path, while pull-to-refresh calls refresh directly, so the spinner
     * stays hidden.
     */
    private fun fetchMusicList() {
        binding.evFailed.isVisible = false
        binding.ivEmpty.isVisible = false
        binding.lvLoading.show()
        refresh()
    }

    /**
     * Checks only the visible rows, because off-screen positions have no bound holder. For
     * example, visible positions 3 to 7 mean five holders are checked. Returns null when no row
     * matches or nothing is laid out.
     */
    private fun findTargetViewHolder(): MusicListViewHolder? {
        val layoutManager =
            binding.rvMusicNetwork.layoutManager as? LinearLayoutManager ?: return null
        val act = activity as? MusicActivity ?: return null
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
        if (firstVisiblePosition == -1 || lastVisiblePosition == -1) return null
        for (i in firstVisiblePosition..lastVisiblePosition) {
            val viewHolder = (binding.rvMusicNetwork.findViewHolderForAdapterPosition(i)
                    as? MusicListViewHolder) ?: continue
            // Matched with ResourceNode equality, so the first visible holder whose item equals
            // the selected node wins.
            if (viewHolder.resourceItem == act.selectResourceNode) {
                return viewHolder
            }
        }
        return null
    }

    // Marks the music passed in the activity's intent as used once it is in the loaded list
    private fun handleUserResource() {
        val act = context as? MusicActivity ?: return
        val musicId = act.intent?.extras?.get(MusicActivity.MUSIC_ID)?.toString()?.toIntOrNull() ?: return
        // Does nothing until a page has loaded, and it searches only the list of the most recently
        // emitted page.
        val res = model.requestDone.value as? ResourcePageDone ?: return
        val node = res.list?.find { it.id == musicId } ?: return
        act.useResourceNode = node
    }

    private fun notifyStateChanged() {
        val layoutManager =
            binding.rvMusicNetwork.layoutManager as? LinearLayoutManager ?: return
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
        if (firstVisiblePosition == -1 || lastVisiblePosition == -1) return
        // Example: first 4 and last 9 give 6 rows. The "state_change" payload lets the adapter do
        // a partial rebind instead of a full one.
        val childCount = lastVisiblePosition - firstVisiblePosition + 1
        adapter.notifyItemRangeChanged(firstVisiblePosition, childCount, "state_change")
    }

    override fun initObserve() {
        viewModel.selectedResourceChanged.observe(this) { notifyStateChanged() }
        viewModel.usedResourceChanged.observe(this) { notifyStateChanged() }

        // Player observers are registered only if the host is a MusicActivity that returns a
        // player when initObserve runs.
        val player = (context as? MusicActivity)?.selectedItemPlayer()
        if (player != null) {
            player.process.observe(this) { process ->
                findTargetViewHolder()?.setProgress(process)
            }

            player.playerState.observe(this) { state ->
                try {
                    val viewHolder = findTargetViewHolder()
                    viewHolder?.handlePlayState()

                    // START and PLAY set the row's maximum to the player duration so that later
                    // progress values fit it. STOP puts the bar back to zero.
                    when (state) {
                        AudioPlayer.State.START, AudioPlayer.State.PLAY -> {
                            viewHolder?.setMax(player.duration().toFloat())
                        }

                        AudioPlayer.State.STOP -> {
                            viewHolder?.setProgress(0f)
                        }

                        else -> Unit
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        model.requestDone.observe(this) {
            // Page 1 follows a reset, so it replaces the list; later pages are appended. The empty
            // image is shown only if the adapter is still empty after the merge.
            if (it.pageNo == 1) {
                adapter.setDataList(it.list)
            } else {
                adapter.insertDataList(it.list)
            }
            binding.evFailed.isVisible = false
            binding.ivEmpty.isVisible = adapter.itemCount == 0
            binding.lvLoading.hide()
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            // Runs after the adapter is updated, so the requested music can be matched against the
            // freshly loaded page.
            handleUserResource()
        }

        model.requestNoNextPage.observe(this) {
            // Load-more stays off until refresh turns it back on.
            binding.refreshLayout.setEnableLoadMore(false)
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }

        model.requestFailure.observe(this) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            // The failure view appears only when there is nothing to show, so rows that are
            // already loaded stay visible after a failed page.
            binding.evFailed.isVisible = adapter.itemCount == 0
            binding.ivEmpty.isVisible = false
            binding.lvLoading.hide()
        }
    }

    override fun initView() {
        binding.rvMusicNetwork.layoutManager = LinearLayoutManager(context)
        binding.rvMusicNetwork.adapter = adapter

        binding.evFailed.setButtonListener {
            fetchMusicList()
        }

        binding.refreshLayout.setOnRefreshListener {
            refresh()
        }

        binding.refreshLayout.setOnLoadMoreListener {
            model.requestPage()
        }

        fetchMusicList()
    }

    /**
     * Turns load-more back on because an earlier requestNoNextPage may have disabled it.
     */
    private fun refresh() {
        model.requestReset()
        binding.refreshLayout.setEnableLoadMore(true)
    }

    override fun onItemSelected(item: ResourceNode) {
        TrackCommon.editPageResourceClick("music")
        (activity as? MusicActivity)?.resourceSelected(item)
    }

    override fun onItemUse(item: ResourceNode) {
        (activity as? MusicActivity)?.resourceUsed(item)
    }

    companion object {
        private const val CATEGORY_ID = "catID"

        /**
         * With no argument, category id 0 is stored under CATEGORY_ID for the lazy model to read.
         */
        fun newInstance(categoryId: Int = 0): BaseFragment {
            val fragment = MusicNetworkListFragment()
            fragment.arguments = bundleOf(CATEGORY_ID to categoryId)
            return fragment
        }
    }
}
