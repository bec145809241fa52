/*
 * Bottom panel that lists voice categories as tabs over a pager, one page per category, and
 * applies the chosen voice to the edit activity's view model. The tab listener and the page
 * callback link tabs and pager in both directions, and slugs maps each tab position to its
 * category slug. On resume or when shown again, the current resource id is saved as the selected
 * voice id and the pager moves to the category holding it. Internal categories appear only in
 * designer mode.
 */
package com.belrofen.video.module.edit.ui

import android.graphics.Color

import androidx.core.view.isVisible

import category.loadCategory

import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.omp.CategoryNode
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.edit.databinding.FragmentVoiceListBottomBinding

import component.BackgroundItemCounter
import component.ListPagerAdapter
import com.belrofen.video.module.common.lang.LanguageInstance
import data.CategoryRegistry
import com.ws.libs.utils.ToastUtils

class VoiceListBottomFragment : BottomBaseFragment() {
    companion object {
        private val voiceType = ResourceType.VOICE.value
    }

    /**
     * State of the apply-all toggle; the confirm button applies the voice only while this is true.
     */
    private var selected: Boolean = false
    private val tabSelectListener by lazy {
        TabSelectListener(this)
    }
    private val pageChangeCallback by lazy {
        PageChangeCallback(this)
    }
    /**
     * Filled in setupTabs, one slug per added tab, so a slug's index is its tab and page position.
     */
    private val slugs = arrayListOf<String>()
    /**
     * Registered with the base fragment as soon as it is constructed; binding delegates to it.
     */
    private val bindingProvider = ViewBindingProvider(FragmentVoiceListBottomBinding::class.java).also {
        this.registerBinding(it)
    }
    internal val binding by bindingProvider

    override fun initView() {
        super.initView()
        binding.run {
            // The check button is shown only to designers.
            tvCheck.isVisible = LanguageInstance.isDesigner()
            tvCheck.setOnClickListener { checkResources("voice", ResourceType.VOICE.value) }
            ivCheck.setOnClickListener {
                // Reads the id saved by saveTabPosition, not the row the user last tapped in a
                // page.
                val selectId = BackgroundItemCounter.getSelectedId(voiceType)
                // With apply-all off, or no positive id saved, nothing is applied and the panel
                // just closes.
                if (selected && selectId > 0) {
                    (activity as? EditActivity)?.let { activity ->
                        CategoryRegistry.findById(selectId)?.let { state ->
                            if (LanguageInstance.isDesigner()) {
                                // Designer-only warnings; the voice is still applied with the
                                // empty value.
                                if (state.algorithmId.isEmpty()) {
                                    ToastUtils.showShort(activity, "设计师请注意：配音算法ID为空")
                                }
                                if (LanguageInstance.isDesigner() && state.languageCode.isEmpty()) {
                                    ToastUtils.showShort(activity, "设计师请注意：配音语言标识为空")
                                }
                            }
                            activity.editViewModel.applyVoice(
                                selectId.toString(),
                                state.algorithmId,
                                state.languageCode,
                                CategoryRegistry.formatOf(selectId),
                                CategoryRegistry.sampleRateOf(selectId),
                                true
                            )
                            ToastUtils.showShort(activity, "已应用至全部分镜")
                        }
                    }
                }
                dismissPanel()
            }
            tvApplyAll.setOnClickListener { toggleApplyAll() }
            val design = LanguageInstance.isDesigner()
            // Gives "internal_voice"; a slug such as "a_internal_voice" is hidden from
            // non-designers.
            val slugSuffix = "internal_" + "voice"
            loadCategory(this@VoiceListBottomFragment, "voice") { catetory ->
                // Internal categories are only listed in design mode
                val artists = catetory.children.filterTo(ArrayList()) {
                    design || !it.slug.endsWith(slugSuffix)
                }
                setupTabs(artists)
            }
        }
    }

    private fun setupTabs(artists: ArrayList<CategoryNode>) {
        // With no categories, no listener, tab or adapter is set up and the pager stays empty.
        if (artists.isEmpty()) return
        binding.tab1.addOnTabSelectedListener(tabSelectListener)
        slugs.clear()
        artists.forEach { node ->
            context?.let { context ->
                createTab(node.title, context, binding.tab1).let { tab ->
                    binding.tab1.addTab(tab)
                    slugs.add(node.slug)
                }
            }
        }
        val adapter = ListPagerAdapter(this)
        adapter.setItems(artists)
        binding.vp2.adapter = adapter
        // Keeps every page attached, so refreshPages can find a page fragment by tag even when it
        // is off screen.
        binding.vp2.offscreenPageLimit = artists.size
        binding.vp2.registerOnPageChangeCallback(pageChangeCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the adapter so the pager stops holding it once the fragment is destroyed.
        binding.vp2.adapter = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden.not()) {
            // Saving first means a later confirm tap uses the id that was current when the panel
            // was shown.
            saveTabPosition()
            refreshPages()
        }
    }

    override fun onResume() {
        super.onResume()
        saveTabPosition()
        refreshPages()
    }

    /**
     * Each call flips the state; from off it turns the title orange and shows the selected
     * checkbox icon.
     */
    private fun toggleApplyAll() {
        selected = selected.not()
        val color = if (selected) {
            Color.parseColor("#FF6544")
        } else {
            Color.parseColor("#8FFFFFFF")
        }
        binding.ivApplyTitle.setTextColor(color)
        val id = if (selected.not()) {
            com.belrofen.video.module.res.R.drawable.ic20_edit_checkbox_nonselected
        } else {
            com.belrofen.video.module.res.R.drawable.ic20_edit_checkbox_selected
        }
        binding.ivApplyIcon.setImageResource(id)
    }

    /**
     * Points the pager at the category of the current resource. Example: slugs [a, b, c] with the
     * id in category b gives target 1, pendingSlug "b", page "f1" scrolls to its selection, and
     * the pager moves to page 1 after the current frame. An id of zero or less, or no matching
     * tab, changes nothing.
     */
    private fun refreshPages() {
        val id = currentResourceId
        if (id <= 0) return
        val target = findSlugIndex(id)
        if (target < 0) return
        VoiceListFragment.pendingSlug = if (target in 0..slugs.lastIndex) slugs[target] else ""
        val tag = childFragmentManager.findFragmentByTag("f$target")
        (tag as? VoiceListFragment)?.scrollToSelected()
        if (binding.vp2.currentItem != target) {
            // Posted so the page change runs on a later pass of the view's message queue rather
            // than inside this lifecycle callback.
            binding.vp2.post {
                binding.vp2.setCurrentItem(target)
            }
        }
    }

    private fun saveTabPosition() {
        val id = currentResourceId
        BackgroundItemCounter.saveSelectedId(voiceType, id)
    }

    /**
     * Returns the tab index of the first category of the id that is listed in slugs, or -1 when
     * categoriesOf gives null or no category matches. For non-designers this skips any slug
     * containing "internal", which is looser than the endsWith filter used when building tabs.
     */
    private fun findSlugIndex(id: Int): Int {
        val node = CategoryRegistry.categoriesOf(id)?.find {
            val std = if (LanguageInstance.isDesigner()) {
                true
            } else {
                !it.slug.contains("internal")
            }
            std && slugs.indexOf(it.slug) >= 0
        } ?: return -1
        return slugs.indexOf(node.slug)
    }
}
