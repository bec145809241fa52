/*
 * Binds rows of a ranked topic list. An entry whose id is "-1" is drawn as a bold, accent-colored
 * "more" row with a trailing arrow icon and no index. Every other entry shows its title and a rank
 * number, and the first three positions get a tinted badge behind that number. Rows are recycled,
 * so each attribute one branch sets (typeface, margin, colors, icon, index visibility) is set
 * again by the other branch.
 */
package com.belrofen.video.module.home.ip.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.belrofen.video.module.common.entity.TopicListEntity
import com.belrofen.video.module.common.extensions.getApp
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.opt.ViewBackgroundHelper
import com.belrofen.video.module.common.recycler.binding.BindAdapter
import com.belrofen.video.module.home.ip.databinding.ItemListHomeIpTopicBinding
import com.belrofen.video.module.res.R
import com.ws.libs.utils.dp

class MainHomeIpTopicAdapter : BindAdapter<TopicListEntity, ItemListHomeIpTopicBinding>() {
    override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemListHomeIpTopicBinding =
        ItemListHomeIpTopicBinding::inflate

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onBindView(
        binding: ItemListHomeIpTopicBinding, item: TopicListEntity, position: Int
    ) {
        // The divider shows on every row except the last two. For example, with 10 items,
        // positions 0 to 7 show it and positions 8 and 9 hide it.
        binding.viewBottomLine.isVisible = position < itemCount - 2
        if (item.id == "-1") {
            // 查看更多
            binding.tvContent.setTypeface(null, Typeface.BOLD)
            binding.tvContent.text = getStr(R.string.home_ip_topic_more)
            binding.tvContent.setTextColor(getColor(com.belrofen.video.module.common.R.color.colorAccent))
            binding.tvContent.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, R.drawable.ic16_toast_enter_orange, 0
            )
            (binding.tvContent.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // The margin is changed on the existing params object and then assigned back to
                // the view. This is needed for the change to take effect, and ordinary rows set
                // the margin back to 2dp.
                marginStart = 4.dp
            }.also { binding.tvContent.layoutParams = it }
            binding.tvIndex.isVisible = false
        } else {
            binding.tvContent.setTypeface(null, Typeface.NORMAL)
            (binding.tvContent.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginStart = 2.dp
            }.also { binding.tvContent.layoutParams = it }
            binding.tvIndex.isVisible = true
            // hotIndex is used when present; otherwise the zero-based position is shown, so a
            // first row with no hotIndex displays "0".
            binding.tvIndex.text = (item.hotIndex ?: position).toString()
            // The badge depends on the adapter position, not on hotIndex, so positions 0, 1 and 2
            // are badged whatever numbers they display.
            if (position < 3) {
                binding.tvIndex.setTextColor(getColor(com.ws.libs.app.R.color.white))
                ViewBackgroundHelper.setBackground(
                    binding.tvIndex,
                    getApp().resources
                        .getDrawable(com.belrofen.video.module.home.ip.R.drawable.ic24_topic_hot_top).apply {
                            setColorFilter(
                                when (position) {
                                    1 -> Color.parseColor("#CC7D70FF")
                                    2 -> Color.parseColor("#CCED9F43")
                                    else -> Color.parseColor("#CCFF6940")
                                }, PorterDuff.Mode.SRC_IN
                            )
                        }
                )
            } else {
                binding.tvIndex.setTextColor(getColor(com.belrofen.video.module.common.R.color.textIconSecondary))
                // The background is cleared so that a recycled view that was once in the top three
                // loses its badge.
                ViewBackgroundHelper.setBackground(binding.tvIndex, null)
            }
            binding.tvContent.text = item.title ?: ""
            binding.tvContent.setTextColor(getColor(com.belrofen.video.module.common.R.color.textIconPrimary))
            // This removes the arrow icon that a recycled "more" row may still carry.
            binding.tvContent.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    /**
     * Colors are resolved from the application resources, not from the view's context, through the
     * non-themed getColor overload.
     */
    private fun getColor(resId: Int): Int {
        return getApp().resources.getColor(resId)
    }
}
