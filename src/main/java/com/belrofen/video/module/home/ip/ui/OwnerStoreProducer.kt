/*
 * Returns the owner's ViewModelStore, reading ownerLazy, which resolves the owner if it is not
 * resolved yet.
 */
package com.belrofen.video.module.home.ip.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProducer(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerLazy.value.viewModelStore
    }
}
