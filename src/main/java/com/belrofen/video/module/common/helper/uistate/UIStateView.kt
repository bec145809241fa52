/*
 * Switches a screen among loading, empty, network-error and content states. Layout attributes
 * choose the icons, texts and loading-indicator size, each with a resource default. init registers
 * one callback per state with a UIStateHelper built from the delayMills attribute. switchState
 * hands the requested state to that helper. Its callbacks show one of the loading, empty or error
 * panels and hide the views given to attachView, or on success hide all three panels and show
 * those views. The helper is resumed when the view is attached to a window and disposed when it is
 * detached.
 */
package com.belrofen.video.module.common.helper.uistate

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.logging.AppLogger
import com.belrofen.video.module.common.R
import com.belrofen.video.module.common.databinding.LayoutUiStateBinding
import com.belrofen.video.module.common.opt.ImageViewHelper
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.corners
import com.ws.libs.utils.dp

/**
 *描述: 页面状态切换时使用
 */
class UIStateView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Content views hidden in every non-success state; each attachView overload replaces the whole
     * list rather than adding to it.
     */
    private var attachViews: MutableList<View> = mutableListOf()

    /**
     * Inflating with this as parent puts the state panels inside this FrameLayout.
     */
    private val binding = LayoutUiStateBinding.inflate(
        LayoutInflater.from(context), this
    )

    private val uiStateHelper: UIStateHelper

    var onEmptyClickListener: (() -> Unit)? = null
    var onRetryClickListener: (() -> Unit)? = null

    @JvmName("setOnEmptyClick")
    fun setOnEmptyClickListener(listener: () -> Unit) {
        onEmptyClickListener = listener
    }

    @JvmName("setOnRetryClick")
    fun setOnRetryClickListener(listener: () -> Unit) {
        onRetryClickListener = listener
    }

    companion object {
        private const val TAG = "UIStateView"
    }

    init {
        // Each attribute below falls back to a module resource or a fixed default when it is unset
        // in XML.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.UIStateView)
        val netErrorIcon =
            ta.getDrawable(R.styleable.UIStateView_netErrorIcon) ?: ContextCompat.getDrawable(
                context,
                com.belrofen.video.module.res.R.drawable.ic120_dark_internet
            )
        val netErrorText = ta.getString(R.styleable.UIStateView_netErrorText)
            ?: context.getString(com.belrofen.video.module.res.R.string.main_network_error)
        val netErrorRetryText = ta.getString(R.styleable.UIStateView_netErrorRetryText)
            ?: context.getString(com.belrofen.video.module.res.R.string.retry)
        ImageViewHelper.setDrawableToView(binding.ivNetworkError, netErrorIcon)
        binding.tvNetworkError.text = netErrorText
        binding.tvRetry.corners()
        binding.btnEmpty.corners()
        binding.tvRetry.text = netErrorRetryText
        binding.tvRetry.setOnClickListener {
            // Taps that ClickUtils.isFastClick flags are ignored, so a rapid repeat does not
            // invoke the retry listener.
            if (ClickUtils.isFastClick(binding.tvRetry)) return@setOnClickListener
            onRetryClickListener?.invoke()
        }
        val emptyIcon = ta.getDrawable(R.styleable.UIStateView_emptyIcon) ?: ContextCompat.getDrawable(
            context,
            com.belrofen.video.module.res.R.drawable.ic160_common_emptyfile
        )
        val emptyText = ta.getString(R.styleable.UIStateView_emptyText)
            ?: context.getString(com.belrofen.video.module.res.R.string.main_empty_resource)
        // Without emptyBtnText the button text is empty, which hides the button a few lines below;
        // updateEmptyBtn can later change that.
        val emptyBtnText = ta.getString(R.styleable.UIStateView_emptyBtnText) ?: ""

        ImageViewHelper.setDrawableToView(binding.ivEmpty, emptyIcon)
        binding.tvEmpty.text = emptyText
        binding.btnEmpty.text = emptyBtnText
        binding.btnEmpty.isVisible = emptyBtnText.isNotEmpty()
        binding.btnEmpty.setOnClickListener {
            if (ClickUtils.isFastClick(binding.btnEmpty)) return@setOnClickListener
            onEmptyClickListener?.invoke()
        }
        val loadingIcon = ta.getDrawable(R.styleable.UIStateView_setLoadingDrawable)
            ?: ContextCompat.getDrawable(
                context,
                com.belrofen.video.module.res.R.drawable.ic24_common_loading_orange
            )
        // Width and height each default to 24dp when their attributes are absent.
        val loadingIconWidth =
            ta.getDimensionPixelSize(R.styleable.UIStateView_setDrawableWidth, 24.dp)
        val loadingIconHeight =
            ta.getDimensionPixelSize(R.styleable.UIStateView_setDrawableHeight, 24.dp)

        binding.lvLoading.setDrawable(loadingIcon)
        binding.lvLoading.setSize(loadingIconWidth, loadingIconHeight)

        // Read before recycle(), since the TypedArray must not be used afterwards; defaults to 500
        // when unset.
        val delayMills = ta.getInteger(R.styleable.UIStateView_delayMills, 500)
        ta.recycle()
        uiStateHelper = UIStateHelper(delayMills)

        // Each callback shows at most one panel; attached views are shown only by the success
        // callback.
        uiStateHelper.setLoadingCallback {
            binding.lvLoading.isVisible = true
            binding.llEmpty.isVisible = false
            binding.llNetworkError.isVisible = false
            attachViews.forEach {
                it.isVisible = false
            }
        }

        uiStateHelper.setSuccessCallback {
            binding.lvLoading.isVisible = false
            binding.llEmpty.isVisible = false
            binding.llNetworkError.isVisible = false
            attachViews.forEach {
                it.isVisible = true
            }
        }

        uiStateHelper.setFailureCallback {
            binding.lvLoading.isVisible = false
            binding.llEmpty.isVisible = false
            binding.llNetworkError.isVisible = true
            attachViews.forEach {
                it.isVisible = false
            }
        }

        uiStateHelper.setEmptyCallback {
            binding.lvLoading.isVisible = false
            binding.llEmpty.isVisible = true
            binding.llNetworkError.isVisible = false
            attachViews.forEach {
                it.isVisible = false
            }
        }
    }

    fun attachView(view: View) {
        attachViews.clear()
        attachViews.add(view)
    }

    fun attachView(views: List<View>) {
        attachViews.clear()
        attachViews.addAll(views)
    }

    /**
     * Helper state is resumed on attach and disposed on detach, so a view re-added to a window
     * calls resumeState again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        uiStateHelper.resumeState()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        uiStateHelper.depose()
    }

    fun switchState(@UIState state: Int) {
        // Missing attached views only produce a debug log; the state still switches, toggling just
        // the built-in panels.
        if (attachViews.isEmpty()) AppLogger.d(TAG, "切换状态之前，请先将要显示的View进行设置，通过调用attachView方法")
        uiStateHelper.switchState(state)
    }

    /**
     * Directly sets the empty button's visibility, overriding the choice made from emptyBtnText in
     * init.
     */
    fun updateEmptyBtn(isShow : Boolean){
        binding.btnEmpty.isVisible = isShow
    }
}
