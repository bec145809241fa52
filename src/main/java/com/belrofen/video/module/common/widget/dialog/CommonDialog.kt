/*
 * Builds a centered confirmation dialog from a view-binding layout, with an optional title,
 * optional top text, an optional No button and a Yes button. The companion create overloads turn
 * strings or resource ids into four private text fields, and initView later copies those fields
 * into the views and hides any view whose text is empty. Clicks pass a fast-click check and then
 * call whichever onNo or onYes lambda is stored at that moment. After layout, the two buttons are
 * given the same height.
 */
package com.belrofen.video.module.common.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.belrofen.video.module.common.base.BaseDialog
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.databinding.DialogCommonBinding
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.res.R
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.corners
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf
import kotlin.math.max

class CommonDialog(context: Context) : BaseDialog(context) {

    private val bindingProvider = ViewBindingProvider(
        DialogCommonBinding::class.java
    )

    init {
        // This depends on declaration order: bindingProvider is initialized above, and the binding
        // delegate below reads from the same provider.
        setViewProvider(bindingProvider)
    }

    private val binding: DialogCommonBinding by bindingProvider

    /**
     * An empty title, top text or No text hides that view. The Yes text has no such check, so the
     * Yes button's visibility is left as the layout sets it.
     */
    private var mTitle = ""
    private var mYesText = ""
    private var mNoText = ""
    private var mDes : CharSequence = ""

    @SuppressLint("SetTextI18n")
    override fun initView(){
        super.initView()
        // Touches outside the dialog do not dismiss it.
        setCanceledOnTouchOutside(false)

        window?.apply {
            // The window spans the full width. The 48dp start and end margins set on the root
            // below give the visible side insets.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)

            // Passing the same value as both flag and mask turns each translucent flag on without
            // changing the window's other flags.
            setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
            )
            setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
            )
        }

        binding.root.corners(8.getDpf())
        binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            marginStart = 48.getDp()
            marginEnd = 48.getDp()
        }
        binding.tvTitle.text = mTitle
        binding.tvTitle.isVisible = mTitle.isNotEmpty()

        binding.tvTop.text = mDes
        binding.tvTop.isVisible = mDes.isNotEmpty()
        binding.tvTop.textAlignment = View.TEXT_ALIGNMENT_CENTER

        binding.btnNo.text = mNoText
        binding.btnNo.isVisible = mNoText.isNotEmpty()
        // The listener reads onNoClickListener when the click happens, so a lambda assigned later
        // through the property is still used.
        binding.btnNo.setOnClickListener {
            if (ClickUtils.isFastClick(it)) return@setOnClickListener
            onNoClickListener?.invoke()
        }

        binding.btnYes.corners()
        binding.btnYes.text = mYesText
        binding.btnYes.setOnClickListener {
            if (ClickUtils.isFastClick(it)) return@setOnClickListener
            onYesClickListener?.invoke()
        }
        // Once laid out, give both buttons the height of the taller one
        binding.btnYes.post {
            val h1 = binding.btnNo.height
            val h2 = binding.btnYes.height
            // A height of zero means a button has not been laid out, for example a No button
            // hidden as GONE, so nothing changes. If the heights are 40 and 52 px, both become 52.
            if (h1 != 0 && h2 != 0 && h1 != h2) {
                val h = max(h2, h1)
                binding.btnNo.updateLayoutParams {
                    height = h
                }
                binding.btnYes.updateLayoutParams {
                    height = h
                }
            }
        }
        // This is evaluated once, during initView. Later visibility changes made through getNoTv
        // or getYesBtn do not update the divider.
        binding.ivDiver.isVisible = binding.btnYes.isVisible && binding.btnNo.isVisible
    }
    var onNoClickListener:(()->Unit)? = null
        set(value) {
            // Before the dialog is created the binding is not touched; initView attaches the same
            // forwarding listener once creation happens.
            if (isCreated()){
                binding.btnNo.setOnClickListener {
                    if (ClickUtils.isFastClick(it)) return@setOnClickListener
                    onNoClickListener?.invoke()
                }
            }
            // The click lambdas read the property when clicked, so storing the field after
            // attaching the listener still takes effect.
            field = value
        }
    var onYesClickListener:(()->Unit)? = null
        set(value) {
            if (isCreated()){
                binding.btnYes.setOnClickListener {
                    if (ClickUtils.isFastClick(it)) return@setOnClickListener
                    onYesClickListener?.invoke()
                }
            }
            field = value
        }

    /** Java-style and lambda forms of the two button callbacks, as the screens set them. */
    @JvmName("setOnNoClick")
    fun setOnNoClickListener(listener: () -> Unit) {
        // The JvmName keeps this method's JVM signature from clashing with the property setter,
        // which also takes a no-argument function.
        onNoClickListener = listener
    }

    fun setOnNoClickListener(listener: View.OnClickListener) {
        // The binding is read only when the lambda runs, so this can be called before creation;
        // the wrapped listener receives btnNo as its view.
        onNoClickListener = { listener.onClick(binding.btnNo) }
    }

    @JvmName("setOnYesClick")
    fun setOnYesClickListener(listener: () -> Unit) {
        onYesClickListener = listener
    }

    fun setOnYesClickListener(listener: View.OnClickListener) {
        onYesClickListener = { listener.onClick(binding.btnYes) }
    }

    val titleView: TextView
        /**
         * The JvmName keeps this getter from clashing on the JVM with getTitleView() below;
         * topTextView does the same with getTopTextView().
         */
        @JvmName("titleView") get() = binding.tvTitle

    val topTextView: TextView
        @JvmName("topTextView") get() = binding.tvTop

    fun getNoTv(): TextView {
        return binding.btnNo
    }

    fun getTitleView() : TextView {
        return binding.tvTitle
    }

    fun getTopTextView() : TextView{
        return binding.tvTop
    }

    fun getYesBtn() : TextView {
        return binding.btnYes
    }

    companion object {
        /**
         * The texts are stored only in fields and reach the views when initView runs. The Yes text
         * defaults to the sure string, and every other part defaults to empty, which means hidden.
         */
        fun create(
            context: Context,
            title: String,
            yesText: String = getStr(R.string.sure),
            noText: String = "",
            topText: CharSequence = "",
        ): CommonDialog {
            val dialog = CommonDialog(context)
            dialog.mTitle = title
            dialog.mYesText = yesText
            dialog.mNoText = noText
            dialog.mDes = topText
            return dialog
        }

        fun create(
            context: Context,
            titleRes: Int = 0,
            yesRes: Int = 0,
            noRes: Int = 0,
            topRes: Int = 0,
        ): CommonDialog {
            // A resource id of 0 means not given. The Yes button then falls back to the sure
            // string, and the other parts fall back to empty.
            return create(
                context,
                if (titleRes != 0) getStr(titleRes) else "",
                if (yesRes != 0) getStr(yesRes) else getStr(R.string.sure),
                if (noRes != 0) getStr(noRes) else "",
                if (topRes !=0) getStr(topRes) else ""
            )
        }

        /**
         * The named forms that screens call with their own words for the parts: the top text
         * (description, content, contentTxt, addText), the Yes button (ok, positive, yesContent,
         * yesTxt, close) and the No button (cancel, cancelText, negative, noContent, noTxt, or a
         * resource in rightBtnText). Yes falls back to the sure string, the others to empty.
         */
        fun create(
            context: Context,
            title: String = "",
            description: CharSequence = "",
            content: CharSequence = "",
            contentTxt: CharSequence = "",
            addText: CharSequence = "",
            ok: String = "",
            positive: String = "",
            yesContent: String = "",
            yesTxt: String = "",
            close: String = "",
            cancel: String = "",
            cancelText: String = "",
            negative: String = "",
            noContent: String = "",
            noTxt: String = "",
            rightBtnText: Int = 0,
        ): CommonDialog {
            // The first non-empty name in list order wins. For example, ok "", positive "Go" and
            // close "X" give "Go".
            val yes = listOf(ok, positive, yesContent, yesTxt, close).firstOrNull { it.isNotEmpty() }
            val no = listOf(cancel, cancelText, negative, noContent, noTxt).firstOrNull { it.isNotEmpty() }
            // rightBtnText is used only when every No string is empty. The same first-non-empty
            // rule picks the top text from description, content, contentTxt and addText in that
            // order. In the resource form below, the first non-zero id wins, so yes 0 and yesText
            // set give yesText.
            return create(
                context,
                title,
                yes ?: getStr(R.string.sure),
                no ?: if (rightBtnText != 0) getStr(rightBtnText) else "",
                listOf(description, content, contentTxt, addText).firstOrNull { it.isNotEmpty() } ?: ""
            )
        }

        /** The same named forms with string resources (0 means not given). */
        fun create(
            context: Context,
            title: Int = 0,
            content: Int = 0,
            message: Int = 0,
            yes: Int = 0,
            yesText: Int = 0,
            confirmStringId: Int = 0,
            no: Int = 0,
            noText: Int = 0,
            cancelStringId: Int = 0,
            rightBtnText: Int = 0,
        ): CommonDialog = create(
            context,
            titleRes = title,
            yesRes = listOf(yes, yesText, confirmStringId).firstOrNull { it != 0 } ?: 0,
            noRes = listOf(no, noText, cancelStringId, rightBtnText).firstOrNull { it != 0 } ?: 0,
            topRes = listOf(content, message).firstOrNull { it != 0 } ?: 0,
        )
    }
}
