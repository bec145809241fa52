/*
 * Shows a bottom-anchored dialog that lists voice search results for a keyword page by page, lets
 * the user pick one voice and, optionally, apply it to everything. initView builds the views
 * through BindingWrap, wires the buttons and loads the first page. The adapter's load-more
 * callback calls getData for later pages, and a load-more request is skipped while a load is still
 * running. The current pick is kept in currentSelectVoiceId, falling back to lastSelectVoiceId;
 * the adapter, the confirm button and dismiss all read it. On dismiss the dialog stops playback,
 * disposes the adapter and, if the pick changed, records the chosen voice's title.
 */
package com.belrofen.video.module.edit.ui.dub.search

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.BaseDialog
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.opt.ImageViewHelper
import com.belrofen.video.module.common.opt.ViewBackgroundHelper
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.track.value.SearchEntrance
import com.belrofen.video.module.common.utils.HistoryResourceHelper
import com.belrofen.video.module.edit.adapter.VoicePageAdapter
import com.belrofen.video.module.edit.adapter.ResourceActionListener
import com.belrofen.video.module.common.omp.Omp
import com.belrofen.video.module.common.omp.ResourceSearchBody
import com.belrofen.video.module.edit.databinding.DialogVoiceSearchResultBinding
import com.belrofen.video.module.edit.databinding.DialogVoiceSearchResultWhiteStyleBinding
import com.belrofen.video.module.edit.ex.getOmpResource
import com.belrofen.video.module.res.R
import com.xiaocydx.sample.launchSafely
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope

class VoiceSearchResultDialog(
    private val mContext: Context,
    private val keyword: String,
    private val lastSelectVoiceId: Int?,
    private val entrance: SearchEntrance = SearchEntrance.VOICE,
    private val onResourceSelected: (Int) -> Unit,
    private val onResourceApplyAll: (Int) -> Unit,
    private val onClickSearch: (String) -> Unit,
    private val onClickCancel: () -> Unit,
    private val onClickYes: () -> Unit,
) : BaseDialog(mContext) {
    // 是否全局选择
    private var applyAll = false

    /**
     * Stays null until the user taps a voice in this dialog, so null means the selection made
     * before opening still stands.
     */
    private var currentSelectVoiceId:Int? = null

    /**
     * Next page to request. A first-page load resets it to 1, and it is incremented after each
     * successful response.
     */
    private var pageNo = 1

    /**
     * The latest load; getData checks it so load-more calls do not overlap a running request.
     */
    private var loadJob: Job? = null

    private lateinit var binding: BindingWrap

    private val historyResourceHelper: HistoryResourceHelper by lazy {
        HistoryResourceHelper()
    }

    /**
     * Built on first access (from initView) without locking; the trailing lambda requests the next
     * page only while hasMore is true.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        val localVideo = entrance == SearchEntrance.LOCAL_VIDEO
        // A pick is passed on only when it differs from the voice selected before it.
        VoicePageAdapter(
            0,
            mContext,
            ResourceType.VOICE.value,
            localVideo,
            object : ResourceActionListener {
                // Fallback chain: if nothing was picked here and the earlier id is 12, this
                // returns 12; if both are null, it returns -1.
                override fun getSelectedResId(): Int = currentSelectVoiceId ?: lastSelectVoiceId ?: -1

                override fun onResourceSelected(resId: Int) {
                    // Read before the assignment so the comparison is made against the prior
                    // selection, not the new one.
                    val previousId = getSelectedResId()
                    currentSelectVoiceId = resId
                    // Tracked on every tap, including a tap on the already selected voice.
                    TrackCommon.ttsSearchResultSelect(entrance, resId.toString())
                    if (resId != previousId) {
                        this@VoiceSearchResultDialog.onResourceSelected(resId)
                    }
                }
            },
            { if (hasMore) getData(false) }
        )
    }

    /**
     * A page of 20 raw items keeps this true; a page of 7 sets it false and stops further
     * load-more calls.
     */
    private var hasMore = true

    private fun getData(isFirstPage: Boolean = true) {
        // A first-page call always goes ahead, even if a job is active. Only load-more calls are
        // dropped.
        if (!isFirstPage && loadJob?.isActive == true) return
        // When mContext is not a BaseActivity, nothing loads and loadJob is null. The hasMore test
        // counts the raw list before filtering, so 20 mixed items with only 15 voices still counts
        // as a full page.
        loadJob = (mContext as? BaseActivity)?.lifecycleScope?.launchSafely(block = {
            if (isFirstPage) pageNo = 1
            val list = Omp.api.resourceSearch(ResourceSearchBody(keyword, pageNo, PAGE_SIZE)).list.orEmpty()
            hasMore = list.size >= PAGE_SIZE
            pageNo++
            val voices = historyResourceHelper.filterHistoryList(isFirstPage, list)
                .filter { it.type == ResourceType.VOICE.value }
            if (isFirstPage) adapter.submitList(voices) else adapter.addList(voices)
            updateEmptyView(adapter.itemCount == 0)
        })
        // Any failure other than cancellation shows the empty placeholder instead of the list.
        loadJob?.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                updateEmptyView()
            }
        }
    }

    private fun toggleApplyAll() {
        // On turns the title orange and the checkbox selected; off restores translucent white and
        // the unchecked icon.
        applyAll = !applyAll
        val color = if (applyAll)"#FF6544" else "#8FFFFFFF"
        binding.tvApplyTitle.setTextColor(Color.parseColor(color))
        val resourceId = if (applyAll)R.drawable.ic20_edit_checkbox_selected else R.drawable.ic20_edit_checkbox_nonselected
       ImageViewHelper.setResourceToView(binding.ivApplyIcon,resourceId)
    }

    /**
     * The list is set invisible rather than gone, so it keeps its space. The confirm button is
     * hidden whenever the placeholder shows.
     */
    private fun updateEmptyView(isPlaceholder: Boolean = true) {
        binding.ivCheck.isVisible = !isPlaceholder
        binding.llEmptyView.isVisible = isPlaceholder
        binding.rv.isInvisible = isPlaceholder
        if (entrance == SearchEntrance.LOCAL_VIDEO){ // 从选择本地视频跳转过来，则不使用applyAll占位
            binding.bottomLayout.isVisible = false
            return
        }
        binding.bottomLayout.isInvisible = isPlaceholder
    }

    override fun dismiss() {
        // The window closes first; the cleanup after it prints exceptions instead of throwing
        // them.
        super.dismiss()
        try {
            adapter.stopPlay()
            adapter.dispose()
            // The chosen voice is recorded only when it differs from the one selected at opening.
            // The lookup runs in its own MainScope, not in the activity's lifecycleScope.
            if (currentSelectVoiceId != null && currentSelectVoiceId != lastSelectVoiceId) {
                MainScope().launchSafely(block = {
                    val resourceInfoEntity = getOmpResource(currentSelectVoiceId!!, ResourceType.VOICE.value)
                    TrackCommon.ttsSearchSelect(
                        entrance = this@VoiceSearchResultDialog.entrance,
                        resourceId = currentSelectVoiceId!!.toString(),
                        resourceName = resourceInfoEntity.title
                    )
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initView() {
        super.initView()

        // isLight is false here, so the dark layout is always used; there is no parent, so the
        // window's layout params decide the size.
        binding = BindingWrap.inflate(layoutInflater,null,false)
        setContentView(binding.root)
        if (entrance == SearchEntrance.LOCAL_VIDEO){ // 从选择本地视频跳转过来，则不使用applyAll占位
            binding.bottomLayout.isVisible = false
        }
        // Full width, anchored to the bottom, with a semi-transparent dark backdrop.
        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            val drawable = ColorDrawable(0x66000000.toInt())
            ViewBackgroundHelper.setWindowBackground(this, drawable)
        }
        // An outside tap does not close the dialog; it closes only through cancel, search or
        // confirm.
        setCanceledOnTouchOutside(false)

        binding.rv.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        binding.rv.adapter = adapter
        binding.rv.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        // The cancel callback runs before dismiss, while the search button dismisses first and
        // then hands back the keyword.
        binding.tvCancel.setOnClickListener {
            onClickCancel()
            dismiss()
        }
        binding.tvSearch.apply {
            setOnClickListener {
                dismiss()
                onClickSearch(keyword)
            }
            text = keyword
        }

        binding.ivCheck.setOnClickListener {
            // 当全局选择时，使用当前选择的位置的资源
            if (applyAll){
                // -1 is passed when apply-all is on but no voice is selected or shown as selected.
                val selectVoiceId = currentSelectVoiceId ?: lastSelectVoiceId ?: -1
                // The apply-all callback fires before onClickYes, so the receiver sees the id
                // first.
                onResourceApplyAll(selectVoiceId)
            }
            onClickYes()
            dismiss()
        }

        // The whole bottom row is the tap target for the apply-all toggle.
        binding.bottomLayout.setOnClickListener {
            toggleApplyAll()
        }

        getData()
    }

    /**
     * Gives the dialog one set of view references over either of the two generated bindings, so
     * the dialog code does not depend on which layout was inflated.
     */
    class BindingWrap(
        val tvSearch: TextView,
        val tvCancel: TextView,
        val ivCheck: ImageView,
        val rv: RecyclerView,
        val llEmptyView: LinearLayout,
        val bottomLayout: LinearLayout,
        val ivApplyIcon:ImageView,
        val tvApplyTitle: TextView,
        val root: View
    ){
        companion object{
            fun inflate(layoutInflater: LayoutInflater, parent: ViewGroup?, isLight: Boolean):BindingWrap {
                return if (isLight){
                    val binding = DialogVoiceSearchResultWhiteStyleBinding.inflate(layoutInflater,parent,false)
                    BindingWrap(binding.tvSearch,binding.tvCancel,binding.ivCheck,binding.rv,binding.llEmptyView,binding.bottomLayout,binding.ivApplyIcon,binding.tvApplyTitle,binding.root)
                }else{
                    val binding = DialogVoiceSearchResultBinding.inflate(layoutInflater,parent,false)
                    BindingWrap(binding.tvSearch,binding.tvCancel,binding.ivCheck,binding.rv,binding.llEmptyView,binding.bottomLayout,binding.ivApplyIcon,binding.tvApplyTitle,binding.root)
                }
            }
        }
    }

    companion object {
        /**
         * Serves both as the request size and as the threshold that decides hasMore.
         */
        private const val PAGE_SIZE = 20
    }
}
