/*
 * Wraps the activity so that calling this Function0 returns its default ViewModelProvider.Factory,
 * with no alternative source.
 */
package com.belrofen.video.module.edit.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

public class EditActivityViewModelFactoryProducer16(private val activity: ComponentActivity) :
    Function0<@JvmSuppressWildcards ViewModelProvider.Factory> {
    /**
     * There is no fallback or override path: every call delegates straight to the activity's
     * default factory.
     */
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
