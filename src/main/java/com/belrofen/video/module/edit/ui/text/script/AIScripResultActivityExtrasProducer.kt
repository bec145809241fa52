/*
 * Supplies ViewModel creation extras, preferring a caller-given producer and otherwise falling
 * back to the activity's defaults.
 */
package com.belrofen.video.module.edit.ui.text.script

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class AIScripResultActivityExtrasProducer(
    val extrasProducer: (() -> CreationExtras)?,
    val activity: ComponentActivity,
) : () -> CreationExtras {
    /**
     * The activity defaults are used only when no producer was given.
     */
    override fun invoke() : CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
