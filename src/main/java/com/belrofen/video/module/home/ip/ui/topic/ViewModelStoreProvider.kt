/*
 * Returns the activity's view model store on each call, so view models are kept for that activity.
 */
package com.belrofen.video.module.home.ip.ui.topic

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
