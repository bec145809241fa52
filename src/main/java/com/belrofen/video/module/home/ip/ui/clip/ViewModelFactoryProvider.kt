/*
 * Returns the activity's default ViewModel factory on each call, as a no-argument factory
 * supplier.
 */
package com.belrofen.video.module.home.ip.ui.clip

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
