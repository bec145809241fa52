/*
 * Shows avatar categories as tabs backed by a ViewPager2. initView switches the state view to 0
 * and fetches the category tree, and initObserve reacts to the fetch status. On status 2 the
 * children of the avatar category are filtered, a personal tab with id -1 is put first, and the
 * tabs and pages are built. The "ARG_ID" extra decides which tab opens first.
 */
package com.belrofen.video.module.avatar.square.ui

import android.content.Intent
import android.view.ViewGroup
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
import com.belrofen.video.module.common.omp.CategoryNode
import com.belrofen.video.module.common.omp.CategoryTreeModel
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.widget.ViewPager2Helper
import com.belrofen.video.module.edit.ui.assets.MyHumanSetFragment
import com.belrofen.video.module.res.R
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.DeviceUtils

@Route(path = "/module_avatar_square/avatar_list_activity")
class AvatarVideoActivity : BaseActivity() {
    private val bindingProvider =
        ViewBindingProvider(ActivityAvatarListBinding::class.java)

    /**
     * Registers the provider in init, before initView reads the delegated binding property.
     */
    init {
        setViewProvider(bindingProvider)
    }

    private val binding: ActivityAvatarListBinding by bindingProvider

    private var selectedCategoryId: Int = 0

    private val catTreeModel: CategoryTreeModel by viewModels()

    override fun initView() {
        toImmersive()

        // Falls back to 0 when the extra is absent.
        selectedCategoryId =
            intent.getIntExtra("ARG_ID", 0)

        binding.btnBack.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // Adds the status bar height on top of whatever top margin the layout already sets.
            topMargin += DeviceUtils.getStatusBarHeight(this@AvatarVideoActivity)
        }

        binding.btnBack.setOnClickListener {
            // Drops taps that ClickUtils reports as too fast.
            if (ClickUtils.isFastClick()) return@setOnClickListener
            finish()
        }

        binding.ivSearch.setOnClickListener {
            startActivity(Intent(this, SearchAvatarActivity::class.java))
        }

        binding.uiStateView.attachView(binding.clContent)
        // Retry repeats the first start: state 0, then a new fetch.
        binding.uiStateView.onRetryClickListener = {
            switchState(0)
            catTreeModel.fetch()
        }

        switchState(0)
        catTreeModel.fetch()
    }

    /**
     * Called only from the status-2 branch of initObserve, with the personal tab at index 0.
     */
    private fun initView(list: List<CategoryNode>) {
        ViewPager2Helper.bind(
            this,
            binding.tabLayout,
            binding.viewPager2,
            list,
            { it.title.orEmpty() }
        )

        binding.viewPager2.adapter = object : FragmentStateAdapter(
            supportFragmentManager,
            this@AvatarVideoActivity.lifecycle
        ) {
            override fun createFragment(position: Int): Fragment {
                // A null id becomes 0 and is passed on to AvatarVideoListFragment.newInstance.
                val tmpCategoryId = list[position].id ?: 0
                return when (tmpCategoryId) {
                    // -1 marks the personal avatars tab
                    -1 -> MyHumanSetFragment()
                    else -> AvatarVideoListFragment.newInstance(tmpCategoryId)
                }
            }

            override fun getItemCount(): Int = list.size
        }
        // If the category id is not in the list, the fallback is 1, the first category after the
        // personal tab, unless the id is negative or there is at most one tab. For example, id 7
        // at index 3 gives 3, an absent id 0 with five tabs gives 1, and id -5 gives 0.
        val currentSelected = list.indexOfFirst { it.id == selectedCategoryId }
            .takeIf { it >= 0 }
            ?: if (selectedCategoryId < 0 || list.size <= 1) 0 else 1
        // Passing false jumps straight to the page without a scroll animation.
        binding.viewPager2.setCurrentItem(
            currentSelected,
            false
        )
    }

    val currentSelectedItem: Int
        get() = binding.viewPager2.currentItem

    private fun switchState(state: Int) {
        binding.uiStateView.switchState(state)
    }

    override fun initObserve() {
        catTreeModel.fetchStatus.observe(this) { status ->
            when (status.status) {
                1 -> {
                    switchState(1)
                }

                2 -> {
                    // If no category has the avatar slug, nothing is built and the state view
                    // stays where it was.
                    catTreeModel.categoryBySlug(CategoryTreeModel.SLUG_AVATAR)?.let {
                        val isDesigner = LanguageInstance.isDesigner()
                        // Slugs containing "internal" are kept only for designers, and slugs
                        // containing "fake_human" are dropped for everyone.
                        val data = it.children.orEmpty().filter {
                            (isDesigner || !it.slug.orEmpty().contains("internal"))
                                    && !it.slug.orEmpty().contains("fake_human")
                        }
                        val newData = ArrayList<CategoryNode>()
                        newData.add(
                            CategoryNode(
                                id = -1,
                                type = ResourceType.AVATAR.value,
                                title = getString(R.string.main_tab_personal),
                            )
                        )
                        newData.addAll(data)

                        switchState(2)
                        initView(newData)
                    }
                }

                else -> {}
            }
        }
    }
}
