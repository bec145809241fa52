/*
 * Bottom panel of the video editor for choosing a voice: categories are shown as tabs over a
 * ViewPager2, and the panel also offers search, speech settings and an "apply to all" option.
 * initView loads the voice category tree and hides internal nodes unless the user is a designer.
 * initData then puts the "my" and "recently used" categories first and fills catSlugs in the same
 * order as the pages. updateCategorySelect uses catSlugs to turn the scene's current voice into a
 * page position, and it runs on resume, when the panel is shown, and after search or settings
 * changes. The settings dialog only stores speechRate, volume and pitch, which are used when the
 * user confirms with applyAll set.
 */
package com.belrofen.video.module.edit.ui.voice

import android.graphics.Color
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.lang.LanguageInstance
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.omp.CategoryNode
import com.belrofen.video.module.common.omp.CategoryTreeModel
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.opt.ImageViewHelper
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.track.value.SearchEntrance
import com.belrofen.video.module.common.widget.ViewPager2Helper
import com.belrofen.video.module.edit.adapter.OnResourceListener
import com.belrofen.video.module.edit.adapter.VoiceListFragmentAdapter
import com.belrofen.video.module.edit.databinding.FragmentVoiceListBottomBinding
import com.belrofen.video.module.edit.models.initCategoryTreeModel
import com.belrofen.video.module.edit.ui.BottomBaseFragment
import com.belrofen.video.module.edit.ui.EditActivity
import com.belrofen.video.module.edit.ui.dub.VoiceListHelper
import com.belrofen.video.module.edit.ui.dub.search.SearchInputDialog
import com.belrofen.video.module.edit.ui.dub.search.VoiceSearchResultDialog
import com.ws.libs.utils.dp

class VoiceListBottomFragment : BottomBaseFragment(), OnResourceListener {
    /**
     * Holds one slug per pager page, in page order: index 0 is the "my" category, 1 is "recently
     * used", then the loaded nodes. A null slug is stored as an empty string, and lookups use
     * indexOf on this list.
     */
    private val catSlugs = arrayListOf<String>()

    // 语速变化
    private var speechRate: Int? = null

    // 音量变化
    private var volume: Int? = null

    // 音调变化
    private var pitch: Int? = null
    /**
     * Flipped by tapping bottomLayout and read only when the confirm button is pressed.
     */
    var applyAll: Boolean = false
    /**
     * Voice id captured in initView; onHiddenChanged compares against it to decide whether to
     * record a recently used voice.
     */
    private var lastSelectVoiceId: Int? = null

    /**
     * When false, the next onResume skips the category sync and resets this to true, so each false
     * suppresses only one sync.
     */
    var isUpdateSelectWhenResume = true

    /**
     * Null when the host activity is not a BaseActivity; every use goes through ?., so those
     * actions then do nothing.
     */
    private val voiceListHelper: VoiceListHelper? by lazy(LazyThreadSafetyMode.NONE) {
        (activity as? BaseActivity)?.let {
            VoiceListHelper(
                it
            )
        }
    }

    /**
     * Returns when detached. Playback is stopped before the input dialog opens; lastKeyword
     * pre-fills the input when the result dialog's search action reopens it.
     */
    private fun clickSearch(lastKeyword: String? = null) {
        context ?: return
        TrackCommon.ttsSearchBarClick(SearchEntrance.VOICE)
        stopPlay()
        SearchInputDialog(
            requireActivity(),
            lastKeyword,
            searchCallback = ::showVoiceResultDialog
        ).show()
    }

    /**
     * Picking a voice here takes the same helper path as a list click and then jumps to that
     * voice's page; confirming hides the whole panel.
     */
    private fun showVoiceResultDialog(lastKeyword: String) {
        VoiceSearchResultDialog(
            requireContext(),
            keyword = lastKeyword,
            lastSelectVoiceId = lastSelectVoiceId,
            onResourceSelected = {
                voiceListHelper?.handleItemClick(it, catSlugs)
                updateCategorySelect()
            },
            onResourceApplyAll = { voiceListHelper?.applyAllVoice(it) },
            onClickSearch = { clickSearch(lastKeyword) },
            onClickCancel = {},
            onClickYes = ::hideFragment
        ).show()
    }

    /**
     * Only the page currently shown is stopped; if the adapter has no VoiceListFragment at that
     * position, nothing happens.
     */
    private fun stopPlay() {
        val fragment =
            voiceListFragmentAdapter.getFragment(binding.vp2.currentItem) as? VoiceListFragment
        fragment?.stopPlay()
    }

    /**
     * Registered with setViewProvider as the instance is built, so the base class can use it;
     * binding reads the provider's value on each access.
     */
    private val bindingProvider =
        ViewBindingProvider(FragmentVoiceListBottomBinding::class.java).also {
            setViewProvider(
                it
            )
        }

    private val binding: FragmentVoiceListBottomBinding
        get() = bindingProvider.value

    /**
     * Example: the voice belongs to nodes [a, b], a's slug is not listed and b's is at index 3, so
     * the result is 3. Returns 0 when the resource has no categories and -1 when no slug matches;
     * callers treat -1 as "leave the page alone".
     */
    private fun getCategoryPosition(categoryId: Int): Int {
        val nodes = OmpResource.getCategories(categoryId) ?: return 0
        val isDesigner = LanguageInstance.isDesigner()
        for (node in nodes) {
            //非设计师模式下跳过internal分类
            if (!isDesigner && node.slug?.contains("internal") == true) continue
            val pos = catSlugs.indexOf(node.slug)
            if (pos >= 0) {
                return pos
            }
        }
        return -1
    }

    private fun initData(
        nodes: List<CategoryNode>?
    ) {
        // A null or empty list leaves the panel without tabs or an adapter.
        if (nodes.isNullOrEmpty()) return

        val categories = arrayListOf<CategoryNode>()
        categories.add(voiceListFragmentAdapter.myCate)
        categories.add(voiceListFragmentAdapter.recentlyUsedCate)
        categories.addAll(nodes)

        // Cleared first so a repeated call does not append duplicate slugs and shift positions.
        catSlugs.clear()
        categories.forEach { catSlugs.add(it.slug ?: "") }
        ViewPager2Helper.bind(
            context,
            binding.tab1,
            binding.vp2,
            categories,
            { view, position, model ->
                val tab = view as? TextView
                tab?.text = model.title
            }
        )

        // These listeners are removed again in onDestroy.
        binding.tab1.addOnTabSelectedListener(tabSelectListener)

        voiceListFragmentAdapter.setCategories(categories)
        binding.vp2.adapter = voiceListFragmentAdapter
        binding.vp2.registerOnPageChangeCallback(pageChangeCallback)
    }

    private val voiceListFragmentAdapter by lazy { VoiceListFragmentAdapter(this, false) }

    private fun showSettingsDialog() {
        val fragment = VoiceSettingsBottomFragment.newInstance().apply {
            // The new values are only stored here; they take effect when the user confirms with
            // applyAll set.
            setOnSettingsChangedListener { newSpeechRate, newVolume, newPitch ->
                this@VoiceListBottomFragment.speechRate = newSpeechRate
                this@VoiceListBottomFragment.volume = newVolume
                this@VoiceListBottomFragment.pitch = newPitch
            }
            setonSelectTabUpdate {
                updateCategorySelect()
            }
            setMaxHeight(-1)
        }
        fragment.show(childFragmentManager, "voice_settings_bottom_fragment")
    }

    /**
     * Leaving a tab stops the old page's preview so its audio does not keep playing.
     */
    private val tabSelectListener by lazy {
        object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                stopPlay()
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        }
    }

    /**
     * Each page change re-checks whether the apply-to-all row should be shown for the new page.
     */
    private val pageChangeCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                checkResourceIsEmpty()
            }
        }
    }

    /**
     * A voice id of 0 or less means there is nothing to select. The jump is posted and not
     * animated; for example, if the voice maps to page 4 while page 1 is showing, the pager moves
     * straight to 4.
     */
    private fun updateCategorySelect() {
        val voiceId = currentSceneVoiceID
        if (voiceId <= 0) return
        val pos = getCategoryPosition(voiceId)
        if (pos < 0) return
        if (binding.vp2.currentItem != pos) {
            binding.vp2.post { binding.vp2.setCurrentItem(pos, false) }
        }
    }

    override fun checkResourceIsEmpty() {
        //资源为空时隐藏应用到全部的选项
        val fragment =
            voiceListFragmentAdapter.getFragment(binding.vp2.currentItem) as? VoiceListFragment
        // True when the current page is showing the empty state for the asset or recently-used
        // category; a missing fragment counts as false.
        val toApplyToAll =
            fragment?.isAssetAndEmptyVisible() == true || fragment?.isRecentlyUsedAndEmptyVisible() == true
        toApplyBottom(isApply = toApplyToAll)
        //资源为空时隐藏应用到全部的选项end
    }

    override fun hideFragment() {
        super.hideFragment()
        // Runs after the base hide so the voice tip follows the panel closing.
        voiceListHelper?.voiceTips()
    }

    override fun initView() {
        super.initView()

        lastSelectVoiceId = currentSceneVoiceID
        binding.ivSettings.setOnClickListener {
            // Only an explicit false blocks the settings; a null result lets the dialog open.
            if (OmpResource.isSupportTtsSet(currentSceneVoiceID) == false) {
                // 如果不支持语速音量音高调整，则显示toast并返回
                showToast(com.belrofen.video.module.res.R.string.dub_not_support_set)
                return@setOnClickListener
            }
            stopPlay()
            showSettingsDialog()
        }
        // The category check action is only visible to designers.
        binding.tvCheck.isVisible = LanguageInstance.isDesigner()
        binding.tvCheck.setOnClickListener {
            checkCategory(CategoryTreeModel.SLUG_VOICE, ResourceType.VOICE.value)
        }
        binding.ivCheck.setOnClickListener {
            if (applyAll) {
                // The settings values stay null if the settings dialog never reported a change.
                voiceListHelper?.applyAllVoice(currentSceneVoiceID, speechRate, volume, pitch)
            }
            hideFragment()
        }
        binding.bottomLayout.setOnClickListener {
            toggleApplyAll()
        }
        val slugVoice = CategoryTreeModel.SLUG_VOICE
        val designer = LanguageInstance.isDesigner()
        // For a voice slug X, child nodes whose slug ends with "internal_X" are dropped for
        // non-designers.
        val outFitSlug = "internal_${slugVoice}"
        initCategoryTreeModel(slugVoice) { model ->
            // 非设计师模式下过滤internal分类
            val nodes = model.children?.asSequence()
                ?.filterNot { !designer && it.slug.orEmpty().endsWith(outFitSlug) }
                ?.toCollection(ArrayList())
            initData(nodes)
        }
        binding.ivSearch.setOnClickListener {
            clickSearch()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching the adapter and listeners releases the pager's hold on this fragment's
        // callbacks.
        binding.vp2.adapter = null
        binding.tab1.removeOnTabSelectedListener(tabSelectListener)
        binding.vp2.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    // 在Fragment与用户交互状态改变时触发（显示或隐藏）
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            updateCategorySelect()
            val voiceId = currentSceneVoiceID
            // Records the current voice as recently used when no voice was captured at init or it
            // differs from that one, skipping -1. Hiding the panel resumes the match in
            // EditActivity instead.
            if (lastSelectVoiceId == null || lastSelectVoiceId != voiceId) {
                if (voiceId != -1) {
                    MMKVManger.addRecentlyUsedVoice(currentSceneVoiceID.toString())
                }
            }
        } else (activity as? EditActivity)?.resumeMatch()
    }

    override fun onResume() {
        super.onResume()
        // 根据标记决定是否刷新分类选中
        if (isUpdateSelectWhenResume) {
            updateCategorySelect()
        } else {
            isUpdateSelectWhenResume = true
        }
    }

    override fun getCurrentResourceId(): Int {
        return currentSceneVoiceID
    }

    private fun toggleApplyAll() {
        // The label colour and checkbox icon follow the new state.
        applyAll = !applyAll
        val textColor = if (applyAll) {
            Color.parseColor("#FF6544")
        } else {
            Color.parseColor("#8FFFFFFF")
        }
        binding.tvApplyTitle.setTextColor(textColor)
        val iconResId = if (applyAll) {
            com.belrofen.video.module.res.R.drawable.ic20_edit_checkbox_selected
        } else {
            com.belrofen.video.module.res.R.drawable.ic20_edit_checkbox_nonselected
        }
        ImageViewHelper.setResourceToView(binding.ivApplyIcon, iconResId)
    }

    /**
     * isApply true hides the row but keeps its space (isInvisible) and sets the pager's bottom
     * padding to 6dp; false shows the row and uses 28dp.
     */
    internal fun toApplyBottom(isApply: Boolean) {
        binding.vp2.updatePadding(
            bottom = 28.dp.takeIf { !isApply } ?: 6.dp
        )
        binding.bottomLayout.isInvisible = isApply
    }

    override fun onResourceItemClick(model: Int) {
        // List clicks go through the helper together with the page slug order.
        voiceListHelper?.handleItemClick(model, catSlugs)
    }

    companion object {
        /**
         * Resource type value for voices, shared with other code through the companion.
         */
        val TYPE = ResourceType.VOICE.value
    }
}
