/*
 * Shares one loading dialog among the BaseFragment and BaseActivity owners registered through
 * observer. Each owner's lifecycle is watched, and when the last registered owner is destroyed the
 * dialog is dismissed and dropped, so the next showLoading builds a new one. showLoading takes its
 * context from the first owner it finds in the set, creates the dialog lazily, and resets the
 * text, close button and callbacks on every call.
 */
package com.belrofen.video.module.common.widget.vm

import android.app.Activity
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.widget.dialog.CommonLoadingDialog

class LoadingObserver {
    private var loadingDialog: CommonLoadingDialog? = null
    /**
     * A hash set, so registering the same owner twice stores it once, and which owner showLoading
     * picks first follows the set's iteration order.
     */
    private val observers = hashSetOf<Any>()
    var onBackPress: (() -> Unit)? = null

    private fun buildLoading(context: Context) {
        if (loadingDialog == null) {
            loadingDialog = CommonLoadingDialog(context)
        }
    }

    fun hideLoading() {
        if (observers.isEmpty() || loadingDialog == null) {
            return
        }
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
    }

    fun observer(fragment: BaseFragment) {
        observers.add(fragment)
        observerLife(fragment)
    }

    fun observer(activity: BaseActivity) {
        observers.add(activity)
        observerLife(activity)
    }

    private fun observerLife(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(LifecycleEventObserver { source, event: Lifecycle.Event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                observers.remove(source)
                if (observers.isEmpty()) {
                    if (loadingDialog?.isShowing == true) {
                        loadingDialog?.dismiss()
                    }
                    // Cleared so that a dialog built on the destroyed owner's context is not
                    // reused.
                    loadingDialog = null
                }
            }
        })
    }

    /**
     * Only affects a dialog that already exists, so before the first showLoading this does
     * nothing.
     */
    fun setOnCloseClick(function: (() -> Unit)?) {
        loadingDialog?.isShowClose = true
        loadingDialog?.onCloseClick = function
    }

    fun showLoading(
        text: String = "",
        showClose: Boolean = false,
        function: (() -> Unit)? = null
    ) {
        val lifecycleOwner: LifecycleOwner? = run {
            var owner: LifecycleOwner? = null
            for (it in observers) {
                if (it is BaseFragment || it is BaseActivity) {
                    owner = it as LifecycleOwner
                    break
                }
            }
            owner
        }

        lifecycleOwner?.let {
            val context = when (it) {
                is BaseActivity -> it
                is BaseFragment -> it.context
                else -> null
            }
            // A fragment whose context is null, or an activity that is finishing or destroyed,
            // results in no dialog being built or shown.
            context?.let { ctx ->
                if (ctx is Activity) {
                    if (ctx.isDestroyed || ctx.isFinishing) return
                }
                buildLoading(ctx)
                loadingDialog?.text = text
                loadingDialog?.isShowClose = showClose
                loadingDialog?.onCloseClick = function
                loadingDialog?.showNormal = false
                loadingDialog?.onBackPress(onBackPress)
                loadingDialog?.show()
            }
        }
    }

    val isShowing get() = loadingDialog?.isShowing ?: false
}
