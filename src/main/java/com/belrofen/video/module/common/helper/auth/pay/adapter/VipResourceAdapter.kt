/*
 * Binds vip resource entities into list items. Each item loads its image from a local resource id
 * when that id is nonzero, or from picUrl otherwise. The image is center-cropped with 6-unit
 * rounded corners, and the vip badge shows according to isShowVip.
 */
package com.belrofen.video.module.common.helper.auth.pay.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.belrofen.video.module.common.databinding.ItemEditPayVipResourceBinding
import com.belrofen.video.module.common.helper.auth.pay.entity.VipResourceEntity
import com.belrofen.video.module.common.recycler.binding.BindAdapter
import com.belrofen.video.module.common.widget.GlideRoundImage
import com.ws.libs.utils.dp
import kotlin.LazyThreadSafetyMode

class VipResourceAdapter(val context: Context) :
    BindAdapter<VipResourceEntity, ItemEditPayVipResourceBinding>() {
    private val glide by lazy(LazyThreadSafetyMode.NONE) { Glide.with(context) }
    override fun onBindView(
        binding: ItemEditPayVipResourceBinding,
        item: VipResourceEntity,
        position: Int
    ) {
        binding.root.layoutParams = (binding.root.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // For example, three items get start/end margins of 20/0, 8/0 and 8/20 dp, while a
            // single item gets 20dp on both sides.
            marginStart = if (position == 0) 20.dp else 8.dp
            marginEnd = if (position == itemCount - 1) 20.dp else 0.dp
        }
        val picOption = if (item.localPic != 0) glide.load(item.localPic) else {
            glide.load(item.picUrl)
        }
        picOption.transform(CenterCrop(), GlideRoundImage(context, 6)).into(binding.ivPic)
        binding.tvTitle.setText(item.title)
        binding.tvDesc.setText(item.desc)
        // Visibility is set in both cases so a recycled view always reflects the current item.
        binding.ivVip.visibility = if(!item.isShowVip) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    override fun inflate(): (LayoutInflater, ViewGroup?, Boolean) -> ItemEditPayVipResourceBinding =
        ItemEditPayVipResourceBinding::inflate
}
