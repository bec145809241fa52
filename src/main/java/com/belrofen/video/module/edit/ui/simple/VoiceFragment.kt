/*
 * Shows a paged list of voice resources so the user can pick the current scene's voice and adjust
 * its volume, pitch and speed. initView hides the root view, wires up the list and calls
 * loadVoices, which resolves a category id before the lazily built page model loads its first
 * page. Each finished page goes through onPageDone, which preselects the item that matches the
 * scene's voice. Project flow updates select the first scene's voice again. Picking an item
 * fetches that resource and passes it, with the stored volume, pitch and speed, to the
 * activity-scoped ProjectViewModel.
 */
package com.belrofen.video.module.edit.ui.simple

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.omp.ResourcePageDone
import com.belrofen.video.module.common.omp.ResourcePageModel
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.sceneList
import com.belrofen.video.module.edit.databinding.FragmentVoiceBinding
import com.belrofen.video.module.edit.ex.fetchResource
import com.belrofen.video.module.edit.models.fetchCategory
import com.belrofen.video.module.edit.ui.voice.VoiceSettingsBottomFragment
import com.belrofen.video.module.res.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import recycler.onLoadMore
import resource.AvatarPageModelFactory
import resource.ResourceStore
import com.ws.libs.utils.ToastUtils
import voice.subClassIdOf

class VoiceFragment : BaseFragment() {

    private val binding: FragmentVoiceBinding by ViewBindingProvider(FragmentVoiceBinding::class.java).also {
        addViewBindingProvider(it)
    }

    /**
     * The factory reads this once, the first time resourcePageModel is accessed. Later assignments
     * do not change the category the model pages through.
     */
    private var categoryId = 0

    /**
     * Volume, pitch and speed start at 0 and change only through the settings sheet callback. They
     * take effect on the next voice selection, not on the voice already applied.
     */
    private var volume = 0

    private var pitch = 0

    private var speed = 0

    private val projectViewModel: com.belrofen.video.module.edit.ui.edit.ProjectViewModel by activityViewModels()

    private val voiceAdapter by lazy { VoiceAdapter() }

    /**
     * Holds the latest selection fetch. setVoice cancels it first, so a slower earlier fetch
     * cannot overwrite a newer choice.
     */
    private var voiceJob: Job? = null

    private val resourcePageModel: ResourcePageModel by lazy {
        val factory = AvatarPageModelFactory(categoryId, ResourceType.VOICE.value)
        ViewModelProvider(this, factory)[ResourcePageModel::class.java]
    }

    private fun loadVoices() {
        // A positive CATEGORY_ID wins. Otherwise a non-empty TREE_SLUG is resolved through
        // fetchCategory. With neither, no page loads and the root view stays invisible.
        categoryId = arguments?.getInt("CATEGORY_ID", 0) ?: 0
        val slugName = arguments?.getString("TREE_SLUG")
        when {
            categoryId > 0 -> resourcePageModel.loadNextPage()
            !slugName.isNullOrEmpty() -> fetchCategory(slugName) { treeNode ->
                categoryId = treeNode.id
                resourcePageModel.loadNextPage()
            }
        }
    }

    companion object {
        /**
         * Only the slug is set here, so the category id is always resolved through fetchCategory.
         */
        fun newInstance(slug: String): VoiceFragment {
            val fragment = VoiceFragment()
            val bundle = Bundle()
            bundle.putString("TREE_SLUG", slug)
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun setVoice(resource: ResourceNode) {
        voiceJob?.cancel()
        voiceJob = lifecycleScope.launch {
            val result = fetchResource(resource.id, ResourceType.VOICE)
            // An unsupported voice is still applied below; the toast is only a warning.
            if (!ResourceStore.isSupported(resource.id)) {
                ToastUtils.showShort(requireContext(), getString(R.string.dub_not_support_pause))
            }
            val voiceLevel = result.voiceLevel
            projectViewModel.updateVoice(
                resourceId = resource.id.toString(),
                name = result.name,
                url = result.url,
                code = ResourceStore.codeOf(voiceLevel),
                volume = volume,
                pitch = pitch,
                speed = speed,
                level = ResourceStore.levelOf(voiceLevel),
                subClassId = subClassIdOf(result)
            )
        }
    }

    private fun showVoiceSettings() {
        // Returns silently if there is no activity, no current scene, or a voice id that is
        // missing or not numeric (toIntOrNull gives null, for example for "abc").
        val activity = activity ?: return
        val scene =
            projectViewModel.getCurrentScene().value ?: return
        val voiceId = scene.voice?.resourceId
            ?.let { it.toIntOrNull() } ?: return
        if (!ResourceStore.isSupported(voiceId)) {
            ToastUtils.showShort(requireContext(), getString(R.string.dub_not_support_set))
            return
        }

        VoiceSettingsBottomFragment.newInstance(voiceId, true).apply {
            // The new values are only stored here and are used when a voice is next selected.
            setOnSettingsChanged { mVolume, mPitch, mSpeed ->
                volume = mVolume
                pitch = mPitch
                speed = mSpeed
            }
            setHeight(-1)
        }.show(activity.supportFragmentManager, "voice_settings_bottom_fragment")
    }

    override fun initObserve() {
        super.initObserve()
        resourcePageModel.getPageDone().observe(this) { result ->
            onPageDone(result)
        }
        projectViewModel.getProjectFlow().onEach(::onProjectSet).launchIn(lifecycleScope)
    }

    override fun initView() {
        super.initView()
        binding.rvList.apply {
            adapter = voiceAdapter
            itemAnimator = null
        }.onLoadMore {
            resourcePageModel.loadNextPage()
        }

        voiceAdapter.setOnSelectListener { data ->
            setVoice(data)
        }
        binding.ivSettings.setOnClickListener {
            showVoiceSettings()
        }
        // The view is shown again only in onPageDone, once a page has arrived.
        binding.root.visibility = View.INVISIBLE
        loadVoices()
    }

    private fun onPageDone(result: ResourcePageDone) {
        binding.root.visibility = View.VISIBLE
        val dataList = result.list
        // Items are matched by comparing their numeric id as a string with the scene's resourceId.
        // If nothing matches, the adapter's selection is left unchanged.
        getSceneVoiceId()?.let { id ->
            val selectedItem = dataList.firstOrNull { resourceNode ->
                resourceNode.id.toString() == id
            }
            selectedItem?.let {
                voiceAdapter.selectItem(it)
            }
        }
        voiceAdapter.setItems(dataList)
    }

    /**
     * Reads the current scene, whereas onProjectSet reads the project's first scene.
     */
    private fun getSceneVoiceId(): String? {
        val projectConfig = projectViewModel.getCurrentScene().value ?: return null
        return projectConfig.voice?.resourceId
    }

    /**
     * Despite its name, this only stops playback and does not reload any items.
     */
    fun refreshAdapter() {
        voiceAdapter.stopPlay()
    }

    private fun onProjectSet(project: ProjectConfigEntity?) {
        project ?: return
        // 支持多scene，这里简单先取第一个
        val voice = project.sceneList?.firstOrNull()?.voice ?: return
        voice.resourceId?.let { resId ->
            voiceAdapter.getItems().firstOrNull { it.id.toString() == resId }?.let { voiceAdapter.selectItem(it) }
        }
    }
}
