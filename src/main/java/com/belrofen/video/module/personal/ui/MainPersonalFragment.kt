/*
 * Fills the Me tab from the account service: user name, plan and usage, asset counts and invite
 * amounts. Each entry's tap goes through an ARouter path, ARouterForwardEx or a web page. onResume
 * first paints from the cached user and plan, then asks the service to refresh them and reloads
 * the counts. The observers registered in initObserve, tied to the view lifecycle, repaint if the
 * service publishes new values. Counts and amounts load only when logged in.
 */
package com.belrofen.video.module.personal.ui

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.belrofen.video.module.common.ARouterForwardEx
import com.belrofen.video.module.common.account.BBaoPlanData
import com.belrofen.video.module.common.account.LoginInfoData
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.constants.EnterType
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.feedback.FeedBackActivity
import com.belrofen.video.module.common.forwardJoinGroupChatActivity
import com.belrofen.video.module.common.forwardMembership
import com.belrofen.video.module.common.http.UrlInstance
import com.belrofen.video.module.common.web.WebViewActivity
import com.belrofen.video.module.personal.databinding.FragmentMainPersonalBinding
import com.belrofen.video.module.res.R
import com.xiaocydx.sample.launchSafely
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The Me tab: the user, the plan with its export time, the user's own avatars, voices and IP
 * assistants, the invite earnings, and the entries to the personal pages.
 */
@Route(path = "/module_personal/personal")
class MainPersonalFragment : BaseFragment() {

    private val binding: FragmentMainPersonalBinding by ViewBindingProvider(FragmentMainPersonalBinding::class.java).also {
        setViewProvider(it)
    }
    private val account by accountService()

    override fun initView() {
        super.initView()
        // The avatar and the id line open the same profile page.
        binding.imageHead.setOnClickListener { open("/module_account/personal_data_activity") }
        binding.tvUserId.setOnClickListener { open("/module_account/personal_data_activity") }
        binding.tvBindMobile.setOnClickListener { open("/module_account/bind_mobile_activity") }
        binding.btnPurchase.setOnClickListener { openMembership() }
        binding.vipCardLayout.setOnClickListener { openMembership() }
        binding.tvViewMyCustom.setOnClickListener { ARouterForwardEx.forwardMyAssetsActivity() }
        // The avatar and voice cards pass 0 and 1 to the assets page that the other entries open
        // with no argument.
        binding.myAvatarLayout.setOnClickListener { ARouterForwardEx.forwardMyAssetsActivity(0) }
        binding.myVoiceLayout.setOnClickListener { ARouterForwardEx.forwardMyAssetsActivity(1) }
        binding.ipLayout.setOnClickListener { ARouterForwardEx.forwardFensaVo(entrance = "mine") }
        // This and itemInvite open the same invite page.
        binding.inviteLayout.setOnClickListener { web(UrlInstance.INVITE_GIFT, R.string.personal_invite_gift) }
        binding.itemDigitAssets.setOnClickListener { ARouterForwardEx.forwardMyAssetsActivity() }
        binding.itemOrder.setOnClickListener { open("/module_account/order_manger_activity") }
        binding.itemSettings.setOnClickListener { open("/module_personal/set_activity") }
        binding.itemGuidance.setOnClickListener { open("/module_personal/guidance_activity") }
        binding.itemCommunity.setOnClickListener { forwardJoinGroupChatActivity(requireActivity()) }
        binding.itemFeedback.setOnClickListener { FeedBackActivity.startActivity(requireContext(), "mine") }
        binding.itemCustomService.setOnClickListener { web(UrlInstance.CUSTOMER_SERVICE, R.string.order_question_contact_customer_service) }
        binding.itemPrivatePolicy.setOnClickListener { web(UrlInstance.PRIVACY_POLICY, R.string.privacy_policy) }
        binding.itemThirdInfoList.setOnClickListener { web(UrlInstance.getINFO_SHARING_CHECKLIST(), R.string.personal_third_info_list) }
        binding.itemInvite.setOnClickListener { web(UrlInstance.INVITE_GIFT, R.string.personal_invite_gift) }
    }

    override fun initObserve() {
        super.initObserve()
        // Null emissions are skipped, so the screen keeps its last values.
        account.syncUserInfo.observe(viewLifecycleOwner) { it?.let(::showUser) }
        account.bbaoPlanInfo.observe(viewLifecycleOwner) { it?.let(::showPlan) }
    }

    override fun onResume() {
        super.onResume()
        // Painting from cache before the refresh requests shows data at once; the observers
        // replace it when new values arrive.
        showUser(account.userInfo)
        account.bbaoPlanInfo.value?.let(::showPlan)
        account.userInfoSync()
        account.getBbaoPlan()
        loadCounts()
    }

    private fun showUser(user: LoginInfoData) {
        // An empty user name falls back to the id, e.g. uid 1024 shows "ID: 1024".
        binding.tvUserId.text = user.getUserName().ifEmpty { "ID: ${user.uid}" }
        // Bind-mobile shows only for a logged-in user with no mobile number.
        binding.tvBindMobile.isVisible = account.isLogin() && user.mobile.isEmpty()
    }

    /** A member sees the plan's expiry and export time left; a free user the offer to join. */
    private fun showPlan(plan: BBaoPlanData) {
        val vip = plan.isVip()
        binding.tvVipType.text = getStr(if (vip) R.string.member_has_become_vip else R.string.free_user)
        // The title follows expiry alone, apart from the member check above.
        binding.tvMemberTitle.text = getStr(if (plan.isVipExpired()) R.string.membership_has_expired else R.string.personal_pen_vip_outline)
        binding.btnPurchase.text = getStr(if (vip) R.string.personal_renew_now else R.string.personal_open_vip_text)
        // The expiry text is set either way but shown only for members with a positive value. It
        // is in seconds, hence the factor 1000 for Date.
        binding.tvExpiredTime.isVisible = vip && plan.vip_expire_time > 0
        binding.tvExpiredTime.text = DATE.format(Date(plan.vip_expire_time * 1000))
        // A member with a total of zero or less counts as unlimited.
        val unlimited = vip && plan.total_duration <= 0
        binding.tvUnlimitedDuration.isVisible = unlimited
        binding.vUnlimitedDuration.isVisible = unlimited
        // Used time is total minus duration. Example: total 3600 and duration 1500 show 35min
        // used, 60min total and 25min for export.
        binding.tvUsedDuration.text = minutes(plan.total_duration - plan.duration)
        binding.tvTotalDuration.text = minutes(plan.total_duration)
        binding.tvVideoExportDuration.text = minutes(plan.duration)
        // The maximum is at least 1, so a zero or negative total never gives the bar a zero
        // maximum; progress is at least 0.
        binding.pbDuration.setMaxProgress(plan.total_duration.coerceAtLeast(1))
        binding.pbDuration.setProgress(plan.duration.coerceAtLeast(0))
    }

    /** The counts of the user's own avatars, voices and IP assistants, and the invite earnings. */
    private fun loadCounts() {
        if (!account.isLogin()) return
        // lifecycleScope of the view owner cancels the work when the view is destroyed, so the
        // binding writes below run only while it exists.
        viewLifecycleOwner.lifecycleScope.launchSafely {
            // Null custom data leaves the counts unchanged but still goes on to load the invite
            // amounts.
            account.getCustomData()?.let {
                binding.tvAvatarCount.text = it.avatar_num.toString()
                binding.tvVoiceCount.text = it.voice_num.toString()
                binding.tvIpCount.text = it.ip_num.toString()
            }
            val gift = account.getInviteGiftData()
            // Locale.US keeps a dot as the decimal separator: 12.5 shows as 12.50.
            binding.tvWithdrawalAmount.text = String.format(Locale.US, "%.2f", gift.withdrawable)
            binding.tvSalesAmount.text = String.format(Locale.US, "%.2f", gift.total_sales)
        }
    }

    private fun openMembership() {
        // Members open the page with the renew entry type, others with the open-VIP type.
        val vip = account.isVIP()
        forwardMembership(enterType = if (vip) EnterType.USER_CENTER_RENEW_NOW else EnterType.USER_CENTER_OPEN_VIP)
    }

    /**
     * Whole minutes, rounded down, with negatives shown as 0: 125 gives 2min and -30 gives 0min.
     */
    private fun minutes(seconds: Int) = "${seconds.coerceAtLeast(0) / 60}min"

    private fun open(path: String) {
        ARouter.getInstance().build(path).navigation(requireActivity())
    }

    private fun web(url: String, title: Int) {
        WebViewActivity.start(requireContext(), url, getStr(title))
    }

    private companion object {
        /**
         * SimpleDateFormat is not thread-safe; this shared instance is used only from showPlan.
         */
        val DATE = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    }
}
