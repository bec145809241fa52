/*
 * Provides the default view model factory of the fragment's host activity when invoked.
 */
package com.belrofen.video.module.edit.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class ActivityFactoryProvider6(val fragment: Fragment) :
    Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // The activity is looked up on each call, and requireActivity throws if the fragment has
        // no activity.
        return { fragment.requireActivity().defaultViewModelProviderFactory }.invoke()
    }
}
