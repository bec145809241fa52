/*
 * Shows a horizontal, paged list of voice resources in one of three modes set by the arguments:
 * the general catalog, the user's own assets (with a custom-voice entry placed before the voices),
 * or recently used voices. A ResourcePageModel, picked by mode, loads pages and the requestDone
 * observer replaces or extends the adapter list. The parent fragment, when it implements
 * OnResourceListener, supplies the current voice id and receives item clicks. After each page the
 * fragment keeps requesting pages until the selected voice is in the list, then scrolls it to the
 * screen center. Playback is stopped whenever the fragment is hidden or paused.
 */
package com.belrofen.video.module.edit.ui.simple.voice

import com.belrofen.video.module.common.FlagConstants
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrofen.video.module.common.ARouterForwardEx
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.constants.EnterType
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.http.UrlInstance
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.omp.AuthResourcePageModelExFactory
import com.belrofen.video.module.common.omp.RecentlyUsedPageModelExFactory
import com.belrofen.video.module.common.omp.ResourcePageModel
import com.belrofen.video.module.common.omp.ResourcePageModelExFactory
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.recycler.concat.concatHead
import com.belrofen.video.module.common.utils.HistoryResourceHelper
import com.belrofen.video.module.common.web.WebViewActivity
import com.belrofen.video.module.edit.R
import com.belrofen.video.module.edit.adapter.CustomizeEntryAdapter
import com.belrofen.video.module.edit.adapter.OnResourceListener
import com.belrofen.video.module.edit.adapter.ResourceActionListener
import com.belrofen.video.module.edit.adapter.SimpleVoiceItemAdapter
import com.belrofen.video.module.edit.databinding.FragmentVoiceSimpleBinding
import com.ws.libs.utils.ScreenUtils
import com.ws.libs.utils.getDp

class SimpleVoiceFragment : BaseFragment() {

    /**
     * Argument keys and factory methods; each factory sets at most one of the two mode flags, and
     * both false means catalog mode.
     */
    companion object {

        private const val CATEGORY_ID = "catID"
        private const val IS_MY_ASSET = "isMyAsset"

        private const val IS_RECENTLY_USED = "isRecentlyUsed"

        fun newInstance(catID: Int) =
            SimpleVoiceFragment().apply {
                arguments = bundleOf(
                    CATEGORY_ID to catID,
                    IS_MY_ASSET to false,
                    IS_RECENTLY_USED to false
                )
            }

        /**
         * My-asset mode: the list gets the custom-voice entry head and the model is built with the
         * auth factory.
         */
        fun newMyInstance(catID: Int) =
            SimpleVoiceFragment().apply {
                arguments = bundleOf(
                    CATEGORY_ID to catID,
                    IS_MY_ASSET to true,
                    IS_RECENTLY_USED to false
                )
            }

        /**
         * Recently-used mode: the model is seeded with the ids kept by MMKVManger and is reset
         * each time the fragment is shown again.
         */
        fun newRecentlyUsedInstance(catID: Int) =
            SimpleVoiceFragment().apply {
                arguments = bundleOf(
                    CATEGORY_ID to catID,
                    IS_MY_ASSET to false,
                    IS_RECENTLY_USED to true
                )
            }
    }

    private lateinit var binding: FragmentVoiceSimpleBinding

    private var isMyAsset = false

    private var isRecentlyUsed = false

    private val historyResourceHelper by lazy {
        HistoryResourceHelper()
    }

    /**
     * The adapter asks the parent for the selected id on demand, so it follows the parent's
     * selection without keeping its own copy; reaching the list end triggers the next page
     * request.
     */
    private val voiceAdapter: SimpleVoiceItemAdapter by lazy {
        // The custom-voice entry stands before the voices in the my-asset list, so positions
        // shift by one there.
        SimpleVoiceItemAdapter(
            if (arguments?.getBoolean(IS_MY_ASSET) == true) 1 else 0, requireContext(),
            object : ResourceActionListener {
                override fun getSelectedResId(): Int = getCurrentVoiceId()

                override fun onResourceSelected(resId: Int) {
                    onResourceListener?.onResourceItemClick(resId)
                }
            },
            loadMore = { model.requestPage() }
        )
    }

    /**
     * Set only when the parent fragment implements OnResourceListener; while null, clicks are
     * dropped and the current id reads as -1.
     */
    private var onResourceListener: OnResourceListener? = null

    /**
     * Lazy, and it reads isMyAsset and isRecentlyUsed, so it must not be touched before
     * onCreateView has set those flags. My-asset mode is checked first. The factory only matters
     * when no ResourcePageModel is yet stored for this fragment.
     */
    private val model by lazy {
        val type = ResourceType.VOICE.value
        val categoryId = requireArguments().getInt(CATEGORY_ID)
        val factory: ViewModelProvider.Factory = if (isMyAsset) {
            AuthResourcePageModelExFactory(categoryId, type)
        } else if (isRecentlyUsed) {
            RecentlyUsedPageModelExFactory(
                categoryId,
                type,
                MMKVManger.getRecentlyUsedVoice()
            )
        } else {
            ResourcePageModelExFactory(categoryId, type)
        }
        ViewModelProvider(this, factory).get(ResourcePageModel::class.java)
    }

    /**
     * Reads the mode flags before anything touches the lazy model; missing arguments fall back to
     * catalog mode.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        isMyAsset = arguments?.getBoolean(IS_MY_ASSET) ?: false
        isRecentlyUsed = arguments?.getBoolean(IS_RECENTLY_USED) ?: false
        (parentFragment as? OnResourceListener)?.let {
            onResourceListener = it
        }
        binding = FragmentVoiceSimpleBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * When shown again the selection is refreshed, because the parent may have changed it while
     * this fragment was hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            voiceAdapter.stopPlay()
        } else {
            updateItemSelect()
            if (isRecentlyUsed) {
                model.requestReset()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        voiceAdapter.stopPlay()
    }

    override fun onResume() {
        super.onResume()
        // Redraws visible rows so their selection and play state match the current voice after
        // returning.
        voiceAdapter.notifyVisibleItemChanged()
    }

    /**
     * In my-asset mode the custom entry is concatenated in front of the voice adapter, which is
     * why voice indexes are shifted by one when scrolling.
     */
    override fun initView() {
        with(binding.rvVoice) {
            itemAnimator = null
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

            val concatAdapter = if (isMyAsset) {
                val customAdapter = CustomizeEntryAdapter(R.layout.item_voice_custom_simple) {
                    startCustomVoicePage()
                }
                voiceAdapter.concatHead(customAdapter)
            } else {
                voiceAdapter
            }

            adapter = concatAdapter
            addItemDecoration(SimpleVoiceItemDecoration())
        }

        updateEmptyView()
        // Retry shows the loading state again and asks for the next page.
        binding.tvRetry.setOnClickListener {
            switchState(0)
            model.requestPage()
        }

        switchState(0)
        model.requestPage()
    }

    /**
     * Returns true when there is no selection (id zero or below) or the selected id is already in
     * the list, and false only for a positive id not yet loaded. Example: id -1 gives true; id 7
     * found at index 3 gives true; id 7 absent gives false.
     */
    private fun containSelectedResId(): Boolean {
        return getCurrentVoiceId().takeIf {
            it > 0
        }?.let { resId ->
            voiceAdapter.list.indexOfFirst {
                it.id == resId
            }.takeIf {
                it != -1
            } ?: -1
        }?.let {
            it >= 0
        } ?: true
    }

    /**
     * Does nothing when the fragment is not attached to an activity. Overseas builds open the
     * custom page in a web view; others route to the customize-audio screen.
     */
    private fun startCustomVoicePage() {
        activity?.let {
            if (FlagConstants.isOverSeas) {
                Intent(it, WebViewActivity::class.java).apply {
                    putExtra(
                        "extraUrl",
                        UrlInstance.HUMAN_CUSTOM
                    )
                }.also { intent ->
                    it.startActivity(intent)
                }
            } else {
                ARouterForwardEx.forwardCustomizeAudio(
                    it,
                    "talkingphoto",
                    EnterType.AI_CUSTOMIZE_AVATAR,
                    1
                )
            }
        }
    }

    /**
     * Page 1 is treated as a refresh and replaces the list; later pages are appended. Each page
     * first passes through historyResourceHelper with that refresh flag.
     */
    override fun initObserve() {
        model.requestDone.observe(this) {
            voiceAdapter.itemTotal = it.total
            val isRefresh = it.pageNo == 1
            val list = historyResourceHelper.filterHistoryList(
                isRefresh = isRefresh,
                list = it.list
            )
            if (isRefresh) {
                voiceAdapter.submitList(list)
            } else {
                voiceAdapter.addList(list)
            }

            if (voiceAdapter.list.isEmpty()) {
                switchState(3)
            } else {
                switchState(2)
            }

            // If the selected voice is not loaded yet, the next page is requested at once; this
            // loop ends when a page comes back with no items, so a selected id that never appears
            // stops paging only at the end of the data.
            if (containSelectedResId()) {
                updateItemSelect()
            } else {
                // Keep paging until the selected voice shows up in the list
                if (it.list.isNotEmpty()) {
                    model.requestPage()
                }
            }
        }

        // A failure shows the failure view only when nothing has loaded; otherwise already loaded
        // voices stay visible.
        model.requestFailure.observe(this) {
            if (voiceAdapter.list.isEmpty()) {
                switchState(1)
            } else {
                switchState(2)
            }
        }
    }

    /**
     * One of four display states: 0 loading, 1 failure, 2 list, 3 empty. Any other value leaves
     * all views as they are.
     */
    private fun switchState(state: Int) {
        when (state) {
            //加载数据中
            0 -> {
                binding.lvLoading.show()
                binding.rvVoice.visibility = View.GONE
                binding.emptyView.visibility = View.GONE
                binding.failureView.visibility = View.GONE
            }

            //加载失败
            1 -> {
                binding.lvLoading.hide()
                binding.rvVoice.visibility = View.GONE
                binding.emptyView.visibility = View.GONE
                binding.failureView.visibility = View.VISIBLE
            }

            //加载完成
            2 -> {
                binding.lvLoading.hide()
                binding.rvVoice.visibility = View.VISIBLE
                binding.emptyView.visibility = View.GONE
                binding.failureView.visibility = View.GONE
            }

            //空
            3 -> {
                binding.lvLoading.hide()
                binding.rvVoice.visibility = View.GONE
                binding.emptyView.visibility = View.VISIBLE
                binding.failureView.visibility = View.GONE
            }
        }
    }

    /**
     * Builds the empty-state text; in my-asset mode a tappable custom-now suffix is appended.
     * Example: a 12-character message and a 4-character suffix put the span over indexes 12 to 16.
     */
    private fun updateEmptyView() {
        val doNotHave = if (isRecentlyUsed) {
            getStr(com.belrofen.video.module.res.R.string.do_not_have_voice_used_record)
        } else {
            getStr(com.belrofen.video.module.res.R.string.do_not_have_voice_yet)
        }

        val spannable = SpannableStringBuilder()
        spannable.append(doNotHave)
        if (isMyAsset) {
            val customNow = getStr(com.belrofen.video.module.res.R.string.custom_now)
            spannable.append(customNow)

            val colorClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    startCustomVoicePage()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                    ds.color = Color.parseColor("#FF6940")
                }
            }

            spannable.setSpan(
                colorClickableSpan,
                doNotHave.length,
                doNotHave.length + customNow.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        // LinkMovementMethod is needed for the ClickableSpan to receive taps at all.
        binding.emptyView.movementMethod = LinkMovementMethod.getInstance()
        binding.emptyView.text = spannable
    }

    /**
     * Returns -1 when no parent listener is attached, which containSelectedResId treats as no
     * selection.
     */
    private fun getCurrentVoiceId(): Int {
        return onResourceListener?.getCurrentResourceId() ?: -1
    }

    /**
     * Returns without scrolling when the selected id is not in the list. The scroll is posted so
     * that it runs after the list has been laid out. The offset is half the screen width minus
     * half of getDp(64); for a 1080-pixel screen and getDp(64) of 192 it is 540 − 96 = 444.
     */
    private fun updateItemSelect() {
        voiceAdapter.notifyVisibleItemChanged()

        val resId = getCurrentVoiceId()
        val selectIndex = voiceAdapter.list.indexOfFirst {
            it.id == resId
        }.takeIf {
            it != -1
        } ?: -1

        if (selectIndex < 0) {
            return
        }

        // Scroll so that the selected item sits in the horizontal center
        binding.rvVoice.post {
            (binding.rvVoice.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                if (isMyAsset) selectIndex + 1 else selectIndex,
                context?.let { ScreenUtils.getScreenWidth(it) / 2 - getDp(64) / 2 } ?: 0
            )
        }
    }

    /**
     * Public reload for the parent: shows loading and resets the model.
     */
    fun reloadVoiceList() {
        switchState(0)
        model.requestReset()
    }

    /**
     * Lets the parent stop preview playback without hiding this fragment.
     */
    fun stopPlay() {
        voiceAdapter.stopPlay()
    }
}
