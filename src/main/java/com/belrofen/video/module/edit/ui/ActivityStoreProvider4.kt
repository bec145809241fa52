/*
 * Gives the host activity's ViewModelStore for activity-scoped view models.
 */
package com.belrofen.video.module.edit.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ActivityStoreProvider4(val fragment: Fragment) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // The store is fetched anew on every invoke, and requireActivity throws when the fragment
        // is detached.
        fragment.let { fragment ->
            return { fragment.requireActivity().viewModelStore }.invoke()
        }
    }
}
