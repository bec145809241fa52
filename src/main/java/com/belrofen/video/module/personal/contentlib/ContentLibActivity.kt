/*
 * Hosts the content library screen and picks a layout from what ContentLibHelper currently holds.
 * When both the lore and cloud material lists are non-empty, a two-page ViewPager2 with tab
 * headers shows MaterialLibFragment and LoreLibFragment. When only one list has entries, a
 * single-title layout adds the matching fragment into content_lib_container. initView hides both
 * layouts first, since each init path only makes its own layout visible.
 */
package com.belrofen.video.module.personal.contentlib

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.offsetStatusBarMargin
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.personal.R
import com.belrofen.video.module.personal.databinding.ActivityContentLibBinding

class ContentLibActivity : BaseActivity() {

    private val provider = ViewBindingProvider(ActivityContentLibBinding::class.java)
    private val binding by provider

    init {
        setViewProvider(provider)
    }

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, ContentLibActivity::class.java))
        }
    }

    private fun initContentLibComposeView() {
        binding.itemCompose.root.isVisible = true
        // The page callback keeps the tabs in sync with the pager: page 0 selects the material tab
        // and shows its indicator, page 1 does the same for the lore tab, whether the page changed
        // by swipe or by tab click.
        binding.itemCompose.vp2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.itemCompose.tabMaterialRepo.setSelected(position == 0)
                binding.itemCompose.repIndicator.visibility = if (position == 0) View.VISIBLE else View.GONE
                binding.itemCompose.tabLoreRepo.setSelected(position == 1)
                binding.itemCompose.loreIndicator.visibility = if (position == 1) View.VISIBLE else View.GONE
            }
        })
        // The page count is fixed at 2; position 0 creates MaterialLibFragment and any other
        // position creates LoreLibFragment, matching the tab order above.
        binding.itemCompose.vp2.adapter = object: FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return 2
            }

            override fun createFragment(position: Int): Fragment {
                return if (position == 0) {
                    MaterialLibFragment()
                } else {
                    LoreLibFragment()
                }
            }
        }
        binding.itemCompose.tabMaterialRepo.setOnClickListener {
            binding.itemCompose.vp2.currentItem = 0
        }
        binding.itemCompose.tabLoreRepo.setOnClickListener {
            binding.itemCompose.vp2.currentItem = 1
        }
        binding.itemCompose.vp2.currentItem = 0
    }

    /**
     * Single-list mode for lore: shows the shared title bar with the lore title and adds
     * LoreLibFragment to content_lib_container under the tag lore_lib.
     */
    @SuppressLint("CommitTransaction")
    private fun initLoreLibView() {
        binding.itemSingle.root.isVisible = true
        binding.itemSingle.tvTitle.setText(com.belrofen.video.module.res.R.string.lore_repo)
        supportFragmentManager.commit {
            add(R.id.content_lib_container, LoreLibFragment(), "lore_lib")
        }
    }

    @SuppressLint("CommitTransaction")
    private fun initMaterialLibView() {
        binding.itemSingle.root.isVisible = true
        binding.itemSingle.tvTitle.setText(com.belrofen.video.module.res.R.string.material_repo)
        supportFragmentManager.commit {
            add(R.id.content_lib_container, MaterialLibFragment(), "material_lib")
        }
    }

    override fun initView() {
        toImmersive()
        binding.ivClose.setOnClickListener {
            finish()
        }
        binding.vHeader.offsetStatusBarMargin()
        // Both layouts start hidden; the branch below shows at most one of them, and if both lists
        // are empty neither is shown.
        binding.itemCompose.root.isVisible = false
        binding.itemSingle.root.isVisible = false

        val loreInfoList = ContentLibHelper.getLoreInfoList()
        val cloudMaterialList = ContentLibHelper.getCloudMaterialInfoList()

        // Order matters: the combined check must come first, otherwise a non-empty material list
        // would take the single material path even when lore entries also exist.
        when {
            loreInfoList.isNotEmpty() && cloudMaterialList.isNotEmpty() -> {
                initContentLibComposeView()
            }

            cloudMaterialList.isNotEmpty() -> {
                initMaterialLibView()
            }

            loreInfoList.isNotEmpty() -> {
                initLoreLibView()
            }
        }
    }
}
