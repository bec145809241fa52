/*
 * The dialog searches resources page by page for the keyword and shows only the voices, in a
 * horizontal row at the bottom of the screen. initView builds the views and loads the first page.
 * After that, the adapter's loadMore asks for the next page while the last page was full. Loading
 * runs in the hosting BaseActivity's lifecycleScope, so with any other context no page is ever
 * loaded.
 */
package com.belrofen.video.module.edit.ui.simple.voice

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.BaseDialog
import com.belrofen.video.module.common.omp.Omp
import com.belrofen.video.module.common.omp.ResourceSearchBody
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.edit.adapter.ResourceActionListener
import com.belrofen.video.module.edit.adapter.SimpleVoiceItemAdapter
import com.belrofen.video.module.edit.databinding.DialogSimpleVoiceSearchResultBinding
import com.xiaocydx.sample.launchSafely
import kotlinx.coroutines.Job

/**
 * The voices found for a keyword in the one-click editor: picking one applies it (onItemClick),
 * the keyword row reopens the input with the keyword (onReInput).
 */
class SimpleVoiceSearchResultDialog(
    private val context: Context,
    private val keyword: String?,
    private val currentUseId: Int,
    private val onItemClick: (Int) -> Unit,
    private val onReInput: (String?) -> Unit,
) : BaseDialog(context) {

    private lateinit var binding: DialogSimpleVoiceSearchResultBinding
    /**
     * The ID starts at the voice in use, so that voice shows as selected. Picking it again does
     * not call onItemClick.
     */
    private var selectedId = currentUseId
    private var pageNo = 1
    private var hasMore = true
    private var loadJob: Job? = null

    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        SimpleVoiceItemAdapter(0, context, object : ResourceActionListener {
            override fun getSelectedResId(): Int = selectedId

            override fun onResourceSelected(resId: Int) {
                val previousId = selectedId
                selectedId = resId
                if (resId != previousId) onItemClick(resId)
            }
        }, loadMore = { if (hasMore) load() })
    }

    private fun load() {
        // Only one page loads at a time. A request made while a load is running is dropped, so
        // pageNo is never skipped or repeated.
        if (loadJob?.isActive == true) return
        loadJob = (context as? BaseActivity)?.lifecycleScope?.launchSafely {
            val list = Omp.api.resourceSearch(ResourceSearchBody(keyword.orEmpty(), pageNo, PAGE_SIZE)).list.orEmpty()
            // A page shorter than PAGE_SIZE is the last one, so 13 results end the paging. hasMore
            // and pageNo count the unfiltered list, so a page of only non-voice results still
            // advances the paging.
            hasMore = list.size >= PAGE_SIZE
            pageNo++
            adapter.addList(list.filter { it.type == ResourceType.VOICE.value })
            updateEmptyView()
        }
        // When the job ends with an exception or cancellation, the empty view is still updated.
        // That way, an empty result shows the empty view rather than a blank row.
        loadJob?.invokeOnCompletion { if (it != null) updateEmptyView() }
    }

    private fun updateEmptyView() {
        val empty = adapter.itemCount == 0
        binding.llEmptyView.isVisible = empty
        // isInvisible keeps the row's space, so the bottom dialog keeps its height when no voice
        // is shown.
        binding.rv.isInvisible = empty
    }

    override fun dismiss() {
        super.dismiss()
        // Every close path goes through dismiss: the search row, cancel and check. So the adapter
        // is disposed on each of them.
        adapter.dispose()
    }

    override fun initView() {
        super.initView()
        binding = DialogSimpleVoiceSearchResultBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(0x66000000))
        }
        binding.rv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rv.addItemDecoration(SimpleVoiceItemDecoration())
        binding.rv.adapter = adapter
        binding.tvSearch.text = keyword
        // The dialog closes first, then onReInput gets the keyword, which may be null.
        binding.tvSearch.setOnClickListener {
            dismiss()
            onReInput(keyword)
        }
        binding.tvCancel.setOnClickListener { dismiss() }
        // The check button only closes the dialog. A picked voice was already applied through
        // onItemClick when it was selected.
        binding.ivCheck.setOnClickListener { dismiss() }
        load()
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
