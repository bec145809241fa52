/*
 * Builds a text-style panel with a tab strip bound to a ViewPager2 whose pages come from a
 * FragmentStateAdapter. The title list sets both the tab labels and the page count. Positions 0 to
 * 2 get TextConfigFragment with that position as its argument, and any later position gets
 * TextAlignFragment. Selecting a tab hides the soft keyboard. Setup runs from initView.
 */
package com.belrofen.video.module.edit.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.widget.ViewPager2Helper
import com.belrofen.video.module.edit.databinding.FragmentTextStyleBinding
import com.belrofen.video.module.res.R
import com.ws.libs.utils.KeyboardUtils

class TextStyleFragment : BaseFragment() {

    private val provider = ViewBindingProvider(FragmentTextStyleBinding::class.java).apply {
        setViewProvider(this)
    }

    private val binding: FragmentTextStyleBinding by provider

    /**
     * Lazy, so resources are read only once the fragment is attached. The order must match the
     * positions in createFragment.
     */
    private val styleTabTitle by lazy {
        arrayListOf(
            getStr(R.string.edit_text1),
            getStr(R.string.edit_stroke),
            getStr(R.string.edit_fill),
            getStr(R.string.edit_align)
        )
    }

    private val tabSelectListener by lazy {
        object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Skipped when the fragment has no activity, for example after it is detached.
                activity?.let {
                    KeyboardUtils.hideSoftInput(it)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }
        }
    }


    private fun initStyleTab() {
        binding.tab1.addOnTabSelectedListener(tabSelectListener)

        ViewPager2Helper.bind(context, binding.tab1, binding.vp2, styleTabTitle, {
            it
        }, 0f, 0f)
        binding.vp2.adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            // A fifth title with no matching branch would also open TextAlignFragment.
            override fun getItemCount() = styleTabTitle.size
            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    0 -> TextConfigFragment.newInstance(0)
                    1 -> TextConfigFragment.newInstance(1)
                    2 -> TextConfigFragment.newInstance(2)
                    else -> TextAlignFragment()
                }
            }
        }
        // Swiping is off, so pages change through tab taps.
        binding.vp2.isUserInputEnabled = false
    }

    override fun initView() {
        super.initView()
        initStyleTab()
    }
}
