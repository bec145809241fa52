/*
 * Supplies CreationExtras for building a view model through the fragment's host activity, as a
 * zero-argument function.
 */
package com.belrofen.video.module.edit.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ActivityExtrasProvider2(val extrasProducer: (() -> CreationExtras)?, val fragment: Fragment) :
    Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // A null producer falls back to the activity's default extras; requireActivity throws if
        // the fragment is not attached.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
