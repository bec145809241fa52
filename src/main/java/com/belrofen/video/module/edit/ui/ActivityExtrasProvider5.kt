/*
 * Yields the CreationExtras used when creating an activity-scoped view model, preferring the
 * caller's producer.
 */
package com.belrofen.video.module.edit.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ActivityExtrasProvider5(val extrasProducer: (() -> CreationExtras)?, val fragment: Fragment) :
    Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Without a producer, the host activity's default extras are read on each invoke; calling
        // this while detached throws.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
