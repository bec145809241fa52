/*
 * Routes pay-related calls for other modules through a single service registered under an ARouter
 * path, and decides whether to show one of three purchase dialogs. Callers get back opaque owners
 * from getPayModel or bindBenefitsView, typed as Any?, and pass them into the other methods. Each
 * of those methods casts the owner and quietly does nothing, or returns null, when the type does
 * not match. The dialog path starts in showCommercialOperationDialog, which checks login and a
 * once-per-day stamp. It then reads the user's plan data and goes either to showOpenVipDialog,
 * which splits into an overseas or a domestic flow, or to showBuyPackageDialog.
 */
package com.belrofen.video.module.pay.service

import kotlinx.coroutines.flow.filterNotNull
import com.belrofen.video.module.common.extensions.getCountryCode
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson
import com.belrofen.video.module.common.FlagConstants
import com.belrofen.video.module.common.account.AccountService
import com.belrofen.video.module.common.account.ActivityConfig
import com.belrofen.video.module.common.account.CommercialOperationDialog
import com.belrofen.video.module.common.account.SkuDescData
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.services.PayService
import com.belrofen.video.module.google.pay.HighLowPriceHelper
import com.belrofen.video.module.google.pay.PayModel
import com.belrofen.video.module.pay.dialog.QuickBuyPackageDialog
import com.belrofen.video.module.pay.dialog.QuickOpenVipDialog
import com.belrofen.video.module.pay.dialog.QuickSubscribeDialog
import com.belrofen.video.module.pay.view.BenefitsContainer
import com.ws.libs.app.AppManager
import com.xiaocydx.sample.launchSafely
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import com.blankj.utilcode.util.TimeUtils

@Route(path = "/module_pay/service/pay_service")
class PayServiceImpl : PayService {

    override fun init(context: Context?) {
    }

    /**
     * Each call builds a new PayModel, so the caller must keep this instance and pass it back as
     * the owner for getVipType, isAutoRenewal and waitConnect.
     */
    override fun getPayModel(activity: AppCompatActivity): Any? {
        return PayModel(activity)
    }

    /**
     * Returns null when the owner is not a PayModel. Otherwise null emissions are dropped, so
     * collectors only see concrete VIP type values.
     */
    override fun getVipType(owner: Any?): Flow<Int>? {
        return (owner as? PayModel)?.vipType?.filterNotNull()
    }

    override fun isAutoRenewal(owner: Any?, suspendReconnect: Boolean): Flow<Boolean>? {
        return (owner as? PayModel)?.isAutoRenewal(suspendReconnect)
    }

    /**
     * The returned BenefitsContainer is the owner that loadBenefit expects; any other owner type
     * makes loadBenefit a no-op.
     */
    override fun bindBenefitsView(activity: AppCompatActivity, view: RecyclerView): Any? {
        return BenefitsContainer(activity, view, 0)
    }

    override fun loadBenefit(
        owner: Any?,
        skuID: Long,
        scene: String?,
        source: String?,
        callback: ((String?) -> Unit)?
    ) {
        (owner as? BenefitsContainer)?.run {
            // A null scene falls back to the activity's country code. The callback never sees
            // null, because a null result is turned into an empty string.
            load(skuID, scene ?: getCountryCode(activity), source) { callback?.invoke(it.orEmpty()) }
        }
    }

    override fun waitConnect(
        owner: Any?,
        lifecycleOwner: LifecycleOwner?,
        autoDismiss: Boolean,
        onSuccess: (() -> Unit)?,
        onFailed: (() -> Unit)?
    ) {
        (owner as? PayModel)?.waitConnect(lifecycleOwner, autoDismiss, onSuccess, onFailed)
    }

    override fun getConfigKey(activity: AppCompatActivity, callback: (String) -> Unit) {
        HighLowPriceHelper.getConfigKey(activity, callback)
    }

    override fun getCurrentISOCode(context: Context): String {
        return HighLowPriceHelper.getCurrentISOCode(context)
    }

    override fun onActivityResult(
        owner: Any?,
        activity: Activity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
    }

    /**
     * 获取活动配置key
     * @param configKey 当前配置key
     * @return 活动配置key，如果找不到活动配置则返回默认key
     */
    private suspend fun getActivityConfigKey(configKey: String): String {
        // 默认使用高价
        val defaultKey = "tp_skuV1_high"
        // The ARouter cast, the cache read and the JSON parse all sit inside this try, so a
        // missing service or malformed cached JSON yields the default key rather than an
        // exception.
        try {
            val accountService = ARouter.getInstance()
                .build("/module_account/account_model")
                .navigation() as AccountService

            val instance = accountService.instance()

            // 先从缓存中获取活动配置
            val cachedConfig = MMKVManger.getConfig("activity_config")
            // The cached value is parsed as a single ActivityConfig. Only when the cache is null
            // or empty does the code ask the instance for its list and take the first entry with
            // enable set.
            val activityConfig = if (!cachedConfig.isNullOrEmpty()) {
                // 从缓存中获取成功，解析 JSON
                Gson().fromJson(cachedConfig, ActivityConfig::class.java)
            } else {
                // 缓存中没有，从 instance 获取
                instance.getActivityConfig()?.firstOrNull { it.enable }
            }

            // 根据 configKey 找到对应的活动配置的 key
            return when (configKey) {
                "skuV4_low" -> {
                    // Only the exact key "skuV4_low" selects the low key, and every other
                    // configKey selects the high key. For example, "skuV4_high" with a null high
                    // key, or with no config at all, falls through to "tp_skuV1_high".
                    activityConfig?.configKey?.low
                }
                else -> {
                    activityConfig?.configKey?.high
                }
            } ?: defaultKey
        } catch (e: Exception) {
            // 出错时返回默认key
            return defaultKey
        }
    }

    override suspend fun showOpenVipDialog(activity: AppCompatActivity, userID: Long) {
        // This is a per-user gate stored in MMKV. When it disallows the dialog, neither the
        // overseas nor the domestic flow runs.
        if (!MMKVManger.isAllowMemberDialogShowAgain(userID)) { return }

        // The overseas flow waits for a store connection and shows a subscribe dialog for a
        // queried SKU. The domestic flow shows an open-VIP dialog once its image has loaded.
        if (FlagConstants.isOverSeas) {
            showOverseasOpenVipDialog(activity)
        } else {
            showInternalOpenVipDialog(activity)
        }
    }

    override suspend fun showBuyPackageDialog(activity: AppCompatActivity, userID: Long) {
        // This check uses a separate per-user gate from the VIP dialog, so the two dialogs can be
        // suppressed independently.
        if (!MMKVManger.isAllowDurationPackageDialogShowAgain(userID)) { return }

        // The caller may be on a background dispatcher, and fragment transactions must run on the
        // main thread.
        withContext(Dispatchers.Main) {
            val tagFragment = QuickBuyPackageDialog()
            tagFragment.show(activity.supportFragmentManager, "QuickBuyPackageDialog")
        }
    }

    override fun showCommercialOperationDialog(activity: AppCompatActivity) {
        val accountService = ARouter.getInstance()
            .navigation(AccountService::class.java).instance()
        // Logged-out users get no dialog, and the later uid lookups depend on a logged-in user.
        if (!accountService.isLogin()) return

        // The dialog path runs at most once per calendar day per uid: if the stored show time
        // falls on today, nothing is launched.
        if (TimeUtils.isToday(MMKVManger.getCommercialOperationDialogShowTime(accountService.userInfo.uid))) { return }

        // The coroutine is bound to the activity's lifecycle. The completion handler prints any
        // failure except cancellation, which happens normally when the activity is destroyed.
        activity.lifecycleScope.launchSafely {
            val bbaoPlanData = (accountService.bbaoPlanInfo.value ?: accountService.getSuspendUserTime())!!
            // create_time_unix is in seconds, while TimeUtils.isToday takes milliseconds, so it is
            // multiplied by 1000; for example, 1700000000 becomes 1700000000000. Plans with zero
            // total_duration, or created today, produce no dialog.
            if (bbaoPlanData.total_duration != 0 && !TimeUtils.isToday(bbaoPlanData.create_time_unix * 1000L)) {
                // user_circle 1 leads to the VIP dialog and 2 to the duration-package dialog. Any
                // other value shows nothing.
                if (bbaoPlanData.user_circle == 1) {
                    showOpenVipDialog(activity, accountService.userInfo.uid)
                } else if (bbaoPlanData.user_circle == 2) {
                    showBuyPackageDialog(activity, accountService.userInfo.uid)
                }
            }
        }.invokeOnCompletion { exception ->
            if (exception != null && exception !is CancellationException) exception.printStackTrace()
        }
    }

    /**
     * 国内方案弹窗显示
     * @param activity AppCompatActivity
     * @return Unit
     */
    private suspend fun showInternalOpenVipDialog(activity: AppCompatActivity) {
        // The application context makes the Glide preload independent of this activity's
        // lifecycle, so the callback can still fire after navigation.
        val applicationContext = activity.applicationContext
        val accountService = (ARouter.getInstance()
            .build("/module_account/account_model")
            .navigation() as AccountService).instance()

        // 从缓存中获取弹窗配置，如果没有则从 instance 中获取
        val commercialOperationDialogConfig = run {
            // The cached MMKV value takes priority. The account instance is asked only when the
            // cache is null or empty.
            val cachedConfig =
                MMKVManger.getConfig("commercial_operation_dialog")
            return@run if (!cachedConfig.isNullOrEmpty()) {
                cachedConfig
            } else {
                accountService.getConfigValue("commercial_operation_dialog")
            }
        }

        // If there is no config from either source, the dialog is not shown.
        if (commercialOperationDialogConfig.isNullOrEmpty()) { return }

        val commercialOperationDialog =
            Gson().fromJson(commercialOperationDialogConfig, CommercialOperationDialog::class.java)
        withContext(Dispatchers.Main) {
            // A config without a member section shows nothing. The image is only preloaded into
            // the disk cache, so the dialog can display it right away.
            commercialOperationDialog?.member?.let { member ->
                // 使用 Glide 预加载图片，确保图片加载完成后再弹出
                Glide.with(applicationContext)
                    .load(member.imageUrl)
                    .addListener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // 加载失败时不弹窗
                            e?.printStackTrace()
                            // Returning false lets Glide continue its normal failure handling. The
                            // dialog is never shown on this path, because only onResourceReady
                            // shows it.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // 图片加载完成后，弹出弹窗
                            try {
                                // The dialog goes on whichever activity is on top when the image
                                // is ready, which may differ from the one passed in, because the
                                // load is asynchronous.
                                val topActivity = AppManager.getTopActivity() as? AppCompatActivity
                                topActivity?.let {
                                    val supportFragmentManager = it.supportFragmentManager
                                    if (supportFragmentManager != null) {
                                        val tagFragment = QuickOpenVipDialog()
                                        tagFragment.show(supportFragmentManager, "QuickOpenVipDialog")
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // The return value must be false so Glide keeps processing the loaded
                            // resource normally.
                            return false // 返回 false 表示正常显示图片
                        }
                    })
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .preload()
            }
        }
    }

    /**
     * 海外方案弹窗显示
     * @param activity AppCompatActivity
     * @return Unit
     */
    private suspend fun showOverseasOpenVipDialog(activity: AppCompatActivity) {
        // A fresh PayModel serves this flow alone and is used for the connection wait, the SKU
        // lookup and the SKU query.
        val payModel = PayModel(activity)

        // collectLatest cancels the block still running for an older connection value, including
        // the nested config-key collection, whenever a new value arrives.
        payModel.suspendWaitConnect().collectLatest { isConnected ->
            if (isConnected) {
                // This stays null if the config lookup fails or is empty. In that case the
                // fallback skuID below is null too, and only the recommended-scene match can pick
                // a SKU.
                var commercialOperationDialog: CommercialOperationDialog? = null
                try {
                    val accountService = (ARouter.getInstance()
                        .build("/module_account/account_model")
                        .navigation() as AccountService).instance()

                    val operationDialogConfig = run {
                        val cachedConfig =
                            MMKVManger.getConfig("commercial_operation_dialog")
                        return@run if (!cachedConfig.isNullOrEmpty()) {
                            cachedConfig
                        } else {
                            accountService
                                .getConfigValue("commercial_operation_dialog")
                        }
                    }

                    if (!operationDialogConfig.isNullOrEmpty()) {
                        commercialOperationDialog =
                            Gson().fromJson(operationDialogConfig, CommercialOperationDialog::class.java)
                    }
                } catch (e: Exception) {
                    // 配置获取失败时不使用运营配置
                }

                HighLowPriceHelper.getConfigKey(activity).collectLatest { configKey ->
                    // 用于活动弹窗
                    var activityConfigKey: String? = null
                    // Only "skuV4_low" reads member_low; every other key reads member_high.
                    val skuID = if (configKey == "skuV4_low") {
                        commercialOperationDialog?.member_low?.skuId
                    } else {
                        commercialOperationDialog?.member_high?.skuId
                    }

                    var finalConfigKey: String
                    var finalSkuID: Long?
                    try {
                        // 调用 checkActivityForResult 判断是否有活动弹窗
                        val accountService = payModel
                            .accountService
                        // An activity result replaces both the config key and the SKU id only when
                        // it is valid, sign is 1, and vipType is 1 or 2.
                        val activityResponse = accountService.checkActivityForResult()

                        // 判断条件：isValid && sign == 1 && (vipType == 1 || vipType == 2)
                        if (activityResponse?.isValid == true
                            && activityResponse.sign == 1
                            && (activityResponse.vipType == 1 || activityResponse.vipType == 2)
                        ) {
                            // 根据 activity params sku 的 key 获取对应的活动配置
                            val activityKey = getActivityConfigKey(configKey)
                            // activityConfigKey is non-null only on this activity path, and it is
                            // later passed to the dialog.
                            activityConfigKey = activityKey
                            finalConfigKey = activityKey

                            // 根据 configKey 获取对应的活动 skuID
                            finalSkuID = if (configKey == "skuV4_low") {
                                commercialOperationDialog?.tp_member_low?.skuId
                            } else {
                                commercialOperationDialog?.tp_member_high?.skuId
                            }
                        } else {
                            // Without a qualifying activity, the plain price key and the member
                            // SKU chosen above are used.
                            finalConfigKey = configKey
                            finalSkuID = skuID
                        }
                    } catch (e: Exception) {
                        // Any failure in the activity check falls back to the non-activity key and
                        // SKU, and clears the activity key.
                        activityConfigKey = null
                        finalConfigKey = configKey
                        finalSkuID = skuID
                    }

                    // 获取 SkuData
                    val skuData = MMKVManger.getSkuData(finalConfigKey)
                        ?: payModel.getSkuData(finalConfigKey) ?: return@collectLatest

                    // The SKU data comes from the MMKV cache first and from the PayModel second;
                    // if neither has it, this emission is skipped. A member SKU whose scenes
                    // include code 3 with isRecommend true takes priority over the one matching
                    // finalSkuID.
                    val memberSkuList: List<SkuDescData>? = skuData.memberSku
                    // 根据 scenes 中包含 {"code": 3, "isRecommend": true} 来获取对应的 SkuDescData
                    // 如果找不到，则根据 skuID 来获取
                    val skuDescData = memberSkuList?.firstOrNull { skuDesc ->
                        skuDesc.scenes?.any { scene ->
                            scene.code == 3 && scene.isRecommend == true
                        } == true
                    } ?: memberSkuList?.firstOrNull { skuDesc ->
                        skuDesc.skuId == finalSkuID
                    } ?: return@collectLatest

                    // 根据获取的 SkuDescData 去获取 SkuDetailsData
                    val skuDetailsList = payModel
                        .suspendQuerySku(arrayListOf(skuDescData))

                    // The query is made with a one-element list, so only its first result is used.
                    // A null or empty result shows no dialog.
                    val skuDetailsData = skuDetailsList?.firstOrNull() ?: return@collectLatest

                    // This copies the var into a val, so the main-thread block captures a fixed
                    // value.
                    val dialogConfigKey = activityConfigKey
                    withContext(Dispatchers.Main) {
                        // 展示弹窗
                        val tagFragment = QuickSubscribeDialog(skuDetailsData, dialogConfigKey)
                        tagFragment.show(activity.supportFragmentManager, "QuickSubscribeDialog")
                    }
                }
            }
        }
    }
}
