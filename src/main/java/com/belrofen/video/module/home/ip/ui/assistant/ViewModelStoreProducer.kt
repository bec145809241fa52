/*
 * Returns the activity's view model store, so view models are scoped to that activity.
 */
package com.belrofen.video.module.home.ip.ui.assistant

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
