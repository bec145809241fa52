/*
 * Calls ownerProducer on each invoke, so whichever owner it returns then is used.
 */
package com.belrofen.video.module.home.ip.ui

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
