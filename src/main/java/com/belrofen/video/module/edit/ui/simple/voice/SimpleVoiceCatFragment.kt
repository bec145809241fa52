/*
 * Shows voice categories as tabs over a ViewPager2 and applies the chosen voice to the project.
 * The voice category tree is loaded, internal categories are dropped, and two fixed adapter
 * categories are put in front; catIds maps each category id to its page index. Page clicks, search
 * results and the settings dialog all lead to setVoice, which calls ProjectViewModel.setDub with
 * the speech rate, volume and pitch last chosen in settings. Each projectFlow emission moves the
 * pager to the tab of the voice in the first common scene.
 */
package com.belrofen.video.module.edit.ui.simple.voice

import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.logging.AppLogger
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.omp.CategoryNode
import com.belrofen.video.module.common.omp.CategoryTreeModel
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.getCommonScenes
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.track.value.SearchEntrance
import com.belrofen.video.module.common.widget.ViewPager2Helper
import com.belrofen.video.module.edit.adapter.OnResourceListener
import com.belrofen.video.module.edit.databinding.FragmentVoiceCatBinding
import com.belrofen.video.module.edit.ex.getOmpResource
import com.belrofen.video.module.edit.ex.getPlatformId
import com.belrofen.video.module.edit.models.initCategoryTreeModel
import com.belrofen.video.module.edit.ui.dub.search.SearchInputDialog
import com.belrofen.video.module.edit.ui.edit.ProjectViewModel
import com.belrofen.video.module.edit.ui.voice.VoiceSettingsBottomFragment
import com.belrofen.video.module.res.R
import com.xiaocydx.sample.launchSafely
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SimpleVoiceCatFragment : BaseFragment(), OnResourceListener {

    /**
     * Holds the latest voice-setting coroutine; each new selection cancels it first, so an earlier
     * pick that is still fetching its resource stops at its next suspension point.
     */
    private var setJob: Job? = null
    /**
     * These start at 0 and change only through the settings dialog listener; every setDub call
     * sends their current values.
     */
    private var mSpeechRate = 0
    private var mVolume = 0
    private var mPitch = 0

    private val projectViewModel: ProjectViewModel by activityViewModels()

    private val binding: FragmentVoiceCatBinding by ViewBindingProvider(FragmentVoiceCatBinding::class.java).also {
        setViewProvider(it)
    }
    /**
     * Maps category id to page index and is rebuilt by initData; categories with no id all share
     * key -1, so the last such page wins.
     */
    private val catIds = mutableMapOf<Int, Int>()
    private val voiceCatAdapter by lazy {
        VoiceCatFragmentAdapter(this)
    }

    override fun initView() {
        super.initView()
        binding.ivSettings.setOnClickListener {
            showSettingsDialog()
        }
        binding.ivSearch.setOnClickListener {
            TrackCommon.ttsSearchBarClick(SearchEntrance.VOICE)
            stopPlay()
            showSearchInputDialog()
        }
        // Categories whose slug ends with this suffix are hidden; a null slug gives null, which is
        // not true, so that category is kept.
        val slug = "internal_${CategoryTreeModel.SLUG_VOICE}"
        initCategoryTreeModel(CategoryTreeModel.SLUG_VOICE) { tree ->
            // Internal categories are not shown as tabs
            val cates = tree.children?.filter { it.slug?.endsWith(slug) != true }
            initData(cates)
        }
    }

    override fun initObserve() {
        projectViewModel.projectFlow.onEach {
            onProjectSet(it)
        }.launchIn(lifecycleScope)
    }

    override fun checkResourceIsEmpty() {
    }

    override fun getCurrentResourceId(): Int {
        return getCurrentVoiceId()
    }

    override fun onResourceItemClick(resourceId: Int) {
        setVoice(resourceId)
    }

    /**
     * Returns -1 when there is no project, no common scenes or no voice on the first scene, which
     * callers treat as no current voice.
     */
    private fun getCurrentVoiceId(): Int {
        val project = projectViewModel.projectFlow.value ?: return -1
        val scene = project.getCommonScenes()?.first() ?: return -1
        val currentVoiceId = scene.voice?.resourceId?.toInt() ?: return -1
        AppLogger.log(TAG, "currentVoiceId: $currentVoiceId")
        return currentVoiceId
    }

    /**
     * Returns 0 (the first tab) when OmpResource knows no categories for the id, and -1 when none
     * of them is a tab; for categories with ids 12 and 30 where catIds holds 30 at index 4, the
     * result is 4.
     */
    private fun getCategoryPosition(resId: Int): Int {
        val categories = OmpResource.getCategories(resId) ?: return 0
        val category = categories.firstOrNull {
            (it.id ?: -1) in catIds
        } ?: return -1
        return catIds[category.id ?: -1]!!
    }

    /**
     * The parameter is unused; the current voice is read again from projectFlow, so callers pass
     * null.
     */
    fun onProjectSet(project: ProjectConfigEntity?) {
        val currentVoiceId = getCurrentVoiceId()
        if (currentVoiceId <= 0) return
        val position: Int = getCategoryPosition(currentVoiceId)
        if (position < 0) return
        // Switching only when the page differs avoids a redundant page change, and smooth
        // scrolling is off so the jump is immediate.
        if (binding.voiceVp.currentItem != position) {
            binding.voiceVp.setCurrentItem(position, false)
        }
    }

    /**
     * Records the current voice, by its id as a string, in the recently used list; ids of 0 or
     * less are skipped.
     */
    fun persistCurrentVoiceId() {
        val currentVoiceId = getCurrentVoiceId()
        if (currentVoiceId <= 0) return
        MMKVManger.addRecentlyUsedVoice(currentVoiceId.toString())
    }

    fun stopPlay() {
        val selectedPosition = binding.voiceVp.currentItem
        // Only the visible page is stopped; the safe cast makes this do nothing for a page that is
        // not a SimpleVoiceFragment.
        val fragment = voiceCatAdapter.getFragment(selectedPosition)
        (fragment as? SimpleVoiceFragment)?.stopPlay()
    }

    /**
     * Does nothing when no categories came back or the fragment is detached, so the tabs stay
     * unbuilt.
     */
    private fun initData(cats: List<CategoryNode>?) {
        if (cats.isNullOrEmpty()) {
            return
        }
        val context = context ?: return
        val list = mutableListOf<CategoryNode>()
        // The adapter's own categories take pages 0 and 1, so the first loaded category lands on
        // page 2.
        list.add(voiceCatAdapter.myCate)
        list.add(voiceCatAdapter.recentlyUsedCate)
        list.addAll(cats)

        catIds.clear()
        list.forEachIndexed { index, category ->
            catIds[category.id ?: -1] = index
        }

        // Tabs and pager are bound over the same list, so tab index and page index match catIds; a
        // null title shows as an empty tab.
        ViewPager2Helper.bind(
            context,
            binding.tabCategory,
            binding.voiceVp,
            list
        ) { node -> node.title ?: "" }
        binding.voiceVp.adapter = voiceCatAdapter.also {
            it.setCategories(list)
        }
    }

    private fun setVoice(resId: Int) {
        setJob?.cancel()
        setJob = lifecycleScope.launchSafely {
            val resource = getOmpResource(resId, ResourceType.VOICE)
            val id = resource.id
            // Unsupported pause symbols only trigger a warning toast; the dub is still applied.
            if (!OmpResource.isSupportPauseSymbol(id)) {
                R.string.dub_not_support_pause.showToast()
            }
            projectViewModel.setDub(
                targetId = resId.toString(),
                algorithmID = resource.algorithmID,
                lang = resource.voiceLangCode,
                rate = OmpResource.getVoiceRate(
                    id,
                    resource.voiceLangCode
                ),
                speechRate = mSpeechRate,
                volume = mVolume,
                pitch = mPitch,
                style = OmpResource.getVoiceStyle(id),
                platformId = resource.getPlatformId()
            )

            // Prefers a category that is shown as a tab, then the resource's first category, then
            // an empty name.
            val cateName = resource.categories.firstOrNull { cate ->
                cate.id in catIds
            }?.name ?: resource.categories.firstOrNull()?.name ?: ""

            TrackCommon.editPageVoiceClick("talking photo",
                cateName, resource.id.toString(), resource.title, resource.desc
            )
        }
    }
    /**
     * Called again from the result dialog's onReInput with the previous keyword, so search and
     * results can alternate.
     */
    private fun showSearchInputDialog(lastInputKeyword: String? = null) {
        val context = activity ?: return
        SearchInputDialog(
            context,
            lastInputKeyword
        ) { keyword ->
            showSearchResultDialog(keyword)
        }.show()
    }

    private fun showSearchResultDialog(keyword: String?) {
        val context = context ?: return
        SimpleVoiceSearchResultDialog(
            context = context,
            keyword = keyword,
            currentUseId = getCurrentVoiceId(),
            onItemClick = {
                onResourceItemClick(it)
                onProjectSet(null)
                binding.voiceVp.post {
                    val currentFragment = voiceCatAdapter.getFragment(binding.voiceVp.currentItem)
                    (currentFragment as? SimpleVoiceFragment)?.reloadVoiceList()
                }
            },
            onReInput = {
                showSearchInputDialog(it)
            }
        ).show()
    }

    /**
     * Reads the voice from sceneFlow and returns silently when there is no scene or no numeric
     * voice id; unsupported voices show a toast instead of the dialog.
     */
    private fun showSettingsDialog() {
        val context = activity ?: return
        val scene = projectViewModel.sceneFlow.value ?: return
        val resId = scene.voice?.resourceId?.toIntOrNull() ?: return
        if(!OmpResource.isSupportTtsSet(resId)){
            R.string.dub_not_support_set.showToast()
            return
        }
        stopPlay()
        val dialogFragment = VoiceSettingsBottomFragment.newInstance()
            .apply {
                // The new values are only stored here; they take effect on the next setVoice call,
                // not on the voice already applied.
                setOnSettingsChangedListener { speechRate, volume, pitch ->
                    mSpeechRate = speechRate
                    mVolume = volume
                    mPitch = pitch
                }
                // When the dialog reports a tab update, the pager is moved to the current voice's
                // category again.
                setonSelectTabUpdate{
                    onProjectSet(null)
                }
                setMaxHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            }
        dialogFragment.show(
            context.supportFragmentManager,
            "voice_settings_bottom_fragment"
        )
    }

    companion object {
        private const val TAG = "SimpleVoiceCatFragment"
    }
}
