/*
 * Shows a full-width bottom dialog that explains why an export or related action is blocked
 * (watermark, export time, storage, paid resources, AI script uses) and offers a matching
 * purchase. initView fills the header, shows the loading state and builds the resource list from
 * the constructor flags. initObserve waits for the plan info, connects the store service, resolves
 * a SKU config key, queries one chosen SKU, and the observeSku callback renders its price and
 * button. The membership flags, currentSku, upgradeSku and skuConfigKey are shared between these
 * steps and are read again when the buy button calls pay. Store results reach the dialog through
 * ActivityResultOwner, registered in init and removed in dismiss.
 */
package com.belrofen.video.module.common.helper.auth.pay

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.toColorInt
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.noober.background.drawable.DrawableCreator
import com.belrofen.video.module.common.FlagConstants
import com.belrofen.video.module.common.account.AccountService
import com.belrofen.video.module.common.account.ActivityConfig
import com.belrofen.video.module.common.account.SkuData
import com.belrofen.video.module.common.account.SkuDescData
import com.belrofen.video.module.common.account.SkuDetailsData
import com.belrofen.video.module.common.base.BaseDialog
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.constants.EnterType
import com.belrofen.video.module.common.constants.GlobalConstants
import com.belrofen.video.module.common.creative.VideoCreateExtend
import com.belrofen.video.module.common.databinding.DialogVipExportAuthBinding
import com.belrofen.video.module.common.entity.PayResultEnum
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.forwardMembership
import com.belrofen.video.module.common.forwardProPlans
import com.belrofen.video.module.common.helper.auth.pay.adapter.VipExportAuthResourceAdapter
import com.belrofen.video.module.common.helper.auth.pay.entity.VipResourceEntity
import com.belrofen.video.module.common.helper.auth.pay.entity.convertVipResourceEntity
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.omp.Omp
import com.belrofen.video.module.common.omp.ResourceAuthBody
import com.belrofen.video.module.common.opt.ViewBackgroundHelper
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.getOmpResource
import com.belrofen.video.module.common.services.PayService
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.res.R
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.NetworkUtils
import com.ws.libs.utils.ScreenUtils
import com.ws.libs.utils.dpf
import com.xiaocydx.sample.launchSafely
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.collectLatest

/**
 * The boolean flags are not exclusive and each method tests them in its own fixed order, so when
 * several are set the earliest test wins; isRemoveLogo comes first in the title, getDesc,
 * initResources and onPayClick. The nullable durations are seconds and the sizes are bytes, as
 * formatDuration, formatTime and formatSize treat them.
 */
class VipExportAuthDialog(
    val activity: AppCompatActivity,
    private val enterType: Int? = null,
    private val entrance: Int? = null,
    private val sourcePage: Int? = null,
    private val timeBenefitSource: String? = null,
    private val isTimeNoEnough: Boolean = false,
    private val isTimeExceeded: Boolean = false,
    private val isSpaceNoEnough: Boolean = false,
    private var isUseVipResource: Boolean = false,
    private val isRemoveLogo: Boolean = false,
    private val isClickEstimatedDuration: Boolean = false,
    // 1: free user, 2: VIP user
    private val userLabelType: Int = 1,
    private val usedDuration: Int? = null,
    private val totalDuration: Int? = null,
    private val maxSingleExportDuration: Int? = null,
    private val estimatedExportDuration: Int? = null,
    private val remainingTimeOut: Int? = null,
    private val exceededTimeOut: Int? = null,
    private val estimatedSpaceSize: Long? = null,
    private val totalSpaceSize: Long? = null,
    private val usedSpaceSize: Long? = null,
    private val aiScriptTimesExhausted: Boolean = false,
    private val isTranslateVideo: Boolean = false,
    private val aiScriptSourcePage: Int? = null,
    val projectConfigEntity: ProjectConfigEntity? = null,
    private val isServiceExportFailed: Boolean = false,
    private val vipType: VideoCreateExtend.VideoType = VideoCreateExtend.VideoType.DEFAULT,
    private val payCallback: ((enterType: Int?, isSuccess: Boolean, errorCode: PayResultEnum?) -> Unit)? = null,
) : BaseDialog(activity), ActivityResultObserver {
    // Only an activity that implements this interface forwards its activity results to the dialog;
    // for any other activity, init and dismiss skip registration and onActivityResult is never
    // called.
    interface ActivityResultOwner {
        fun addActivityResultObserver(observer: ActivityResultObserver)
        fun removeActivityResultObserver(observer: ActivityResultObserver)
    }

    // Entry type the dialog computes itself on a buy or all-plans click; in the calls it makes,
    // the constructor enterType takes priority whenever it is non-null.
    private var internalEnterType: Int? = null
    // These three flags start false and are set only from vip_type codes in initVipType and
    // initByVipType, so any view built before the store connects treats the user as having no
    // yearly or monthly plan.
    private var isYearProMember = false
    private var isYearEssentialMember = false
    private var isMonthlyMember = false
    // Set in showSkuView from the queried SKU list; pay returns without calling the store while
    // this is null or has no product id.
    private var currentSku: SkuDetailsData? = null
    // Filled asynchronously by getTrackEventParams; a purchase tracked before that coroutine
    // finishes reports null here.
    private var isInEvent: String? = null
    // Opaque handle returned by payService.bindBenefitsView; the null checks in initSkuBenefitView
    // bind it at most once, and showSkuView passes it back to loadBenefit.
    private var benefitContainer: Any? = null

    // Product returned by checkPurchased in the last branch of initSkus; a non-empty value makes
    // canUpgrade true and is passed to the store as periodArr.
    private var upgradeSku: String? = null
    // Key chosen by getActivityConfigKey in loadSkuData, kept so showSkuView can load the benefits
    // for the same SKU configuration.
    private var skuConfigKey: String? = null

    // The also block hands the provider to setViewProvider while the property is being
    // initialised, at construction, so it is registered before initView reads binding.
    private val binding by ViewBindingProvider(DialogVipExportAuthBinding::class.java).also {
        setViewProvider(it)
    }

    // LazyThreadSafetyMode.NONE creates the adapter on first access without any locking.
    private val adapter: VipExportAuthResourceAdapter by lazy(LazyThreadSafetyMode.NONE) {
        VipExportAuthResourceAdapter(activity)
    }
    // The as? cast yields null when the route is missing or gives another type; every use is
    // null-safe, and loadSkuData then goes straight to the error view.
    private val googlePayService by lazy(LazyThreadSafetyMode.NONE) {
        ARouter.getInstance().build("need_use_google_pay").navigation() as? PayService
    }
    // Model handed to every store call below; it is null whenever googlePayService is null.
    val payModel by lazy(LazyThreadSafetyMode.NONE) { googlePayService?.getPayModel(activity) }
    private val payService by lazy(LazyThreadSafetyMode.NONE) {
        ARouter.getInstance().build("need_use_pay").navigation() as? PayService
    }

    // Unlike the two pay services, this cast is not nullable, so the dialog can only be built when
    // the route yields an AccountService.
    private val accountService =
        ARouter.getInstance().build("/module_account/account_model").navigation() as AccountService

    // Registration happens at construction so results delivered while the dialog is open reach
    // onActivityResult; dismiss undoes it.
    init {
        if (activity is ActivityResultOwner) {
            activity.addActivityResultObserver(this)
        }
    }

    // The window is sized and the loading state shown before any text is set, and the content
    // groups stay hidden until observeSku delivers a SKU list.
    override fun initView() {
        super.initView()
        window?.apply {
            // Full screen width, content height, anchored to the bottom edge.
            setLayout(ScreenUtils.getScreenWidth(activity), WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
        ImmersionBar.with(activity, this).init()
        showLoadingView()
        binding.apply {
            ivClose.setOnClickListener {
                this@VipExportAuthDialog.dismiss()
            }
            // Only the first true flag in this order picks the title; with no flag set it is the
            // generic export title.
            tvUnableExportTitle.text = when {
                isRemoveLogo -> getStr(R.string.remove_logo)
                // In estimated-duration mode an expired VIP sees the expired title, anyone else
                // the benefits title.
                isClickEstimatedDuration -> if (checkVipExpired()) getStr(R.string.personal_vip_expired) else getStr(R.string.my_benefits)
                isTranslateVideo -> getStr(R.string.ai_video_translate_title)
                aiScriptTimesExhausted -> getStr(R.string.ai_script)
                else -> getStr(R.string.common_export_video)
            }
            tvUnableExportDesc.text = getDesc()

            // The tip icon shows only in estimated-duration mode, so its handler's null title and
            // content are never reached while the icon is hidden.
            ivTips.isVisible = isClickEstimatedDuration
            ivTips.setOnClickListener {
                if (ClickUtils.isFastClick()) return@setOnClickListener
                val title = if (isClickEstimatedDuration) getStr(R.string.notice) else null
                val content = if (isClickEstimatedDuration) {
                    // Free users (label 1) get the free explanation; every other label gets the
                    // VIP one.
                    if (userLabelType == 1) {
                        getStr(R.string.free_estimated_duration_desc)
                    } else {
                        getStr(R.string.vip_estimated_duration_desc)
                    }
                } else null
                ExportVideoDescDialog(
                    activity,
                    title,
                    content,
                ).show()
            }

            // The included estimated-duration panel is shown only in that mode; initResources
            // fills it.
            llEstimatedDurationAuth.llEstimatedDurationAuth.isVisible = isClickEstimatedDuration

            rvVipResource.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            rvVipResource.adapter = adapter

            // Binds the benefits view once now; initByVipType and showSkuView call this again to
            // switch layouts when the membership flags or SKU change.
            initSkuBenefitView()

            btnBuy.setOnClickListener {
                // A repeat tap within 1000 ms, as ClickUtils.isFastClick reports it, is ignored so
                // the purchase flow is not started twice.
                if (ClickUtils.isFastClick(1000)) return@setOnClickListener
                onPayClick()
            }
            tvAllPlans.setOnClickListener {
                if (ClickUtils.isFastClick()) return@setOnClickListener
                internalEnterType = getEnterType()
                // A VIP by label or by account who holds a yearly plan opens the membership page;
                // everyone else, including monthly members, opens the plans page with the
                // time-benefit source.
                if ((userLabelType == 2 || accountService.isVIP()) && (isYearProMember || isYearEssentialMember)) {
                    forwardMembership(
                        enterType ?: internalEnterType,
                        sourcePage,
                        0,
                    )
                } else {
                    forwardProPlans(
                        activity,
                        enterType ?: internalEnterType,
                        sourcePage,
                        timeBenefitSource
                    )
                }
            }
        }
        // Runs after the binding is set up because initResources writes into the list and the
        // estimated-duration panel; the auth-show event is skipped in estimated-duration mode.
        initResources()
        if (!isClickEstimatedDuration) TrackCommon.authShow(entrance, getAuthType())
        getTrackEventParams()
    }

    // Each plan-info emission restarts loading: a null plan shows the error view, otherwise the
    // store is connected and a VIP goes through initVipType (which ends in loadSkuData) while a
    // non-VIP or a failed connection loads SKUs directly.
    override fun initObserve() {
        super.initObserve()
        accountService.bbaoPlanInfo.observe(activity) { data ->
            if (data == null) {
                showErrorView()
                return@observe
            }
            googlePayService?.apply {
                waitConnect(
                    payModel,
                    activity,
                    onFailedConnect = {
                        loadSkuData()
                    },
                    onSuccessConnect = {
                        if (data.isVip()) {
                            initVipType()
                        } else {
                            loadSkuData()
                        }
                    }
                )
            }
        }
        // Receives the results of the querySku calls made in initSkus; an empty or null list means
        // nothing to sell and shows the error view.
        googlePayService?.observeSku(payModel, activity) {
            if (it.isNullOrEmpty()) {
                showErrorView()
            } else {
                // showContentView first makes every group visible, then showSkuView calls
                // initSkuBenefitView, which hides the groups that do not belong to the current
                // user type.
                showContentView()
                showSkuView(it)
            }
        }
    }

    // Flags are first taken from the cached plan info so they are usable at once, then replaced by
    // each value of the store's VIP type flow.
    private fun initVipType() {
        // vip_type: 2 monthly, 3 yearly essential, 4 yearly pro
        accountService.bbaoPlanInfo.value?.also {
            isMonthlyMember = it.vip_type == 2
            isYearEssentialMember = it.vip_type == 3
            isYearProMember = it.vip_type == 4
        }

        // Exceptions other than cancellation are only printed; the flow's values drive the rest of
        // the loading.
        activity.lifecycleScope.launchSafely {
            payService?.getVipType(payModel)?.collectLatest {
                initByVipType(vipType = it)
            }
        }.invokeOnCompletion { e ->
            if (e != null && e !is CancellationException) {
                e.printStackTrace()
            }
        }
    }

    // Membership flags are kept only for a user counted as VIP by label or by account; for example
    // vipType 3 with label 1 but isVIP() true gives isYearEssentialMember true, while a non-VIP
    // always ends with all three false.
    private fun initByVipType(vipType: Int) {
        if (userLabelType == 2 || accountService.isVIP()) {
            isMonthlyMember = vipType == 2
            isYearEssentialMember = vipType == 3
            isYearProMember = vipType == 4
        } else {
            isMonthlyMember = false
            isYearEssentialMember = false
            isYearProMember = false
        }
        initSkuBenefitView()

        // Rebuilds the resource list, which initResources clears first, so a second pass does not
        // duplicate entries.
        if (isYearProMember) initResources()

        // Each emitted VIP type triggers a fresh SKU load, so the SKU chosen in initSkus matches
        // the latest flags.
        loadSkuData()
    }

    // Looks up whether the user is in the talking-photo event, only for the tracking sent from
    // pay.
    private fun getTrackEventParams() {
        activity.lifecycleScope.launchSafely {
            isInEvent = accountService.isInTalkingPhotoEvent()
        }.invokeOnCompletion { e ->
            if (e != null && e !is CancellationException) {
                e.printStackTrace()
            }
        }
    }

    // Clears the list and fills it for the first matching mode: remove-logo, estimated duration,
    // AI script and server export failure each return early. Otherwise a coroutine adds entries
    // for paid project resources, storage, total time and single-export length. Each entry is
    // inserted at index 0, so the last one added is shown first: single-export, then total time,
    // then storage, then resources.
    private fun initResources() {
        val itemCount = adapter.itemCount
        // Removing old items lets initByVipType call this again without leaving earlier entries
        // behind.
        if (itemCount > 0) {
            adapter.removeItems(0, adapter.itemCount)
        }

        // Remove-logo mode shows a single local watermark card and nothing else.
        if (isRemoveLogo) {
            binding.rvVipResource.isVisible = true
            adapter.addItem(
                0,
                VipResourceEntity(isLocal = true).apply {
                    title = getStr(R.string.watermark)
                    localPic = R.mipmap.app_logo_192x192
                    desc = getStr(R.string.virbo_watermark)
                    viewType = 1
                }
            )
            return
        }
        // Estimated-duration mode hides the list and fills the text rows of the included panel
        // instead.
        if (isClickEstimatedDuration) {
            binding.rvVipResource.isGone = true
            binding.llEstimatedDurationAuth.apply {
                llEstimatedDurationAuth.isVisible = true
                accountService.bbaoPlanInfo.value?.also { planInfo ->
                    if (planInfo.tp_export_times > 0 && vipType == VideoCreateExtend.VideoType.TALKING_PHOTO) {
                        tvEstimatedDuration.isGone = true
                        tvTalkingPhotoLeftTimes.isVisible = true
                        tvTalkingPhotoLeftTimes.setExtraExportTimesText(
                            getStr(R.string.extra_export_time_left),
                            count = planInfo.tp_export_times
                        )
                    } else {
                        tvEstimatedDuration.isVisible = true
                        tvTalkingPhotoLeftTimes.isGone = true
                        tvEstimatedDuration.setAutoLineWrapText(
                            getStr(R.string.video_export_time_required),
                            estimatedExportDuration ?: 0
                        )
                    }
                } ?: run {
                    tvEstimatedDuration.isVisible = true
                    tvTalkingPhotoLeftTimes.isGone = true
                    tvEstimatedDuration.setAutoLineWrapText(
                        getStr(R.string.video_export_time_required),
                        estimatedExportDuration ?: 0
                    )
                }
                // A free user whose VIP expired gets 0; otherwise total minus used, floored at 0,
                // so total 600 and used 900 give 0.
                val usedTime = if (userLabelType == 1 && checkVipExpired()) {
                    0
                } else {
                    (totalDuration ?: 0) - (usedDuration ?: 0)
                }.coerceAtLeast(0)

                // The third argument colours the value red when the estimate is larger; estimate
                // 420 against 300 left shows the 5-minute value in red.
                tvRemainingDuration.setAutoLineWrapText(
                    getStr(R.string.remaining_video_export_duration),
                    usedTime,
                    (estimatedExportDuration ?: 0) > usedTime
                )
                // The per-video limit row appears only when isTimeExceeded, and always in red.
                if (isTimeExceeded) {
                    tvMaxDurationPerVideo.isVisible = true
                    tvMaxDurationPerVideo.setAutoLineWrapText(
                        getStr(R.string.max_export_duration_per_video),
                        maxSingleExportDuration ?: 0,
                        true
                    )
                } else {
                    tvMaxDurationPerVideo.isGone = true
                }
            }
            return
        }
        if (aiScriptTimesExhausted) {
            binding.rvVipResource.isVisible = true
            adapter.addItem(
                0,
                VipResourceEntity(isLocal = true).apply {
                    title = getStr(R.string.ai_script_times_exhausted)
                    localPic = R.drawable.ic56_profile_scripts
                }
            )
            return
        }
        // A server-side export failure reuses the total-duration card.
        if (isServiceExportFailed) {
            binding.rvVipResource.isVisible = true
            adapter.addItem(
                0,
                VipResourceEntity(isLocal = true).apply {
                    title = getExceededTotalExportDurationTitle()
                    localPic = R.drawable.ic56_profile_time
                    desc = getExceededTotalExportDurationDesc()
                }
            )
            return
        }


        // The default mode fetches data over the network, so its items are added only after the
        // suspending calls return.
        activity.lifecycleScope.launchSafely {
            if (accountService.isVIP()) {
                //vip用户跳过资源鉴权
            } else {
                // VIP accounts skip the resource check entirely; without a project config there is
                // nothing to check.
                projectConfigEntity?.let {
                    Omp.api.suspendResourceAuth(ResourceAuthBody(it.getOmpResource())).let { list ->
                        //只针对收费属性的进行判断
                        val ompIds = list
                            .filter { item -> item.sale_mode != 0 }
                            .mapNotNull { item -> item.id?.toInt() }
                        // Only when some resource is paid are the details fetched and shown;
                        // isUseVipResource then adds code 3 to later getAuthType results, such as
                        // the one tracked in onPayClick.
                        if (ompIds.isNotEmpty()) {
                            binding.rvVipResource.isVisible = true
                            Omp.api.suspendDispatchResource(ResourceAuthBody(ompIds.toMutableList())).apply {
                                adapter.addItems(0, convertVipResourceEntity(this))
                                isUseVipResource = true
                            }
                        }
                    }
                }
            }

            // A reported space shortage forces true; otherwise it is computed, e.g. total 1000,
            // used 800, estimate 300 gives -100 and so true. Any null size throws on the !! and
            // counts as not exceeded.
            val isSpaceExceeded = if (!isSpaceNoEnough) {
                try {
                    totalSpaceSize!! - usedSpaceSize!! - estimatedSpaceSize!! < 0
                } catch (e: Exception) {
                    false
                }
            } else true
            if (isSpaceExceeded) {
                binding.rvVipResource.isVisible = true
                adapter.addItem(
                    0,
                    VipResourceEntity(isLocal = true).apply {
                        title = getExceedingUsageSpaceTitle()
                        localPic = R.drawable.ic56_profile_storage
                        desc = getExceedingUsageSpaceDesc()
                    }
                )
            }

            // The total-time card needs the flag plus a positive total and a positive estimate.
            if (isTimeNoEnough && totalDuration != null && totalDuration > 0 && estimatedExportDuration != null && estimatedExportDuration > 0) {
                binding.rvVipResource.isVisible = true
                adapter.addItem(
                    0,
                    VipResourceEntity(isLocal = true).apply {
                        title = getExceededTotalExportDurationTitle()
                        localPic = R.drawable.ic56_profile_time
                        desc = getExceededTotalExportDurationDesc()
                    }
                )
            }

            // The single-export card likewise needs the flag plus a positive limit and a positive
            // estimate.
            if (isTimeExceeded && maxSingleExportDuration != null && maxSingleExportDuration > 0 && estimatedExportDuration != null && estimatedExportDuration > 0) {
                adapter.addItem(
                    0,
                    VipResourceEntity(isLocal = true).apply {
                        title = getExceededSingleExportDurationTitle()
                        localPic = R.drawable.ic56_profile_time
                        desc = getExceededSingleExportDurationDesc()
                    }
                )
            }
        }.invokeOnCompletion { e ->
            if (e != null && e !is CancellationException) {
                e.printStackTrace()
            }
        }
    }

    // Asks the store for a base key, maps it to an activity-specific key, then loads SKUs for that
    // key; with no store service the error view is shown at once.
    private fun loadSkuData() {
        googlePayService?.getConfigKey(activity) { key ->
            activity.lifecycleScope.launchSafely {
                // The resolved key is stored so showSkuView can load benefits with the same
                // configuration.
                val configKey = getActivityConfigKey(key)
                skuConfigKey = configKey
                loadSkuDataByKey(configKey)
            }.invokeOnCompletion { e ->
                if (e != null && e !is CancellationException) {
                    e.printStackTrace()
                    showErrorView()
                }
            }
        } ?: showErrorView()
    }

    // Prefers the config cached in MMKV under "activity_config" and falls back to the first
    // enabled config from the account service. A key of "skuV4_low" picks the low key and any
    // other key picks the high one; a missing value or any exception during lookup or JSON parsing
    // returns "tp_skuV1_high".
    private suspend fun getActivityConfigKey(key: String): String {
        return try {
            val configJson = MMKVManger.getConfig("activity_config")
            val config = if (!configJson.isNullOrEmpty()) {
                Gson().fromJson(configJson, ActivityConfig::class.java)
            } else {
                accountService.getActivityConfig()?.firstOrNull { it.enable }
            }
            (if (key == "skuV4_low") config?.configKey?.low else config?.configKey?.high) ?: "tp_skuV1_high"
        } catch (e: Exception) {
            "tp_skuV1_high"
        }
    }

    // Here it is always called with a key; the default applies only to calls that pass none.
    private fun loadSkuDataByKey(key: String = GlobalConstants.SKU_CONFIG) {
        activity.lifecycleScope.launchSafely {
            // A null result goes on to initSkus, which then shows the error view.
            val skuData = googlePayService?.getSkuData(payModel, key)
            initSkus(skuData)
        }.invokeOnCompletion { e ->
            if (e != null && e !is CancellationException) {
                e.printStackTrace()
                showErrorView()
            }
        }
    }

    // Picks one SKU to query, using the same three-way split as initSkuBenefitView and
    // showSkuView. The observeSku callback gets the result; if nothing can be picked, the error
    // view is shown.
    private fun initSkus(data: SkuData?) {
        if (userLabelType == 1) {
            // Free users get the member SKU flagged as recommended for scene code 2, or the first
            // member SKU when none is.
            data?.memberSku?.run {
                firstOrNull { sku ->
                    sku.scenes?.any { it.code == 2 && it.isRecommend == true } == true
                } ?: firstOrNull()
            }?.let {
                googlePayService?.querySku(payModel, arrayListOf(it))
            } ?: run { showErrorView() }
        } else if (userLabelType == 2 && (isYearProMember || isYearEssentialMember) && (isTimeNoEnough || isSpaceNoEnough)) {
            if (isTimeNoEnough) {
                data?.refuelingBagSkuList?.firstOrNull {
                    // A null isRecommend counts as recommended, so only an explicit false is
                    // skipped.
                    it.isRecommend ?: true
                }
                    ?.let {
                        googlePayService?.querySku(payModel, arrayListOf(it), false)
                    } ?: run { showErrorView() }
            } else {
                data?.cloudSpace?.firstOrNull {
                    it.isRecommend ?: true
                }
                    ?.let {
                        googlePayService?.querySku(payModel, arrayListOf(it))
                    } ?: run { showErrorView() }
            }
        } else {
            data?.memberSku?.run {
                // Starts the upgrade check in parallel; upgradeSku is set only when that coroutine
                // finishes, so canUpgrade and pay see it only after that.
                checkPurchased(memberSku = this)
                firstOrNull { sku ->
                    sku.scenes?.any { it.code == 2 && it.isRecommend == true } == true
                } ?: firstOrNull()
            }?.let {
                googlePayService?.querySku(payModel, arrayListOf(it))
            } ?: run { showErrorView() }
        }
    }

    // Switches the benefits area between the free-user layout, the add-on layout for yearly VIPs
    // short on time or space, and the default layout; the benefits view is bound only the first
    // time a branch needs it.
    private fun initSkuBenefitView() {
        binding.apply {
            if (userLabelType == 1) {
                tipsGroup.isVisible = false
                packageGroup.isVisible = false

                if (benefitContainer == null) {
                    benefitContainer = payService?.bindBenefitsView(activity, rvBenefits)
                }
            } else if (userLabelType == 2 && (isYearProMember || isYearEssentialMember) && (isTimeNoEnough || isSpaceNoEnough)) {
                // The add-on layout relies on the SKU card in packageGroup, so the benefits list,
                // SKU line and tips are hidden.
                rvBenefits.isGone = true
                tvSku.isGone = true
                tipsGroup.isGone = true
            } else {
                tvSku.isVisible = false
                packageGroup.isVisible = false

                if (benefitContainer == null) {
                    benefitContainer = payService?.bindBenefitsView(activity, rvBenefits)
                }
            }
        }
    }

    // Works out the SKU level and an entry type, sends the matching click event, starts pay and
    // then always dismisses the dialog.
    private fun onPayClick(isPrivilegePack: Boolean = false) {
        // 2: cloud space package, 1: export duration package, 0: membership
        val skuLevel = if (userLabelType == 2 && (isYearProMember || isYearEssentialMember) && isSpaceNoEnough) {
            2
        } else if (userLabelType == 2 && (isYearProMember || isYearEssentialMember) && isTimeNoEnough) {
            1
        } else 0
        // This local shadows the constructor enterType, which still overrides it in the pay call
        // below; the second authClick argument is a separate code for each branch.
        val enterType = when {
            isRemoveLogo -> {
                TrackCommon.authClick(entrance, 1, getAuthType())
                null
            }

            isPrivilegePack -> {
                TrackCommon.authClick(entrance, 1, getAuthType())
                EnterType.PRIVILEGE_PACK
            }

            isClickEstimatedDuration -> {
                // This local shadows the constructor totalDuration and takes the plan's duration,
                // defaulting to 0.
                val totalDuration = accountService.bbaoPlanInfo.value?.duration ?: 0
                // Add-on levels track as "package"; memberships track as "upgrade benefit" once
                // checkPurchased has found an upgrade source, else "VIP".
                val buyType = if (skuLevel != 1 && skuLevel != 2) {
                    if (canUpgrade()) "upgrade benefit" else "VIP"
                } else "package"
                TrackCommon.timeBenefitBuyClick(
                    timeBenefitSource,
                    buyType,
                    getUserType(),
                    estimatedExportDuration != null && estimatedExportDuration > totalDuration,
                    estimatedExportDuration ?: 0,
                    totalDuration
                )
                EnterType.ESTIMATED_DURATION_BENEFITS
            }

            aiScriptTimesExhausted -> {
                TrackCommon.authClick(entrance, 5, getAuthType())
                when (aiScriptSourcePage) {
                    0 -> EnterType.HOME_AI_SCRIPT_OPEN_VIP
                    else -> EnterType.EDIT_AI_SCRIPT_OPEN_VIP
                }
            }

            // For label 2 one of these three always matches: both shortages, no space shortage, or
            // space shortage alone; the else branch is therefore reached only for other labels.
            userLabelType == 2 && isTimeNoEnough && isSpaceNoEnough -> {
                TrackCommon.authClick(entrance, 4, getAuthType())
                EnterType.EXPORT_VIDEO_NO_SPACE_DURATION
            }

            userLabelType == 2 && !isSpaceNoEnough -> {
                TrackCommon.authClick(entrance, 2, getAuthType())
                EnterType.EXPORT_VIDEO_REFUEL_NOW
            }

            userLabelType == 2 && !isTimeNoEnough -> {
                TrackCommon.authClick(entrance, 3, getAuthType())
                EnterType.EXPORT_VIDEO_NO_CLOUD_SPACE
            }

            else -> {
                TrackCommon.authClick(entrance, 0, getAuthType())
                EnterType.EXPORT_VIDEO_OPEN_VIP
            }
        }
        // Recorded before dismiss so the value survives after the dialog closes.
        internalEnterType = enterType
        pay(
            skuLevel = skuLevel,
            enterType = this.enterType ?: enterType,
            isPrivilegePack = isPrivilegePack
        )
        dismiss()
    }

    // A privilege pack is reported to the caller as an immediate success without contacting the
    // store; any other purchase needs the product id from currentSku.
    private fun pay(
        skuLevel: Int = 0,
        enterType: Int?,
        isPrivilegePack: Boolean = false
    ) {
        if (isPrivilegePack) {
            payCallback?.invoke(enterType, true, null)
            return
        }
        val productId = currentSku?.productDetails?.productId ?: return
        TrackCommon.vipBuyClick(
            enterType?.toString(),
            productId,
            sourcePage?.toString(),
            isInEvent,
            isInEvent.takeIf {
                !it.isNullOrEmpty()
            }?.let { "talking photo event 01" }
        )
        // The store service takes the product, its offer token and price, and the product being
        // upgraded from (periodArr) when the user already holds one.
        googlePayService?.pay(
            dataResult = payModel,
            skuId = productId,
            googleProductToken = currentSku?.productDetails?.offerToken,
            price = currentSku?.price?.toDouble() ?: 0.0,
            periodArr = upgradeSku?.let { arrayOf(it) },
            currencySymbol = currentSku?.productDetails?.priceUnit,
            payResultListener = { payResult ->
                payCallback?.invoke(enterType, false, payResult)
            }
        )
    }

    // Same entry types as onPayClick but with no tracking; here aiScriptTimesExhausted is tested
    // before isClickEstimatedDuration, so with both set this returns the AI script type while
    // onPayClick returns ESTIMATED_DURATION_BENEFITS.
    private fun getEnterType(isPrivilegePack: Boolean = false): Int? {
        val userLabelType = userLabelType
        return when {
            isRemoveLogo -> null

            isPrivilegePack -> EnterType.PRIVILEGE_PACK

            aiScriptTimesExhausted -> when (aiScriptSourcePage) {
                0 -> EnterType.HOME_AI_SCRIPT_OPEN_VIP
                else -> EnterType.EDIT_AI_SCRIPT_OPEN_VIP
            }

            isClickEstimatedDuration -> EnterType.ESTIMATED_DURATION_BENEFITS

            userLabelType == 2 && isTimeNoEnough && isSpaceNoEnough -> EnterType.EXPORT_VIDEO_NO_SPACE_DURATION

            userLabelType == 2 && !isSpaceNoEnough -> EnterType.EXPORT_VIDEO_REFUEL_NOW

            userLabelType == 2 && !isTimeNoEnough -> EnterType.EXPORT_VIDEO_NO_CLOUD_SPACE

            else -> EnterType.EXPORT_VIDEO_OPEN_VIP
        }
    }

    // Chooses the subtitle by the first matching case; the date format comes from a resource
    // pattern, hence the lint suppression.
    @SuppressLint("SimpleDateFormat")
    private fun getDesc(): String {
        return when {
            isRemoveLogo -> if (FlagConstants.isOverSeas) getStr(R.string.need_open_vip) else getStr(R.string.open_vip_cloud_remove_logo)

            // A plain free user who never held VIP gets the upsell line; anyone else sees the
            // expiry date.
            isClickEstimatedDuration -> if (!accountService.isVIP() && userLabelType != 2 && !checkVipExpired()) {
                getStr(R.string.open_vip_enjoy_more_duration)
            } else {
                // vip_expire_time is in seconds and is multiplied by 1000 for Date; with no plan
                // info the date is the epoch.
                val sdf = SimpleDateFormat(getStr(R.string.common_date_formatter))
                "${getStr(R.string.pay_cloud_vip_data)} ${
                    sdf.format(
                        Date(
                            ((accountService.bbaoPlanInfo.value?.vip_expire_time
                                ?: 0L) * 1000L)
                        )
                    )
                }"
            }

            aiScriptTimesExhausted -> getStr(R.string.need_open_vip)

            // Outside overseas builds every free user gets the privilege-pack text, so the space
            // check below only matters for overseas free users.
            userLabelType == 1 && !FlagConstants.isOverSeas -> {
                getStr(R.string.pay_open_vip_open_privilege_pack_and_export)
            }

            userLabelType == 1 && isSpaceNoEnough -> {
                getStr(R.string.need_open_vip)
            }

            userLabelType != 1 && isMonthlyMember -> {
                getStr(R.string.need_upgrade_vip)
            }

            userLabelType != 1 && !isSpaceNoEnough && isTimeNoEnough -> {
                getStr(R.string.need_buy_package)
            }

            userLabelType != 1 && isSpaceNoEnough -> {
                getStr(R.string.need_buy_package)
            }

            else -> {
                getStr(R.string.need_open_vip)
            }
        }
    }

    // Reports false while plan info has not loaded.
    private fun checkVipExpired(): Boolean {
        return accountService.bbaoPlanInfo.value?.isVipExpired() ?: false
    }

    // Builds a comma-separated list of codes in fixed order: 0 space, 1 single-export length, 2
    // total time, 3 paid resources. Space plus total time gives "0,2"; no flags give an empty
    // string.
    private fun getAuthType(): String {
        val sb = StringBuilder()
        if (isSpaceNoEnough) {
            sb.append("0")
        }
        if (isTimeExceeded) {
            if (sb.isNotEmpty()) {
                sb.append(",")
            }
            sb.append("1")
        }
        if (isTimeNoEnough) {
            if (sb.isNotEmpty()) {
                sb.append(",")
            }
            sb.append("2")
        }
        if (isUseVipResource) {
            if (sb.isNotEmpty()) {
                sb.append(",")
            }
            sb.append("3")
        }
        return sb.toString()
    }

    private fun getUserType(): String {
        // VIP takes priority over expired, and expired over free.
        return if (isVip()) "VIP" else if (checkVipExpired()) "expired user" else "free user"
    }

    private fun canUpgrade(): Boolean {
        return !upgradeSku.isNullOrEmpty()
    }

    // Fills a template with a duration in minutes, formatted with up to two decimals (150 seconds
    // gives "2.5" plus the minute label), then makes that value bold and optionally red. If the
    // text wraps, it is rebuilt with a newline before the value so the value starts its own line.
    private fun TextView.setAutoLineWrapText(
        text: String,
        second: Int,
        isError: Boolean = false
    ) {
        val time = "${DecimalFormat("#.##").format(second / 60.0)}${activity.getString(R.string.string_minute)}"
        var fullText = String.format(text, time)
        var spannableString = SpannableString(fullText)
        // indexOf returns -1 when the value is not found; no span is applied then.
        fullText.indexOf(time).takeIf { start ->
            start >= 0
        }?.also { start ->
            spannableString.setSpan(
                /* what = */ StyleSpan(Typeface.BOLD),
                /* start = */ start,
                /* end = */ start + time.length,
                /* flags = */ Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            if (isError) {
                val color = "#F15555".toColorInt()
                spannableString.setSpan(
                    /* what = */ ForegroundColorSpan(color),
                    /* start = */ start,
                    /* end = */ start + time.length,
                    /* flags = */ Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
        setText(spannableString)

        // lineCount is 0 until the TextView has a layout, so the wrapped form is applied only when
        // the text has already been laid out.
        if (lineCount > 1) {
            // The newline sits before the value, so indexOf still finds the value itself and the
            // newline stays unstyled.
            fullText = String.format(text, "\n$time")
            spannableString = SpannableString(fullText)
            fullText.indexOf(time).takeIf { start ->
                start >= 0
            }?.also { start ->
                spannableString.setSpan(
                    /* what = */ StyleSpan(Typeface.BOLD),
                    /* start = */ start,
                    /* end = */ start + time.length,
                    /* flags = */ Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )

                if (isError) {
                    val color = "#F15555".toColorInt()
                    spannableString.setSpan(
                        /* what = */ ForegroundColorSpan(color),
                        /* start = */ start,
                        /* end = */ start + time.length,
                        /* flags = */ Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                setText(spannableString)
            }
        }
    }

    // Same two-pass layout as setAutoLineWrapText, for a count of extra exports, bold only.
    private fun TextView.setExtraExportTimesText(
        text: String,
        count: Int
    ) {
        val times = getStr(R.string.times, count)
        var fullText = String.format(text, times)
        var spannableString = SpannableString(fullText)
        fullText.indexOf(times).takeIf { start ->
            start >= 0
        }?.also { start ->
            spannableString.setSpan(
                /* what = */ StyleSpan(Typeface.BOLD),
                /* start = */ start,
                /* end = */ start + times.length,
                /* flags = */ Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        setText(spannableString)

        if (lineCount > 1) {
            fullText = String.format(text, "\n$times")
            spannableString = SpannableString(fullText)
            fullText.indexOf(times).takeIf { start ->
                start >= 0
            }?.also { start ->
                spannableString.setSpan(
                    /* what = */ StyleSpan(Typeface.BOLD),
                    /* start = */ start,
                    /* end = */ start + times.length,
                    /* flags = */ Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                setText(spannableString)
            }
        }
    }

    // Renders the SKU returned by the store: the recommended one, else the one with the highest
    // googlePriceMicros (null counts as 0). It then fills either the add-on card or the membership
    // text and button, and loads benefits for it. Any exception shows the error view.
    @SuppressLint("SetTextI18n")
    private fun showSkuView(skuList: List<SkuDetailsData>?) {
        initSkuBenefitView()

        try {
            // With no recommended item and prices of 4,990,000 and 39,990,000 micros, the
            // 39,990,000 one is chosen.
            val sku = skuList?.maxByOrNull { it.googlePriceMicros ?: 0L }
            val skuData = skuList?.firstOrNull { it.isRecommend == true } ?: sku
            if (skuData != null) {
                currentSku = skuData
                binding.apply {
                    // Same condition as in initSkus and initSkuBenefitView, so the add-on card is
                    // shown only for the add-on SKU queried there.
                    if (userLabelType == 2 && (isYearProMember || isYearEssentialMember) &&
                        (isTimeNoEnough || isSpaceNoEnough)
                    ) {
                        skuLayout.apply {
                            ViewBackgroundHelper.setBackground(
                                root,
                                DrawableCreator.Builder()
                                    .setGradient(DrawableCreator.Gradient.Linear)
                                    .setGradientAngle(0)
                                    .setGradientColor("#FFEEEB".toColorInt(), "#CCFFFFFF".toColorInt())
                                    .setStrokeColor("#FF6940".toColorInt())
                                    .setStrokeWidth(2.dpf)
                                    .setCornersRadius(6.dpf)
                                    .build()
                            )

                            tvSkuTitle.text = skuData.title
                            tvSkuDesc.text = skuData.desc
                            // Overseas builds show the store price when present, falling back to
                            // the configured price; other builds prefix a currency symbol
                            // resource.
                            tvSkuPrice.text = if (FlagConstants.isOverSeas) {
                                "${skuData.googlePrice ?: skuData.price}${skuData.priceUnit}"
                            } else {
                                "${context.getString(R.string.pay_symbol)}${skuData.price}${skuData.priceUnit}"
                            }
                        }
                        btnBuy.text = getStr(R.string.project_space_add)
                    } else {
                        // Only free users get the SKU line and the priced button; other
                        // memberships keep the button text from the layout.
                        if (userLabelType == 1) {
                            // Dashes in the title become spaces and a full-width comma separates
                            // it from the yearly price; a null title is left out.
                            tvSku.text =
                                "${skuData.title?.replace("-", " ")?.let { "$it， " } ?: ""}${
                                    getStr(
                                        R.string.per_year,
                                        skuData.googlePrice ?: skuData.price
                                    )
                                }"

                            setPayButton(skuData)
                        }
                        // Benefits are loaded for this SKU's id, the device's ISO code and the
                        // same config key used to fetch the SKUs.
                        payService?.let { service ->
                            service.loadBenefit(
                                benefitContainer,
                                skuData.sku_id,
                                service.getCurrentISOCode(activity),
                                skuConfigKey
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showErrorView()
        }
    }

    // Error, loading and content are three exclusive states; each of the show methods sets every
    // group involved.
    private fun showErrorView() {
        binding.apply {
            rvBenefits.isGone = true
            tvSku.isGone = true
            tipsGroup.isGone = true
            packageGroup.isGone = true
            bottomGroup.isGone = true

            gifLoading.isGone = true
            errorGroup.isVisible = true

            // The listener is set again on each error, replacing the previous one.
            btnRetry.setOnClickListener {
                if (ClickUtils.isFastClick()) return@setOnClickListener
                retry()
            }
        }
    }

    // Waits 500 ms with the loading view shown, then either returns to the error view when offline
    // or requests the plan again; loading is restarted only through the bbaoPlanInfo observer in
    // initObserve.
    private fun retry() {
        showLoadingView()
        baseHandler.postDelayed({
            if (!NetworkUtils.isNetworkAvailable(context)) {
                showErrorView()
                return@postDelayed
            }

            accountService.getBbaoPlan()
        }, 500)
    }

    private fun showLoadingView() {
        binding.apply {
            rvBenefits.isGone = true
            tvSku.isGone = true
            tipsGroup.isGone = true
            packageGroup.isGone = true
            bottomGroup.isGone = true

            gifLoading.isVisible = true
            errorGroup.isGone = true
        }
    }

    private fun showContentView() {
        binding.apply {
            rvBenefits.isVisible = true
            tvSku.isVisible = true
            tipsGroup.isVisible = true
            packageGroup.isVisible = true
            bottomGroup.isVisible = true

            gifLoading.isGone = true
            errorGroup.isGone = true
        }
    }

    // The badge shows the number of extra talking-photo exports and is hidden at 0 or below.
    private fun setBadge(giftTimes: Int) {
        if (giftTimes > 0) {
            binding.tvBadge.isVisible = true
            binding.tvBadge.text =
                getStr(R.string.extra_talking_photo_exports, giftTimes)
        } else {
            binding.tvBadge.isGone = true
        }
    }

    // Writes "subscribe now", a space, the price and the unit at 13 dp. An empty price, a null SKU
    // or any exception falls back to the plain label with the badge hidden, except that an empty
    // price still sets the badge from the SKU.
    private fun setPayButton(skuData: SkuDetailsData?) {
        try {
            skuData?.also {
                val price = it.googlePrice ?: it.price
                if (!TextUtils.isEmpty(price)) {
                    binding.btnBuy.text = SpannableStringBuilder()
                        .append(getStr(R.string.subscribe_now))
                        .append(" ")
                        .append(
                            price
                        )
                        .append(
                            SpannableString(it.priceUnit)
                                .apply {
                                    setSpan(
                                        /* what = */ AbsoluteSizeSpan(13, true),
                                        /* start = */ 0,
                                        /* end = */ length,
                                        /* flags = */ Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                    )
                                }
                        )
                } else {
                    binding.btnBuy.text = getStr(R.string.subscribe_now)
                }
                setBadge(giftTimes = it.tpGiftTimes ?: 0)
            } ?: run {
                setBadge(0)
                binding.btnBuy.text = getStr(R.string.subscribe_now)
            }
        } catch (e: Exception) {
            setBadge(0)
            binding.btnBuy.text = getStr(R.string.subscribe_now)
        }
    }

    // Unregisters before closing so a later activity result does not reach this dialog.
    override fun dismiss() {
        if (activity is ActivityResultOwner) {
            activity.removeActivityResultObserver(this)
        }
        super.dismiss()
    }

    // Every result is forwarded to the store service with this dialog's payModel; the store
    // decides which request codes concern it.
    override fun onActivityResult(
        activity: Activity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        googlePayService?.onActivityResult(
            payModel,
            activity,
            requestCode,
            resultCode,
            data
        )
    }

    // Asks the store which of the member SKUs the user already holds; the answer becomes
    // upgradeSku.
    private fun checkPurchased(memberSku: List<SkuDescData>) {
        activity.lifecycleScope.launchSafely {
            upgradeSku = googlePayService?.checkPurchased(payModel, memberSku)
        }.invokeOnCompletion { e ->
            if (e != null && e !is CancellationException) {
                e.printStackTrace()
            }
        }
    }

    // Overseas builds prefer the loaded plan info and fall back to the account flag; other builds
    // use the account flag only.
    private fun isVip(): Boolean {
        return if (FlagConstants.isOverSeas) {
            accountService.bbaoPlanInfo.value?.isVip() ?: accountService.isVIP()
        } else {
            accountService.isVIP()
        }
    }

    // Values up to 60 seconds stay in seconds unless isForceMinute is set, so 45 gives "45" plus
    // the second label and 90 gives "1.5" plus the minute label; null gives an empty string.
    private fun formatDuration(second: Int?, isForceMinute: Boolean = false): String {
        return second?.let {
            if (it <= 60 && !isForceMinute) {
                "$it${activity.getString(R.string.string_second)}"
            } else {
                "${DecimalFormat("#.##").format(it / 60.0)}${activity.getString(R.string.string_minute)}"
            }
        } ?: ""
    }

    // Uses binary units with up to two decimals: 1536 gives "1.5KB", 3221225472 gives "3GB"; null
    // gives null.
    private fun formatSize(size: Long?): String? {
        val df = DecimalFormat("#.##")
        return size?.let {
            when {
                it < 1024 -> "${it}B"
                it < 1024 * 1024 -> "${df.format(it / 1024.0)}KB"
                it < 1024 * 1024 * 1024 -> "${df.format(it / (1024 * 1024.0))}MB"
                it < 1024L * 1024 * 1024 * 1024 -> "${df.format(it / (1024 * 1024 * 1024.0))}GB"
                else -> "${df.format(it / (1024L * 1024 * 1024 * 1024.0))}TB"
            }
        }
    }

    // Formats as zero-padded mm:ss with no hour field, so 125 gives "02:05" and 3725 gives
    // "62:05".
    private fun formatTime(second: Int?): String? {
        return second?.let {
            val min = it / 60
            val sec = it % 60
            buildString {
                if (min < 10) {
                    append("0")
                }
                append(min)
                append(":")
                if (sec < 10) {
                    append("0")
                }
                append(sec)
            }
        }
    }

    private fun getExceededTotalExportDurationTitle(): String {
        // An expired VIP is shown a total of zero minutes instead of the configured total.
        val duration = if (checkVipExpired()) {
            "0${getStr(R.string.string_minute)}"
        } else {
            formatDuration(totalDuration)
        }
        // Free users get the free text; other users get the essential, pro or monthly text by
        // membership flag, with monthly as the fallback when no flag is set.
        return when {
            userLabelType == 1 -> {
                getStr(R.string.exceeded_free_total_export_duration, duration)
            }

            else -> {
                when {
                    isYearEssentialMember -> getStr(R.string.exceeded_essential_total_export_duration, duration)
                    isYearProMember -> getStr(R.string.exceeded_pro_total_export_duration, duration)
                    else -> getStr(R.string.exceeded_monthly_total_export_duration, duration)
                }
            }
        }
    }

    private fun getExceededTotalExportDurationDesc(): String {
        // Shows the estimated export length in mm:ss; a null estimate passes null to the format.
        return getStr(R.string.current_export_duration, formatTime(estimatedExportDuration))
    }

    private fun getExceededSingleExportDurationTitle(): String {
        val duration = formatDuration(maxSingleExportDuration)
        // Free users get the free limit text; every other user gets the monthly text.
        return when {
            userLabelType == 1 -> {
                getStr(R.string.exceeded_free_single_export_duration, duration)
            }

            else -> {
                getStr(R.string.exceeded_monthly_single_export_duration, duration)
            }
        }
    }

    private fun getExceededSingleExportDurationDesc(): String {
        return getStr(R.string.current_export_duration, formatTime(estimatedExportDuration))
    }

    private fun getExceedingUsageSpaceTitle(): String {
        // The title quotes the total allowance; the tier text is chosen like the total-duration
        // title.
        val size = formatSize(totalSpaceSize)
        return when {
            userLabelType == 1 -> {
                getStr(R.string.exceeding_free_usage_space, size)
            }

            else -> {
                when {
                    isYearEssentialMember -> getStr(R.string.exceeded_essential_usage_space, size)
                    isYearProMember -> getStr(R.string.exceeded_pro_usage_space, size)
                    else -> getStr(R.string.exceeding_monthly_usage_space, size)
                }
            }
        }
    }

    private fun getExceedingUsageSpaceDesc(): String {
        // The description quotes the estimated size of this export.
        val size = formatSize(estimatedSpaceSize)
        return getStr(R.string.used_storage, size)
    }
}
