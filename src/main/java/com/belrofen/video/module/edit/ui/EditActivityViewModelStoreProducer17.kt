/*
 * Hands back the given activity's ViewModelStore whenever it is invoked, as a no-argument function
 * value.
 */
package com.belrofen.video.module.edit.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

public class EditActivityViewModelStoreProducer17(private val activity: ComponentActivity) :
    Function0<@JvmSuppressWildcards ViewModelStore> {
    /**
     * The store reference is read at call time, and only the activity is retained.
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
