/*
 * Groups the auto-renewal tip, a restore-purchase link and links to the user agreement and privacy
 * policy into one ConstraintLayout. The constructor inflates the layout, wires the three click
 * handlers and hides the restore link. Calling setOnRestoreClickListener shows the link again, and
 * setRestoreVisible switches the chain style so the remaining row stays centered. A click is
 * dropped whenever ClickUtils.isFastClick() returns true.
 */
package com.belrofen.video.module.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.belrofen.video.module.common.R
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.http.UrlInstance
import com.belrofen.video.module.common.web.WebViewActivity
import com.ws.libs.utils.ClickUtils

/**
 * 包含自动连续包月提示&恢复购买&用户协议的组合控件
 */
class PayAgreementLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * These are nullable because findViewById returns null when the inflated layout lacks the id,
     * so every use goes through a safe call.
     */
    private val tvAutoSubTip: TextView?
    private val tvRestore: TextView?
    private val tvUserAgreement: TextView?
    private val tvPrivacyPolicy: TextView?

    private var onRestoreClickListener: (() -> Unit)? = null

    init {
        inflate(context, R.layout.layout_pay_agreement, this)
        tvAutoSubTip = findViewById(R.id.tvAutoSubTip)
        tvRestore = findViewById(R.id.tvRestore)
        tvUserAgreement = findViewById(R.id.tvUserAgreement)
        tvPrivacyPolicy = findViewById(R.id.tvPrivacyPolicy)

        // The restore link starts hidden, with a packed chain, until a caller supplies a listener.
        setRestoreVisible(false)

        tvRestore?.setOnClickListener {
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            // The listener may still be null here, in which case the click does nothing.
            onRestoreClickListener?.invoke()
        }

        tvUserAgreement?.setOnClickListener {
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            // Opens the agreement URL from UrlInstance in WebViewActivity, titled with the
            // localized string.
            WebViewActivity.start(
                context,
                UrlInstance.USER_AGREEMENT,
                getStr(com.belrofen.video.module.res.R.string.privacy_user_agreement)
            )
        }

        tvPrivacyPolicy?.setOnClickListener {
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            WebViewActivity.start(
                context,
                UrlInstance.PRIVACY_POLICY,
                getStr(com.belrofen.video.module.res.R.string.privacy_policy)
            )
        }
    }

    fun setOnRestoreClickListener(listener: (() -> Unit)?) {
        onRestoreClickListener = listener
        // The link is shown even when the listener passed in is null.
        setRestoreVisible(true)
    }

    /**
     * 设置自动订阅提示
     */
    fun setAutoRenewalTipsVisible(visible: Boolean) {
        tvAutoSubTip?.isVisible = visible
    }

    /**
     * 设置恢复按钮是否可见
     * 若不显示恢复按钮，则需要修改约束布局, 使得用户协议栏居中
     */
    fun setRestoreVisible(visible: Boolean) {
        if (visible) {
            tvRestore?.isVisible = true
            // LayoutParams here resolves to ConstraintLayout.LayoutParams. ConstraintLayout reads
            // the chain style from the chain's head view, so this setting applies when tvRestore
            // heads the horizontal chain.
            val params = tvRestore?.layoutParams as? LayoutParams
            params?.horizontalChainStyle = LayoutParams.CHAIN_SPREAD_INSIDE
            // Assigning the params back requests a new layout, so the changed chain style is
            // applied.
            tvRestore?.layoutParams = params
        } else {
            tvRestore?.isVisible = false
            val params = tvRestore?.layoutParams as? LayoutParams
            // The packed style keeps the remaining links grouped in the middle instead of spread
            // toward the edges.
            params?.horizontalChainStyle = LayoutParams.CHAIN_PACKED
            tvRestore?.layoutParams = params
        }
    }

}
