/*
 * Returns the extras from the given producer when one is supplied; otherwise it returns the
 * activity's default ViewModel creation extras.
 */
package com.belrofen.video.module.home.ip.ui.clip

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
