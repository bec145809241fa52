/*
 * Supplies the host activity's default view-model factory; requireActivity throws if the fragment
 * is detached.
 */
package com.belrofen.video.module.edit.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class TextConfigFactoryProducer(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
