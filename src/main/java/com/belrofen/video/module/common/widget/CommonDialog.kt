/*
 * A configurable message dialog with a title, yes/no buttons, optional top text or privacy links,
 * an optional length-limited input box, a text button and a close icon. Callers set labels and
 * flags through the secondary constructor, the companion factories or the setters, and initView
 * later reads that stored state once to fill the views, set visibility and spacing, and attach
 * click handlers. Most setters only store values, so they must run before initView; the yes and no
 * setters also rebind at once if the binding already exists. Finally, initView sizes the window to
 * 280dp wide and centers it.
 */
package com.belrofen.video.module.common.widget

import com.ws.libs.utils.getDp
import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.databinding.DialogCommonBinding
import com.belrofen.video.module.common.web.WebViewActivity
import com.belrofen.video.module.res.R
import com.belrofen.video.module.common.base.BaseDialog
import filter.MaxLengthFilter
import privacy.PrivacyLinks
import span.LinkTextBuilder

/**
 * 通用
 *
 */
class CommonDialog(context: Context) : BaseDialog(context) {

    /**
     * The view-binding provider is handed to bindView when the property is set up, before initView
     * reads binding.
     */
    val binding: DialogCommonBinding by ViewBindingProvider(DialogCommonBinding::class.java).also {
        bindView(it)
    }

    private var yesListener: ButtonListener? = null
    private var noListener: ButtonListener? = null
    private var closeListener: ButtonListener? = null
    private var textBtnListener: ButtonListener? = null
    private var textBtnColor: Int? = null
    private var editLabel = ""
    /**
     * This limit is used both by the input filter and as the denominator of the character counter.
     */
    private var editMaxLength = 20

    private var titleLabel = ""
    private var yesLabel = ""
    private var noLabel = ""
    private var topLabel = ""
    private var textBtnLabel = ""

    private var topTextAlwaysShow = false
    private var topEditShow = false
    private var dividerShow = false
    private var closeShow = false

    private var privacyBuilder: LinkTextBuilder? = null
    private var spaceHeight = 0

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()

        // The dialog cannot be dismissed by tapping outside it.
        setCanceledOnTouchOutside(false)

        binding.tvTitle.text = titleLabel
        binding.btnYes.text = yesLabel
        binding.btnNo.text = noLabel
        // The No button is hidden when its label is empty, so create(ctx, "T") shows only the Yes
        // button.
        binding.btnNo.visibility = if (noLabel.isNotEmpty()) View.VISIBLE else View.GONE
        binding.tvTop.text = topLabel
        // The top text shows when it is forced visible or has a label.
        binding.tvTop.visibility =
            if (topTextAlwaysShow || topLabel.isNotEmpty()) View.VISIBLE else View.GONE
        // The input area shows if it was enabled through setTopEditShow or if initial text was
        // supplied.
        binding.flEt.visibility = if (topEditShow || editLabel.isNotEmpty()) View.VISIBLE else View.GONE
        binding.vLine.visibility = if (dividerShow) View.VISIBLE else View.GONE
        binding.ivClose.visibility = if (closeShow) View.VISIBLE else View.GONE

        // This runs after visibility is set and reads the same labels and flags to choose the
        // gaps.
        updateSpaceHeight()

        //内容输入框
        binding.etTop.filters = arrayOf<InputFilter>(MaxLengthFilter(binding.etTop, editMaxLength))
        // The watcher rewrites the counter as "length/max" after each change. It is registered
        // before setText, so initial text "abc" with max 20 shows "3/20".
        binding.etTop.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                binding.tvEtText.text = "" + binding.etTop.text.length + "/" + editMaxLength
            }
        })

        // The initial text goes through the filter installed above, because TextView.setText
        // applies InputFilters.
        binding.etTop.setText(editLabel)
        //隐私字体
        if (privacyBuilder != null) {
            // Any exception while building the link spans is ignored, and tvTop still receives the
            // builder's text below.
            try {
                // This is a colour resource id from the common module, applied to each selected
                // link.
                val colorSpan = com.belrofen.video.module.common.R.color.btnPrimaryNormal
                privacyBuilder!!.apply {
                    // Each select marks a localized label inside the builder's text. Clicking that
                    // label opens the matching web page, with the same label as its title.
                    select(context.getString(R.string.privacy_user_agreement))
                        .setOnClick(binding.tvTop) {
                            openWebView(
                                context,
                                PrivacyLinks.userAgreementUrl(),
                                context.getString(R.string.privacy_user_agreement)
                            )
                        }
                        .setColor(colorSpan)
                    select(context.getString(R.string.privacy_policy))
                        .setOnClick(binding.tvTop) {
                            openWebView(
                                context,
                                PrivacyLinks.privacyPolicyUrl(),
                                context.getString(R.string.privacy_policy)
                            )
                        }
                        .setColor(colorSpan)
                    select(context.getString(R.string.privacy_wx_cloud))
                        .setOnClick(binding.tvTop) {
                            openWebView(
                                context,
                                PrivacyLinks.wxCloudUrl(),
                                context.getString(R.string.privacy_wx_cloud)
                            )
                        }
                        .setColor(colorSpan)
                }
            } catch (e: Exception) {
            }
            // The builder itself is assigned as the top text, so its spans and click handlers take
            // effect.
            binding.tvTop.text = privacyBuilder
        } else {
            // Plain top text, without privacy links, is centered.
            binding.tvTop.setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
        }

        // The Yes handler is attached here only if the listener was stored before initView; later
        // calls go through setYesListener.
        if (yesListener != null) {
            binding.btnYes.setOnClickListener {
                yesListener!!.onClick()
            }
        }

        if (noListener != null) {
            binding.btnNo.setOnClickListener {
                noListener!!.onClick()
            }
        }

        if (textBtnListener != null) {
            binding.tvTextBtn.setOnClickListener {
                textBtnListener!!.onClick()
            }
            binding.tvTextBtn.text = textBtnLabel
            textBtnColor?.let {
                binding.tvTextBtn.setTextColor(it)
            }
            binding.tvTextBtn.visibility = View.VISIBLE
        } else {
            binding.tvTextBtn.visibility = View.GONE
        }

        // The close icon gets a click handler only when a listener was stored before initView,
        // because setCloseListener does not rebind.
        if (closeListener != null) {
            binding.ivClose.setOnClickListener {
                closeListener!!.onClick()
            }
        } else {
            dismiss()
        }

        //控制按钮的
        if (noLabel.isNotEmpty() && yesLabel.isNotEmpty()) {
            // When both buttons have labels, the button row is fixed at 36dp high and both buttons
            // use 14sp text.
            binding.llBtn.layoutParams.height = getDp(36)
            binding.btnYes.textSize = 14f
            binding.btnNo.textSize = 14f
        }

        // Failures while setting the translucent status and navigation flags are ignored.
        try {
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            )
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )
        } catch (e: Exception) {
        }
        // The window is 280dp wide, and its height wraps the content.
        window?.setLayout(getDp(280), ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
    }

    /**
     * An explicit spaceHeight wins. Otherwise: with no top text and no input, the gaps are 16, 24
     * and 8dp; with the input shown, vSpace is 10dp; with only top text, vTopTextSpace is 24dp.
     */
    fun updateSpaceHeight() {
        if (spaceHeight != 0) {
            binding.vSpace.layoutParams.height = spaceHeight
        } else {
            if (topLabel.isEmpty() && !topEditShow && editLabel.isEmpty()) {
                binding.vSpace.layoutParams.height = getDp(16)
                binding.vTopSpace.layoutParams.height = getDp(24)
                binding.vTopTextSpace.layoutParams.height = getDp(8)
            } else if (topEditShow || editLabel.isNotEmpty()) {
                binding.vSpace.layoutParams.height = getDp(10)
            } else if (topLabel.isNotEmpty()) {
                binding.vTopTextSpace.layoutParams.height = getDp(24)
            }
        }
    }

    private fun openWebView(context: Context, url: String, title: String) {
        WebViewActivity.start(context, url, title)
    }

    /**
     * This is the callback type used for all four clickable elements.
     */
    interface ButtonListener {
        fun onClick()
    }

    /**
     * The listener is stored for initView. If the binding already exists, the listener is bound
     * right away, so it works after the dialog is shown.
     */
    fun setYesListener(listener: ButtonListener) {
        yesListener = listener
        if (isBindingInitialized()) {
            binding.btnYes.setOnClickListener {
                yesListener!!.onClick()
            }
        }
    }

    fun setNoListener(listener: ButtonListener) {
        noListener = listener
        if (isBindingInitialized()) {
            binding.btnNo.setOnClickListener {
                noListener!!.onClick()
            }
        }
    }

    /**
     * The listener is only stored; initView reads it.
     */
    fun setCloseListener(listener: ButtonListener) {
        closeListener = listener
    }

    /**
     * The text button becomes visible only if this is called before initView, since the label,
     * color and listener are read there.
     */
    fun setTextButton(text: String, color: Int, listener: ButtonListener) {
        textBtnListener = listener
        textBtnLabel = text
        textBtnColor = color
    }

    /**
     * maxLength sets both the filter limit and the counter denominator, and it defaults to 20.
     */
    fun setTopEditShow(textShow: Boolean, maxLength: Int = 20) {
        topEditShow = textShow
        editMaxLength = maxLength
    }

    fun setCloseShow(showClose: Boolean) {
        closeShow = showClose
    }

    fun setPrivacyBuilder(builder: LinkTextBuilder) {
        this.privacyBuilder = builder
    }

    /**
     * These accessors expose the bound views so callers can customize them further.
     */
    val btnYesView: Button
        get() = binding.btnYes

    val btnNoView: TextView
        get() = binding.btnNo

    val tvTopView: TextView
        get() = binding.tvTop

    val tvTitleView: TextView
        get() = binding.tvTitle

    /**
     * 输入框
     */
    val etTopView: EditText
        get() = binding.etTop

    companion object {

        /**
         * A resource id of 0 maps to an empty string, so leaving noText as 0 hides the No button.
         */
        fun fromResIds(
            context: Context,
            title: Int = 0,
            yesText: Int = 0,
            noText: Int = 0,
            topText: Int = 0,
            editText: Int = 0,
        ): CommonDialog = CommonDialog(
            context,
            if (title != 0) context.resources.getString(title) else "",
            if (yesText != 0) context.resources.getString(yesText) else "",
            if (noText != 0) context.resources.getString(noText) else "",
            if (topText != 0) context.resources.getString(topText) else "",
            if (editText != 0) context.resources.getString(editText) else ""
        )

        /**
         * The Yes label defaults to R.string.sure, and the other labels default to empty.
         */
        fun create(
            context: Context,
            title: String,
            yesText: String = context.resources.getString(R.string.sure),
            noText: String = "",
            topText: String = "",
            editText: String = "",
        ): CommonDialog = CommonDialog(context, title, yesText, noText, topText, editText)
    }

    /**
     * This constructor only stores the labels; they reach the views when initView runs.
     */
    constructor(
        context: Context,
        title: String,
        yesText: String = context.resources.getString(R.string.sure),
        noText: String = "",
        topText: String = "",
        editText: String = ""
    ) : this(context) {
        titleLabel = title
        yesLabel = yesText
        noLabel = noText
        topLabel = topText
        editLabel = editText
    }
}
