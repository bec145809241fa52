package com.belrofen.video.module.search.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

/** The "discover more" title row shown above recommendations when a search finds nothing. */
class SearchDiscoverItem : MultiItemEntity {
    override val itemType: Int = 12
}
