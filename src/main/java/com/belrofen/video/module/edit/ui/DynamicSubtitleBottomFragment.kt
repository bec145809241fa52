/*
 * A bottom panel with two icon tabs that swap one child page inside fragmentLayout: a font size
 * page and a style page. tabIndex holds the chosen tab, and setTabIndex applies it by updating the
 * icons first and then the child page. selectTab only records an index. The new tab appears the
 * next time initView runs or the panel is shown again through onHiddenChanged(false). selectSubTab
 * maps TextStyle content to the style tab and every other content to the font size tab.
 */
package com.belrofen.video.module.edit.ui

import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.opt.ImageViewHelper
import com.belrofen.video.module.edit.databinding.FragmentDynamicSubtitleBottomBinding
import com.belrofen.video.module.edit.ui.edit.SubTabContent
import com.belrofen.video.module.edit.ui.edit.TextStyle
import com.belrofen.video.module.res.R

class DynamicSubtitleBottomFragment : BottomBaseFragment() {

    private val bindingProvider = ViewBindingProvider(FragmentDynamicSubtitleBottomBinding::class.java)
    private val binding by bindingProvider

    /**
     * Starts on the font size tab. It keeps its value across hide and show, so the panel reopens
     * on the last tab chosen.
     */
    private var tabIndex = TAB_FONT_SIZE

    init {
        setViewProvider(bindingProvider)
    }

    private fun setTabFragment(tabIndex: Int) {
        // The tag is the class simple name followed by the index, for example
        // "DynamicSubtitleBottomFragment1" for the style tab. This lets an already added page be
        // found again.
        val tag = "${DynamicSubtitleBottomFragment::class.java.simpleName}${tabIndex}"
        // Visible children other than the requested page are removed, not hidden, before the
        // requested tab page is added or shown.
        childFragmentManager.fragments.forEach {
            if (it.isVisible && it.tag != tag) {
                childFragmentManager.beginTransaction().remove(it).commit()
            }
        }
        // A page found under this tag is shown again rather than recreated. It keeps whatever
        // state it already has.
        val curFragment = childFragmentManager.findFragmentByTag(tag)
        if (curFragment == null) {
            val nextFragment = when (tabIndex) {
                TAB_FONT_SIZE -> DynamicSubtitleFontSizeFragment()
                TAB_STYLE -> DynamicSubtitleStyleFragment()
                else -> null
            }
            // Any index other than the two tab constants adds no page. The icons were already
            // updated by setTabIcon.
            nextFragment ?: return
            childFragmentManager
                .beginTransaction()
                .add(com.belrofen.video.module.edit.R.id.fragmentLayout, nextFragment, tag)
                .commit()
        } else {
            childFragmentManager
                .beginTransaction()
                .show(curFragment)
                .commit()
        }
    }

    private fun setTabIcon(tabIndex: Int) {
        // Each icon gets its selected drawable only when its own tab matches. A valid index
        // therefore highlights exactly one icon, and any other index highlights none.
        ImageViewHelper.setResourceToView(
            binding.ivFontSize,
            if (tabIndex == TAB_FONT_SIZE) R.drawable.ic32_edit_text_selected
            else R.drawable.ic32_edit_text_normal
        )
        ImageViewHelper.setResourceToView(
            binding.ivStyle,
            if (tabIndex == TAB_STYLE) R.drawable.ic32_edit_color_fill_selected
            else R.drawable.ic32_edit_color_fill_normal
        )
    }

    private fun setTabIndex(tabIndex: Int) {
        this.tabIndex = tabIndex
        setTabIcon(this.tabIndex)
        setTabFragment(this.tabIndex)
    }

    override fun initView() {
        super.initView()
        binding.ok.setOnClickListener {
            hideFragment()
        }
        binding.ivFontSize.setOnClickListener {
            // Tapping the tab already chosen does nothing, so its page is not removed and
            // re-added.
            if (tabIndex != TAB_FONT_SIZE) {
                setTabIndex(TAB_FONT_SIZE)
            }
        }
        binding.ivStyle.setOnClickListener {
            if (tabIndex != TAB_STYLE) {
                setTabIndex(TAB_STYLE)
            }
        }
        // Applies the stored index, including one set through selectTab before the view existed.
        setTabIndex(tabIndex)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Re-applying on show picks up an index that selectTab stored while the panel was
            // hidden.
            setTabIndex(tabIndex)
        }
    }

    fun selectTab(tabIndex: Int) {
        // Does not refresh icons or pages. The change takes effect on the next show or initView.
        this.tabIndex = tabIndex
    }

    /** The board's style sub tab opens the style page; the font size one the size page. */
    override fun selectSubTab(content: SubTabContent) =
        selectTab(if (content is TextStyle) TAB_STYLE else TAB_FONT_SIZE)

    companion object {
        const val TAB_FONT_SIZE = 0
        const val TAB_STYLE = 1
    }
}
