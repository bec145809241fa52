/*
 * Produces CreationExtras for view model creation, preferring the supplied producer and falling
 * back to the owner's defaults.
 */
package com.belrofen.video.module.project

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class VideoListFragmentViewModelExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A null producer, or one returning null, falls through to the owner.
        extrasProducer?.invoke()?.let {
            return it
        }
        // The lazy owner is resolved only on this fallback path.
        return when (val owner = ownerDelegate.value) {
            is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
            else -> CreationExtras.Empty
        }
    }
}
