/*
 * Gives BaseActivity, BaseFragment, BaseDialog and BaseBottomSheetDialog a one-call binding
 * delegate. Each variant builds a ViewBindingProvider for the reified binding type, registers it
 * with the host through setViewProvider, and returns it as Lazy, so callers write `val binding by
 * viewBindings<X>()`.
 */
@file:JvmName("ViewBindingProviderKt")

package com.belrofen.video.module.common.base.view

import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.BaseDialog
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.widget.dialog.BaseBottomSheetDialog

import androidx.viewbinding.ViewBinding

/**
 * The function must be inline with a reified VB so VB::class.java can name the binding class.
 * Registration happens when the property initializes.
 */
inline fun <reified VB : ViewBinding> BaseActivity.viewBindings(): Lazy<VB> {
    return ViewBindingProvider(VB::class.java).also {
        this.setViewProvider(it)
    }
}

inline fun <reified VB : ViewBinding> BaseFragment.viewBindings(): Lazy<VB> {
    return ViewBindingProvider(VB::class.java).also {
        this.setViewProvider(it)
    }
}

inline fun <reified VB : ViewBinding> BaseDialog.viewBindings(): Lazy<VB> {
    return ViewBindingProvider(VB::class.java).also {
        this.setViewProvider(it)
    }
}

inline fun <reified VB : ViewBinding> BaseBottomSheetDialog.viewBindings(): Lazy<VB> {
    return ViewBindingProvider(VB::class.java).also {
        this.setViewProvider(it)
    }
}
