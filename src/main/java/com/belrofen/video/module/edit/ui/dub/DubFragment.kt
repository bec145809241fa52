/*
 * Shows a paged list of voice resources for one category and lets the user audition each one
 * through a single shared MediaPlayer, while selecting nodes into the host activity's
 * DubViewModel. Pages come from a resource pages model with auto-load turned off. The first
 * refresh happens on the first onResume; later loads come from the refresh layout overrides, the
 * retry button and the adapter's load-more listener. Each data change pushes a copy of the items
 * into the adapter and may select a node automatically. playingPosition and isPrepared are shared
 * between the playback methods and the adapter's row binding, which derives each row's icon from
 * them.
 */
package com.belrofen.video.module.edit.ui.dub

import android.annotation.SuppressLint
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import binder.BindingVariableIds
import binder.ResourceDiffCallback
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.omp.CategoryNode
import com.belrofen.video.module.common.omp.DubViewModel
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.widget.LoadingView
import com.belrofen.video.module.edit.R
import com.belrofen.video.module.edit.databinding.FragmentDubBinding
import i5.f_2
import k5.e_2
import k5.g_2
import com.ws.libs.utils.NetworkUtils
import recycler.BaseBindingAdapter
import recycler.BindingVariables
import resource.createResourcePagesModel
import tracking.DubTracker

class DubFragment : BaseFragment(), g_2, e_2 {

    private val binding = ViewBindingProvider<FragmentDubBinding>(FragmentDubBinding::class.java).also { addBindingProvider(it) }

    /**
     * The adapter is built on first use in initView, so its dubViewModel() lookup needs the
     * fragment to be attached by then.
     */
    private val adapter by lazy { DubAdapter().apply {
        setLoadMoreThreshold(10)

        setOnLoadMoreListener {
            // Without a network connection the load-more request is dropped, and nothing here
            // retries it later.
            if (NetworkUtils.isNetworkAvailable(requireActivity())) {
                pagesModel.loadMore.invoke()
            }
        }
    } }

    /**
     * Reading the category node throws if the arguments are missing or the entry is not a
     * CategoryNode.
     */
    private val categoryId by lazy {
        (requireArguments().getSerializable("KEY_CATEGORY_NODE") as CategoryNode).id
    }

    private val categorySlug by lazy {
        (requireArguments().getSerializable("KEY_CATEGORY_NODE") as CategoryNode).slug
    }

    /**
     * Type 0 turns on auto-selecting the first item and audition tracking, and type 1 turns on
     * pending-slug selection.
     */
    private val type by lazy {
        requireArguments().getInt("ARG_TYPE")
    }

    /**
     * Auto-load is off, so nothing is fetched until onResume calls refresh the first time.
     */
    private val pagesModel by lazy {
        createResourcePagesModel(
            categoryId,
            ResourceType.VOICE.value
        ).apply { setAutoLoad(false) } }

    /**
     * One player serves every row; it is released in onDestroy and must not be used after that.
     */
    private val mediaPlayer = MediaPlayer()
    /**
     * A value of -1 means no row has been started yet.
     */
    private var playingPosition = -1
    /**
     * This is false from prepareAsync until onPrepared fires, and during that time the adapter
     * shows the playing row as loading.
     */
    private var isPrepared = false
    private var needsInitialLoad = true

    override fun initObserver() {
        super.initObserver()
        pagesModel.dataChanged.observe(this, ::onPagesChanged)
        pagesModel.loadCompleted.observe(this) { updateLoadingState() }
    }

    override fun initView() {
        super.initView()

        binding.value.setVariable(
            BindingVariableIds.adapter,
            adapter
        )

        setupRecycler()
        setupMediaPlayer()
        binding.value.llRetry.tvRetry.setOnClickListener {
            pagesModel.refresh()
        }
    }

    /**
     * autoSelectFirst is shared by all instances, so resetting it here lets the next type-0
     * fragment select its first item again.
     */
    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer.release()
        if(type == 0){
            autoSelectFirst = true
        }
    }

    @SuppressLint("InflateParams")
    private fun inflateListEnd(): View {
        return LayoutInflater.from(context).inflate(
            com.belrofen.video.module.common.R.layout.layout_list_end, binding.value.rv, false
        )
    }

    private fun setupMediaPlayer() {
        // If the fragment is no longer resumed when preparation finishes, for example after a
        // pause during prepareAsync, the row shows stop and playback never starts.
        mediaPlayer.setOnPreparedListener {
            isPrepared = true
            if (!isResumed) {
                adapter.updateItemState(adapter.getViewHolder(playingPosition), STATE_STOP)
                return@setOnPreparedListener
            }
            it.start()

            adapter.updateItemState(adapter.getViewHolder(playingPosition), STATE_PLAY)
        }
        mediaPlayer.setOnCompletionListener {
            adapter.updateItemState(adapter.getViewHolder(playingPosition), STATE_STOP)
        }
    }

    private fun setupRecycler() {
        binding.value.refreshLayout.C(false)
        binding.value.refreshLayout.G(this)
        binding.value.refreshLayout.F(this)

        binding.value.rv.setHasFixedSize(true)
        binding.value.rv.itemAnimator = null

        adapter.e0(ResourceDiffCallback())

        adapter.j(R.id.viewHot, R.id.ivPlay)
        adapter.setOnChildClick { _, view, position ->
            when (view.id) {
                R.id.viewHot -> {
                    selectItem(position)
                }

                R.id.ivPlay -> {
                    togglePlayback(position)

                    if (type == 0) {
                        // An id of -1 is tracked when the position lies outside the loaded items.
                        val rid = pagesModel.items.getOrNull(position)?.id ?: -1
                        DubTracker.trackAudition(categoryId, rid)
                    }
                }
            }
        }
        binding.value.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                adapter.setScrollState(newState)
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }
    private fun updateLoadingState() {
        // When load state is 1, the retry view replaces containerVp; visibility is only written
        // when it actually has to change.
        binding.value.refreshLayout.p()
        binding.value.refreshLayout.a()

        // 2: no more pages, show the list end footer
        if (pagesModel.loadState.state == 2) {
            adapter.k0(inflateListEnd())
        } else {
            adapter.c0()
        }

        val loadError = pagesModel.loadState.state == 1
        if (binding.value.llRetry.container.isVisible != loadError) {
            binding.value.llRetry.container.visibility = if (loadError) View.VISIBLE else View.GONE
            binding.value.containerVp.visibility = if (loadError) View.GONE else View.VISIBLE
        }
    }

    /**
     * A pull-to-refresh reloads the pages from the start.
     */
    override fun A(refreshLayout: f_2) {
        pagesModel.refresh()
    }

    /**
     * A pull-up gesture asks for the next page without the network check that the adapter listener
     * performs.
     */
    override fun y(refreshLayout: f_2) {
        pagesModel.loadMore.invoke()
    }

    /**
     * The pages pair is not read. Auto-select reads pagesModel.items, so it can run before the
     * adapter is updated, but selectPendingNode searches the adapter list and must run afterwards.
     */
    private fun onPagesChanged(pages : Pair<Int, Int>) {
        if (pagesModel.items.size > 0 && autoSelectFirst && type == 0) {
            autoSelectFirst = false
            selectItem(0)
        }

        adapter.h0(pagesModel.items.toMutableList())

        selectPendingNode()
    }

    /**
     * The adapter is inner so row binding can read playingPosition, isPrepared and mediaPlayer.
     * The viewModel variable is only bound when the host activity supplies one.
     */
    private inner class DubAdapter : BaseBindingAdapter<ResourceNode>(
        mutableListOf(),
        R.layout.item_dub,
        BindingVariableIds.item,
        BindingVariables().apply {
            dubViewModel()?.let { put(BindingVariableIds.viewModel, it) }
        }
    ) {

        override fun w(
            holder: BaseViewHolder,
            item: ResourceNode
        ) {
            super.w(holder, item)
            // Suppose row 3 is playing: it binds as LOADING before preparation finishes, PLAY once
            // prepared and playing, and STOP once playback stops. Every other row binds as STOP.
            val state = if (holder.adapterPosition == playingPosition) {
                if (!isPrepared) { STATE_LOADING} else if (mediaPlayer.isPlaying) { STATE_PLAY} else { STATE_STOP}
            }else { STATE_STOP }
            updateItemState(holder, state)
        }

        // A null holder, meaning the row is off screen, is ignored. The stop icon appears only for
        // the playing row with STATE_PLAY, and the spinner only for the playing row with
        // STATE_LOADING.
        fun updateItemState(holder: BaseViewHolder?, state: Int) {
            if (holder == null) return

            val ivPlay = holder.getView<ImageView>(R.id.ivPlay)
            val loadingView = holder.getView<LoadingView>(R.id.loadingView)

            val isTo = holder.adapterPosition == playingPosition && state == STATE_PLAY
            if(holder.adapterPosition == playingPosition && state == STATE_LOADING){
                ivPlay.visibility = View.INVISIBLE
                loadingView.startLoading()
            }else{
                loadingView.stopLoading()
                ivPlay.visibility = View.VISIBLE
            }

            ivPlay.setImageResource(
                when (isTo) {
                    true -> com.belrofen.video.module.res.R.drawable.ic28_dub_stop
                    false -> com.belrofen.video.module.res.R.drawable.ic28_dub_play
                }
            )
            // The tag records whether this row shows the stop icon. It is written on the holder
            // that was passed in.
            ivPlay.tag = isTo
        }
    }

    /**
     * The player is reset before setDataSource because a data source can only be set on an idle
     * player. The path falls back to the extension's audition_music when the node's own value is
     * empty.
     */
    private fun playAudition(node: ResourceNode) {
        if (mediaPlayer.isPlaying) {
            mediaPlayer.stop()
        }
        mediaPlayer.reset()

        val musicPath = node.audition_music.takeIf { it.isNotEmpty() } ?: node.extension.audio_info.audition_music
        isPrepared = false
        mediaPlayer.setDataSource(musicPath)
        mediaPlayer.prepareAsync()

        adapter.updateItemState(adapter.getViewHolder(playingPosition), STATE_LOADING)
    }

    /**
     * If i is out of range, null is written into selectedNode. If there is no view model, nothing
     * happens.
     */
    private fun selectItem(i: Int) {
        dubViewModel()
            ?.selectedNode?.apply {
            val node = pagesModel.items.getOrNull(i)
            set(node)
        }
    }

    /**
     * The previous row's tag is read before updateItemState overwrites it with false. For example,
     * with row 2 playing, a tap on row 2 finds the tag true and only stops. A tap on row 5 stops
     * row 2, moves playingPosition to 5 and prepares the new audio.
     */
    private fun togglePlayback(position: Int) {
        val prePlaying = adapter.getViewHolder(playingPosition)
        val prePlayingTag = prePlaying?.getView<ImageView>(R.id.ivPlay)?.tag

        if (mediaPlayer.isPlaying) {
            mediaPlayer.stop()
        }
        adapter.updateItemState(adapter.getViewHolder(playingPosition), STATE_STOP)

        if (position == playingPosition && prePlayingTag == true) return
        playingPosition = position

        val node = adapter.E()[position]
        playAudition(node)
    }

    /**
     * playingPosition is kept, so the stopped row can later be tapped to play again.
     */
    private fun stopPlayback(){
        if (mediaPlayer.isPlaying) {
            mediaPlayer.stop()
        }
        adapter.updateItemState(adapter.getViewHolder(playingPosition), STATE_STOP)
    }

    /**
     * Only the two known host activities provide a view model; any other host gets null.
     */
    private fun dubViewModel(): DubViewModel? {
        val activity = requireActivity() ?: return null
        when(activity){
            is DubSquareActivity -> return activity.dubViewModel
            is DubCustomizeActivity -> return activity.dubViewModel
        }
        return null
    }

    /**
     * If the selected node is not in the loaded list yet, another page is requested, and the
     * resulting data change calls this method again. Once the node is found, pendingSlug is reset
     * so no other fragment reacts, and the scroll is posted to run after the new list has been
     * laid out.
     */
    private fun selectPendingNode() {
        if (type == 1 && categorySlug == pendingSlug) {
            val node = dubViewModel()?.selectedNode?.get() ?: return
            val index = adapter.E().indexOfFirst { it.id == node.id }
            if (index < 0) {
                pagesModel.loadMore.invoke()
            } else {
                selectItem(index)
                pendingSlug = "invalid_slug"
                binding.value.rv.post { binding.value.rv.smoothScrollToPosition(index) }
            }
        }
    }

    /**
     * Pausing stops audio and marks the playing row as stopped.
     */
    override fun onPause() {
        super.onPause()
        stopPlayback()
    }

    override fun onResume() {
        super.onResume()
        if(needsInitialLoad){
            pagesModel.refresh()
            needsInitialLoad = false
        }

    }

    /**
     * pendingSlug and autoSelectFirst are shared across every DubFragment instance, so a change in
     * one fragment affects the others.
     */
    companion object {
        private const val STATE_STOP = 0
        private const val STATE_PLAY = 1
        private const val STATE_LOADING = 2

        var pendingSlug: String = "invalid_slug"
        var autoSelectFirst: Boolean = true

        fun newInstance(categoryNode: CategoryNode, type : Int) =
            DubFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("KEY_CATEGORY_NODE", categoryNode)
                    putSerializable("ARG_TYPE", type)
                }
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
