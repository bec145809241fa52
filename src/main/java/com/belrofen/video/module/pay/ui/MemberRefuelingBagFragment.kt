/*
 * Shows a purchase page with two tabs that swap a time-refueling child fragment and a
 * space-refueling child fragment inside one container, above a shared pay button. Callers pass the
 * chosen SKU to updatePayBtn, which stores it and sets the button label; tapping the button then
 * opens a CommonPayDialog for that SKU. showPay, hidePay and updatePayBtnEnable let callers toggle
 * the pay area. All of these use the view binding, so they need the view to be created first.
 */
package com.belrofen.video.module.pay.ui

import android.graphics.Color
import android.graphics.Typeface
import androidx.core.view.isVisible
import com.noober.background.drawable.DrawableCreator
import com.belrofen.video.module.common.FlagConstants
import com.belrofen.video.module.common.account.SkuDetailsData
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.commercialization.ui.MemberPayActivity
import com.belrofen.video.module.common.commercialization.ui.MemberSpaceRefuelingFragment
import com.belrofen.video.module.common.commercialization.ui.MemberTimeRefuelingFragment
import com.belrofen.video.module.common.constants.EnterType
import com.belrofen.video.module.common.constants.PayMethod
import com.belrofen.video.module.common.databinding.FragmentMemberRefuelingBagBinding
import com.belrofen.video.module.common.extensions.commonGradient
import com.belrofen.video.module.common.helper.pay.initPayProtocolView
import com.belrofen.video.module.common.opt.ViewBackgroundHelper
import com.belrofen.video.module.common.widget.dialog.CommonPayDialog
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.dpf

class MemberRefuelingBagFragment : BaseFragment() {
    private val viewProvider = ViewBindingProvider(FragmentMemberRefuelingBagBinding::class.java)
    private val binding by viewProvider
    /**
     * The tag lookup reuses a child fragment that the child FragmentManager already holds, such as
     * one restored after recreation, so a second copy is not added; otherwise a new instance is
     * made.
     */
    private val spaceFragment by lazy(LazyThreadSafetyMode.NONE) {
        childFragmentManager.findFragmentByTag("spaceFragment") as? MemberSpaceRefuelingFragment
            ?: MemberSpaceRefuelingFragment()
    }
    private val timeFragment by lazy(LazyThreadSafetyMode.NONE) {
        childFragmentManager.findFragmentByTag("timeFragment") as? MemberTimeRefuelingFragment
            ?: MemberTimeRefuelingFragment()
    }

    /**
     * Stores the flag passed to updatePayBtn. It is a separate field from isSelectRefuelingTime,
     * which only the tab clicks set.
     */
    private var isSelectTimeRefueling: Boolean = true;

    /**
     * Registers the binding provider with the base class; the binding property below is delegated
     * to the same provider.
     */
    init {
        setViewProvider(viewProvider)
    }

    /**
     * Stays null until updatePayBtn runs; while it is null, pay does nothing.
     */
    private var selectSkuItem: SkuDetailsData? = null

    // 选中tab的背景
    private val selectTabDrawable = DrawableCreator.Builder().setSolidColor(Color.WHITE).setCornersRadius(5.dpf).build()

    // 未选中tab的背景
    private val unselectTabDrawable = DrawableCreator.Builder().setSolidColor(Color.TRANSPARENT).build()

    // 当前选中的是否为时长加油包tab
    private var isSelectRefuelingTime: Boolean = true

    /**
     * Does nothing unless both a SKU is selected and an activity is attached. Inside a
     * MemberPayActivity, the entry type and source page come from that activity; otherwise it uses
     * USER_CENTER_OPEN_VIP and a null source page.
     */
    private fun pay() {
        selectSkuItem?.let {
            activity?.let { activity ->
                val type = if (activity is MemberPayActivity) {
                    activity.enterType
                } else {
                    EnterType.USER_CENTER_OPEN_VIP
                }
                val sourcePage = if (activity is MemberPayActivity) {
                    activity.sourcePage
                } else {
                    null
                }

                val payDialog = CommonPayDialog.create(it, type, PayMethod.PAY_CLOUD, sourcePage = sourcePage)
                // Only a result of exactly true finishes the activity; false or null leave the
                // page open.
                payDialog.resultCallback = { result ->
                    if (result == true) {
                        payDialog.requireActivity().finish()
                    }
                }
                payDialog.show(requireActivity().supportFragmentManager, "payDlg")
            }
        }
    }

    override fun initView() {
        super.initView()

        initPayProtocolView(requireContext(), binding.tvAgree)
        binding.llPay.setOnClickListener {
            // Drops rapid repeat taps so a burst of clicks does not open more than one pay dialog.
            if (ClickUtils.isFastClick()) return@setOnClickListener
            pay()
        }
        binding.tvRefuelingTime.setOnClickListener {
            isSelectRefuelingTime = true
            childFragmentManager.beginTransaction().run {
                hide(spaceFragment)
                if (timeFragment.isAdded) {
                    show(timeFragment)
                } else {
                    // The tag added here is the one the lazy lookup searches for, so a later
                    // lookup finds this instance.
                    add(com.belrofen.video.module.common.R.id.flLayout, timeFragment, "timeFragment")
                }
                commit()
            }
            ViewBackgroundHelper.setBackground(binding.tvRefuelingTime, selectTabDrawable)
            binding.tvRefuelingTime.setTextColor(Color.BLACK)
            binding.tvRefuelingTime.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            binding.tvRefuelingSpace.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            ViewBackgroundHelper.setBackground(binding.tvRefuelingSpace, unselectTabDrawable)
            // The hex literal is outside Int range, so Kotlin types it as Long; toInt keeps the
            // low 32 bits as an ARGB color int.
            binding.tvRefuelingSpace.setTextColor((0xB8000000).toInt())

            // Only the time tab hides the auto-renew tip. The space tab leaves it unchanged, and
            // showPay decides whether it appears.
            binding.tvAutoSubTip.isVisible = false
        }
        binding.tvRefuelingSpace.setOnClickListener {
            isSelectRefuelingTime = false
            childFragmentManager.beginTransaction().run {
                hide(timeFragment)
                // On the first switch the fragment is added and then shown in the same
                // transaction.
                if (!spaceFragment.isAdded) {
                    add(com.belrofen.video.module.common.R.id.flLayout, spaceFragment, "spaceFragment")
                }
                show(spaceFragment)
                commit()
            }
            ViewBackgroundHelper.setBackground(binding.tvRefuelingTime, unselectTabDrawable)
            binding.tvRefuelingTime.setTextColor((0xB8000000).toInt())
            binding.tvRefuelingTime.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))

            binding.tvRefuelingSpace.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            ViewBackgroundHelper.setBackground(binding.tvRefuelingSpace, selectTabDrawable)
            binding.tvRefuelingSpace.setTextColor(Color.BLACK)
        }
        // Selects the time tab when the view is created, which adds the time fragment and styles
        // both tabs.
        binding.tvRefuelingTime.performClick()
    }

    fun hidePay() {
        binding.llPay.isVisible = false
        binding.tvAgree.isVisible = false
        binding.tvHasPurchase.isVisible = false
        binding.tvAutoSubTip.isVisible = false
    }

    //展示支付按钮
    fun showPay() {
        binding.llPay.isVisible = true
        binding.tvAgree.isVisible = true
        binding.tvHasPurchase.isVisible = FlagConstants.isOverSeas
        // 自动续订文案展示
        if (isSelectRefuelingTime) {
            binding.tvAutoSubTip.isVisible = false
        } else {
            binding.tvAutoSubTip.isVisible = FlagConstants.isOverSeas
        }
    }

    /**
     * The SKU is stored and llPay is enabled even when the price is null; only the label update is
     * skipped. Example: with the overseas flag off, price "12" and no btnStr, the text becomes
     * "¥12 " followed by the default string.
     */
    fun updatePayBtn(skuData: SkuDetailsData, btnStr: String? = null, isSelectTimeRefueling: Boolean = true) {
        this.isSelectTimeRefueling = isSelectTimeRefueling
        selectSkuItem = skuData
        binding.llPay.isEnabled = true
        val price = if (FlagConstants.isOverSeas) skuData.googlePrice else skuData.price
        if (price != null) {
            val btnText = btnStr ?: getString(com.belrofen.video.module.res.R.string.pay_add_refueling_bag)
            val priceStr = (if (FlagConstants.isOverSeas) "" else "¥") + price + " " + btnText
            binding.tvPay.commonGradient()
            binding.tvPay.text = priceStr
        }
    }

    /**
     * Sets both views, while updatePayBtn re-enables only llPay.
     */
    fun updatePayBtnEnable(payEnable: Boolean) {
        binding.tvPay.isEnabled = payEnable
        binding.llPay.isEnabled = payEnable
    }
}
