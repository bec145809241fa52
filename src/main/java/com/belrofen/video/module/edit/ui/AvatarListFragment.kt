/*
 * Shows a horizontal, paged list of avatar resources inside a parent fragment, in one of three
 * modes set by the arguments: the general catalog, the user's own assets (with a customize entry
 * at the head), or recently used avatars. initView reads the mode flags, builds the RecyclerView
 * and requests the first page from a ResourcePageModel whose factory depends on that mode. The
 * observers in initObserve merge each page into AvatarPageAdapter and switch among the loading,
 * failure, success and empty views. The selected avatar id comes from the parent through
 * OnResourceListener; pages keep loading until that id is in the list, then the list scrolls to it
 * and, while the guide is active, highlights its item. Taps are recorded in history and passed
 * back to the parent.
 */
package com.belrofen.video.module.edit.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrofen.video.module.common.ARouterForwardEx
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.http.UrlInstance
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.omp.AuthResourcePageModelExFactory
import com.belrofen.video.module.common.omp.RecentlyUsedPageModelExFactory
import com.belrofen.video.module.common.omp.ResourcePageModel
import com.belrofen.video.module.common.omp.ResourcePageModelExFactory
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.recycler.concat.concatHead
import com.belrofen.video.module.common.recycler.diver.LinearDecoration
import com.belrofen.video.module.common.track.AvatarVideoTrack
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.utils.HistoryResourceHelper
import com.belrofen.video.module.common.web.WebViewActivity
import com.belrofen.video.module.common.FlagConstants
import com.belrofen.video.module.edit.R
import com.belrofen.video.module.edit.adapter.AvatarPageAdapter
import com.belrofen.video.module.edit.adapter.CustomizeEntryAdapter
import com.belrofen.video.module.edit.adapter.OnResourceListener
import com.belrofen.video.module.edit.databinding.FragmentAvatarListBinding
import com.belrofen.video.module.edit.ui.guide.GuideManager
import com.belrofen.video.module.edit.ui.guide.GuideViewModel
import com.ws.libs.utils.getDp

class AvatarListFragment : BaseFragment() {

    companion object {
        private val TYPE = ResourceType.AVATAR.value
        private const val CATEGORY_ID = "catID"
        private const val IS_MY_ASSET = "isMyAsset"
        private const val RECENTLY_USE = "recently_use"

        /**
         * All three factories store the same category id and differ only in the two mode flags;
         * newInstance sets both flags to false, giving the general catalog.
         */
        fun newInstance(catId: Int): AvatarListFragment {
            return AvatarListFragment().apply {
                arguments = Bundle().apply {
                    putInt(CATEGORY_ID, catId)
                    putBoolean(IS_MY_ASSET, false)
                    putBoolean(RECENTLY_USE, false)
                }
            }
        }

        fun newMyInstance(catId: Int): AvatarListFragment {
            return AvatarListFragment().apply {
                arguments = Bundle().apply {
                    putInt(CATEGORY_ID, catId)
                    putBoolean(IS_MY_ASSET, true)
                    putBoolean(RECENTLY_USE, false)
                }
            }
        }

        fun newRecentlyInstance(catId: Int): AvatarListFragment {
            return AvatarListFragment().apply {
                arguments = Bundle().apply {
                    putInt(CATEGORY_ID, catId)
                    putBoolean(IS_MY_ASSET, false)
                    putBoolean(RECENTLY_USE, true)
                }
            }
        }
    }

    private val binding: FragmentAvatarListBinding by ViewBindingProvider(FragmentAvatarListBinding::class.java)
        .also { setViewProvider(it) }

    private val guideModel: GuideViewModel by activityViewModels()

    /**
     * The factory is chosen from isMyAsset and isRecentlyUse as they stand when model is first
     * read, so initResourcePageModel must set those flags before that first read. The
     * recently-used factory receives the avatar ids stored in MMKV at that moment.
     */
    private val model: ResourcePageModel by lazy {
        val catId = requireArguments().getInt(CATEGORY_ID)
        val storyBoardFactory = if (isMyAsset) {
            // 我的资源
            AuthResourcePageModelExFactory(catId, TYPE)
        } else if (isRecentlyUse) {
            RecentlyUsedPageModelExFactory(
                catId,
                TYPE,
                MMKVManger.getRecentlyUsedAvatar(),
            )
        } else {
            // 普通资源
            ResourcePageModelExFactory(catId, TYPE)
        }
        ViewModelProvider(
            this,
            storyBoardFactory,
        )[ResourcePageModel::class.java]
    }

    /**
     * A selection first goes into the history helper and then to the parent; a node with a null id
     * is reported as -1.
     */
    private val avatarAdapter: AvatarPageAdapter by lazy {
        AvatarPageAdapter(
            requireContext(), TYPE,
            onResourceDownloaded = { _, _ -> },
            onResourceSelected = { resourceNode ->
                historyResourceHelper.addHistoryResource(resourceNode)
                resourceSelected(resourceId = resourceNode.id ?: -1)
            })
    }

    private val historyResourceHelper: HistoryResourceHelper by lazy {
        HistoryResourceHelper()
    }

    /**
     * Returns true when there is no selection to look for (id 0 or below). Otherwise it returns
     * whether the loaded list holds that id. For example, id 42 against a list holding ids 7 and
     * 42 gives true, and id 42 against an empty list gives false.
     */
    private fun containSelectedResId(): Boolean {
        return currentAvatarId.takeIf { it > 0 }
            ?.let { n -> avatarAdapter.list.indexOfFirst { it.id == n } >= 0 }
            ?: true
    }

    private fun initResourcePageModel() {
        isMyAsset = arguments?.getBoolean(IS_MY_ASSET) == true
        isRecentlyUse = arguments?.getBoolean(RECENTLY_USE) == true

        // The item animator is removed, so visible-item refreshes redraw in place without change
        // animations.
        binding.rv1.apply {
            itemAnimator = null
            layoutManager = LinearLayoutManager(
                this.context,
                LinearLayoutManager.HORIZONTAL,
                false,
            )

            // Only in my-asset mode is the customize entry placed in front of the avatar items, so
            // adapter positions there are offset by one.
            val concatAdapter = if (isMyAsset) {
                val customizeAdapter = CustomizeEntryAdapter(R.layout.item_human_custom) {
                    jumpToCustomPage()
                }

                concatHead(avatarAdapter, customizeAdapter)
            } else {
                avatarAdapter
            }

            adapter = concatAdapter

            addItemDecoration(
                LinearDecoration(
                    horizontalEdge = getDp(16)
                )
            )
        }

        // Reports the server's total rather than the loaded count. For example, my-asset mode with
        // itemTotal 12 reports 13.
        binding.nestedScrollableLayout.setItemTotalGet {
            // 头部的自定义入口也计入总数
            (if (arguments?.getBoolean(IS_MY_ASSET) == true) 1 else 0) + avatarAdapter.itemTotal
        }

        updateEmptyView()

        binding.tvRetry.setOnClickListener {
            switchState(0)
            model.requestPage(pageSize)
        }

        switchState(0)
        model.requestPage(pageSize)
    }

    /**
     * Pages are larger while the guide is shown, which helps the selected avatar arrive in fewer
     * requests.
     */
    private val pageSize: Int
        get() = if (GuideManager.isShowGuide) 100 else 50

    private fun jumpToCustomPage() {
        if (FlagConstants.DEFAULT_FLAG) {
            activity?.let { context ->
                val intent = Intent(context, WebViewActivity::class.java).apply {
                    putExtra("extraUrl", UrlInstance.HUMAN_CUSTOM)
                }
                context.startActivity(intent)
            }
        } else {
            ARouterForwardEx.forwardCustomize("avatarsedit")
        }
        (parentFragment as? AvatarListBottomFragment)?.isUpdateSelectWhenResume = false
        AvatarVideoTrack.avatarCustom("digital avatar edit")
    }

    private fun resourceSelected(resourceId: Int) {
        TrackCommon.editPageResourceClick("ai avatars")
        (parentFragment as? AvatarListBottomFragment)?.onAvatarSelected(resourceId)
    }

    /**
     * State 0 is loading, 1 failure, 2 success and 3 empty; any other value changes nothing.
     * Success leaves lvLoading alone, so the loading indicator stays up until the selected avatar
     * is found or no next page exists.
     */
    private fun switchState(state: Int) {
        when (state) {
            0 -> { // loading
                binding.emptyView.visibility = View.GONE
                binding.failureView.visibility = View.GONE
                binding.rv1.visibility = View.GONE
                binding.lvLoading.show()
            }
            1 -> { // failure
                binding.emptyView.visibility = View.GONE
                binding.failureView.visibility = View.VISIBLE
                binding.rv1.visibility = View.GONE
                binding.lvLoading.hide()
            }
            2 -> { // success
                binding.emptyView.visibility = View.GONE
                binding.failureView.visibility = View.GONE
                binding.rv1.visibility = View.VISIBLE
            }
            3 -> { // empty
                binding.emptyView.visibility = View.VISIBLE
                binding.failureView.visibility = View.GONE
                binding.rv1.visibility = View.GONE
                binding.lvLoading.hide()
            }
        }
    }

    private var onResourceListener: OnResourceListener? = null

    private var isMyAsset = false
    private var isRecentlyUse = false

    /**
     * Empty-state text: the recently-used or "no avatar yet" message, with a clickable "customize
     * now" suffix added only in my-asset mode. It is visible only in my-asset or recently-used
     * mode.
     */
    private fun updateEmptyView() {
        val stringLink = if (isRecentlyUse) {
            getStr(com.belrofen.video.module.res.R.string.do_not_have_avatar_used_record)
        } else {
            getStr(com.belrofen.video.module.res.R.string.do_not_have_human_yet)
        }
        val spanBuilder = SpannableStringBuilder()
        spanBuilder.append(stringLink)
        if (isMyAsset) {
            val customStr = getStr(com.belrofen.video.module.res.R.string.custom_now)
            spanBuilder.append(customStr)
            // The span covers exactly the appended suffix. For example, a 20-character message and
            // an 8-character suffix give the range 20 to 28.
            val startIndex = stringLink.length
            val endIndex = startIndex + customStr.length
            spanBuilder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    jumpToCustomPage()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                    ds.color = Color.parseColor("#FF6940")
                }
            }, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        binding.tvEmpty.visibility = if (isMyAsset || isRecentlyUse) View.VISIBLE else View.GONE
        // Without LinkMovementMethod the ClickableSpan would draw but never receive taps.
        binding.tvEmpty.movementMethod = LinkMovementMethod.getInstance()
        binding.tvEmpty.text = spanBuilder
    }

    /**
     * Refreshes the visible items so their selection state redraws, then scrolls to the selected
     * avatar's list index plus one, capped at the last index. For example, with 10 items an avatar
     * at index 3 gives position 4 and one at index 9 gives 9. An id not in the list, or an empty
     * list, returns early.
     */
    private fun updateItemSelect() {
        avatarAdapter.notifyVisibleItemChanged()
        val avatarId = currentAvatarId
        val targetPosition =
            avatarId
                .let { n -> avatarAdapter.list.indexOfFirst { it.id == n } }
                .takeIf { it >= 0 }
                ?.plus(1)
                ?.coerceAtMost(avatarAdapter.list.size - 1)
                ?.takeIf { it >= 0 }
                ?: return

        // Posting defers the scroll until the RecyclerView has laid out the items just submitted.
        binding.rv1.post {
            binding.rv1.smoothScrollToPosition(targetPosition)
            if (GuideManager.isShowGuide && activity != null && activity is EditActivity) {
                GuideManager.showMask(requireActivity() as EditActivity)
                val layoutManager = binding.rv1.layoutManager as? LinearLayoutManager
                // 目标项未完全可见时需等待滚动结束
                val isSmoothScroll = layoutManager == null ||
                    targetPosition < layoutManager.findFirstCompletelyVisibleItemPosition() ||
                    targetPosition > layoutManager.findLastCompletelyVisibleItemPosition()

                // If the target was already fully visible, the hollow highlight is placed on the
                // item view found at the avatar's own list index right away. When no view is
                // found, the code falls through to waiting for the scroll to end.
                if (!isSmoothScroll) {
                    val index = avatarAdapter.list.indexOfFirst { it.id == avatarId }
                        .takeIf { it >= 0 }
                    val itemView =
                        index?.let { binding.rv1.layoutManager?.findViewByPosition(it) }
                    if (itemView != null) {
                        if (GuideManager.isShowGuide) {
                            guideModel.showHollow(itemView)
                        }
                        return@post
                    }
                }

                // Once scrolling settles (state IDLE), the highlight is placed on the avatar's
                // item view. The listener removes itself only after a view was found while the
                // guide is still showing; otherwise it stays attached for later idle events.
                binding.rv1.addOnScrollListener(object : RecyclerView.OnScrollListener() {

                    override fun onScrollStateChanged(
                        recyclerView: RecyclerView,
                        newState: Int
                    ) {
                        super.onScrollStateChanged(recyclerView, newState)
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            val index = avatarAdapter.list.indexOfFirst { it.id == avatarId }
                                .takeIf { it >= 0 }
                            val itemView =
                                index?.let { recyclerView.layoutManager?.findViewByPosition(it) }
                            if (itemView != null && GuideManager.isShowGuide) {
                                guideModel.showHollow(itemView)
                                binding.rv1.removeOnScrollListener(this)
                            }
                        }
                    }
                })
            }

        }
    }

    override fun initObserve() {
        // Page 1 replaces the list and later pages append to it, both after history filtering. The
        // adapter keeps the server total for the item-count callback.
        model.requestDone.observe(this) {
            avatarAdapter.itemTotal = it.total
            val refresh = it.pageNo == 1
            // 过滤历史使用的资源
            val filterList =
                historyResourceHelper.filterHistoryList(refresh, it.list)
            if (refresh) {
                avatarAdapter.submitList(filterList)
            } else {
                avatarAdapter.addList(filterList)
            }
            if (avatarAdapter.list.isEmpty()) {
                switchState(3)
            } else {
                switchState(2)
            }
            onResourceListener?.checkResourceIsEmpty()
            // If the selected id is still missing and this page brought items, the next page is
            // requested at once. Paging therefore repeats until the id appears or an empty page
            // stops it.
            if (containSelectedResId()) {
                binding.lvLoading.hide()
                updateItemSelect()
            } else if (it.list.isNotEmpty()) {
                model.requestPage(pageSize)
            }
        }

        // On failure an already populated list stays visible. The failure view appears only when
        // nothing was loaded.
        model.requestFailure.observe(this) {
            if (avatarAdapter.list.isEmpty()) {
                switchState(1)
            } else {
                switchState(2)
                binding.lvLoading.hide()
            }
        }

        model.requestNoNextPage.observe(this) {
            binding.lvLoading.hide()
        }
    }

    override fun initView() {
        // The parent is optional as a listener; without it currentAvatarId is -1 and no selection
        // is searched for.
        if (parentFragment is OnResourceListener) {
            onResourceListener = parentFragment as OnResourceListener
        }
        initResourcePageModel()
    }

    /**
     * Each time the fragment is shown again, the selection is re-applied. In recently-used mode
     * the list is also cleared and the model reset, so the usage record is reloaded.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            updateItemSelect()
            if (isRecentlyUse) {
                // 每次显示时刷新使用记录
                avatarAdapter.submitList(mutableListOf())
                binding.lvLoading.show()
                model.requestReset()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        avatarAdapter.notifyVisibleItemChanged()
    }

    /**
     * Read fresh on every access from the parent; -1 when no listener is attached or it returns
     * null.
     */
    private val currentAvatarId: Int
        get() = onResourceListener?.getCurrentResourceId() ?: -1

    /**
     * Counts only avatar items, not the customize head, and returns true only in my-asset or
     * recently-used mode when no avatars are loaded.
     */
    fun isEmptyVisible(): Boolean {
        if (isMyAsset && avatarAdapter.itemCount == 0) {
            return true
        } else if (isRecentlyUse && avatarAdapter.itemCount == 0) {
            return true
        }
        return false
    }

    /**
     * Checks only avatars already loaded in this fragment, and only in my-asset mode; in any other
     * mode it returns false.
     */
    fun isMyAvatar(id: Int): Boolean {
        if (isMyAsset) {
            return avatarAdapter.list.firstOrNull { it.id == id } != null
        }
        return false
    }

    /**
     * Same check as isMyAvatar but limited to recently-used mode, again looking only at loaded
     * items.
     */
    fun isRecentlyUsedAvatar(id: Int): Boolean {
        if (isRecentlyUse) {
            return avatarAdapter.list.firstOrNull { it.id == id } != null
        }
        return false
    }

}
