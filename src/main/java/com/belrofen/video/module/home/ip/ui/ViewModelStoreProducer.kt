/*
 * Returns the ViewModelStore of the owner held in ownerLazy, which resolves that owner on first
 * access.
 */
package com.belrofen.video.module.home.ip.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerLazy.value.viewModelStore
    }
}
