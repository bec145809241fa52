/*
 * Binds vip resource entities into cards whose width depends on how many items the list holds.
 * Each card loads its image from a local resource or a URL, and its background is chosen by
 * viewType from two drawables built once in init. Key 0 is a solid rounded fill and key 1 is a
 * top-to-bottom gradient, both with 8dp corners, and every bind reuses these same objects.
 */
package com.belrofen.video.module.common.helper.auth.pay.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.toColorInt
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.noober.background.drawable.DrawableCreator
import com.belrofen.video.module.common.databinding.ItemVipExportAuthTypeBinding
import com.belrofen.video.module.common.helper.auth.pay.entity.VipResourceEntity
import com.belrofen.video.module.common.opt.ViewBackgroundHelper
import com.belrofen.video.module.common.recycler.binding.BindAdapter
import com.belrofen.video.module.common.widget.GlideRoundImage
import com.ws.libs.utils.ScreenUtils
import com.ws.libs.utils.dp
import com.ws.libs.utils.dpf
import kotlin.LazyThreadSafetyMode

class VipExportAuthResourceAdapter(
    val context: Context
) :
    BindAdapter<VipResourceEntity, ItemVipExportAuthTypeBinding>() {
    /**
     * Creates the Glide request manager on the first bind without locking, so it assumes it is
     * only accessed from one thread.
     */
    private val glide by lazy(LazyThreadSafetyMode.NONE) { Glide.with(context) }
    // 定义数据类型与背景 Drawable 的映射
    private val drawables = mutableMapOf<Int, Drawable>()

    /**
     * This is the only place the map is filled, so keys 0 and 1 are the only viewTypes that have a
     * background.
     */
    init {
        // 初始颜色值
        val startColor = "#12FF6940".toColorInt()
        val centerColor = "#FFF8E9".toColorInt()   // 中间颜色
        val endColor = "#FFECDA".toColorInt()      // 结束颜色
        // 设置 Drawable 背景
        val drawable1 = DrawableCreator.Builder()
            .setSolidColor(startColor)
            .setCornersRadius(8.dpf)
            .build()
        drawables[0] = drawable1

        val gradientDrawable = DrawableCreator.Builder()
            .setGradientColor(centerColor, endColor)
            .setCornersRadius(8.dpf)
            .setGradientAngle(270) // 上到下渐变
            .build()

        // 添加到映射
        drawables[1] = gradientDrawable
    }
    override fun onBindView(
        binding: ItemVipExportAuthTypeBinding,
        item: VipResourceEntity,
        position: Int
    ) {
        val root = binding.root
        // The cast requires the item root to carry margin layout params; any other params type
        // throws here.
        root.layoutParams = (root.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // For example, on a 1080px screen at 3x density, two or more items give 1080 - 240 =
            // 840px per card, and a single item gives 1080 - 120 = 960px.
            width = ScreenUtils.getScreenWidth(context) - (if (itemCount>1)80.dp else 40.dp)
            // Leaves an 8dp gap after every card except the last one.
            marginEnd = if (position == itemCount - 1) 0.dp else 8.dp
        }
        // A nonzero localPic takes precedence over picUrl.
        val picOption = if (item.localPic != 0) glide.load(item.localPic) else glide.load(item.picUrl)
        // Both branches set a color so a recycled view never keeps the previous item's text color.
        if (item.viewType == 1){
            binding.tvDesc.setTextColor("#A98460".toColorInt())
        }else{
            binding.tvDesc.setTextColor("#FF6940".toColorInt())
        }
        picOption.transform(CenterCrop(), GlideRoundImage(context, 6)).into(binding.ivIcon)
        binding.ivVip.visibility =
            if (item.isLocal) View.GONE else View.VISIBLE
        binding.tvName.text = item.title
        // An empty or null desc hides the view; the else branch shows it again on a recycled view.
        if (TextUtils.isEmpty(item.desc)){
            binding.tvDesc.visibility = View.GONE
        }else{
            binding.tvDesc.visibility = View.VISIBLE
            binding.tvDesc.text =item.desc
        }
        // A viewType other than 0 or 1 finds no entry in the map and passes null.
        ViewBackgroundHelper.applyBackground(binding.root, drawables[item.viewType])
    }

    override fun inflate(): (LayoutInflater, ViewGroup?, Boolean) -> ItemVipExportAuthTypeBinding =
        ItemVipExportAuthTypeBinding::inflate
}
