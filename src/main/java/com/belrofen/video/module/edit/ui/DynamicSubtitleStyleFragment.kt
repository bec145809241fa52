/*
 * A style page with two tabs, normal word and key word, bound to a ViewPager2. Each of its pages
 * is a DynamicSubtitleStyleConfigFragment created with index 0 or 1. Swiping is turned off, so
 * only the tab strip changes pages. Each time the page is shown again, every config page among its
 * children resets its selected position.
 */
package com.belrofen.video.module.edit.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.widget.ViewPager2Helper
import com.belrofen.video.module.edit.databinding.FragmentDynamicSubtitleStyleBinding
import com.belrofen.video.module.res.R

class DynamicSubtitleStyleFragment : BaseFragment() {

    private val bindingProvider = ViewBindingProvider(FragmentDynamicSubtitleStyleBinding::class.java)
    private val binding by bindingProvider

    /**
     * Built on first use in initView. Its size sets both the tab count and the adapter's item
     * count.
     */
    private val styleTabTitle by lazy {
        arrayListOf(
            getStr(R.string.edit_normal_word),
            getStr(R.string.edit_key_word),
        )
    }

    init {
        setViewProvider(bindingProvider)
    }

    override fun initView() {
        ViewPager2Helper.bind(context, binding.tab1, binding.vp2, styleTabTitle, { it }, 0f, 0f)
        binding.vp2.adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun getItemCount() = styleTabTitle.size
            override fun createFragment(position: Int): Fragment {
                // Position 0 creates a config page with index 0, and any other position creates
                // one with index 1.
                return if (position == 0) DynamicSubtitleStyleConfigFragment.newInstance(
                    0
                ) else
                    DynamicSubtitleStyleConfigFragment.newInstance(1)
            }
        }
        // With swiping turned off, the page changes only when a tab is tapped.
        binding.vp2.setUserInputEnabled(false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // FragmentStateAdapter adds its pages to childFragmentManager, so this loop reaches
            // the config pages created so far.
            childFragmentManager.fragments.forEach {
                (it as? DynamicSubtitleStyleConfigFragment)?.resetSelectedPosition()
            }
        }
    }

}
