/*
 * Binds LoreInfo items to ItemLoreLibBinding rows for a BindAdapter list, showing title and
 * description, rounding each row's corners and passing the tapped item to the itemClick callback
 * supplied by the caller.
 */
package com.belrofen.video.module.personal.contentlib

import android.view.LayoutInflater
import android.view.ViewGroup
import com.belrofen.video.module.common.recycler.binding.BindAdapter
import com.belrofen.video.module.personal.databinding.ItemLoreLibBinding
import com.belrofen.video.module.personal.entity.LoreInfo
import com.ws.libs.utils.corners

class LoreLibAdapter(private val itemClick: (info: LoreInfo) -> Unit) : BindAdapter<LoreInfo, ItemLoreLibBinding>() {

    override fun onBindView(binding: ItemLoreLibBinding, item: LoreInfo, position: Int) = binding.run {
        root.corners()
        // The listener is set again on every bind, so a recycled row reports the item it currently
        // shows.
        root.setOnClickListener {
            itemClick.invoke(item)
        }
        tvTitle.text = item.title
        tvDes.text = item.des
    }

    override fun inflate(): (
        layoutInflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ) -> ItemLoreLibBinding = ItemLoreLibBinding::inflate
}
