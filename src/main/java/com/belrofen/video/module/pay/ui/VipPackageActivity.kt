/*
 * Hosts a VIP purchase screen with two tabs, each backed by a lazily created fragment in the
 * content layout and switched by hiding one and adding or showing the other. initView reads the
 * launch extras, wires the close, benefit and tab clicks, records entry tracking, checks for a
 * purchase promotion and fills the header. It then clicks one tab programmatically to pick the
 * starting tab. The header is redrawn from the account service whenever login state, plan info or
 * synced user info changes, through the observers set in initObserve.
 */
package com.belrofen.video.module.pay.ui

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.belrofen.video.module.common.account.BBaoPlanData
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.activity.PromoteActivityHelper
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.offsetStatusBarMargin
import com.belrofen.video.module.common.extensions.onLightClickListener
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.http.UrlInstance
import com.belrofen.video.module.common.opt.ViewBackgroundHelper
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.utils.ArouterHelper
import com.belrofen.video.module.pay.R
import com.belrofen.video.module.pay.databinding.ActivityVipPackageBinding
import com.belrofen.video.module.res.R as CommonRes
import java.text.SimpleDateFormat
import java.util.Date

@Route(path = "/module_pay/vip_package_activity")
class VipPackageActivity: BaseActivity() {

    private val bindingProvider = ViewBindingProvider(ActivityVipPackageBinding::class.java)
    private val binding by bindingProvider
    /**
     * The provider is handed to the base class at construction time, before any lifecycle callback
     * runs.
     */
    init {
        setViewProvider(bindingProvider)
    }

    private val accountService by accountService()

    private var enterType = 0
    private var tabIndex = 0
    private var sourcePage: Int? = null
    private var isPayUpgrade = false
    /**
     * Created only when its tab is first selected, unless the fragment manager restored one. Each
     * new fragment gets its own copy of the activity extras.
     */
    private val packageFragment by lazy(LazyThreadSafetyMode.NONE) {
        // Looking up the tag first means a fragment restored by the fragment manager is reused
        // rather than added a second time. The tag must match the one passed to add in the package
        // tab handler.
        supportFragmentManager.findFragmentByTag("vip_package_fragment") as? VipPackageFragment ?: VipPackageFragment().apply {
            arguments = Bundle(intent.extras)
        }
    }
    /**
     * Same reuse rule as packageFragment; the tag must match the one used in the VIP tab handler.
     */
    private val vipFragment by lazy(LazyThreadSafetyMode.NONE) {
        supportFragmentManager.findFragmentByTag("vip_fragment") as? VipFragment ?: VipFragment().apply {
            arguments = Bundle(intent.extras)
        }
    }

    private fun setUserInfo(){
        binding.vipHeaderInfoLayout.apply {
            accountService.userInfo.apply {
                Glide.with(this@VipPackageActivity).load(avatar)
                    .placeholder(R.drawable.ic44_default_avatar)
                    .error(R.drawable.ic44_default_avatar)
                    .transform(CircleCrop())
                    .into(ivAvatar)
                // Keeps only the last four characters of the uid for the fallback name, e.g. uid
                // 1234567 becomes "4567". A uid shorter than four characters makes substring
                // throw, and the full uid is kept.
                var tempUid = "$uid"
                try {
                    tempUid = tempUid.substring(tempUid.length - 4, tempUid.length)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The uid suffix is used only when the nickname is empty.
                tvName.text = nickname.ifEmpty { getStr(CommonRes.string.user) + tempUid }
            }
            if (accountService.isVIP()){
                ivVip.isVisible = true
                (accountService.bbaoPlanInfo.value as BBaoPlanData?)?.let {
                    val vipEndDate = it.vip_expire_time
                    // The expiry time is multiplied by 1000 to give the milliseconds Date expects,
                    // e.g. 1700000000 becomes 1700000000000. The 1000L keeps the product in Long.
                    val endDateStr = SimpleDateFormat(getStr(CommonRes.string.common_date_formatter)).format(
                        Date(
                            vipEndDate * 1000L
                        )
                    )
                    tvUserType.text = getStr(CommonRes.string.pay_cloud_vip_data) +
                            endDateStr
                }
            }else{
                ivVip.isVisible = false
                tvUserType.text = getStr(CommonRes.string.free_user)
            }
        }
    }

    override fun initObserve() {
        super.initObserve()
        // Each of these three sources redraws the whole header, so any one of them firing is
        // enough to refresh it.
        accountService.isLoginLiveData.observe(this) {
            setUserInfo()
        }
        accountService.bbaoPlanInfo.observe(this) {
            setUserInfo()
        }
        accountService.syncUserInfo.observe(this) {
            setUserInfo()
        }
    }

    override fun initView() {
        super.initView()
        toImmersive()
        intent.extras?.apply {
            enterType = getInt("ENTER_TYPE", 0)
            // The default of 4 applies only when extras exist. With no extras at all, sourcePage
            // stays null and tabIndex stays 0.
            sourcePage = getInt("SOURCE_PAGE", 4)
            isPayUpgrade = getBoolean("ARG_BOOL",false)
            tabIndex = getInt("TAB_INDEX", -1)
        }
        binding.ivClose.offsetStatusBarMargin()
        binding.ivClose.setOnClickListener {
            finish()
        }
        binding.vipHeaderInfoLayout.tvBenefit.onLightClickListener{
            ArouterHelper.toDynamicPage(this, UrlInstance.BENEFIT_ASSETS, title = "")
        }
        binding.tabVip.onLightClickListener {
            ViewBackgroundHelper.setBackgroundRes(binding.tabBgView, R.drawable.ic40_left)
            binding.tabVip.isSelected = true
            binding.tabPackage.isSelected = false
            // The other fragment is hidden before this one is added or shown, so only one is
            // visible in contentLayout. Reading isAdded here creates the lazy fragment on first
            // use.
            supportFragmentManager.beginTransaction().apply {
                if(packageFragment.isAdded) {
                    hide(packageFragment)
                }
                if (!vipFragment.isAdded) {
                    add(R.id.contentLayout, vipFragment, "vip_fragment")
                } else {
                    show(vipFragment)
                }
                commit()
            }
        }
        binding.tabPackage.onLightClickListener {
            ViewBackgroundHelper.setBackgroundRes(binding.tabBgView, R.drawable.ic40_right)
            binding.tabVip.isSelected = false
            binding.tabPackage.isSelected = true
            supportFragmentManager.beginTransaction().apply {
                if(vipFragment.isAdded) {
                    hide(vipFragment)
                }
                if (!packageFragment.isAdded) {
                    add(R.id.contentLayout, packageFragment, "vip_package_fragment")
                } else {
                    show(packageFragment)
                }
                // Unlike the VIP tab's commit, this does not throw if called after the activity
                // state is saved. The transaction may then be lost on restore.
                commitAllowingStateLoss()
            }
        }
        // A null sourcePage is passed through as null rather than as a string.
        TrackCommon.enterVipPurchasePage(
            enterType.toString(),
            sourcePage?.toString(),
            mypageUserType = intent.extras?.getString("ARG_TYPE")
        )

        //检查是否有活动
        PromoteActivityHelper.triggerActivityByPurchase(this, lifecycleScope)
        // Fills the header once now; the observers refresh it on later account changes.
        setUserInfo()

        // Any tabIndex other than -1 opens the package tab. Only -1, from extras that lack
        // TAB_INDEX, opens the VIP tab. performClick runs the same handler as a tap, so tab
        // selection state and the fragment transaction are set up identically.
        if (tabIndex != -1) {
            binding.tabPackage.performClick()
        } else {
            binding.tabVip.performClick()
        }
    }
}
