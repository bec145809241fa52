/*
 * Runs a paged avatar search for one keyword and shows the results in a horizontal list inside a
 * bottom dialog. initView builds the window and controls and starts the first load. After that,
 * the adapter's third callback asks for further pages while hasMore holds, and pageNo, hasMore and
 * loadJob carry the paging state between calls. A pick goes straight to onSelected. The keyword
 * row, cancel and check buttons dismiss the dialog first, which also disposes the adapter.
 */
package com.belrofen.video.module.edit.ui.dub.search

import android.app.Activity
import android.graphics.Color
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
import com.belrofen.video.module.common.opt.ImageViewHelper
import com.belrofen.video.module.edit.adapter.AvatarPageAdapter
import com.belrofen.video.module.edit.databinding.DialogAvatarSearchResultBinding
import com.belrofen.video.module.res.R
import com.xiaocydx.sample.launchSafely
import kotlinx.coroutines.Job

/**
 * Bottom sheet with the avatars found for a keyword: picking one applies it at once (onSelected),
 * the keyword row reopens the input (onReInput), and the check closes it with the apply-to-all
 * choice (onConfirm).
 */
class AvatarSearchResultDialog(
    private val activity: Activity,
    private val keyword: String?,
    private val lastSelectAvatarId: Int,
    private val onReInput: (String?) -> Unit,
    private val onSelected: (Int) -> Unit,
    private val onConfirm: (applyAll: Boolean) -> Unit,
) : BaseDialog(activity) {

    private lateinit var binding: DialogAvatarSearchResultBinding
    private var applyAll = false
    private var pageNo = 1
    private var hasMore = true
    private var loadJob: Job? = null

    /**
     * A tap on a result with a null id, or on the avatar that was already chosen when the dialog
     * opened, calls nothing.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        AvatarPageAdapter(activity, ResourceType.AVATAR.value, { _, _ -> }, { res ->
            val id = res.id ?: return@AvatarPageAdapter
            if (id != lastSelectAvatarId) onSelected(id)
        }, { if (hasMore) load() })
    }

    private fun load() {
        // Only one page loads at a time: a request for more while a load is running is dropped.
        if (loadJob?.isActive == true) return
        // Only a BaseActivity host gives a scope; otherwise loadJob stays null and nothing loads.
        loadJob = (activity as? BaseActivity)?.lifecycleScope?.launchSafely {
            if (pageNo == 1) binding.lvLoading.show()
            val list = Omp.api.resourceSearch(ResourceSearchBody(keyword.orEmpty(), pageNo, PAGE_SIZE)).list.orEmpty()
            // A page counts as full when it returns at least PAGE_SIZE items, counted before the
            // avatar filter. So 20 results with 3 avatars still asks for more, while 13 results
            // ends paging.
            hasMore = list.size >= PAGE_SIZE
            pageNo++
            adapter.addList(list.filter { it.type == ResourceType.AVATAR.value })
            binding.lvLoading.hide()
            updateEmptyView(adapter.itemCount == 0)
        }
        // If the job ends with a cause, such as cancellation, the empty view still reflects what
        // has been loaded.
        loadJob?.invokeOnCompletion { if (it != null) updateEmptyView(adapter.itemCount == 0) }
    }

    private fun updateEmptyView(empty: Boolean) {
        binding.lvLoading.hide()
        binding.llEmptyView.isVisible = empty
        // Invisible rather than gone, so the list and the bottom row keep their layout space.
        binding.resultRv.isInvisible = empty
        binding.bottomLayout.isInvisible = empty
    }

    private fun toggleApplyAll() {
        applyAll = !applyAll
        binding.tvApplyTitle.setTextColor(Color.parseColor(if (applyAll) "#FF6544" else "#8FFFFFFF"))
        ImageViewHelper.setResourceToView(
            binding.ivApplyIcon,
            if (applyAll) R.drawable.ic20_edit_checkbox_selected else R.drawable.ic20_edit_checkbox_nonselected
        )
    }

    override fun dismiss() {
        super.dismiss()
        adapter.dispose()
    }

    override fun initView() {
        super.initView()
        binding = DialogAvatarSearchResultBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(0x66000000))
        }
        setCanceledOnTouchOutside(false)
        binding.resultRv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.resultRv.adapter = adapter
        binding.tvSearch.text = keyword
        binding.tvSearch.setOnClickListener {
            dismiss()
            onReInput(keyword)
        }
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.ivCheck.setOnClickListener {
            // The dialog is dismissed before the callback runs, so the adapter is already disposed
            // when onConfirm receives the choice.
            dismiss()
            onConfirm(applyAll)
        }
        binding.bottomLayout.setOnClickListener { toggleApplyAll() }
        load()
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
