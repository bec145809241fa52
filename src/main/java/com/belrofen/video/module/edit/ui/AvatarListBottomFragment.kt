/*
 * Shows the avatar picker as a bottom panel: category tabs are bound to a ViewPager2 of
 * per-category lists, with a search flow and an apply-to-all toggle. initView loads the avatar
 * category tree. initData puts the adapter's own and recently-used categories in front of it and
 * records each page's slug in catSlugs, in page order. Whenever the panel is resumed or shown
 * again, the pager moves to the page holding the current scene's human resource. Picking an avatar
 * sends it to the previewer as a fake or real human, depending on its algorithm ID. While the
 * guide is showing, tab selection and failed lookups end the guide.
 */
package com.belrofen.video.module.edit.ui

import android.graphics.Color
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.lang.LanguageInstance
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.omp.CategoryNode
import com.belrofen.video.module.common.omp.CategoryTreeModel
import com.belrofen.video.module.common.omp.Omp
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.opt.ImageViewHelper
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.widget.ViewPager2Helper
import com.belrofen.video.module.common.FlagConstants
import com.belrofen.video.module.edit.adapter.AvatarListFragmentAdapter
import com.belrofen.video.module.edit.adapter.OnResourceListener
import com.belrofen.video.module.edit.databinding.FragmentAvatarListBottomBinding
import com.belrofen.video.module.edit.di.setAllFakeHuman
import com.belrofen.video.module.edit.di.setAllHuman
import com.belrofen.video.module.edit.di.setFakeHuman
import com.belrofen.video.module.edit.di.setHuman
import com.belrofen.video.module.edit.models.initCategoryTreeModel
import com.belrofen.video.module.edit.ui.dub.search.AvatarSearchResultDialog
import com.belrofen.video.module.edit.ui.dub.search.SearchInputDialog
import com.belrofen.video.module.edit.ui.guide.GuideManager
import com.belrofen.video.module.res.R
import com.ws.libs.utils.getDp

class AvatarListBottomFragment : BottomBaseFragment(), OnResourceListener {
    private val bindingProvider = ViewBindingProvider(FragmentAvatarListBottomBinding::class.java)
    private val binding by bindingProvider

    /**
     * The current scene's HUMAN layer resource. Callers treat values <= 0 as no avatar, and
     * onHiddenChanged treats -1 as no avatar.
     */
    override fun getCurrentResourceId(): Int =
        getCurrentSceneResourceID(LayerEntity.LayerTypeEnum.HUMAN.value)

    init {
        // Hands the binding provider to the base class, which inflates the view; the binding
        // delegate reads through the same provider.
        setViewProvider(bindingProvider)
    }

    /**
     * Flipped by the apply-all row and read only when the confirm button is pressed.
     */
    private var applyAll = false

    /**
     * Slug of each pager page in page order. Indexes 0 and 1 are the two prepended categories, and
     * a null slug is stored as "".
     */
    private var catSlugs = arrayListOf<String>()
    internal val avatarListFragmentAdapter by lazy { AvatarListFragmentAdapter(this) }
    private var lastSelectAvatarId = -1
    /**
     * When false, the next onResume skips the page re-selection once and then resets the flag to
     * true.
     */
    var isUpdateSelectWhenResume = true

    private val tabSelectListener by lazy {
        object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Any selection that reaches this listener ends a running guide; programmatic
                // moves in updateCategorySelect detach it first.
                skipWhenGuiding()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        }
    }

    private val pageChangeCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Each page change re-checks whether the apply-all row should show for the new
                // page.
                checkResourceIsEmpty()
            }
        }
    }

    override fun checkResourceIsEmpty() {
        val fragment =
            avatarListFragmentAdapter.getFragment(binding.vp2.currentItem) as? AvatarListFragment
        // If the page's fragment is missing or of another type, this counts as not empty, so
        // toApplyBottom(false) shows the apply-all row.
        val isEmptyVisible = fragment?.isEmptyVisible() ?: false
        toApplyBottom(isEmptyVisible)
    }

    private fun clickSearch(
        searchInput: String? = null,
    ) {
        // A null context means the fragment is detached; requireActivity would then throw.
        if (context == null) return
        TrackCommon.humanSearchBarClick(0)

        val activity = requireActivity()
        val hint = activity.getString(R.string.search_avatar_hint)
        SearchInputDialog(activity, searchInput, hint, true, searchCallback = { input ->
            showAvatarResultDialog(input)
        }).show()
    }

    override fun initView() {
        super.initView()
        // Captured here and refreshed each time the search dialog opens.
        lastSelectAvatarId = getCurrentResourceId()
        (binding.vp2.getChildAt(0) as? ViewGroup)?.clipToPadding = false
        binding.vp2.updateLayoutParams<ViewGroup.LayoutParams> {
            height = getDp(if (FlagConstants.isOverSeas) 215 else 200)
        }
        binding.tvCheck.isVisible = LanguageInstance.isDesigner()
        binding.tvCheck.setOnClickListener {
            checkCategory(CategoryTreeModel.SLUG_AVATAR, TYPE)
        }
        binding.ivCheck.setOnClickListener {
            // The confirm button applies the current avatar to every scene only when the toggle is
            // on, and it hides the panel in both cases.
            if (applyAll) {
                onAvatarApplyAll()
            }
            hideFragment()
        }
        binding.tvApplyAll.setOnClickListener {
            toggleApplyAll()
        }
        binding.ivSearch.setOnClickListener {
            clickSearch()
        }

        val isDesigner = LanguageInstance.isDesigner()
        initCategoryTreeModel(
            CategoryTreeModel.SLUG_AVATAR,
        ) { categoryNode ->


            val list = categoryNode.children
                ?.filterTo(ArrayList()) {
                    // For non-designers, drops children whose slug contains "internal" and keeps
                    // those with a null slug; getCategoryPosition applies the same rule when
                    // mapping back.
                    isDesigner || !(it.slug?.contains("internal") ?: false)
                }

            initData(list)
        }
    }

    private fun toggleApplyAll() {
        // The toggle is held only in this field; the title colour and checkbox icon are restyled
        // to match it.
        applyAll = !applyAll
        if (applyAll) {
            binding.ivApplyTitle.setTextColor(Color.parseColor("#FF6544"))
            ImageViewHelper.setResourceToView(binding.ivApplyIcon, R.drawable.ic20_edit_checkbox_selected)
        } else {
            binding.ivApplyTitle.setTextColor(Color.parseColor("#8FFFFFFF"))
            ImageViewHelper.setResourceToView(binding.ivApplyIcon, R.drawable.ic20_edit_checkbox_nonselected)
        }
    }

    private fun showAvatarResultDialog(searchInput: String?) {
        if (context == null) return
        val activity = requireActivity()
        // Refreshed so the results dialog knows which avatar the scene holds now.
        lastSelectAvatarId = getCurrentResourceId()
        AvatarSearchResultDialog(
            activity,
            searchInput,
            lastSelectAvatarId,
            { clickSearch(it) },
            { onAvatarSelected(it) },
            {
                if (it) {
                    onAvatarApplyAll()
                }
                hideFragment()
            }
        ).show()
    }

    /**设置角色*/
    fun onAvatarSelected(avatarId: Int) {
        val dataFilePaths = OmpResource.getDataFilePaths(avatarId)
        // An empty path list is taken as a failed download, so nothing is applied.
        if (dataFilePaths.isEmpty()) {
            showToast("avatar download failure!", true)
            return
        }
        // Outside EditActivity, or for an unknown resource ID, the method returns silently.
        val editActivity = activity as? EditActivity ?: return
        val resource = OmpResource.get(avatarId) ?: return
        if (LanguageInstance.isDesigner()
            && resource.type == ResourceType.AVATAR
            && resource.algorithmID.isEmpty()
        ) {
            showToast("设计师请注意：数字人算法ID为空")
        }

        // 虚拟人算法id 为空时 走假人 不为空时 走真人
        if (resource.algorithmID.isEmpty()) {
            editActivity.previewer().setFakeHuman(
                resource.id.toString(), resource.thumbUrl
            )
        } else {
            editActivity.previewer().setHuman(
                resource.id.toString(), resource.thumbUrl, resource.algorithmID
            )

            // 将音色换成avatar
            editActivity.projectViewModel().setAvatarVoice(resource.id, false)
        }
    }

    private fun onAvatarApplyAll() {
        // Applies the avatar already on the current scene, not a new pick. An ID <= 0 or a missing
        // download only logs, with no toast.
        val avatarId = getCurrentResourceId()
        if (avatarId <= 0) {
            Omp.Log.d("onAvatarApplyAll avatarId: $avatarId")
            return
        }
        val dataFilePaths = OmpResource.getDataFilePaths(avatarId)
        if (dataFilePaths.isEmpty()) {
            Omp.Log.d("avatar download failure!id:$avatarId")
            return
        }
        val editActivity = activity as? EditActivity ?: return
        val resource = OmpResource.get(avatarId) ?: return
        if (LanguageInstance.isDesigner()
            && resource.type == ResourceType.AVATAR
            && resource.algorithmID.isEmpty()
        ) {
            showToast("设计师请注意：数字人算法ID为空")
        }

        //虚拟人算法id 为空时 走假人 不为空时 走真人
        if (resource.algorithmID.isEmpty()) {
            editActivity.previewer().setAllFakeHuman(
                resource.id.toString(), resource.thumbUrl
            )
        } else {
            //将其他片段音色换成avatar
            editActivity.projectViewModel().setAvatarVoice(resource.id, true)

            editActivity.previewer().setAllHuman(
                resource.id.toString(), resource.thumbUrl, resource.algorithmID
            )
        }
        // Reached only when the previewer was updated; the early returns above skip this toast.
        showToast(R.string.edit_has_apply_all_scene)
    }

    private fun initData(data: ArrayList<CategoryNode>?) {
        // A null or empty tree leaves the tabs and pager unbound, and the prepended categories are
        // not shown either.
        if (data == null || data.isEmpty()) {
            return
        }

        val topCategories = mutableListOf<CategoryNode>()
        // 我的形象
        topCategories.add(avatarListFragmentAdapter.myCate)
        // 最近使用
        topCategories.add(avatarListFragmentAdapter.recentlyUsedCate)

        // 我的形象和最近使用的形象显示在前面
        data.addAll(0, topCategories)

        // 先把分类的slug 用来后面
        catSlugs.clear()
        // Example: pages [mine, recent, a, b] give catSlugs of the same order and length, so an
        // index found here is also a pager position.
        data.forEach { catSlugs.add(it.slug ?: "") }

        // TabLayout + ViewPager2
        ViewPager2Helper.bind(
            context,
            binding.tab1,
            binding.vp2,
            data,
            { it.title },
        )
        // Added after ViewPager2Helper.bind and removed in onDestroy; updateCategorySelect also
        // detaches it around its own page moves.
        binding.tab1.addOnTabSelectedListener(tabSelectListener)

        // 换数据
        avatarListFragmentAdapter.setCategories(data)

        // 添加vp
        binding.vp2.adapter = avatarListFragmentAdapter
        // 页码变化
        binding.vp2.registerOnPageChangeCallback(pageChangeCallback)
    }

    private fun updateCategorySelect() {
        val resourceId = getCurrentResourceId()
        if (resourceId <= 0) {
            // With no avatar on the scene, or no matching page, the pager stays where it is and a
            // running guide is ended.
            skipWhenGuiding()
            return
        }
        val position = getCategoryPosition(resourceId)
        if (position < 0) {
            skipWhenGuiding()
            return
        }

        // No move is posted when the pager is already on the target page.
        if (binding.vp2.currentItem != position) {
            // Posted so the page change runs after the current layout pass. Smooth scrolling is
            // off while the guide shows. The tab it selects is no tap, so the tab listener is off
            // meanwhile.
            binding.vp2.post {
                binding.tab1.removeOnTabSelectedListener(tabSelectListener)
                binding.vp2.setCurrentItem(position, !GuideManager.isShowGuide)
                binding.tab1.addOnTabSelectedListener(tabSelectListener)
            }
        }
    }

    // 获取资源所在的分类
    private fun getCategoryPosition(resourceId: Int): Int {
        // 判断是否是我的形象
        val myAvatarFragment = avatarListFragmentAdapter.getFragment(0) as? AvatarListFragment
        // The adapter's fragments for pages 0 and 1 are asked first, so a resource found in either
        // wins over its own category; a page not yet created is skipped.
        if (myAvatarFragment?.isMyAvatar(resourceId) == true) {
            return 0
        }

        // 判断是否是最近使用
        val recentlyUsedFragment = avatarListFragmentAdapter.getFragment(1) as? AvatarListFragment
        if (recentlyUsedFragment?.isRecentlyUsedAvatar(resourceId) == true) {
            return 1
        }

        val categories = OmpResource.getCategories(resourceId)
        // Unknown categories give 0, the first page, rather than -1, after ending any running
        // guide.
        if (categories == null) {
            skipWhenGuiding()
            return 0
        }

        val isDesigner = LanguageInstance.isDesigner()

        // Categories are tried in the order the resource lists them, and the first one mapping to
        // a page wins.
        for (category in categories) {
            if (!isDesigner && category.slug?.contains("internal") == true) {
                continue
            }

            // 先找全等
            val index = catSlugs.indexOf(category.slug)
            if (index >= 0) {
                return index
            }
            // 再找包含
            catSlugs.forEachIndexed { index, s ->
                if (category.slug?.contains(s) == true) {
                    return index
                }
            }
        }
        // None of the resource's categories maps to a page.
        return -1
    }

    private fun skipWhenGuiding() {
        // A no-op unless the guide is showing. Otherwise it skips the guide, sends the guide
        // tracking events, and stores the edit guide as not complete.
        if (!GuideManager.isShowGuide) return
        GuideManager.skip()
        TrackCommon.newUserGuideFirst("1")
        TrackCommon.newUserGuideDone(false)
        MMKVManger.setEditGuideComplete(false)
    }

    override fun onResume() {
        super.onResume()
        // Resuming re-selects the page unless the flag was cleared beforehand; a cleared flag
        // skips only this one resume.
        if (isUpdateSelectWhenResume) {
            updateCategorySelect()
        } else {
            isUpdateSelectWhenResume = true
        }
    }

    override fun onDestroy() {
        // Both were registered in initData. Removing a listener that was never added is harmless
        // for both APIs.
        binding.tab1.removeOnTabSelectedListener(tabSelectListener)
        binding.vp2.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroy()
    }

    override fun onResourceItemClick(resourceId: Int) {

    }

    fun toApplyBottom(isApply: Boolean) {
        // Bottom padding is 6dp when the page reports it is empty and 71dp otherwise, leaving room
        // for the apply-all row.
        binding.vp2.setPadding(
            binding.vp2.paddingLeft,
            binding.vp2.paddingTop,
            binding.vp2.paddingRight,
            getDp(if (isApply) 6 else 71)
        )
        // isInvisible keeps the row's layout space while it is hidden.
        binding.layoutApplyAll.isInvisible = isApply
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            val currentId = getCurrentResourceId()
            // Hiding the panel stores the current avatar as recently used. Showing it again moves
            // the pager to the avatar's page.
            if (currentId != -1) {
                MMKVManger.addRecentlyUsedAvatar(currentId.toString())
            }
        } else {
            updateCategorySelect()
        }
    }

    companion object {
        /**
         * Passed with the avatar slug to the designer-only category check.
         */
        private val TYPE = ResourceType.AVATAR.value
    }
}
