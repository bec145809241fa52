/*
 * Shows a horizontal, paged list of voice resources in one of three modes set by the arguments: a
 * catalog category, the user's own assets, or recently used voices. onCreateView reads the flags
 * before anything touches the lazy model or adapter, and both of those depend on them. initView
 * asks the model for the first page, and initObserve merges each page into the adapter and
 * switches among the loading, failure, content and empty views. The selected id comes from the
 * parent fragment through OnResourceListener, and pages keep loading until that id is found.
 * Playback stops whenever the fragment is hidden or paused.
 */
package com.belrofen.video.module.edit.ui.voice

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrofen.video.module.common.ARouterForwardEx
import com.belrofen.video.module.common.FlagConstants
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
import com.belrofen.video.module.common.track.VoiceVideoTrack
import com.belrofen.video.module.common.utils.HistoryResourceHelper
import com.belrofen.video.module.common.web.WebViewActivity
import com.belrofen.video.module.common.widget.LoadingView
import com.belrofen.video.module.edit.R
import com.belrofen.video.module.edit.adapter.CustomizeEntryAdapter
import com.belrofen.video.module.edit.adapter.OnResourceListener
import com.belrofen.video.module.edit.adapter.ResourceActionListener
import com.belrofen.video.module.edit.adapter.VoicePageAdapter
import com.belrofen.video.module.edit.databinding.FragmentVoiceListBinding
import com.belrofen.video.module.edit.databinding.FragmentVoiceListWhiteThemeBinding
import com.belrofen.video.module.edit.ui.NestedScrollableLayout
import com.ws.libs.utils.ScreenUtils
import com.ws.libs.utils.dp

/**
 * The parent fragment must implement OnResourceListener for selection to work; otherwise the
 * current id is -1 and clicks go nowhere.
 */
class VoiceListFragment : BaseFragment() {

    companion object {
        private const val USE_WHITE_THEME = "use_white_theme"

        private const val CATEGORY_ID: String = "catID"

        private const val IS_MY_ASSET: String = "isMyAsset"

        private const val IS_RECENTLY_USED: String = "isRecentlyUsed"

        private val TYPE = ResourceType.VOICE.value

        /**
         * Catalog mode: both mode flags are false, so the model is built with
         * ResourcePageModelExFactory.
         */
        fun newInstance(catID: Int, useWhiteTheme: Boolean): VoiceListFragment =
            VoiceListFragment().apply {
                arguments = Bundle().apply {
                    putInt(CATEGORY_ID, catID)
                    putBoolean(IS_MY_ASSET, false)
                    putBoolean(IS_RECENTLY_USED, false)
                    putBoolean(USE_WHITE_THEME, useWhiteTheme)
                }
            }

        /**
         * Own-asset mode: adds a custom-entry head item to the list and a clickable link to the
         * empty text.
         */
        fun newMyInstance(catID: Int, useWhiteTheme: Boolean): VoiceListFragment =
            VoiceListFragment().apply {
                arguments = Bundle().apply {
                    putInt(CATEGORY_ID, catID)
                    putBoolean(IS_RECENTLY_USED, false)
                    putBoolean(IS_MY_ASSET, true)
                    putBoolean(USE_WHITE_THEME, useWhiteTheme)
                }
            }

        /**
         * Recently-used mode: the model is seeded from MMKVManger.getRecentlyUsedVoice() when it
         * is first built, and it is reset each time the fragment is shown again.
         */
        fun newRecentlyUsedInstance(catID: Int, useWhiteTheme: Boolean): VoiceListFragment =
            VoiceListFragment().apply {
                arguments = Bundle().apply {
                    putInt(CATEGORY_ID, catID)
                    putBoolean(IS_MY_ASSET, false)
                    putBoolean(IS_RECENTLY_USED, true)
                    putBoolean(USE_WHITE_THEME, useWhiteTheme)
                }
            }
    }

    /**
     * Assigned in onCreateView; reading it before that throws.
     */
    private lateinit var binding: FragmentVoiceListBindingWrap

    private var isMyAsset: Boolean = false
    private var isRecentlyUsed: Boolean = false
    var onResourceListener: OnResourceListener? = null
    private var useWhiteTheme = false

    /**
     * The first argument is 1 for own assets, else 0, and is read straight from the arguments.
     * useWhiteTheme is captured on first access, so this must first run after onCreateView has set
     * it. loadMore asks the model for the next page.
     */
    private val voiceAdapter: VoicePageAdapter by lazy {
        VoicePageAdapter(
            if (arguments?.getBoolean(IS_MY_ASSET) == true) 1 else 0,
            requireContext(),
            TYPE,
            useWhiteTheme = useWhiteTheme,
            listener = object : ResourceActionListener {
                override fun getSelectedResId(): Int = currentVoiceId

                override fun onResourceSelected(resId: Int) {
                    onResourceListener?.onResourceItemClick(resId)
                }
            },
            loadMore = { model.requestPage() }
        )
    }

    /**
     * The factory is chosen with isMyAsset checked first, so own-asset wins if both flags are set.
     * The flags must already be read from the arguments when this first runs, or the catalog
     * factory is used.
     */
    val model by lazy {
        val catID = requireArguments().getInt(CATEGORY_ID)
        val factory = when {
            isMyAsset -> AuthResourcePageModelExFactory(catID, TYPE)
            isRecentlyUsed -> RecentlyUsedPageModelExFactory(
                catID,
                TYPE,
                MMKVManger.getRecentlyUsedVoice()
            )
            else -> ResourcePageModelExFactory(catID, TYPE)
        }
        ViewModelProvider(
            this, factory
        )[ResourcePageModel::class.java]
    }

    private val historyResourceHelper by lazy {
        HistoryResourceHelper()
    }

    private val currentVoiceId: Int
        get() = onResourceListener?.getCurrentResourceId() ?: -1

    /**
     * Returns true when no id is selected (id <= 0) or when the id is in the loaded list. It
     * returns false only for a positive id not loaded yet. Example: id 57 with no item 57 gives
     * indexOfFirst -1, takeIf gives null, so the result is false.
     */
    private fun containSelectedResId(): Boolean {
        return VoiceListFragment@ this.currentVoiceId.let { id ->
            if (id <= 0) return@let true
            voiceAdapter.list.indexOfFirst { it.id == id }.takeIf { it >= 0 }
        } != null
    }

    /**
     * Returns without doing anything if the fragment is detached. Opens the custom page either as
     * a web page or through ARouterForwardEx, depending on FlagConstants.DEFAULT_FLAG. It then
     * sets the parent's isUpdateSelectWhenResume to false and records a track event.
     */
    private fun startCustomVoicePage() {
        val activity = activity ?: return
        if (FlagConstants.DEFAULT_FLAG) {
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra("extraUrl", UrlInstance.HUMAN_CUSTOM)
            activity.startActivity(intent)
        } else {
            ARouterForwardEx.forwardCustomizeAudio(
                activity,
                "ttsedit",
                EnterType.AI_CUSTOMIZE_AVATAR,
                1,
            )
        }

        (parentFragment as? VoiceListBottomFragment)?.isUpdateSelectWhenResume = false
        VoiceVideoTrack.voiceCustom("digital avatar edit")
    }

    // 0: loading, 1: failure, 2: content, 3: empty
    private fun switchState(state: Int) {
        // Each state shows exactly one of the four views. Any other value leaves all views as they
        // are.
        when (state) {
            0 -> {
                binding.emptyView.visibility = View.GONE
                binding.failureView.visibility = View.GONE
                binding.rv1.visibility = View.GONE
                binding.lvLoading.show()
            }

            1 -> {
                binding.emptyView.visibility = View.GONE
                binding.failureView.visibility = View.VISIBLE
                binding.rv1.visibility = View.GONE
                binding.lvLoading.hide()
            }

            2 -> {
                binding.emptyView.visibility = View.GONE
                binding.failureView.visibility = View.GONE
                binding.rv1.visibility = View.VISIBLE
                binding.lvLoading.hide()
            }

            3 -> {
                binding.emptyView.visibility = View.VISIBLE
                binding.failureView.visibility = View.GONE
                binding.rv1.visibility = View.GONE
                binding.lvLoading.hide()
            }
        }
    }

    /**
     * In own-asset mode the custom_now text is appended and made clickable over [start, end).
     * Example: a 10-character message and a 4-character link give a span over 10..14.
     */
    private fun updateEmptyText() {
        val id = if (isRecentlyUsed) {
            com.belrofen.video.module.res.R.string.do_not_have_voice_used_record
        } else {
            com.belrofen.video.module.res.R.string.do_not_have_voice_yet
        }
        val blankText = getStr(id)
        val builder = SpannableStringBuilder()
        builder.append(blankText)
        if (isMyAsset) {
            val clickText = getStr(com.belrofen.video.module.res.R.string.custom_now)
            builder.append(clickText)
            val start = blankText.length
            val end = start + clickText.length
            builder.setSpan(object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                    ds.color = Color.parseColor("#FF6940")
                }

                override fun onClick(widget: View) {
                    startCustomVoicePage()
                }
            }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // The message is hidden in catalog mode. LinkMovementMethod is needed so that the
        // ClickableSpan receives taps.
        binding.tvEmpty.isVisible = isMyAsset || isRecentlyUsed
        binding.tvEmpty.movementMethod = LinkMovementMethod.getInstance()
        binding.tvEmpty.text = builder
    }

    /**
     * First redraws the visible items so the selection mark updates, then scrolls to the selected
     * item if it is loaded.
     */
    private fun updateItemSelect() {
        voiceAdapter.notifyVisibleItemChanged()
        val selectedId = this.currentVoiceId
        val selectedPosition = voiceAdapter.list.indexOfFirst { it.id == selectedId }
        if (selectedPosition < 0) return
        // Posted so that the scroll runs after layout. The offset puts an 80dp item in the middle
        // of the screen: a 1080px screen at 3x density gives 540 - 120 = 420px. In own-asset mode
        // the position is one higher because the head entry is at position 0.
        binding.rv1.post {
            //居中显示
            val offset = ScreenUtils.getScreenWidth(binding.rv1.context) / 2 - 80.dp / 2
            (binding.rv1.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                if (isMyAsset) selectedPosition + 1 else selectedPosition, offset
            )

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // These flags must be set here, before the model or voiceAdapter are first touched.
        useWhiteTheme = arguments?.getBoolean(USE_WHITE_THEME, false) ?: false
        isMyAsset = arguments?.getBoolean(IS_MY_ASSET) ?: false
        isRecentlyUsed = arguments?.getBoolean(IS_RECENTLY_USED) ?: false
        // The listener is only attached when the parent implements OnResourceListener.
        if (parentFragment is OnResourceListener)
            onResourceListener = parentFragment as? OnResourceListener
        binding = FragmentVoiceListBindingWrap.inflate(inflater, container, useWhiteTheme)
        return binding.root
    }

    override fun initView() {
        // A horizontal list with no item animations. In own-asset mode the custom-entry adapter is
        // placed in front of voiceAdapter.
        binding.rv1.itemAnimator = null
        binding.rv1.layoutManager = LinearLayoutManager(binding.rv1.context, RecyclerView.HORIZONTAL, false)
        val adapter = if (isMyAsset) {
            voiceAdapter.concatHead(
                CustomizeEntryAdapter(R.layout.item_voice_custom) {
                    startCustomVoicePage()
                }
            )
        } else voiceAdapter
        binding.rv1.adapter = adapter
        binding.rv1.addItemDecoration(DefaultItemDecoration())
        // The total reported to the layout counts the head entry as one extra item in own-asset
        // mode.
        binding.nestedScrollableLayout.setItemTotalGet {
            val extraTotal = if (arguments?.getBoolean(IS_MY_ASSET) == true) 1 else 0
            voiceAdapter.itemTotal + extraTotal
        }
        updateEmptyText()
        // Retry shows loading again and requests the page once more.
        binding.tvRetry.setOnClickListener {
            switchState(0)
            model.requestPage()
        }
        switchState(0)
        model.requestPage()
    }

    override fun initObserve() {
        // Page 1 replaces the list and later pages are appended, after the history helper filters
        // them. Once the state is set, the parent is told to re-check emptiness.
        model.requestDone.observe(this) {
            voiceAdapter.itemTotal = it.total
            val isFirstPage = it.pageNo == 1
            val result = historyResourceHelper.filterHistoryList(isFirstPage, it.list)
            if (isFirstPage) voiceAdapter.submitList(result)
            else voiceAdapter.addList(result)
            if (voiceAdapter.list.isNotEmpty()) {
                switchState(2)
            } else {
                switchState(3)
            }
            onResourceListener?.checkResourceIsEmpty()
            // If the selected id is not loaded yet, another page is requested. Example: id 57 is
            // missing from a full page 1, so page 2 is fetched. This stops once a page comes back
            // with an empty raw list (it.list, before filtering).
            if (containSelectedResId()) {
                updateItemSelect()
            } else if(it.list.isNotEmpty()){
                model.requestPage()
            }
        }
        // A failure on a later page keeps the loaded items on screen. The failure view appears
        // only when nothing is loaded.
        model.requestFailure.observe(this) {
            if (voiceAdapter.list.isNotEmpty()) {
                switchState(2)
            } else {
                switchState(1)
            }
        }
    }

    /**
     * Hiding the fragment stops playback. Showing it restores the selection scroll, and in
     * recently-used mode resets the model so the list is built again.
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
        // Redraws the visible items, which may have changed while another screen was in front.
        voiceAdapter.notifyVisibleItemChanged()
    }

    /**
     * itemCount is voiceAdapter's own count, so the head entry is not included.
     */
    fun isAssetAndEmptyVisible(): Boolean = isMyAsset && voiceAdapter.itemCount == 0

    fun isRecentlyUsedAndEmptyVisible(): Boolean = isRecentlyUsed && voiceAdapter.itemCount == 0

    fun stopPlay() {
        voiceAdapter.stopPlay()
    }

    /**
     * Exposes the same set of views from either generated binding, so the rest of the fragment
     * does not depend on the theme.
     */
    class FragmentVoiceListBindingWrap(
        val nestedScrollableLayout: NestedScrollableLayout,
        val emptyView: ConstraintLayout,
        val tvEmpty: TextView,
        val rv1: RecyclerView,
        val lvLoading: LoadingView,
        val failureView: View,
        val tvRetry: TextView,
        val root: View
    ) {

        companion object {

            fun inflate(
                inflater: LayoutInflater,
                container: ViewGroup?,
                useWhiteTheme: Boolean
            ): FragmentVoiceListBindingWrap {
                return if (useWhiteTheme) {
                    val binding = FragmentVoiceListWhiteThemeBinding.inflate(inflater, container, false)
                    FragmentVoiceListBindingWrap(
                        nestedScrollableLayout = binding.nestedScrollableLayout,
                        emptyView = binding.emptyView,
                        tvEmpty = binding.tvEmpty,
                        rv1 = binding.rv1,
                        lvLoading = binding.lvLoading,
                        failureView = binding.failureView,
                        tvRetry = binding.tvRetry,
                        root = binding.root
                    )
                } else {
                    val binding = FragmentVoiceListBinding.inflate(inflater, container, false)
                    FragmentVoiceListBindingWrap(
                        nestedScrollableLayout = binding.nestedScrollableLayout,
                        emptyView = binding.emptyView,
                        tvEmpty = binding.tvEmpty,
                        rv1 = binding.rv1,
                        lvLoading = binding.lvLoading,
                        failureView = binding.failureView,
                        tvRetry = binding.tvRetry,
                        root = binding.root
                    )
                }
            }
        }
    }

    /**
     * Adds a 12dp gap to the right of every item, including the last one.
     */
    class DefaultItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.set(0, 0, 12.dp, 0)
        }
    }

}
