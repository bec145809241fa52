/*
 * Supplies CreationExtras for building a ViewModel, preferring the producer's extras over the
 * activity's defaults.
 */
package com.belrofen.video.module.home.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class TemplateDetailsActivityDefaultExtras(
    val extrasProducer: Function0<CreationExtras?>?,
    val thisViewModels: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // The activity defaults apply when the producer is null or returns null.
        return extrasProducer?.invoke() ?: thisViewModels.defaultViewModelCreationExtras
    }
}
