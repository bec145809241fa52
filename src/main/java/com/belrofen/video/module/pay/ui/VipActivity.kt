/*
 * Hosts the VIP purchase screen: it reads the entry arguments from the intent, embeds VipFragment
 * with the same extras, records the page entry for tracking, and fills a header with the account's
 * avatar, name and VIP status. The header is built by setUserInfo during initView and rebuilt
 * whenever the account service's login state, plan info or synced user info changes.
 */
package com.belrofen.video.module.pay.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.activity.PromoteActivityHelper
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.offsetStatusBarMargin
import com.belrofen.video.module.common.extensions.onLightClickListener
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.http.UrlInstance
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.utils.ArouterHelper
import com.belrofen.video.module.pay.R
import com.belrofen.video.module.pay.databinding.ActivityVipBinding
import com.belrofen.video.module.res.R as ResR
import java.text.SimpleDateFormat
import java.util.Date

@Route(path = "/module_pay/vip_activity")
class VipActivity : BaseActivity() {

    private val bindingProvider = ViewBindingProvider(ActivityVipBinding::class.java)

    /**
     * The provider is registered at construction, before initView reads the binding through the
     * delegate below.
     */
    init {
        setViewProvider(bindingProvider)
    }

    private val binding by bindingProvider

    private var enterType = 0
    private var sourcePage: Int? = null
    private var isPayUpgrade = false
    private val accountService by accountService()

    override fun initView() {
        super.initView()
        toImmersive()
        intent.extras?.run {
            enterType = getInt("ENTER_TYPE", 0)
            // sourcePage falls back to 4 only when extras exist but lack the key; with no extras
            // at all it stays null and is tracked as null.
            sourcePage = getInt("SOURCE_PAGE", 4)
            isPayUpgrade = getBoolean("ARG_BOOL", false)
        }
        binding.run {
            ivClose.offsetStatusBarMargin()
            ivClose.setOnClickListener {
                finish()
            }
            vipHeaderInfoLayout.tvBenefit.onLightClickListener {
                ArouterHelper.toDynamicPage(
                    this@VipActivity,
                    UrlInstance.BENEFIT_ASSETS,
                    title = ""
                )
            }

            // Every intent extra is copied into the fragment's arguments, so VipFragment receives
            // the same keys; with no extras it gets an empty bundle.
            val bundle = Bundle()
            intent.extras?.let { bundle.putAll(it) }
            supportFragmentManager
                .beginTransaction()
                .add(R.id.contentLayout, VipFragment::class.java, bundle, "VipFragment")
                .commit()

            TrackCommon.enterVipPurchasePage(
                "${enterType}",
                sourcePage?.toString(),
                0L, 0L,
                intent.extras?.getString("ARG_TYPE")
            )

            PromoteActivityHelper.triggerActivityByPurchase(this@VipActivity, lifecycleScope)
            setUserInfo()
        }
    }

    private fun setUserInfo() {
        val headerBind = binding.vipHeaderInfoLayout
        val userInfo = accountService.userInfo
        headerBind.run {
            Glide.with(this@VipActivity)
                .load(userInfo.avatar)
                .placeholder(R.drawable.ic44_default_avatar)
                .error(R.drawable.ic44_default_avatar)
                .transform(CircleCrop())
                .into(ivAvatar)
            // Keeps the last four characters of the uid, e.g. 1234567 gives "4567"; a uid shorter
            // than four characters makes the start index negative, the exception is caught and the
            // full string is used, e.g. "12".
            val uid = userInfo.uid.toString().let {
                kotlin.runCatching {
                    it.substring(it.length - 4, it.length)
                }.onFailure {
                    it.printStackTrace()
                }.getOrNull() ?: it
            }
            // An empty nickname is replaced by the localized user label followed by the shortened
            // uid.
            tvName.text = userInfo.nickname.ifEmpty { ResR.string.user.getStr() + uid }
        }
        if (accountService.isVIP()) {
            headerBind.ivVip.visibility = View.VISIBLE

            // The expiry line is written only when plan info is present; otherwise tvUserType
            // keeps its previous text.
            accountService.bbaoPlanInfo.value?.let {
                val sdf =
                    SimpleDateFormat(ResR.string.common_date_formatter.getStr())
                // vip_expire_time is treated as seconds and converted to the milliseconds Date
                // expects.
                val expireTime = sdf.format(Date(it.vip_expire_time * 1000L))
                headerBind.tvUserType.text = "${ResR.string.pay_cloud_vip_data.getStr()}$expireTime"
            }
        } else {
            headerBind.ivVip.visibility = View.GONE
            headerBind.tvUserType.text = ResR.string.free_user.getStr()
        }
    }

    /**
     * Each observer re-runs the full header setup, so a change to any one of the three sources
     * refreshes avatar, name and VIP state together.
     */
    override fun initObserve() {
        super.initObserve()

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
}
