/*
 * Shows avatar categories as tabs in a pager. It requests the user's own avatar page first, then
 * the category tree. initView sets state 0 and requests the resource page, and the observers in
 * initObserve fetch the category tree whether that request succeeds or fails. A non-empty page
 * adds a personal tab with id -1. When the tree arrives, the avatar root's children are filtered,
 * the personal tab is put first, and each tab's id picks its fragment.
 */
package com.belrofen.video.module.avatar.square.ui

import android.content.Intent
import android.view.ViewGroup.MarginLayoutParams
import androidx.activity.viewModels
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrofen.video.module.avatar.square.databinding.ActivityAvatarListBinding
import com.belrofen.video.module.avatar.square.ui.search.SearchAvatarActivity
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.lang.LanguageInstance
import com.belrofen.video.module.common.omp.AuthResourcePageModelExFactory
import com.belrofen.video.module.common.omp.CategoryNode
import com.belrofen.video.module.common.omp.CategoryTreeModel
import com.belrofen.video.module.common.omp.ResourcePageModel
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.widget.ViewPager2Helper
import com.belrofen.video.module.edit.ui.assets.MyHumanSetFragment
import com.belrofen.video.module.res.R
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.DeviceUtils
import eventbus.EventBus

@Route(path = "/module_avatar_square/avatar_select_activity")
class AvatarSelectActivity : BaseActivity() {
    /**
     * Registered during construction, because field initializers run before any lifecycle
     * callback.
     */
    private val provider = ViewBindingProvider(ActivityAvatarListBinding::class.java).also {
        setViewProvider(it)
    }

    private val binding: ActivityAvatarListBinding by provider

    private val model: ResourcePageModel by viewModels {
        AuthResourcePageModelExFactory(
            -1,
            ResourceType.AVATAR.value
        )
    }

    private val catTreeModel: CategoryTreeModel by viewModels()

    /**
     * Stays null unless the resource page came back non-empty. When it is set, it becomes the
     * first tab.
     */
    private var myCategoryNode: CategoryNode? = null

    override fun initView() {
        binding.tvTitle.text = "数字人选择"
        toImmersive()
        binding.btnBack.updateLayoutParams<MarginLayoutParams> {
            topMargin += DeviceUtils.getStatusBarHeight(this@AvatarSelectActivity)
        }
        binding.btnBack.setOnClickListener {
            if (!ClickUtils.isFastClick()) {
                finish()
            }
        }
        binding.ivSearch.setOnClickListener {
            startActivity(Intent(this, SearchAvatarActivity::class.java).apply {
                putExtra("ARG_BIZ_TYPE", 99)
            })
        }
        binding.uiStateView.attachView(binding.clContent)
        // Retry fetches only the category tree, so myCategoryNode keeps whatever the earlier page
        // request set.
        binding.uiStateView.onRetryClickListener = {
            switchState(0)
            catTreeModel.fetch()
        }
        switchState(0)
        model.requestPage()
    }

    override fun initObserve() {
        // Success and failure both go on to fetch the tree, so the tabs still appear when the page
        // request fails, just without the personal tab.
        model.requestDone.observe(this) {
            if (it.list.isNotEmpty()) {
                // -1 marks the personal category
                myCategoryNode = CategoryNode(
                    -1,
                    null,
                    ResourceType.AVATAR.value,
                    null,
                    getString(R.string.main_tab_personal)
                )
            }
            catTreeModel.fetch()
        }
        model.requestFailure.observe(this) {
            catTreeModel.fetch()
        }
        catTreeModel.fetchStatus.observe(this) {
            when (it.status) {
                1 -> {
                    switchState(1)
                }

                2 -> {
                    val avatarRootNode = catTreeModel.categoryBySlug(CategoryTreeModel.SLUG_AVATAR)
                    avatarRootNode?.let { root ->
                        val isDesigner = LanguageInstance.isDesigner()
                        // Drops children whose slug contains "internal" unless the user is a
                        // designer, and any child whose slug contains "fake_human". A null slug
                        // passes both checks. For example, a non-designer loses "avatar_internal"
                        // while a designer keeps it, and "fake_human_a" is dropped for both. Null
                        // children give an empty list.
                        val list = (root.children?.filter { node ->
                            val slug = node.slug
                            !(!isDesigner && slug?.contains("internal") == true)
                                    && slug?.contains("fake_human") != true
                        } ?: emptyList()).toMutableList()
                        // Inserted at index 0, so the personal tab sits at pager position 0.
                        myCategoryNode?.let { me ->
                            list.add(0, me)
                        }
                        // The list is empty only when no child passes the filter and no personal
                        // node was made.
                        if (list.isEmpty()) {
                            switchState(3)
                        } else {
                            switchState(2)
                            initView(list)
                        }
                    }
                }
            }
        }
        // Any value posted under this key closes the screen; the Boolean itself is ignored.
        EventBus.get().with<Boolean>("KEY_FINISH_ACTIVITY").observe(this) {
            finish()
        }
    }

    private fun switchState(state: Int) {
        binding.uiStateView.switchState(state)
    }

    private fun initView(list: List<CategoryNode>) {
        ViewPager2Helper.bind(
            this,
            binding.tabLayout,
            binding.viewPager2,
            list,
            {
                it.title ?: ""
            }
        )
        binding.viewPager2.offscreenPageLimit = 1
        // Reads the same list given to ViewPager2Helper, so tab titles and pages match by
        // position.
        binding.viewPager2.adapter =
            object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
                override fun getItemCount(): Int = list.size

                override fun createFragment(position: Int): Fragment {
                    // A null id falls back to 0. The personal node's -1 selects
                    // MyHumanSetFragment, while every other id gets a list fragment for that
                    // category.
                    val cid = list[position].id ?: 0
                    if (cid == -1) {
                        return MyHumanSetFragment()
                    }
                    return AvatarVideoListFragment.newInstance(cid, 99)
                }
            }
    }
}
