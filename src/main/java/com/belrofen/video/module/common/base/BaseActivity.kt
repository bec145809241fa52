package com.belrofen.video.module.common.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.belrofen.video.module.common.R
import com.belrofen.video.module.common.base.listener.BackPressedListener
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.base.view.ViewProvider
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.widget.dialog.CommonLoadingDialog
import com.ws.libs.utils.network.NetState
import com.ws.libs.utils.network.NetworkStateManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Base of the app's screens: the content view comes from the registered ViewProvider, then
 * initView and initObserve run; bars take getStatusBarColor/getNavBarColor; a shared loading
 * dialog is shown and hidden through showLoading/hideLoading.
 */
open class BaseActivity : AppCompatActivity() {

    /** Set by the binding delegate before onCreate; used for one inflation. */
    var viewProvider: ViewProvider? = null
        @JvmName("assignViewProvider") set

    private var loadingJob: Job? = null
    private var loadingDialog: CommonLoadingDialog? = null
    val baseHandler by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

    /** When true, back sends the task to the background instead of finishing the screen. */
    open val isMoveTaskToBack = false

    fun setViewProvider(viewProvider: ViewProvider?) {
        this.viewProvider = viewProvider
    }

    /** Another name of setViewProvider. */
    fun registerBindingProvider(viewProvider: ViewProvider?) = setViewProvider(viewProvider)

    /** The binding delegate in member form: `val binding by viewBinding<XxxBinding>()`. */
    inline fun <reified VB : ViewBinding> viewBinding(): Lazy<VB> =
        ViewBindingProvider(VB::class.java).also { setViewProvider(it) }

    fun <VB : ViewBinding> viewBinding(bindingClass: Class<VB>): Lazy<VB> =
        ViewBindingProvider(bindingClass).also { setViewProvider(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        viewProvider?.let {
            setContentView(it.get(layoutInflater, null, false))
            viewProvider = null
        }
        if (backgroundColorRes() != 0) window.setBackgroundDrawableResource(backgroundColorRes())
        if (canImmersionBar()) toImmersive(statusBarColor = getStatusBarColor(), navigationBarColor = getNavBarColor())
        initView()
        initObserve()
        NetworkStateManager.instance.mNetworkStateCallback.observe(this) { onNetworkStateChanged(it) }
    }

    open fun initView() {}

    open fun initObserve() {}

    open fun onNetworkStateChanged(netState: NetState) {}

    @ColorRes
    open fun getStatusBarColor(): Int = R.color.darkBackground

    /** The window's background colour; 0 keeps the theme's. */
    @ColorRes
    open fun backgroundColorRes(): Int = 0

    @ColorRes
    open fun getNavBarColor(): Int = R.color.darkBackground

    /** false for screens that set up their own immersive bars. */
    open fun canImmersionBar(): Boolean = true

    fun showLoading(
        text: String = "",
        tip: String? = null,
        cancelable: Boolean = true,
        onCancel: (() -> Unit)? = null,
        delay: Long = 0
    ) {
        // Only the latest request may open the dialog: a pending delayed show is dropped.
        loadingJob?.cancel()
        val dialog = loadingDialog ?: CommonLoadingDialog(this).also { loadingDialog = it }
        dialog.text = text
        dialog.tip = tip.orEmpty()
        dialog.setCancelable(cancelable)
        dialog.setOnCancelListener { onCancel?.invoke() }
        if (dialog.isShowing) return
        if (delay <= 0) {
            dialog.show()
        } else {
            loadingJob = lifecycleScope.launch {
                delay(delay)
                dialog.show()
            }
        }
    }

    /**
     * The named forms that screens use, with their own words for the text (loadingString,
     * message), whether back cancels (canCancel, collCancellable, cancelable), the action on
     * cancel (cancel, cancelAction, onCancelClick) and the delay before showing (delayMillis,
     * duration).
     */
    fun showLoading(
        loadingString: String = "",
        message: String = "",
        canCancel: Boolean = true,
        collCancellable: Boolean = true,
        cancelable: Boolean = true,
        cancel: (() -> Unit)? = null,
        cancelAction: (() -> Unit)? = null,
        onCancelClick: (() -> Unit)? = null,
        delayMillis: Long = 0,
        duration: Long = 0,
    ) = showLoading(
        loadingString.ifEmpty { message }, null, canCancel && collCancellable && cancelable,
        cancel ?: cancelAction ?: onCancelClick, delayMillis.takeIf { it > 0 } ?: duration
    )

    /**
     * The loading with hint lines under its text that take turns, one every 3 s, while it shows.
     */
    fun showLoopLoading(
        tips: String?,
        labelContent: MutableList<String>,
        cancelable: Boolean = true,
        onCancel: (() -> Unit)? = null,
        cancelOnTouchOutside: Boolean = true,
    ) {
        showLoading(tips.orEmpty(), labelContent.firstOrNull(), cancelable, onCancel)
        loadingDialog?.setCanceledOnTouchOutside(cancelOnTouchOutside)
        if (labelContent.size < 2) return
        loadingJob = lifecycleScope.launch {
            var index = 0
            while (loadingDialog?.isShowing == true) {
                delay(3000)
                index = (index + 1) % labelContent.size
                loadingDialog?.tip = labelContent[index]
            }
        }
    }

    /** showLoading(cancel = false): whether back cancels the loading. */
    fun showLoading(cancel: Boolean) = showLoading(cancelable = cancel)

    fun hideLoading() {
        loadingJob?.cancel()
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // A visible fragment may consume the press first.
        val consumed = supportFragmentManager.fragments.any {
            it.isVisible && it is BackPressedListener && it.handleBackPressed()
        }
        if (consumed) return
        if (isMoveTaskToBack) {
            moveTaskToBack(true)
        } else {
            @Suppress("DEPRECATION")
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        hideLoading()
        baseHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /** Whether the loading dialog is on screen. */
    val isLoadingVisible: Boolean
        get() = loadingDialog?.isShowing == true
}
