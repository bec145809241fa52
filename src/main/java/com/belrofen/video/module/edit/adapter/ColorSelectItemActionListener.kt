package com.belrofen.video.module.edit.adapter

/**
 * Told when a colour cell of [ColorSelectListItemAdapter] is picked; it passes the picked colour.
 */
interface ColorSelectItemActionListener {
    fun onItemClicked(position: Int)
}
