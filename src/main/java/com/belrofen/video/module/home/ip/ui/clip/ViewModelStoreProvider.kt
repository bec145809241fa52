/*
 * Returns the activity's ViewModelStore, so ViewModels are scoped to that activity.
 */
package com.belrofen.video.module.home.ip.ui.clip

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
