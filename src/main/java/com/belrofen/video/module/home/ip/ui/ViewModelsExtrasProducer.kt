/*
 * Supplies the CreationExtras for creating a ViewModel. An explicit producer always wins;
 * otherwise the owner's default extras are used when it offers a default factory, and
 * CreationExtras.Empty in any other case.
 */
package com.belrofen.video.module.home.ip.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies creation extras: the producer's if given, else the owner's defaults, else empty.
 */
private class ViewModelsExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The lazy owner is resolved only when no producer is given.
        return extrasProducer?.invoke()
            ?: if (ownerDelegate.value is HasDefaultViewModelProviderFactory) {
                (ownerDelegate.value as HasDefaultViewModelProviderFactory).getDefaultViewModelCreationExtras()
            } else {
                CreationExtras.Empty
            }
    }
}
