/*
 * Returns the host activity's default ViewModelProvider.Factory, so view models are created as the
 * activity itself would.
 */
package com.belrofen.video.module.edit.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class ActivityFactoryProvider3(val fragment: Fragment) :
    Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // The inner lambda runs at once, so the factory is fetched on every call and throws while
        // detached.
        return { fragment.requireActivity().defaultViewModelProviderFactory }.invoke()
    }
}
