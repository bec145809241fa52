/*
 * Hosts three VIP package child fragments (time, avatar, space) behind three tab views and
 * switches between them with hide and show transactions on the child fragment manager. Each tab
 * click selects its tab with black text, whitens the other two, hides the other children if added,
 * hands this fragment's arguments to the chosen child, then adds it under its tag on first use or
 * shows it afterwards. The starting tab comes from the TAB_INDEX argument, and setBubbleText shows
 * or hides a label per tab using the same index numbers.
 */
package com.belrofen.video.module.pay.ui

import android.graphics.Color
import android.text.TextUtils
import androidx.core.view.isVisible
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.onLightClickListener
import com.belrofen.video.module.pay.R
import com.belrofen.video.module.pay.databinding.FragmentVipPackageBinding

class VipPackageFragment : BaseFragment() {

    /**
     * Registered with the base class in init; the binding property below delegates to it.
     */
    private val viewProvider = ViewBindingProvider(FragmentVipPackageBinding::class.java)

    private val binding: FragmentVipPackageBinding by viewProvider

    /**
     * Looks the child up by tag first so a child restored by the fragment manager is reused rather
     * than a second copy being added; a new instance is made only when the tag is not found. NONE
     * skips locking, so these must be read from one thread.
     */
    private val spaceFragment: VipSpacePackFragment by lazy(LazyThreadSafetyMode.NONE) { childFragmentManager.findFragmentByTag("space_fragment") as? VipSpacePackFragment ?: VipSpacePackFragment() }
    private val timeFragment: VipTimePackFragment by lazy(LazyThreadSafetyMode.NONE) { childFragmentManager.findFragmentByTag("time_fragment") as? VipTimePackFragment ?: VipTimePackFragment() }
    private val avatarFragment: VipAvatarPackFragment by lazy(LazyThreadSafetyMode.NONE) { childFragmentManager.findFragmentByTag("avatar_fragment") as? VipAvatarPackFragment ?: VipAvatarPackFragment() }

    init {
        setViewProvider(viewProvider)
    }

    override fun initView() {
        super.initView()
        // Time tab, index 0 for bubbles and the fallback initial tab.
        binding.tabTime.onLightClickListener{
            it.isSelected = true
            binding.tabAvatar.isSelected = false
            binding.tabSpace.isSelected = false
            binding.tabTime.setTextColor(Color.BLACK)
            binding.tabAvatar.setTextColor(Color.WHITE)
            binding.tabSpace.setTextColor(Color.WHITE)


            // One transaction per click, so hiding the others and showing or adding the chosen
            // child take effect together.
            val transaction = childFragmentManager.beginTransaction()

            if (avatarFragment.isAdded) {
                transaction.hide(avatarFragment)
            }

            if (spaceFragment.isAdded) {
                transaction.hide(spaceFragment)
            }

            // The child receives this fragment's own arguments Bundle, including TAB_INDEX.
            timeFragment.arguments = arguments
            // isAdded decides between add, which uses the tag the lazy lookup searches for, and
            // show of the already-hidden child.
            if (!timeFragment.isAdded) {
                transaction.add(R.id.container, timeFragment, "time_fragment")
            } else {
                transaction.show(timeFragment)
            }

            transaction.commit()
        }

        // Space tab, matching TAB_INDEX 2 and bubble index 2.
        binding.tabSpace.onLightClickListener {
            it.isSelected = true
            binding.tabAvatar.isSelected = false
            binding.tabTime.isSelected = false

            binding.tabTime.setTextColor(Color.WHITE)
            binding.tabAvatar.setTextColor(Color.WHITE)
            binding.tabSpace.setTextColor(Color.BLACK)

            val transaction = childFragmentManager.beginTransaction()

            if (timeFragment.isAdded) {
                transaction.hide(timeFragment)
            }

            if (avatarFragment.isAdded) {
                transaction.hide(avatarFragment)
            }

            spaceFragment.arguments = arguments
            if (!spaceFragment.isAdded) {
                transaction.add(R.id.container, spaceFragment, "space_fragment")
            } else {
                transaction.show(spaceFragment)
            }

            transaction.commit()
        }

        // Avatar tab, matching TAB_INDEX 1 and bubble index 1.
        binding.tabAvatar.onLightClickListener{
            it.isSelected = true
            binding.tabTime.isSelected = false
            binding.tabSpace.isSelected = false
            binding.tabTime.setTextColor(Color.WHITE)
            binding.tabAvatar.setTextColor(Color.BLACK)
            binding.tabSpace.setTextColor(Color.WHITE)


            val transaction = childFragmentManager.beginTransaction()

            if (timeFragment.isAdded) {
                transaction.hide(timeFragment)
            }

            if (spaceFragment.isAdded) {
                transaction.hide(spaceFragment)
            }

            avatarFragment.arguments = arguments
            if (!avatarFragment.isAdded) {
                transaction.add(R.id.container, avatarFragment, "avatar_fragment")
            } else {
                transaction.show(avatarFragment)
            }

            transaction.commit()
        }

        // Null when there are no arguments and -1 when the key is absent. For example, 2 selects
        // space, 1 selects avatar, and null, -1, 0 or any other value selects time.
        val flag = arguments?.getInt("TAB_INDEX", -1)
        if (flag == 2) {
            // performClick runs the listener above, so the first tab goes through the same
            // transaction path as a user tap.
            binding.tabSpace.performClick()
        } else if (flag == 1) {
            binding.tabAvatar.performClick()
        } else {
            binding.tabTime.performClick()
        }
    }

    /**
     * Index 0 is time, 1 is avatar, 2 is space; any other index changes nothing. Null or empty
     * text, including the default, hides that bubble.
     */
    fun setBubbleText(index: Int, text: String? = null) {
        when (index) {
            0 -> {
                if (!TextUtils.isEmpty(text)) {
                    binding.tvTimeBubble.text = text
                    binding.tvTimeBubble.isVisible = true
                } else {
                    binding.tvTimeBubble.isVisible = false
                }
            }

            1 -> {
                if (!TextUtils.isEmpty(text)) {
                    binding.tvAvatarBubble.text = text
                    binding.tvAvatarBubble.isVisible = true
                } else {
                    binding.tvAvatarBubble.isVisible = false
                }
            }

            2 -> {
                if (!TextUtils.isEmpty(text)) {
                    binding.tvSpaceBubble.text = text
                    binding.tvSpaceBubble.isVisible = true
                } else {
                    binding.tvSpaceBubble.isVisible = false
                }
            }
        }
    }

}
