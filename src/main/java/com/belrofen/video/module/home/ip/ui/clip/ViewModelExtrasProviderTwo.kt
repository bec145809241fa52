/*
 * Yields the producer's creation extras if a producer is set; otherwise it falls back to the
 * activity's default extras.
 */
package com.belrofen.video.module.home.ip.ui.clip

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProviderTwo(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
