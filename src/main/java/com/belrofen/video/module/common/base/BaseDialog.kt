package com.belrofen.video.module.common.base

import com.belrofen.video.module.common.base.view.ViewBindingProvider
import androidx.viewbinding.ViewBinding
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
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

    /** The binding delegate in member form: `val binding by viewBinding<XxxBinding>()`. */
    inline fun <reified VB : ViewBinding> viewBinding(): Lazy<VB> =
        ViewBindingProvider(VB::class.java).also { setViewProvider(it) }

    /** Other names of setViewProvider used by some dialogs. */
    fun bindView(viewProvider: ViewProvider?) = setViewProvider(viewProvider)

    fun bindViewBinding(viewProvider: ViewProvider?) = setViewProvider(viewProvider)

    val baseHandler by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

    private var created = false

    /** True once onCreate has built the content view (the views can then be touched directly). */
    fun isCreated(): Boolean = created

    fun isBindingInitialized(): Boolean = created

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // a dialog that sets its own content before calling this can no longer request features
        if (window?.peekDecorView() == null) requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        viewProvider?.let {
            setContentView(it.get(layoutInflater, null, false))
            viewProvider = null
        }
        created = true
        initView()
        initObserve()
    }

    open fun initView() {}

    open fun initObserve() {}
}
