package com.belrofen.video.module.home.ip.ui

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Resolves the ViewModelStoreOwner from the given owner producer.
 */
private class ViewModelsOwnerProducer(
    private val ownerProducer: () -> Any?
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        // Throws ClassCastException if the producer returns anything but a ViewModelStoreOwner,
        // null included.
        @Suppress("UNCHECKED_CAST")
        return ownerProducer() as ViewModelStoreOwner
    }
}
