/*
 * Supplies the view model creation extras. It returns the given producer's result, or the
 * activity's default extras when no producer was given.
 */
package com.belrofen.video.module.home.ip.ui.assistant

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
