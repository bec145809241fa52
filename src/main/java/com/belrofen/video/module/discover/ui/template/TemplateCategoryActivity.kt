/*
 * Shows template categories as swipeable pages under a tab indicator, in either a vertical or a
 * horizontal template set. initView wires the buttons and calls fetchCategory, which asks the view
 * model for categories. Each categoryLiveData emission runs initCategories, which rebuilds the
 * pager for the current orientation. selectedCategoryId carries the chosen category across
 * rebuilds. It is seeded from the intent, updated on every page swipe, and reused when the
 * orientation toggle rebuilds the pager.
 */
package com.belrofen.video.module.discover.ui.template

import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.updateLayoutParams
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.omp.CategoryNode
import com.belrofen.video.module.common.opt.ImageViewHelper
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.widget.ViewPager2Helper
import com.belrofen.video.module.discover.databinding.ActivityTemplateCategoryBinding
import com.belrofen.video.module.discover.ui.template.viewmodel.TemplateCategoryViewModel
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.DeviceUtils

@Route(path = "/module_discover/template_category_activity")
class TemplateCategoryActivity : BaseActivity() {

    private val bindingProvider = ViewBindingProvider(ActivityTemplateCategoryBinding::class.java)
    private val binding: ActivityTemplateCategoryBinding by bindingProvider
    private val viewModel: TemplateCategoryViewModel by viewModels()
    private var selectedCategoryId: Int = 0
    private var templateCategories: List<CategoryNode>? = null
    var templateIsVertical: Boolean = true // false: 横版

    init {
        setViewProvider(bindingProvider)
    }

    /**
     * The icon is picked from the orientation before the flip, and the pager is then rebuilt from
     * the other list.
     */
    private fun changeScreenDirection() {
        TrackCommon.scaleButtonClick()
        ImageViewHelper.setDrawableToView(
            binding.tvScreenToggle,
            if (templateIsVertical) {
                ContextCompat.getDrawable(this, com.belrofen.video.module.res.R.drawable.ic20_home_screensize)
            } else {
                ContextCompat.getDrawable(this, com.belrofen.video.module.res.R.drawable.ic20_home_portrait)
            }
        )
        templateIsVertical = !templateIsVertical
        initCategories()
    }

    private fun fetchCategory() {
        // The uiStateView is switched to state 0 only when nothing is cached, so a refresh over
        // cached data keeps the current content shown.
        if (!viewModel.hasCategoryCache()) {
            switchState(0)
        }
        viewModel.getCategory()
    }

    private fun initCategories() {
        (if (templateIsVertical) {
            viewModel.getVerticalTemplates()
        } else {
            viewModel.getHorizontalTemplates()
        }).also {
            // An empty list switches to state 1 and leaves the pager untouched. Otherwise state 2
            // is shown and the pager is rebuilt with the list.
            if (it.isEmpty()) {
                switchState(1)
            } else {
                switchState(2)
                initViewPager2AndIndicator(it)
            }
        }
    }

    private fun initViewPager2AndIndicator(templates: List<CategoryNode>) {
        this.templateCategories = templates

        // ViewPager2Helper gets the same list as the adapter below, so the tab titles line up with
        // the pages by index.
        ViewPager2Helper.bind(
            context = this,
            magicIndicator = binding.tabLayout,
            viewPager2 = binding.viewPager2,
            data = templates,
            title = { it.title.orEmpty() }
        )

        binding.viewPager2.apply {
            offscreenPageLimit = 1
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Recording the id here lets a later rebuild reopen the same category. An
                    // index outside the list stores 0.
                    selectedCategoryId = templates.getOrNull(position)?.id ?: 0
                }
            })
            // A fresh adapter is built on each call. Its fragments read templateIsVertical at
            // creation time, so they match the orientation just chosen.
            adapter = object : FragmentStateAdapter(
                supportFragmentManager, lifecycle
            ) {
                override fun createFragment(position: Int) =
                    TemplateFragment.newInstance(
                        categoryNode = templates[position],
                        horizontal = !templateIsVertical
                    )

                override fun getItemCount() = templates.size
            }
            // If the remembered id is missing from the new list, for example id 7 after switching
            // to a list without it, indexOfFirst gives -1 and the pager opens the first tab.
            val targetIndex = templates.indexOfFirst { it.id == selectedCategoryId }
            val finalIndex = if (targetIndex == -1) 0 else targetIndex
            binding.viewPager2.setCurrentItem(finalIndex, false)
        }
    }

    override fun initView() {
        toImmersive()
        binding.btnBack.apply {
            updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // The status bar height is added to the margin already set in the layout, not used
                // in its place.
                topMargin += DeviceUtils.getStatusBarHeight(this@TemplateCategoryActivity)
            }
        }
        binding.btnBack.setOnClickListener {
            // Returns early when ClickUtils reports a rapid repeat tap, so finish or navigation is
            // not triggered twice.
            if (ClickUtils.isFastClick()) return@setOnClickListener
            finish()
        }
        binding.ivSearch.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            ARouter.getInstance().build("/module_search/search_activity").withTransition(
                com.belrofen.video.module.res.R.anim.anim_enter_right_slide,
                com.belrofen.video.module.res.R.anim.anim_enter_left_slide
            ).navigation(this)
        }
        binding.tvScreenToggle.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            changeScreenDirection()
        }
        // The same fetchCategory path serves both the first load and the retry button.
        binding.uiStateView.attachView(binding.clContent)
        binding.uiStateView.onRetryClickListener = {
            fetchCategory()
        }
        fetchCategory()
    }

    private fun switchState(uiState: Int) {
        binding.uiStateView.switchState(uiState)
    }

    override fun initObserve() {
        viewModel.categoryLiveData.observe(this) {
            // The intent id is reread on every emission, so a re-emission replaces any category
            // picked by swiping. The id is then passed through viewModel.findCategoryNode before
            // the pager is rebuilt.
            selectedCategoryId = intent.getIntExtra("ARG_ID", 0)
            selectedCategoryId = viewModel.findCategoryNode(selectedCategoryId)

            initCategories()
        }
    }
}
