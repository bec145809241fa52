/*
 * Shows a loading dialog with one of two panels: a normal panel whose background image Glide loads
 * at the panel's laid-out size, or an animated panel. Either panel can show text, a tip and a
 * close button. Each setter for text, tip, isShowClose and showNormal calls update(). update()
 * changes views only while the dialog is showing, which is after onCreate has inflated the
 * binding. show() calls update() again, so values set earlier take effect. show, hide, dismiss and
 * update all return early when the host Activity is finishing or destroyed.
 */
package com.belrofen.video.module.common.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.belrofen.video.module.common.opt.ViewBackgroundHelper
import com.belrofen.video.module.common.widget.R
import com.belrofen.video.module.common.widget.databinding.DialogCommonLoadingBinding
import com.ws.libs.utils.corners
import com.ws.libs.utils.getDp
import com.ws.libs.utils.runOnMainThread

class CommonLoadingDialog(context: Context, text: String = "", tip: String = "") :
    Dialog(context) {

    companion object {
        /**
         * Passes only text, so tip starts empty and the divider line stays hidden.
         */
        fun create(context: Context, text: String) = CommonLoadingDialog(context, text)
    }

    var text: String = text
        set(value) {
            field = value
            update()
        }
    var tip: String = tip
        set(value) {
            field = value
            update()
        }
    var isShowClose = false
        set(value) {
            field = value
            update()
        }
    var showNormal = true
        set(value) {
            field = value
            update()
        }
    /**
     * When false, onBackPressed returns at once, so neither the default cancel nor the onBackPress
     * callback runs.
     */
    var allowBack = true
    private lateinit var binding: DialogCommonLoadingBinding
    var onCloseClick: (() -> Unit)? = null

    /**
     * Null when the context is not an Activity; the `== true` checks then evaluate false and calls
     * go ahead.
     */
    private val activity = (context as? Activity)

    init {
        setCanceledOnTouchOutside(false)
        setCancelable(true)
        window?.setGravity(Gravity.CENTER)
    }

    override fun show() {
        // Skipping super.show here stops a window from being attached to an Activity that is going
        // away.
        if (activity?.isFinishing == true || activity?.isDestroyed == true) return
        super.show()
        update()
    }

    override fun hide() {
        if (activity?.isFinishing == true || activity?.isDestroyed == true) return
        super.hide()
    }

    override fun dismiss() {
        if (activity?.isFinishing == true || activity?.isDestroyed == true) return
        // Posts the dismiss to the main thread, so callers on other threads can use it.
        runOnMainThread {
            super.dismiss()
        }
    }

    private var onBackPress: (() -> Unit)? = null

    /**
     * Holds the most recent Glide request so the next load can clear it once the new background is
     * set.
     */
    private var loadingTarget: FutureTarget<Drawable>? = null

    override fun onBackPressed() {
        if (!allowBack) return
        super.onBackPressed()
        onBackPress?.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated here and not in the constructor, so setters used before the
        // first show only store their values.
        binding = DialogCommonLoadingBinding.inflate(LayoutInflater.from(context), null, false)
        setContentView(binding.root)
        binding.root.corners()
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setDimAmount(0.72f)
        initView()
    }

    private fun initView() {
        update()
        binding.ivClose.setOnClickListener {
            // The dialog is dismissed before onCloseClick runs.
            dismiss()
            onCloseClick?.invoke()
        }
    }

    private fun update() {
        if (activity?.isFinishing == true || activity?.isDestroyed == true) return
        // Views are touched only while showing, since the lateinit binding exists only after
        // onCreate.
        if (isShowing) {
            binding.ivClose.isVisible = isShowClose
            binding.itemNormal.root.isVisible = showNormal
            binding.itemAnim.root.isVisible = !showNormal
            if (showNormal) {
                updateNormalItemView()
            } else {
                updateAnimItemView()
            }
        }
    }

    private fun updateAnimItemView() {
        // The animated panel is always 160dp wide, with its height wrapping the content.
        window?.setLayout(getDp(160), ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.itemAnim.text.text = text
        binding.itemAnim.tip.text = tip
        binding.itemAnim.text.isVisible = text.isNotEmpty()
        binding.itemAnim.tip.isVisible = tip.isNotEmpty()
        // The divider appears only when both strings are set; for example, text "Loading" with an
        // empty tip hides it.
        binding.itemAnim.viewLine.isVisible = tip.isNotEmpty() && text.isNotEmpty()
        Glide.with(context).load(com.belrofen.video.module.res.R.drawable.anim_avatar)
            .into(binding.itemAnim.imageView)
    }

    private fun updateNormalItemView() {
        window?.run {
            // With both strings empty the dialog is a 104dp square; otherwise it is 160dp wide and
            // its height wraps the content.
            if (text.isEmpty() && tip.isEmpty()) {
                setLayout(getDp(104), getDp(104))
            } else {
                setLayout(getDp(160), ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
        binding.itemNormal.text.text = text
        binding.itemNormal.tip.text = tip
        binding.itemNormal.text.isVisible = text.isNotEmpty()
        binding.itemNormal.tip.isVisible = tip.isNotEmpty()
        binding.itemNormal.viewLine.isVisible = tip.isNotEmpty() && text.isNotEmpty()
        val root = binding.itemNormal.root
        // Deferred to a later main-loop turn so that the root's laid-out width and height are
        // passed to submit.
        root.post {
            val contextActivity = activity
            if (contextActivity?.isFinishing == true || contextActivity?.isDestroyed == true) return@post
            // Loads the loading image sized to the item and sets it as the item background
            val previousTarget = loadingTarget
            loadingTarget = Glide.with(context).load(R.drawable.pop_loading).addListener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    runCatching {
                        runOnMainThread {
                            // On failure, falls back to the plain shape background.
                            ViewBackgroundHelper.setBackgroundResource(root, R.drawable.shape_common_dialog_loading_bg)
                            runCatching { previousTarget?.let { Glide.with(context).clear(it) } }
                        }
                    }
                    return true
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable?>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Listener callbacks may run off the main thread, so the view change is moved
                    // to it.
                    runOnMainThread {
                        runCatching {
                            ViewCompat.setBackground(root, resource)
                            previousTarget?.let { Glide.with(context).clear(it) }
                        }
                    }
                    return true
                }

            }).submit(root.width, root.height)
        }
    }

    /**
     * Sets the callback run after the default back handling, which happens only when allowBack is
     * true.
     */
    fun onBackPress(onBackPress: (() -> Unit)?) {
        this.onBackPress = onBackPress
    }

}
