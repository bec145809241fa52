/*
 * Acts as a CreationExtras source, trying the caller's producer first and then using the
 * activity's defaultViewModelCreationExtras when that yields nothing.
 */
package com.belrofen.video.module.edit.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

public class EditActivityCreationExtrasProducer21(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : Function0<@JvmSuppressWildcards CreationExtras> {
    override fun invoke(): CreationExtras {
        // Evaluated on each invoke with no memoising, so a producer with side effects repeats them
        // on every call.
        val extras = extrasProducer?.invoke()
        if (extras != null) {
            return extras
        }
        return activity.defaultViewModelCreationExtras
    }
}
