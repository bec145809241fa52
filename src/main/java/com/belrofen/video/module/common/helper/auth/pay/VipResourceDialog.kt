/*
 * Shows a bottom-anchored dialog that explains why an export or script generation is blocked and
 * offers a VIP purchase, a benefit upgrade or a refuel package. The constructor flags decide which
 * resource cards, header texts, icons and button label appear, and initView applies all of them in
 * one pass. A coroutine fills the horizontal card list, in the default case after asking the Omp
 * api to authorise the project's resources, and then sends an auth-show tracking event. The click
 * handlers send tracking events, call payVipCallback or payRefuelingCallback with an enter type,
 * and usually dismiss. A companion flag shared by showOnce and dismiss stops showOnce from opening
 * a second dialog while one is up.
 */
package com.belrofen.video.module.common.helper.auth.pay

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrofen.video.module.common.FlagConstants
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.base.BaseDialog
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.constants.EnterType
import com.belrofen.video.module.common.databinding.DialogEditPayVipResourceBinding
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.helper.auth.pay.adapter.VipResourceAdapter
import com.belrofen.video.module.common.helper.auth.pay.entity.VipResourceEntity
import com.belrofen.video.module.common.helper.auth.pay.entity.convertVipResourceEntity
import com.belrofen.video.module.common.helper.pay.initPayProtocolView
import com.belrofen.video.module.common.omp.Omp
import com.belrofen.video.module.common.omp.ResourceAuthBody
import com.belrofen.video.module.common.opt.setResourceToView
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.getOmpResource
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.res.R
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.ScreenUtils
import com.xiaocydx.sample.launchSafely
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The flags are not mutually exclusive, and the when block in initView checks them in a fixed
 * order, so the first true one decides the cards. Most branches treat userLabelType 1 as free and
 * 2 as VIP, and any other value takes the else paths.
 */
class VipResourceDialog(
    private val context: AppCompatActivity,
    //埋点相关
    private val enterType: Int? = null,
    private val entrance: Int? = null,//入口
    private val sourcePage: Int? = null,//来源页面
    private val timeBenefitSource: String? = null,//时长权益标识

    val isTimeNoEnough: Boolean = false,//是否时长不足
    val isTimeExceeded: Boolean = false,//是否超出单次最大生成时长
    val isSpaceNoEnough: Boolean = false,//是否空间不足
    var isUseVipResource: Boolean = false,//是否使用VIP限定资源
    val hadBecomeVip: Boolean = false,//是否已经成为过VIP
    val isRemoveLogo: Boolean = false,//是否去除水印
    private val isCustomizeAvatar: Boolean = false,//是否定制形象

    private val isClickEstimatedDuration: Boolean = false,//是否点击预计时长
    val isNeedUpgrade: Boolean = false,//是否需要升级权益
    val userLabelType: Int = 1,//用户标签类型 1 Free用户 2 vip用户(默认为1，免费用户)

    private val usedDuration: Int? = null,//已用时长
    private val totalDuration: Int? = null,//总时长
    private val maxSingleExportDuration: Int? = null,//单次最大导出时长
    private val estimatedExportDuration: Int? = null,//预估导出时长
    private val remainingTimeOut: Int? = null,//剩余时长超出多少
    private val exceededTimeOut: Int? = null,//超出多少

    val projectConfigEntity: ProjectConfigEntity? = null,//工程信息（用于获取项目使用的资源并鉴权）
    private val isServiceExportFailed: Boolean = false,//服务端导出失败
    private val aiScriptTimesExhausted: Boolean = false,//ai生成次数用完
    private val hotspotScriptTimesExhausted: Boolean = false, //热点创作次数用完

    val payVipCallback: (Int?, Boolean) -> Unit,
    val payRefuelingCallback: (Int) -> Unit
) : BaseDialog(context) {

    // Reflects on the binding class to inflate the dialog layout, and binding is read through it.
    private val bindingProvider = ViewBindingProvider(DialogEditPayVipResourceBinding::class.java)

    private val binding by bindingProvider

    // Hands the provider to BaseDialog at construction, before initView reads binding.
    init {
        setViewProvider(bindingProvider)
    }

    // Created on first access without synchronisation, so it must only be touched from the main
    // thread, where the coroutine and the views use it.
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        VipResourceAdapter(context)
    }

    private val account by accountService()

    /**
     * 鉴权类型
     * 0：空间不足
     * 1：单条视频时长超过付费用户限制
     * 2：时长不足
     * 3：使用了VIP限定资源
     * 多个类型同时存在时用 "," 隔开
     */
    private fun getAuthType(): String {
        // Codes are appended in the fixed order 0, 1, 2, 3, with a comma only between codes; space
        // shortage plus VIP resources gives "0,3", and no flags give an empty string.
        val authTypeString = StringBuilder()
        if (isSpaceNoEnough) authTypeString.append(0)

        if (isTimeExceeded) {
            if (!TextUtils.isEmpty(authTypeString)) {
                authTypeString.append(",")
            }
            authTypeString.append(1)
        }

        if (isTimeNoEnough) {
            if (!TextUtils.isEmpty(authTypeString)) {
                authTypeString.append(",")
            }
            authTypeString.append(2)
        }

        // isUseVipResource is a var that initView sets to true once dispatched resources are
        // found, so calls made after that point include code 3.
        if (isUseVipResource) {
            if (!TextUtils.isEmpty(authTypeString)) {
                authTypeString.append(",")
            }
            authTypeString.append(3)
        }
        return authTypeString.toString()
    }

    /**
     * 用户类型
     */
    private fun getUserType(): String {
        // VIP is checked before expiry, so a user who is both VIP and marked expired is reported
        // as "VIP".
        return if (isVip()) {
            "VIP"
        } else {
            if (checkVipExpired()) {
                "expired user"
            } else {
                "free user"
            }
        }
    }

    /**
     * 当前登录用户是否是vip用户
     * 启用动态权益时取 bBaoPlanInfo?.isVip，为空时回退到 isVIP 方法
     * 不启用动态权益直接调用isVIP方法
     */
    private fun isVip(): Boolean {
        // The fallback applies when the plan info is absent or its isVip() gives null.
        return if (FlagConstants.DEFAULT_FLAG) {
            account.bbaoPlanInfo.value?.isVip() ?: account.isVIP()
        } else {
            account.isVIP()
        }
    }

    /**
     * 判断vip是否到期
     */
    private fun checkVipExpired(): Boolean {
        // Returns false when no plan info has been loaded.
        return account.bbaoPlanInfo.value?.isVipExpired() ?: false
    }

    /**
     * 把以分钟表示的时长填入文本并加粗，[autoWrap] 为 true 时时长文字标红
     * [formatString] 需包含一个用于插入时长的占位符
     */
    private fun setAutoLineWrapText(
        tv: TextView,
        formatString: String,
        time: Int,
        autoWrap: Boolean = false
    ) {
        // time is in seconds and is shown in minutes with at most two decimals, e.g. 90 gives
        // "1.5" and 100 gives "1.67" before the unit.
        val unit: String = context.getString(R.string.string_minute)//分钟
        val formatTime: String = DecimalFormat("#.##").format(time / 60.0) + unit

        val text = String.format(formatString, formatTime)
        val ss = SpannableString(text)
        // The span range is found by searching for the formatted time in the final text; without a
        // placeholder start is -1 and setSpan throws.
        val start = ss.indexOf(formatTime)
        val end = start + formatTime.length
        //字体加粗
        ss.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // Despite its name, autoWrap only turns on the colour span over the same range as the bold
        // span.
        if (autoWrap) {
            //改变指定字符颜色
            val color = Color.parseColor("#F15555")
            val span = ForegroundColorSpan(color)
            ss.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        tv.text = ss
    }

    // Replaces the card list with the duration panel; it is used only when the dialog was opened
    // from the estimated duration.
    private fun setEstimatedDurationView() = with(binding) {
        rvVipResource.isVisible = false
        clEstimatedDurationAuth.isVisible = true
        //预计时长
        setAutoLineWrapText(
            tvEstimatedDuration,
            getStr(R.string.video_export_time_required),
            estimatedExportDuration ?: 0,
            false
        )
        //剩余导出时长
        val remainingDuration =
            if (userLabelType == 1 && checkVipExpired())//到期的FreeUser剩余时长都是0，是为了降级之后不出现负值
                // Forcing 0 for an expired free user keeps the panel from showing a figure left
                // over from the old plan.
                0
            else
                (totalDuration ?: 0) - (usedDuration ?: 0)

        // Remaining time is clamped at 0 and highlighted when the estimate exceeds it, e.g. total
        // 600, used 450 gives 150, and an estimate of 300 is highlighted.
        setAutoLineWrapText(
            tvRemainingDuration,
            getStr(R.string.remaining_video_export_duration),
            remainingDuration.coerceAtLeast(0),
            (estimatedExportDuration ?: 0) > remainingDuration.coerceAtLeast(0)
        )

        //最大单条视频导出时长
        if (isTimeExceeded) {
            // The per-video limit row only appears when the export is over the single-video
            // maximum, and it is always highlighted.
            tvMaxDurationPerVideo.isVisible = true
            setAutoLineWrapText(
                tvMaxDurationPerVideo,
                getStr(R.string.max_export_duration_per_video),
                maxSingleExportDuration ?: 0,
                true
            )
        } else
            tvMaxDurationPerVideo.isVisible = false

    }

    override fun dismiss() {
        super.dismiss()
        // Clears the shared flag so that a later showOnce on any instance can show again.
        isDialogShowing = false
    }

    @SuppressLint("SetTextI18n")
    override fun initView() = with(binding){
        super.initView()

        // Full screen width, anchored to the bottom, with height following the content.
        window?.setLayout(ScreenUtils.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        initPayProtocolView(context, tvAgree, com.belrofen.video.module.common.R.color.white, false)
        // Runs on the activity's lifecycle scope, so the suspending Omp calls are tied to the
        // activity rather than the dialog, and the cards may arrive after the synchronous view
        // setup below has finished.
        context.lifecycleScope.launchSafely {

            // Only the first true branch runs, so, for example, isRemoveLogo hides all time and
            // space cards even when those flags are also set.
            when {
                isRemoveLogo -> {
                    rvVipResource.isVisible = true
                    adapter.addItem(0 ,VipResourceEntity(isUseVipResource = false).apply {
                        title = getStr(R.string.watermark)
                        localPic = R.mipmap.app_logo_192x192
                        desc = getStr(R.string.virbo_watermark)
                        isShowVip = false
                    })
                }

                isClickEstimatedDuration -> {
                    setEstimatedDurationView()
                }

                //ai写脚本次数用尽时展示脚本无限制使用
                aiScriptTimesExhausted -> {
                    rvVipResource.isVisible = true
                    adapter.addItem(0 ,VipResourceEntity(isUseVipResource = false).apply {
                        title = getStr(R.string.home_smart_script)
                        localPic = R.drawable.ic40_profile_scripts
                        desc = getStr(R.string.unlimited_use)
                        isShowVip = false
                    })
                }

                hotspotScriptTimesExhausted -> {
                    rvVipResource.isVisible = true
                    adapter.addItem(0 ,VipResourceEntity(isUseVipResource = false).apply {
                        // Remaining count is passed as the literal 0 to the format string.
                        title = getStr(R.string.remain_times, 0)//剩余次数固定为0
                        localPic = R.drawable.ic40_copy_generation
                        desc = getStr(R.string.topic_create)
                        isShowVip = false
                    })
                }

                isServiceExportFailed -> {
                    rvVipResource.isVisible = true
                    adapter.addItem(0 ,VipResourceEntity().apply {
                        title = getStr(R.string.pay_time_no_enough)
                        localPic = R.drawable.ic40_export_time
                        desc = ""
                    })
                }
                else -> {
                    //鉴权项目使用的所有vip资源
                    projectConfigEntity?.also {
                        // Sends every resource the project uses for auth, then keeps those whose
                        // sale_mode is not 0; ids that are null or not numeric are dropped by
                        // mapNotNull, and a non-numeric id throws from toInt.
                        val ompResourceInfos = it.getOmpResource()
                        val vipResource = Omp.api.suspendResourceAuth(ResourceAuthBody(ompResourceInfos))
                        val dispatchResourceIds = vipResource.filter { resource ->
                            resource.sale_mode != 0
                        }.mapNotNull { resource ->
                            resource.id?.toInt()
                        }

                        if (dispatchResourceIds.isNotEmpty()) {
                            rvVipResource.isVisible = true
                            val dispatchResources =
                                Omp.api.suspendDispatchResource(ResourceAuthBody(dispatchResourceIds.toMutableList()))
                            // Dispatched resources go in at position 0, and each card added below
                            // is also inserted at 0, so the final order is time exceeded, time
                            // shortage, space, then the dispatched resources.
                            adapter.addItems(0, convertVipResourceEntity(dispatchResources))
                            // Set after the list is filled so that the tracking call below reports
                            // code 3.
                            isUseVipResource = true
                        }
                    }

                    if (isSpaceNoEnough) {
                        rvVipResource.isVisible = true
                        adapter.addItem(0, VipResourceEntity().apply {
                            title = getStr(R.string.pay_space_use_more)
                            localPic = R.drawable.ic40_export_storage
                            desc = getStr(R.string.pay_space_exceed)
                        })
                    }

                    if (isTimeNoEnough) {
                        // A time card is only added when the overrun in seconds is positive, and a
                        // null overrun counts as 0.
                        if ((remainingTimeOut ?: 0) > 0) {
                            rvVipResource.isVisible = true
                            adapter.addItem(0 ,VipResourceEntity().apply {
                                title = getStr(R.string.pay_time_no_enough)
                                localPic = R.drawable.ic40_export_time
                                // Chinese puts the label before the seconds, while other languages
                                // put the number first, e.g. 30 gives "30s " followed by the
                                // label.
                                desc = if (Locale.getDefault().language == "zh")
                                    getStr(R.string.timeout) + remainingTimeOut.toString() + getStr(R.string.second)
                                else
                                    remainingTimeOut.toString() + "s " + getStr(R.string.timeout)
                            })
                        }
                    }
                    if (isTimeExceeded) {
                        if ((exceededTimeOut ?: 0) > 0) {
                            adapter.addItem(0 ,VipResourceEntity(isUseVipResource = true).apply {
                                title = getStr(R.string.pay_video_time_use_more)
                                localPic = R.drawable.ic40_export_time
                                desc = if (Locale.getDefault().language == "zh")
                                    getStr(R.string.timeout) + exceededTimeOut.toString() + getStr(R.string.second)
                                else
                                    exceededTimeOut.toString() + "s " + getStr(R.string.timeout)
                            })
                        }
                    }
                }
            }

            // Sent after the cards are added, inside the coroutine, so the auth string reflects
            // the final isUseVipResource; the estimated duration view sends no auth-show event.
            if (!isClickEstimatedDuration) {
                TrackCommon.authShow(entrance, getAuthType())
            }
        }

        // title feeds only the description in the final else branch of the header texts below.
        var title: String = getStr(R.string.pay_open_vip_and_export)
        if (userLabelType == 1) {
            // With DEFAULT_FLAG off, free users see the privilege pack and buy label and get the
            // privilege pack title, which overrides the assignment just above it.
            tvPrivilegePack.isVisible = !FlagConstants.DEFAULT_FLAG && !hotspotScriptTimesExhausted
            tvBuyVipLabel.isVisible = !FlagConstants.DEFAULT_FLAG

            if (isSpaceNoEnough) title = getStr(R.string.pay_open_vip_and_export)
            if (!FlagConstants.DEFAULT_FLAG) title =
                getStr(R.string.pay_open_vip_open_privilege_pack_and_export)

            ivVipLogo.setResourceToView(R.drawable.ic102_crown_light)
        } else {
            tvPrivilegePack.isVisible = false
            tvBuyVipLabel.isVisible = false
            // For VIP users, an upgrade takes priority over the space and time wording, and every
            // other VIP case shows the refuel icon.
            if (isNeedUpgrade) {
                ivVipLogo.setResourceToView(R.drawable.ic102_crown_light)
                title = getStr(R.string.has_pro_vip_benefit_and_improve)
            } else {
                if (isSpaceNoEnough) {
                    ivVipLogo.setResourceToView(R.drawable.ic102_refuel_light)
                    // Space plus time shortage picks the combined refuel and cloud text, and space
                    // alone picks the cloud text; a VIP with neither keeps the default title.
                    title =
                        if (isTimeNoEnough) getStr(R.string.pay_get_refueling_bag_add_cloud_and_export)
                        else getStr(R.string.pay_add_cloud_and_export)
                } else {
                    ivVipLogo.setResourceToView(R.drawable.ic102_refuel_light)
                    if (isTimeNoEnough) {
                        title = getStr(R.string.pay_get_refueling_bag_and_export)
                    }
                }
            }
        }

        // Header texts follow the same priority as the when block, so remove logo wins over the
        // estimated duration and script limits.
        if (isRemoveLogo) {
            tvUnableExportTitle.text = getStr(R.string.vip_remove_logo)
            tvUnableExportDesc.text = getStr(R.string.open_vip_cloud_remove_logo)
        } else if (isClickEstimatedDuration) {
            if (checkVipExpired()) {
                // Expiry time is stored in seconds and multiplied by 1000 for Date; missing plan
                // info gives 0, the epoch.
                val sdf = SimpleDateFormat(getStr(R.string.common_date_formatter))
                tvUnableExportTitle.text = getStr(R.string.personal_vip_expired)
                val planInfo = account.bbaoPlanInfo.value
                tvUnableExportDesc.text = "${getStr(R.string.pay_cloud_vip_data)} ${sdf.format(
                    Date((planInfo?.vip_expire_time ?: 0L) * 1000)
                )}"
            } else {
                tvUnableExportTitle.text = getStr(R.string.my_benefits)
                // Either the passed label or the account's own VIP state is enough to show the
                // expiry date instead of the free-user hint.
                if (userLabelType == 2 || account.isVIP()){
                    //VIP用户
                    val sdf = SimpleDateFormat(getStr(R.string.common_date_formatter))
                    val planInfo = account.bbaoPlanInfo.value
                    tvUnableExportDesc.text = "${getStr(R.string.pay_cloud_vip_data)} ${sdf.format(
                        Date((planInfo?.vip_expire_time ?: 0L) * 1000)
                    )}"
                }else{
                    //免费用户
                    tvUnableExportDesc.text = getStr(R.string.open_vip_enjoy_more_duration)
                }
            }
        } else if (aiScriptTimesExhausted) {
            tvUnableExportTitle.text = getStr(R.string.ai_script_times_exhausted)
            tvUnableExportDesc.text = getStr(R.string.generate_exceed_times_with_free)
        } else if (hotspotScriptTimesExhausted) {

            tvUnableExportTitle.text = getStr(R.string.topic_create)
            if (userLabelType == 2 || account.isVIP() || isNeedUpgrade)
                tvUnableExportDesc.text = getStr(R.string.upgrade_vip_unlimit_use)//"升级VIP，无限制使用")
            else
                tvUnableExportDesc.text = getStr(R.string.open_vip_add_times)//"开通VIP，增加次数")
        } else {
            tvUnableExportTitle.text = getStr(R.string.common_export_video)
            tvUnableExportDesc.text = title
        }

        // Upgrade is checked before time shortage, so a VIP needing an upgrade sees the upgrade
        // label even when time is short.
        if (userLabelType == 2 && isNeedUpgrade) {
            tvBuyVip.text = getStr(R.string.upgrade_benefit)
        } else if (userLabelType == 2 && isTimeNoEnough) {
            tvBuyVip.text = getStr(R.string.project_buy_video_duration)
        } else {
            tvBuyVip.text = getStr(R.string.project_activate_vip)
        }

        // In the cases that show the tips icon, the close icon is hidden, so the dialog is left
        // through the pay buttons or a cancel handled by the base dialog.
        if (isClickEstimatedDuration) {
            //预计时长
            ivTips.isVisible = true
            ivClose.isVisible = false
            ivVipLogo.isVisible = true
        } else if ((isRemoveLogo || aiScriptTimesExhausted || hotspotScriptTimesExhausted) && userLabelType == 1) {
            //free
            ivTips.isVisible = false
            ivClose.isVisible = false
            ivVipLogo.isVisible = true
        } else {
            when (userLabelType) {
                1 -> {
                    ivTips.isVisible = true
                    ivClose.isVisible = false
                    ivVipLogo.isVisible = true
                }

                2 -> {
                    if (isNeedUpgrade) {
                        ivTips.isVisible = true
                        ivClose.isVisible = false
                        ivVipLogo.isVisible = true
                    } else {
                        ivTips.isVisible = false
                        ivClose.isVisible = true
                        ivVipLogo.isVisible = false
                    }
                }

                else -> {
                    ivTips.isVisible = false
                    ivClose.isVisible = true
                    ivVipLogo.isVisible = false
                }
            }
        }
        ivTips.setOnClickListener {
            // Rapid repeat taps are ignored so that stacked help dialogs are not opened.
            if (ClickUtils.isFastClick()) return@setOnClickListener
            // In estimated duration mode the help text depends only on the user label, and the
            // upgrade dialog is not offered.
            if (isClickEstimatedDuration) {
                val tipsStr = if (userLabelType == 1) {
                    getStr(R.string.free_estimated_duration_desc)
                } else {
                    getStr(R.string.vip_estimated_duration_desc)
                }

                ExportVideoDescDialog(context, content = tipsStr).show()

                return@setOnClickListener
            }

            if (isNeedUpgrade) {
                ExportVideoUpgradeDialog(context).show()
            } else {
                ExportVideoDescDialog(context).show()
            }
        }

        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL

        rvVipResource.layoutManager = layoutManager
        rvVipResource.adapter = adapter

        // Shared by the buy label and the buy area so that both run the same tracking, callback
        // and dismiss.
        val clickPay = {
            if (!ClickUtils.isFastClick()) {
                if (isClickEstimatedDuration) {
                    val durationTime = account.bbaoPlanInfo.value?.duration ?: 0
                    val timeBenefitSource = timeBenefitSource
                    // Free users get "VIP", upgrades get "upgrade benefit", and other VIP users
                    // get "package", which also selects the callback below.
                    val benefitType =
                        if (userLabelType == 1 || isNeedUpgrade) if (isNeedUpgrade) "upgrade benefit" else "VIP" else "package"
                    val userType = getUserType()
                    // Compares the estimate with the plan's duration, not with the remaining time
                    // shown in the panel; a null estimate counts as not exceeding.
                    val isExceed = estimatedExportDuration != null && estimatedExportDuration > durationTime
                    val estimatedTime = estimatedExportDuration ?: 0
                    TrackCommon.timeBenefitBuyClick(
                        timeBenefitSource,
                        benefitType,
                        userType,
                        isExceed,
                        estimatedTime,
                        durationTime
                    )
                    // In this mode the dialog stays open after the callback, because dismiss is
                    // only called in the export branch.
                    if (userLabelType == 1 || isNeedUpgrade) {
                        //点到了 VIP 类型
                        payVipCallback(enterType ?: EnterType.ESTIMATED_DURATION_BENEFITS, false)
                    } else {
                        //点到了 刷时资源包 类型
                        payRefuelingCallback(enterType ?: EnterType.ESTIMATED_DURATION_BENEFITS)
                    }
                } else {
                    // Branch order matters: a VIP user short on both goes first (code 4), then a
                    // VIP without a space shortage (code 2), then a VIP short only on space (code
                    // 3); free users and other labels fall to code 0.
                    if (userLabelType == 2 && isTimeNoEnough && isSpaceNoEnough) {
                        TrackCommon.authClick(
                            entrance,
                            4,
                            getAuthType()
                        )
                        // Even in refuel branches, an upgrade need sends the user to the VIP flow.
                        if (isNeedUpgrade) {
                            payVipCallback(
                                enterType ?: EnterType.EXPORT_VIDEO_NO_SPACE_DURATION,
                                false
                            )
                        } else {
                            payRefuelingCallback(
                                enterType ?: EnterType.EXPORT_VIDEO_NO_SPACE_DURATION
                            )
                        }
                    } else if (userLabelType == 2 && !isSpaceNoEnough) {
                        TrackCommon.authClick(
                            entrance,
                            2,
                            getAuthType()
                        )
                        if (isNeedUpgrade) {
                            payVipCallback(enterType ?: EnterType.EXPORT_VIDEO_REFUEL_NOW, false)
                        } else {
                            payRefuelingCallback(enterType ?: EnterType.EXPORT_VIDEO_REFUEL_NOW)
                        }
                    } else if (userLabelType == 2 && !isTimeNoEnough) {
                        TrackCommon.authClick(
                            entrance,
                            3,
                            getAuthType()
                        )
                        payVipCallback(enterType ?: EnterType.EXPORT_VIDEO_NO_CLOUD_SPACE, false)
                    } else {
                        TrackCommon.authClick(
                            entrance,
                            0,
                            getAuthType()
                        )
                        // Parsed as if isRemoveLogo then null else (enterType ?: OPEN_VIP), so
                        // removing the logo always passes null.
                        payVipCallback(
                            if (isRemoveLogo) null else enterType
                                ?: EnterType.EXPORT_VIDEO_OPEN_VIP, false
                        )
                    }
                    dismiss()
                }
            }

        }

        // Passes true as the second callback argument to mark the privilege pack, and uses
        // auth-click code 1 outside estimated duration mode.
        tvPrivilegePack.setOnClickListener {
            if (isClickEstimatedDuration) {
                val durationTime = account.bbaoPlanInfo.value?.duration ?: 0
                val timeBenefitSource = timeBenefitSource
                val benefitType = "days priv"
                val userType = getUserType()
                val isExceed = estimatedExportDuration != null && estimatedExportDuration > durationTime
                val estimatedTime = estimatedExportDuration ?: 0
                TrackCommon.timeBenefitBuyClick(
                    timeBenefitSource,
                    benefitType,
                    userType,
                    isExceed,
                    estimatedTime,
                    durationTime
                )
            } else {
                // Estimated duration mode records a benefit click with "days priv" instead of an
                // auth click.
                TrackCommon.authClick(entrance, 1, getAuthType())
            }
            payVipCallback(
                if (isRemoveLogo) null else enterType
                    ?: EnterType.EXPORT_VIDEO_OPEN_VIP, true
            )
            // Unlike clickPay, this handler dismisses in estimated duration mode too.
            dismiss()
        }

        tvBuyVip.setOnClickListener { clickPay() }

        viewBuyVip.setOnClickListener { clickPay() }

        ivClose.setOnClickListener { dismiss() }

    }

    companion object {

        /**
         * Lives in the companion, so it is shared by every instance in the process, not per
         * dialog.
         */
        private var isDialogShowing = false
    }

    // Only this entry point checks the flag; calling show directly neither checks nor sets it,
    // while dismiss always clears it.
    fun showOnce() {
        if (!isDialogShowing) {
            isDialogShowing = true
            show()
        }
    }
}
