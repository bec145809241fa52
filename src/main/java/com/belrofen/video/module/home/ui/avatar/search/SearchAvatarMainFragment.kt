/*
 * Shows the stored search history as a wrapping row of keywords. The list, its title and a delete
 * button are visible only while history is non-empty. It uses the view model held by
 * SearchAvatarActivity: it observes the history list and asks for it to be loaded at start, and
 * deleting clears the history and hides the three views at once. Tapping an entry maps the tapped
 * position back to the history adapter, takes that keyword and passes it to the activity, which
 * runs a history search.
 */
package com.belrofen.video.module.home.ui.avatar.search

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.JustifyContent
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.widget.FlexboxLayoutManagerCustom
import com.belrofen.video.module.home.databinding.FragmentAvatarSearchMainBinding
import com.belrofen.video.module.home.ui.avatar.search.adapter.SearchHistoryAdapter
import base.BaseBindingAdapter
import recycler.RecyclerClickBinder
import kotlin.LazyThreadSafetyMode
import adapter.RecyclerAttachListener
import androidx.recyclerview.widget.ConcatAdapter

class SearchAvatarMainFragment : BaseFragment() {

    private val binding: FragmentAvatarSearchMainBinding by ViewBindingProvider(FragmentAvatarSearchMainBinding::class.java).also {
        registerBindingProvider(it)
    }

    /**
     * Throws a ClassCastException if the host is not SearchAvatarActivity; it has no
     * synchronization and is read from lifecycle callbacks and click handlers.
     */
    private val viewModel: SearchAvatarViewModel by lazy(LazyThreadSafetyMode.NONE) {
        (requireActivity() as SearchAvatarActivity).viewModel
    }

    private val historyAdapter = SearchHistoryAdapter()

    override fun initData() {
        super.initData()
        viewModel.history.observe(this) { history ->
            if (context == null) return@observe
            if (history.isEmpty()) {
                setListVisible(false)
            } else {
                historyAdapter.setList(history)
                setListVisible(true)
            }
        }
        viewModel.loadHistory()
    }

    override fun initView() {
        super.initView()
        binding.ivDelete.setOnClickListener {
            viewModel.clearHistory()
            // Hides the views at once instead of waiting for the observer.
            setListVisible(false)
        }
        binding.rvHistory.let {
            val layoutManager = FlexboxLayoutManagerCustom(it.context, 2).apply {
                // Entries run left to right from the start edge and wrap onto new lines.
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.FLEX_START
            }
            it.layoutManager = layoutManager
            it.adapter = historyAdapter
            // The click binding needs the adapter's RecyclerView, so it is bound now if already
            // attached, or else when the attach listener fires.
            if (historyAdapter.getRecyclerView() != null) {
                val recyclerView = historyAdapter.getRecyclerView()!!
                RecyclerClickBinder.bindItemClick(
                    recyclerView,
                    { holder -> holder.itemView },
                    { holder, position -> handleItemClick(recyclerView, holder, position) }
                )
            } else {
                // Not attached yet: bind the item click once the adapter gets its RecyclerView.
                historyAdapter.addAttachListener(
                    object : RecyclerAttachListener {
                        override fun onAttach(recyclerView: RecyclerView) {
                            RecyclerClickBinder.bindItemClick(
                                recyclerView,
                                { holder -> holder.itemView },
                                { holder, position -> handleItemClick(recyclerView, holder, position) }
                            )
                        }

                        override fun onDetach(recyclerView: RecyclerView) {
                            // The listener removes itself on detach, so a later attach does not
                            // bind again.
                            historyAdapter.removeAttachListener(this)
                        }
                    }
                )
            }
        }
    }

    private fun handleItemClick(
        recyclerView: RecyclerView,
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Converts the tapped position to one inside historyAdapter, and gives up if it cannot be
        // resolved.
        val resolvedPosition = recyclerView.adapter.historyPositionOf(historyAdapter, holder, position)
        if (resolvedPosition == RecyclerView.NO_POSITION) return

        val keyword = historyAdapter.getItems()[resolvedPosition]
        val itemHolder: BaseBindingAdapter.BindingViewHolder<String, *> = holder as BaseBindingAdapter.BindingViewHolder<String, *>
        // Does nothing if the context is not a SearchAvatarActivity.
        val activity = context as? SearchAvatarActivity
        activity?.applyHistoryKeyword(keyword)
    }

    /**
     * Inside a ConcatAdapter, maps the position into target: with two items from another adapter
     * first, position 5 becomes 3. If the lookup throws or finds nothing, the result is
     * NO_POSITION. Any other adapter, or null, keeps the position unchanged.
     */
    private fun RecyclerView.Adapter<*>?.historyPositionOf(
        target: RecyclerView.Adapter<*>,
        holder: RecyclerView.ViewHolder,
        position: Int
        ): Int = when (this) {
        is ConcatAdapter -> runCatching {
            findRelativeAdapterPositionIn(target, holder, position).takeIf { it != RecyclerView.NO_POSITION }
        }.getOrNull() ?: RecyclerView.NO_POSITION
        else -> position
    }

    /**
     * The list, its title and the delete button always change visibility together.
     */
    private fun setListVisible(visible: Boolean) {
        binding.rvHistory.isVisible = visible
        binding.tvTitle.isVisible = visible
        binding.ivDelete.isVisible = visible
    }
}
