package com.belrofen.video.module.edit.adapter

/**
 * Told when a resource of [ResourceListItemAdapter] is picked, by its id (-1 without one).
 */
interface ResourceItemActionListener {
    fun onResourceItemClicked(resourceId: Int)
}
