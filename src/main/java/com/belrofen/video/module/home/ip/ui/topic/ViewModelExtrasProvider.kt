/*
 * Returns the extras from the given producer when one exists, and otherwise the activity's default
 * creation extras. The default is read at call time.
 */
package com.belrofen.video.module.home.ip.ui.topic

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
