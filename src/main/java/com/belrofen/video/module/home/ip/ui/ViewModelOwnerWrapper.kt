/*
 * Calls ownerProducer afresh on every invoke and returns that owner without caching it.
 */
package com.belrofen.video.module.home.ip.ui

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerWrapper(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
