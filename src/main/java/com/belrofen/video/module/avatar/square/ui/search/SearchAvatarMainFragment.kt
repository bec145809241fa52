/*
 * Shows the avatar search history as wrapping rows of word chips and forwards a tap on a word to
 * the hosting SearchAvatarActivity. The view model is borrowed from that activity, and initObserve
 * feeds its history list to the adapter or hides the whole section when the list is empty. A tap
 * on the delete icon asks for confirmation, then clears the records and hides the section. Item
 * clicks are wired at once if the adapter already reports a RecyclerView, otherwise through an
 * attach callback.
 */
package com.belrofen.video.module.avatar.square.ui.search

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

class SearchAvatarMainFragment : BaseFragment() {
    /**
     * The provider is handed to setViewProvider while this delegate is being created, so the base
     * fragment gets it before any view exists.
     */
    private val binding: FragmentSearchHistoryBinding by ViewBindingProvider(FragmentSearchHistoryBinding::class.java).also {
        setViewProvider(it)
    }

    /**
     * Assumes the fragment is hosted by SearchAvatarActivity; any other host fails the cast on
     * first access. NONE skips locking, so this should only be read from the main thread.
     */
    private val viewModel: SearchAvatarViewModel by lazy(LazyThreadSafetyMode.NONE) {
        (requireActivity() as SearchAvatarActivity).viewModel
    }

    private val historyAdapter = SearchHistoryAdapter()

    override fun initView() {
        super.initView()
        binding.ivDelete.setOnClickListener {
            showDeleteHisConfirm()
        }

        val rvHistory = binding.rvHistory
        rvHistory.layoutManager =
            FlexboxLayoutManagerCustom(
                rvHistory.context,
                2
            ).apply {
                // Chips are laid out left to right and wrap onto new rows, all aligned to the
                // start edge.
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.FLEX_START
            }
        rvHistory.adapter = historyAdapter

        val adapter = historyAdapter
        // Both branches below install the same click handler; they differ only in when the
        // RecyclerView becomes known.
        val attachedRecyclerView = adapter.recyclerView
        if (attachedRecyclerView != null) {
            attachedRecyclerView.doOnItemClick(
                { holder: RecyclerView.ViewHolder -> holder.itemView },
                { holder: RecyclerView.ViewHolder, position: Int ->
                    // 如果 RecyclerView.adapter 是 ConcatAdapter，则找到传递给它的 adapter 的
                    // 内部位置。 这是因为 ConcatAdapter 不保证 position==absoluteAdapterPosition。
                    val pos = if (attachedRecyclerView.adapter is ConcatAdapter) {
                        // findRelativeAdapterPositionIn maps the absolute position to one inside
                        // historyAdapter. For example, with one header item ahead of it, absolute
                        // position 3 becomes 2. A thrown exception turns into -1, which equals
                        // NO_POSITION.
                        runCatching {
                            (attachedRecyclerView.adapter as ConcatAdapter).findRelativeAdapterPositionIn(
                                adapter,
                                holder,
                                position
                            )
                        }.getOrNull() ?: -1
                    } else {
                        position
                    }
                    // An unmappable or stale position drops the click.
                    if (pos == RecyclerView.NO_POSITION) {
                        return@doOnItemClick
                    }
                    // An index that is out of range after the list changes, or a cast that fails,
                    // is absorbed here and simply forwards nothing.
                    runCatching {
                        val word = adapter.currentList[pos] as String
                        // Acts only as a type check: a holder of another type throws, and
                        // runCatching stops before the activity is called.
                        holder as BindAdapter.ViewBindViewHolder<*>
                        (context as? SearchAvatarActivity)?.onHisAndHotItemClick(word)
                    }
                }
            )
        } else {
            // Defers wiring until the adapter is attached to a RecyclerView.
            adapter.addOnAttachedCallback(object : OnAttachedCallback {
                override fun onAttachRecyclerView(recyclerView: RecyclerView) {
                    recyclerView.doOnItemClick(
                        { holder: RecyclerView.ViewHolder -> holder.itemView },
                        { holder: RecyclerView.ViewHolder, position: Int ->
                            // 如果 RecyclerView.adapter 是 ConcatAdapter，则找到传递给它的 adapter 的
                            // 内部位置。 这是因为 ConcatAdapter 不保证
                            // position==absoluteAdapterPosition。
                            val pos = if (recyclerView.adapter is ConcatAdapter) {
                                runCatching {
                                    (recyclerView.adapter as ConcatAdapter).findRelativeAdapterPositionIn(
                                        adapter,
                                        holder,
                                        position
                                    )
                                }.getOrNull() ?: -1
                            } else {
                                position
                            }
                            if (pos == RecyclerView.NO_POSITION) {
                                return@doOnItemClick
                            }
                            runCatching {
                                val word = adapter.currentList[pos] as String
                                holder as BindAdapter.ViewBindViewHolder<*>
                                (context as? SearchAvatarActivity)?.onHisAndHotItemClick(
                                    word
                                )
                            }
                        }
                    )
                }

                // The callback removes itself on detach, so a later reattach does not run it
                // again.
                override fun onDetachRecyclerView(recyclerView: RecyclerView) {
                    adapter.removeOnAttachedCallback(this)
                }
            })
        }
    }

    private fun showDeleteHisConfirm() {
        val dialog = CommonDialog.create(
            requireContext(),
            R.string.confirm_delete_search_his,
            R.string.sure,
            R.string.cancel
        )
        // The section is hidden right away rather than waiting for the observer to receive an
        // empty list.
        dialog.setOnYesClickListener {
            dialog.dismiss()
            viewModel.clearAllSearchRecord()
            updateHistoryUI(false)
        }
        dialog.setOnNoClickListener { dialog.dismiss() }
        dialog.show()
    }

    private fun updateHistoryUI(show: Boolean) {
        binding.rvHistory.visibility = if (show) View.VISIBLE else View.GONE
        binding.tvTitle.visibility = if (show) View.VISIBLE else View.GONE
        binding.ivDelete.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun initObserve() {
        viewModel.searchHistoryLiveData.observe(this) { history ->
            if (context == null) {
                return@observe
            }
            // An empty list does not clear the adapter; the old items stay in it, but the section
            // is hidden.
            if (history.isEmpty()) {
                updateHistoryUI(false)
                return@observe
            }
            historyAdapter.submitList(history)
            updateHistoryUI(true)
        }
    }
}
