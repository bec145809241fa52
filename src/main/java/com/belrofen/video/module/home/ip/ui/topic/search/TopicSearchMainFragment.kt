/*
 * Shows the topic search history as flexbox rows of items, using the view model owned by the host
 * TopicSearchActivity. initObserve pushes each history list into the adapter and shows or hides
 * the history section. The delete icon opens a confirm dialog that clears records through the view
 * model and hides the section. Item clicks are wired once the adapter has a RecyclerView, and the
 * clicked item is forwarded to the activity.
 */
package com.belrofen.video.module.home.ip.ui.topic.search

import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.JustifyContent
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.databinding.FragmentSearchHistoryBinding
import com.belrofen.video.module.common.recycler.binding.BindAdapter
import com.belrofen.video.module.common.recycler.click.doOnItemClick
import com.belrofen.video.module.common.recycler.list.OnAttachedCallback
import com.belrofen.video.module.common.search.SearchHistoryAdapter
import com.belrofen.video.module.common.widget.FlexboxLayoutManagerCustom
import com.belrofen.video.module.common.widget.dialog.CommonDialog
import com.belrofen.video.module.res.R
import kotlin.LazyThreadSafetyMode

class TopicSearchMainFragment : BaseFragment() {
    private val viewProvider = ViewBindingProvider(FragmentSearchHistoryBinding::class.java)
    private val binding: FragmentSearchHistoryBinding by viewProvider

    /**
     * Unsynchronized lazy. Valid only once the fragment is attached to a TopicSearchActivity;
     * otherwise requireActivity throws or the cast fails with ClassCastException.
     */
    private val viewModel: TopicSearchViewModel by lazy(LazyThreadSafetyMode.NONE) {
        (requireActivity() as TopicSearchActivity).viewModel
    }

    private val historyAdapter = SearchHistoryAdapter()

    init {
        // The provider is handed to BaseFragment at construction, before any view exists, so
        // binding can read through it later.
        setViewProvider(viewProvider)
    }

    private fun showDeleteHisConfirm() {
        (activity as? TopicSearchActivity)?.hideSoftInput()
        val dialog = CommonDialog.create(
            requireContext(),
            R.string.confirm_delete_search_his,
            R.string.sure,
            R.string.cancel,
        )
        // Hides the section directly, so the UI changes even before any new history value is
        // observed.
        dialog.onYesClickListener = {
            dialog.dismiss()
            viewModel.clearAllSearchRecord()
            updateHistoryUI(false)
        }
        dialog.onNoClickListener = {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * True shows the list, title and delete icon together. False sets all three to GONE, so they
     * take no layout space.
     */
    private fun updateHistoryUI(b: Boolean) {
        binding.rvHistory.visibility = if (b) View.VISIBLE else View.GONE
        binding.tvTitle.visibility = if (b) View.VISIBLE else View.GONE
        binding.ivDelete.visibility = if (b) View.VISIBLE else View.GONE
    }

    override fun initView() {
        super.initView()

        binding.ivDelete.setOnClickListener {
            showDeleteHisConfirm()
        }

        binding.rvHistory.apply {
            // Items run left to right from the start edge and wrap to new lines as flexbox lays
            // them out.
            layoutManager = FlexboxLayoutManagerCustom(context, 2).also {
                it.flexDirection = FlexDirection.ROW
                it.justifyContent = JustifyContent.FLEX_START
            }
            adapter = historyAdapter
            // If the adapter already reports its RecyclerView, the click handler is installed now.
            // Otherwise the attach callback below installs an equivalent handler when the adapter
            // is attached.
            historyAdapter.recyclerView?.let { recyclerView ->
                recyclerView.doOnItemClick(
                    {
                        it.itemView
                    },
                ) { holder, position ->
                    // Map the position to the history adapter when it is part of a ConcatAdapter
                    val adapterPosition = when (val adapter = recyclerView.adapter) {
                        is ConcatAdapter -> runCatching {
                            // Converts the global position into an index inside historyAdapter.
                            // For example, if another adapter with 2 items comes first, global
                            // position 5 maps to 3. A failure yields -1, which equals
                            // RecyclerView.NO_POSITION.
                            adapter.findRelativeAdapterPositionIn(
                                historyAdapter, holder, position
                            )
                        }.getOrDefault(-1)

                        else -> position
                    }

                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        runCatching {
                            // runCatching swallows a stale index, so a bad click does nothing instead of
                            // crashing.
                            val item = historyAdapter.currentList[adapterPosition]
                            // For any other holder type this cast throws, and runCatching swallows
                            // it, so the activity is not notified.
                            holder as BindAdapter.ViewBindViewHolder<*>
                            (this@TopicSearchMainFragment.context as? TopicSearchActivity)?.onHisAndHotItemClick(item)
                        }
                    }
                }
            } ?: historyAdapter.addOnAttachedCallback(object : OnAttachedCallback {
                override fun onAttachRecyclerView(recyclerView: RecyclerView) {
                    recyclerView.doOnItemClick(
                        {
                            it.itemView
                        }
                    ) { holder, position ->
                        val adapterPosition =
                            when (val adapter = recyclerView.adapter) {
                                is ConcatAdapter -> runCatching {
                                    adapter.findRelativeAdapterPositionIn(
                                        historyAdapter,
                                        holder,
                                        position
                                    )
                                }.getOrDefault(RecyclerView.NO_POSITION)

                                else -> position
                            }
                        if (adapterPosition != RecyclerView.NO_POSITION) {
                            runCatching {
                                val item = historyAdapter.currentList[adapterPosition]
                                holder as BindAdapter.ViewBindViewHolder<*>
                                (this@TopicSearchMainFragment.context as? TopicSearchActivity)?.onHisAndHotItemClick(item)
                            }
                        }
                    }
                }

                // The callback removes itself on detach, so it cannot install another handler on a
                // later attach.
                override fun onDetachRecyclerView(recyclerView: RecyclerView) {
                    historyAdapter.removeOnAttachedCallback(this)
                }
            })
        }
    }

    override fun initObserve() {
        viewModel.searchHistoryLiveData.observe(this) {
            // Skips updates once the fragment has no context, for example after it is detached.
            if (context == null) return@observe
            // An empty list only hides the section and is not submitted, so the adapter keeps its
            // previous items out of view.
            if (it.isEmpty()) {
                updateHistoryUI(false)
            } else {
                // The list is submitted before the section is made visible.
                historyAdapter.submitList(it)
                updateHistoryUI(true)
            }
        }
    }
}
