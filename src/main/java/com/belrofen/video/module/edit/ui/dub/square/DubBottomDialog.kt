/*
 * Shows voice categories as tabs over a ViewPager2 in a bottom sheet, with one DubFragment per
 * page. initCatTree loads the category tree asynchronously and builds the pager. It also fills
 * catSlugs in page order. updateCategorySelect then maps the resource selected in the shared
 * DubViewModel to a page through those slugs. It marks the item in that page and switches the
 * pager to it. The sheet cannot be cancelled; it is only hidden and shown again, and isClickedHide
 * records which.
 */
package com.belrofen.video.module.edit.ui.dub.square

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.belrofen.video.module.common.CategoryTreeManager
import com.belrofen.video.module.common.R
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.lang.LanguageInstance
import com.belrofen.video.module.common.omp.CategoryNode
import com.belrofen.video.module.common.omp.CategoryTreeModel
import com.belrofen.video.module.common.omp.DubViewModel
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.widget.ViewPager2Helper
import com.belrofen.video.module.common.widget.dialog.BaseBottomSheetDialog
import com.belrofen.video.module.edit.databinding.FragmentDubListBottomBinding
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.getDp
import com.xiaocydx.sample.launchSafely

class DubBottomDialog : BaseBottomSheetDialog() {

    companion object {
        fun newInstance() = DubBottomDialog()
    }

    private val bindingProvider = ViewBindingProvider(FragmentDubListBottomBinding::class.java)

    private val binding by bindingProvider
    private val viewModel: DubViewModel by activityViewModels()

    //所有有效Cate Slugs
    var catSlugs = arrayListOf<String>()

    /**
     * True after hideDialog and false after showDialog; the dialog window is hidden, not
     * dismissed.
     */
    var isClickedHide = false
        private set

    init {
        setViewProvider(bindingProvider)
    }

    /**
     * Returns the page of the first category of resource id whose slug is in catSlugs, or -1.
     * Example: categories [a-internal, b], catSlugs [x, b], no designer: a-internal is skipped and
     * the result is 1.
     */
    private fun getCategoryPosition(id: Int): Int {
        val categories = OmpResource.getCategories(id) ?: return -1
        var ret = -1
        val isDesigner = LanguageInstance.isDesigner()
        for (e in categories) {
            // Non-designers never match categories whose slug contains "internal".
            if (!isDesigner && e.slug?.contains("internal") == true) {
                continue
            }
            ret = catSlugs.indexOf(e.slug)
            if (ret >= 0) {
                return ret
            }
        }
        return ret
    }

    private fun initCatTree() {
        val voiceSlug = CategoryTreeModel.SLUG_VOICE

        fun initCategories(categories: ArrayList<CategoryNode>) {
            val voice = CategoryTreeModel.findCategoryBySlug(categories, voiceSlug)
            // Only voice children with a positive total become pages; a missing voice node gives
            // an empty list.
            val effectiveCategories = voice?.children
                ?.filterTo(arrayListOf()) {
                    (it.total ?: 0) > 0
                } ?: arrayListOf()

            initViewPager2AndIndicator(effectiveCategories)
        }

        lifecycleScope.launchSafely {
            val tree =
                CategoryTreeManager.instance.getCateTree()
            initCategories(tree?.name ?: arrayListOf())
            // Runs again here because the call in onInitialize comes before catSlugs is filled and
            // returns early.
            updateCategorySelect()
        }
    }

    fun initViewPager2AndIndicator(categories: List<CategoryNode>) {
        binding.tabLayout.isVisible = categories.isNotEmpty()
        binding.viewPager2.isVisible = categories.isNotEmpty()
        // With no categories, catSlugs and the adapter keep their previous state.
        if (categories.isEmpty()) return

        catSlugs.clear()
        categories.forEach { it.slug?.let { slug -> catSlugs.add(slug) } }

        binding.viewPager2.adapter =
            object : FragmentStateAdapter(childFragmentManager, lifecycle) {
                override fun getItemCount() = categories.size
                override fun createFragment(position: Int) =
                    DubFragment.newInstance(categories[position])
            }

        ViewPager2Helper.bind(
            context,
            binding.tabLayout,
            binding.viewPager2,
            categories,
            { it.title ?: "" },
        )
    }
    override fun getMaxHeight(): Int = getDp(573)
    override fun isCanSlideClose(): Boolean = false

    override fun getCanceled(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetGray)
    }

    override fun onInitialize() {
        initCatTree()
        updateCategorySelect()
        setCancelable(false)
        binding.btnBack.setOnClickListener {
            if (ClickUtils.isFastClick())
                return@setOnClickListener
            (requireActivity() as? DubCustomizeActivity)?.setDub()
            hideDialog()
            stopPlay()
        }
    }

    private fun stopPlay() {
        // FragmentStateAdapter tags its fragments "f" plus the item id, which is the position by
        // default.
        val fr = childFragmentManager.findFragmentByTag("f" + binding.viewPager2.currentItem)
        (fr as? DubFragment)?.stopPlay()
    }

    fun hideDialog() {
        // Hides the window but keeps the fragment and its pages alive, so showDialog can restore
        // them.
        dialog?.hide()
        isClickedHide = true
    }

    fun showDialog() {
        dialog?.show()
        isClickedHide = false
    }

    fun updateCategorySelect() {
        val node = viewModel.selectedRes.value ?: return
        val categoryPosition = node.id?.let { getCategoryPosition(id = it.toInt()) } ?: -1
        // Nothing happens until the selected resource maps to a loaded page.
        if (categoryPosition < 0) return

        val fr = childFragmentManager.findFragmentByTag("f$categoryPosition")
        (fr as? DubFragment)?.updateItemSelect()

        if (binding.viewPager2.currentItem != categoryPosition) {
            // Posted so the page switch runs after pending layout, such as right after the adapter
            // has been set.
            binding.viewPager2.post {
                binding.viewPager2.setCurrentItem(categoryPosition)
            }
        }
    }
}
