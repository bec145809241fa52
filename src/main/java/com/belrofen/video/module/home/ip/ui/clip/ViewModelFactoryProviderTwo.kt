/*
 * Hands back the activity's defaultViewModelProviderFactory whenever invoked, as a Function0
 * supplier for ViewModel creation.
 */
package com.belrofen.video.module.home.ip.ui.clip

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProviderTwo(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
