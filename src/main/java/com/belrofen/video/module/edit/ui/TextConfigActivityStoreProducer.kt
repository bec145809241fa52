/*
 * Hands out the host activity's ViewModelStore, so view models obtained through it are scoped to
 * the activity.
 */
package com.belrofen.video.module.edit.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class TextConfigActivityStoreProducer(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
