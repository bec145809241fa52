package com.belrofen.video.module.common.base

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import com.belrofen.video.module.common.base.view.ViewProvider

/**
 * Base of the app's dialogs, modelled on BaseFragment: the content view comes from the registered
 * ViewProvider when the dialog is first created, then initView and initObserve run. The window is
 * transparent, so the content draws its own background; subclasses set size and gravity.
 */
open class BaseDialog(context: Context, themeResId: Int = 0) : Dialog(context, themeResId) {

    var viewProvider: ViewProvider? = null
        @JvmName("assignViewProvider") set

    fun setViewProvider(viewProvider: ViewProvider?) {
        this.viewProvider = viewProvider
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        viewProvider?.let {
            setContentView(it.get(layoutInflater, null, false))
            viewProvider = null
        }
        initView()
        initObserve()
    }

    open fun initView() {}

    open fun initObserve() {}
}
