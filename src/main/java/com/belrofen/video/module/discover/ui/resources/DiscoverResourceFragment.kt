/*
 * Builds the discover screen as a stack of resource sections, each its own adapter appended to one
 * shared ConcatAdapter. On initView the state view is set to loading and bound to the list, then a
 * coroutine reads the config's resource list. It builds the matching sections one after another,
 * in the order the config lists them. Each section builder picks a category, requests its
 * resources, registers them with OmpResource, and adds its adapter only when resources came back.
 * A footer follows, the visit is tracked once, and the state view ends on content, empty or error;
 * retry clears every adapter and repeats.
 */
package com.belrofen.video.module.discover.ui.resources

import android.util.Log
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belrofen.video.module.common.CategoryTreeManager
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.helper.config.loadConfig
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.omp.CategoryNode
import com.belrofen.video.module.common.omp.CategoryTreeModel
import com.belrofen.video.module.common.omp.Omp
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.omp.OmpSlug
import com.belrofen.video.module.common.omp.ResourcePageBody
import com.belrofen.video.module.common.recycler.diver.space
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.discover.databinding.FragmentDiscoverResourceBinding
import com.belrofen.video.module.discover.entity.DiscoverResourceType
import com.belrofen.video.module.discover.entity.HomeDiscoverConfigEntity
import com.belrofen.video.module.discover.ui.resources.adapter.MainAvatarAdapter
import com.belrofen.video.module.discover.ui.resources.adapter.MainAvatarTemplateAdapter
import com.belrofen.video.module.discover.ui.resources.adapter.MainAvatarVoiceAdapter
import com.belrofen.video.module.discover.ui.resources.adapter.MainFooterAdapter
import com.belrofen.video.module.discover.ui.resources.adapter.TalkingPhotoTemplateAdapter
import com.belrofen.video.module.edit.models.initCategoryTreeModel
import com.xiaocydx.sample.launchSafely
import java.util.concurrent.CancellationException
import kotlinx.coroutines.MainScope
import androidx.recyclerview.widget.ConcatAdapter

class DiscoverResourceFragment : BaseFragment() {

    /**
     * Guards TrackCommon.homeVisit so it is sent at most once per fragment instance, even when
     * retry runs initConfig again.
     */
    private var hasVisitTrack = false
    private val binding by ViewBindingProvider(FragmentDiscoverResourceBinding::class.java)
        .also { setViewProvider(it) }
    private val concatAdapter by lazy(LazyThreadSafetyMode.NONE) { ConcatAdapter() }
    /**
     * Taken when the instance is created, so the reported duration covers the time from creation
     * to the end of the first completed load.
     */
    private val visitTime = System.currentTimeMillis()

    /**
     * initUIState must run before initConfig, because the state view is attached and set to
     * loading before any section can be added.
     */
    override fun initView() {
        super.initView()
        initUIState()
        initAdapter()
        initConfig()
    }

    private fun initAdapter() = with(binding.rv) {
        layoutManager = LinearLayoutManager(requireContext())
        space(0)
        adapter = concatAdapter
    }

    private suspend fun initAvatarAdapter() {
        val avatarCategoryListAdapter = MainAvatarAdapter()
        var categoryNodes: ArrayList<CategoryNode>? = null
        // categoryNodes is read only after this call returns, so if the callback has not run by
        // then it stays null and the section is skipped.
        initCategoryTreeModel(CategoryTreeModel.SLUG_AVATAR) { node ->
            categoryNodes = node.children
                ?.filterNot { item ->
                    item.slug?.contains("internal") == true || item.slug?.contains("fake_human") == true
                } as? ArrayList<CategoryNode> ?: ArrayList()
        }
        if (categoryNodes.isNullOrEmpty()) return
        val categoryFirstId = categoryNodes?.getOrNull(0)?.id ?: return
        // Only the first remaining category is used; the adapter gets the resources through
        // resourceList and a single item, the category id, through submitList.
        val resourceNodes = Omp.api.resourcePage(ResourcePageBody(categoryFirstId.toString(), 1, 20))
            .list?.toMutableList() ?: return
        resourceNodes.takeIf { it.isNotEmpty() } ?: return
        for (node in resourceNodes) {
            // Each node is registered with OmpResource before the adapter that shows it is added.
            OmpResource.putFromResourceNode(node)
        }

        avatarCategoryListAdapter.resourceList = resourceNodes
        concatAdapter.addAdapter(avatarCategoryListAdapter)
        avatarCategoryListAdapter.submitList(mutableListOf(categoryFirstId.toString()))
    }

    private suspend fun initAvatarTemplateAdapter() {
        // Looks in the category tree for the slugMaiTemplate node and drops its default and
        // search-recommend children. From the rest it collects grandchildren whose slug ends with
        // flagVerticalTemplate. For example, if two children each have one vertical grandchild,
        // the first one collected supplies the id.
        val categoryNodes = CategoryTreeManager.instance.getCateTree()
            ?.name
            ?.find { it.slug == OmpSlug.slugMaiTemplate }
            ?.children
            ?.filter {
                it.slug != OmpSlug.slugDefaultMainTemplate &&
                        OmpSlug.slugSearchRecommend != it.slug
            }
        val newCategoryNodes = mutableListOf<CategoryNode>()
        categoryNodes?.forEach { node ->
            node.children?.forEach {
                if (it.slug?.endsWith(OmpSlug.flagVerticalTemplate) == true) {
                    newCategoryNodes.add(it)
                }
            }
        }
        if (newCategoryNodes.isEmpty()) return
        val id = newCategoryNodes.getOrNull(0)?.id
        val response = Omp.api.resourcePage(ResourcePageBody(id.toString(), 1, 20))
        val list = response.list?.toMutableList()
        if (list.isNullOrEmpty()) return
        for (item in list) {
            OmpResource.putFromResourceNode(item)
        }
        val templateAdapter = MainAvatarTemplateAdapter()
        templateAdapter.resourceList = list
        concatAdapter.addAdapter(templateAdapter)
        templateAdapter.submitList(mutableListOf(id.toString()))
    }

    private suspend fun initAvatarVoiceAdapter() {
        val avatarVoiceListAdapter = MainAvatarVoiceAdapter()
        var voiceCategoryNodes: ArrayList<CategoryNode>? = null
        // A child whose total is null counts as 0 and is dropped, so only categories with at least
        // one resource remain.
        initCategoryTreeModel(CategoryTreeModel.SLUG_VOICE) { category ->
            voiceCategoryNodes = category.children
                ?.filter { node ->
                    val count = node.total ?: 0
                    count > 0
                } as? ArrayList<CategoryNode> ?: ArrayList()
        }
        if (voiceCategoryNodes.isNullOrEmpty()) return

        val voiceCategoryFirstId = voiceCategoryNodes?.getOrNull(0)?.id
        val resourceNodes = Omp.api.resourcePage(ResourcePageBody(voiceCategoryFirstId.toString(), 1, 20))
            .list?.toMutableList() ?: return
        resourceNodes.takeIf { it.isNotEmpty() } ?: return
        for (node in resourceNodes) {
            OmpResource.putFromResourceNode(node)
        }

        avatarVoiceListAdapter.resourceList = resourceNodes
        concatAdapter.addAdapter(avatarVoiceListAdapter)
        avatarVoiceListAdapter.submitList(mutableListOf(voiceCategoryFirstId.toString()))
    }

    private fun initConfig() {
        // Runs in lifecycleScope, so the whole load is cancelled when the fragment's lifecycle is
        // destroyed.
        lifecycleScope.launchSafely {
            var data: HomeDiscoverConfigEntity? = null
            try {
                // Cached config is checked first by key and then by name. A parse failure is only
                // logged and leaves data null, which sends control to loadConfig below.
                val configByKey = MMKVManger.getConfigByKey("home_discover_config", null)
                if (configByKey.isNullOrEmpty().not()) {
                    data = Gson().fromJson(
                        configByKey, object : TypeToken<HomeDiscoverConfigEntity>() {}.type
                    )
                } else {
                    val config = MMKVManger.getConfig("home_discover_config")
                    if (config.isNullOrEmpty().not()) {
                        data = Gson().fromJson(
                            config, object : TypeToken<HomeDiscoverConfigEntity>() {}.type
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                if (data == null) {
                    // With no cached config, the loaded config is awaited and parsed before any
                    // section is built.
                    val loadConfig = loadConfig("home_discover_config", null, null, null)
                    data = Gson().fromJson(
                        loadConfig, object : TypeToken<HomeDiscoverConfigEntity>() {}.type
                    )
                } else {
                    // Refresh the cached config in the background
                    MainScope().launchSafely {
                        loadConfig("home_discover_config", null, null, null)
                    }.invokeOnCompletion { error ->
                        if (error != null && error !is CancellationException) {
                            error.printStackTrace()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val list = data?.resource
            // Called before any section is built; its return value is not used here.
            CategoryTreeManager.instance.getCateTree()
            // Names that match no DiscoverResourceType are ignored. A repeated name builds a
            // second copy of that section.
            list?.forEach {
                when (it) {
                    DiscoverResourceType.AVATAR_TEMPLATE.typeName -> {
                        initAvatarTemplateAdapter()
                    }

                    DiscoverResourceType.VOICE.typeName -> {
                        initAvatarVoiceAdapter()
                    }

                    DiscoverResourceType.TALKING_PHOTO.typeName -> {
                        initTalkingPhotoAdapter()
                    }

                    DiscoverResourceType.AVATAR.typeName -> {
                        initAvatarAdapter()
                    }
                }
            }
            
            // 添加 Footer
            val footerAdapter = MainFooterAdapter()
            // The footer is added after all sections, even when none were added.
            concatAdapter.addAdapter(footerAdapter)
            footerAdapter.submitList(mutableListOf(""))
            
            if (!hasVisitTrack) {
                TrackCommon.homeVisit(System.currentTimeMillis() - visitTime, "discovery asset")
                hasVisitTrack = true
            }
            // The state follows the config list, not the adapters that were added. For example, a
            // list of only the voice type whose request returns nothing still shows content with
            // just the footer.
            if (list.isNullOrEmpty()) {
                binding.stateView.switchState(3) // empty
            } else {
                binding.stateView.switchState(2) // content
            }
        }.also {
            // An exception from any request ends the coroutine early: sections added so far stay,
            // no footer is added, and the error state is shown.
            it.invokeOnCompletion { throwable ->
                if (throwable != null && throwable !is CancellationException) {
                    Log.e("DiscoverResourceFragment", "initConfig error", throwable)
                    binding.stateView.switchState(1) // error
                }
            }
        }
    }

    /**
     * Unlike the other sections, the id comes from the slug's own node rather than one of its
     * children.
     */
    private suspend fun initTalkingPhotoAdapter() {
        val adapter = TalkingPhotoTemplateAdapter()
        var categoryId: Int? = null
        initCategoryTreeModel(CategoryTreeModel.SLUG_RECOMMEND_TALKING_PHOTO) { node ->
            categoryId = node.id
        }
        if (categoryId == null) return
        val response = Omp.api.resourcePage(ResourcePageBody(categoryId.toString(), 1, 20))
        val list = response.list?.toMutableList()
        if (list.isNullOrEmpty()) return
        for (item in list) {
            OmpResource.putFromResourceNode(item)
        }
        
        adapter.resourceList = list
        concatAdapter.addAdapter(adapter)
        adapter.submitList(mutableListOf(categoryId.toString()))
    }

    private fun initUIState() {
        binding.stateView.attachView(binding.rv)
        // Every adapter, the footer included, is removed before reloading, so the sections are not
        // duplicated. toList copies the list so that removing adapters does not change the list
        // being iterated.
        binding.stateView.onRetryClickListener = {
            binding.stateView.switchState(0) // loading
            concatAdapter.adapters.toList().forEach { concatAdapter.removeAdapter(it) }
            initConfig()
        }
        // Loading is shown until initConfig switches to content, empty or error.
        binding.stateView.switchState(0) // loading
    }
}
