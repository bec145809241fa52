/*
 * Binds hot search entries to the item_search_tag layout, putting each entry's name in tvContent;
 * the optional list becomes BaseSingleAdapter's starting data.
 */
package com.belrofen.video.module.search.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrofen.video.module.common.R
import com.belrofen.video.module.common.adapter.BaseSingleAdapter
import com.belrofen.video.module.common.omp.HotSearchEntity

class SearchHotAdapter(
    datas: MutableList<HotSearchEntity>? = null
) : BaseSingleAdapter<HotSearchEntity, BaseViewHolder>(R.layout.item_search_tag, datas) {

    override fun convert(holder: BaseViewHolder, item: HotSearchEntity) {
        holder.setText(R.id.tvContent, item.name)
    }
}
