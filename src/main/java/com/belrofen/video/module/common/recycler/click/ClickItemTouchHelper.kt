package com.belrofen.video.module.common.recycler.click

import androidx.recyclerview.widget.RecyclerView
import com.belrofen.video.module.common.R

/**
 * Built on first read and kept in the view tag, so each RecyclerView reuses one instance.
 */
internal var RecyclerView.clickItemTouchHelper: ClickItemTouchHelper
    get() {
        return getTag(R.id.tag_item_touch_item)
            .let { it as? ClickItemTouchHelper }
            ?: ClickItemTouchHelper(this).also {
                setTag(R.id.tag_item_touch_item, it)
            }
    }
    set(value) = setTag(R.id.tag_item_touch_item, value)
