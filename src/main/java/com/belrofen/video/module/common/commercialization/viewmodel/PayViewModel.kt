/*
 * Runs an in-app purchase and then confirms it by polling. startPay swaps the account's one-time
 * login code for a pay session, creates an Alipay or WeChat prepay order and hands it to a
 * provider found through ARouter. After a payment, a single runnable ticks on the main handler.
 * Until the pay status reports success it re-queries that status; after that it compares fresh VIP
 * and cloud-disk data with the vipData and cloudData snapshots. performSkuResult publishes the
 * outcome and resets the shared flags and counters. The SKU lookups publish to skusLiveData, and
 * null there is the failure signal.
 */
package com.belrofen.video.module.common.commercialization.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.belrofen.video.module.common.account.AccountService
import com.belrofen.video.module.common.account.BBaoPlanData
import com.belrofen.video.module.common.account.SkuData
import com.belrofen.video.module.common.account.SkuDescData
import com.belrofen.video.module.common.account.SkuDetailsData
import com.belrofen.video.module.common.commercialization.api.PayApi
import com.belrofen.video.module.common.constants.GlobalConstants
import com.belrofen.video.module.common.entity.AliPayVo
import com.belrofen.video.module.common.entity.CnorderInitBody
import com.belrofen.video.module.common.entity.PayBody
import com.belrofen.video.module.common.entity.PayExtraBody
import com.belrofen.video.module.common.entity.Product
import com.belrofen.video.module.common.entity.WeChatInfo
import com.belrofen.video.module.common.entity.WeChatVo
import com.belrofen.video.module.common.extensions.getCBSI18nText
import com.belrofen.video.module.common.http.RetrofitClient
import com.belrofen.video.module.common.lang.LanguageInstance
import com.cydalin.drive.CydalinDriveApi
import com.cydalin.drive.bean.GetDiskInfoResult
import com.ws.libs.app.AppManager
import com.ws.libs.utils.getMainHandler
import com.ws.thirds.pay.common.IPayProvider
import com.xiaocydx.sample.launchSafely
import java.util.Random
import java.util.concurrent.CancellationException

class PayViewModel : ViewModel() {

    /**
     * A single Retrofit service, used for session init, prepay, SKU lookup, pay-status polling and
     * the VIP plan.
     */
    private val api: PayApi = RetrofitClient.create(PayApi::class.java)

    private val _payResultLiveData = MutableLiveData<PayResult>()
    /**
     * The public property is the same MutableLiveData instance as the private one, so observers
     * see every value set on either.
     */
    val payResultLiveData: MutableLiveData<PayResult> = _payResultLiveData

    private val _skusLiveData = MutableLiveData<List<SkuDetailsData>?>()
    /**
     * Holds null when a lookup returns nothing, when a lookup throws, or when startPay cannot
     * begin or fails.
     */
    val skusLiveData: MutableLiveData<List<SkuDetailsData>?> = _skusLiveData

    /**
     * Entitlement snapshot that checkAuth compares against. If both this and cloudData are null
     * when the payment succeeds, queryPayResult ends the flow with QueryFail.
     */
    var vipData: BBaoPlanData? = null
    var cloudData: GetDiskInfoResult? = null

    /**
     * Session whose pay status pollTask queries. It is set by the Alipay callback or by the WeChat
     * branch of startPay.
     */
    private var paySessionId: String = ""

    var isPayCommonDlgShow: Boolean = true //控制内购面板是否弹出

    /**
     * Tick counters for the two polling phases. performSkuResult resets both, and queryPayResult
     * also resets curPayPollTimes when it switches phase.
     */
    private var curSkuPollTimes: Int = 0
    private var curPayPollTimes: Int = 0

    /**
     * Switches pollTask from querying the pay status to checking entitlements. queryPayResult sets
     * it once the status equals PAY_SUEECEE.
     */
    var aleadyPay: Boolean = false

    /**
     * Set by startPollTask and cleared by performSkuResult.
     */
    var startPollFlag: Boolean = false

    var isAliPay: Boolean = true


    /**
     * Resolved through ARouter on first use and then reused. checkAuth does its own lookup instead
     * of using this.
     */
    val accountService: AccountService by lazy {
        ARouter.getInstance().build("/module_account/account_model")
            .navigation() as AccountService
    }


    //wechat pay start
    var startWeChatPay: Boolean = false
    private var wechatPayNo: String = ""
    /**
     * One shared instance, so removeCallbacks can cancel whatever tick is pending.
     */
    private val pollRunnable = Runnable {
        pollTask()
    }

    /**
     * Each tick launches one asynchronous query without waiting for it, then counts the tick. With
     * max 3, the third tick in either phase publishes QueryTimeOut even while that tick's own
     * query is still running. Otherwise it schedules the next tick after POLL_DELAY. A result
     * reached earlier through queryPayResult or checkAuth stops the ticks by removing the
     * runnable.
     */
    private fun pollTask() {
        if (aleadyPay) {
            checkAuth()
            curSkuPollTimes += 1
            if (curSkuPollTimes == POLL_SKU_MAX_TIMES) {
                performSkuResult(PayResult.QueryTimeOut)
                return
            }
        } else {
            queryPayResult(paySessionId)
            curPayPollTimes += 1
            if (curPayPollTimes == POLL_PAY_MAX_TIMES) {
                performSkuResult(PayResult.QueryTimeOut)
                return
            }
        }

        // Removing before posting keeps at most one tick pending, even if another path has already
        // posted one.
        getMainHandler().removeCallbacks(pollRunnable)
        getMainHandler().postDelayed(pollRunnable, GlobalConstants.POLL_DELAY)
    }

    /**
     * Keeps the products whose feature_code matches and picks the newest by create_time. Because
     * of the filter, the callback gets true exactly when any match exists. Failures other than
     * cancellation print the trace and report false.
     */
    fun checkPurchased(featureCode: String, callback: (purchased: Boolean) -> Unit) {
        viewModelScope.launchSafely {
            val product = accountService.queryFeatureCode(1)
                .filter { it.feature_code == featureCode }
                .maxByOrNull { it.create_time }

            callback(product?.feature_code == featureCode)
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
                callback(false)
            }
        }
    }

    /**
     * Ends a purchase flow. It cancels the pending tick and clears all polling and WeChat state,
     * so the next payment starts fresh. It uses value rather than postValue, so it must run on the
     * main thread.
     */
    fun performSkuResult(payResult: PayResult) {
        getMainHandler().removeCallbacks(pollRunnable)
        _payResultLiveData.value = payResult
        startPollFlag = false
        curSkuPollTimes = 0
        curPayPollTimes = 0
        startWeChatPay = false
        aleadyPay = false
    }

    /**
     * Fail is open so that WxPayFail counts as a Fail; isFail is therefore true for both.
     * isSuccess compares with the Success object.
     */
    sealed class PayResult(val msg: String) {

        object Success : PayResult(msg = "success")

        object QueryTimeOut : PayResult(msg = "轮询超时")

        object QueryFail : PayResult(msg = "轮询失败")

        open class Fail(msg: String) : PayResult(msg = msg)

        object Cancel : PayResult(msg = "cancel")

        object WxPayFail : Fail(msg = "微信支付失败")

        fun isFail(): Boolean {
            return this is Fail
        }

        fun isCancel(): Boolean {
            return this is Cancel
        }

        fun isSuccess(): Boolean {
            return this == Success
        }
    }


    /**
     * Success is published only when a fresh plan or disk record differs from its snapshot in one
     * of the listed fields. If nothing has changed yet, nothing is published, and pollTask keeps
     * counting toward QueryTimeOut. An exception ends the flow with QueryFail.
     */
    private fun checkAuth() {
        viewModelScope.launchSafely {
            val service = ARouter.getInstance().build("/module_account/account_model")
                .navigation() as AccountService
            val oldVipData = vipData
            if (oldVipData != null) {
                val localBBaoPlanData = api.bbaoPlan()
                if (localBBaoPlanData.total_duration != oldVipData.total_duration ||
                    localBBaoPlanData.export_times != oldVipData.export_times ||
                    localBBaoPlanData.export_expire_time != oldVipData.export_expire_time ||
                    localBBaoPlanData.vip_expire_time != oldVipData.vip_expire_time ||
                    localBBaoPlanData.user_label != oldVipData.user_label
                ) {
                    performSkuResult(PayResult.Success)
                }
            }

            val oldCloudData = cloudData
            if (oldCloudData != null) {
                // A null disk result is ignored, so only the VIP comparison can decide this tick.
                val localCloudData =
                    CydalinDriveApi.getDiskInfo(service.instance().userInfo.access_token).data as GetDiskInfoResult?
                localCloudData?.let {
                    if (it.total_size != oldCloudData.total_size || it.expired_time != oldCloudData.expired_time || it.level != oldCloudData.level) {
                        performSkuResult(PayResult.Success)
                    }
                }
            }

        }.invokeOnCompletion {
            it?.let {
                if (it !is CancellationException) {
                    performSkuResult(PayResult.QueryFail)
                }
            }
        }
    }

    /**
     * Looks up a single SKU by id. An empty result list publishes null instead of an empty list.
     */
    fun querySku(skuId: Long) {
        viewModelScope.launchSafely {
            val skuIdList = mutableListOf(skuId)
            val joinedString = createSkuIdList(skuIdList.toList())

            val result = api.querySku(joinedString)
            if (result.list.isEmpty()) {
                _skusLiveData.value = null
            } else {
                _skusLiveData.value = result.list
            }
        }.invokeOnCompletion {
            it?.let {
                if (it !is CancellationException) {
                    _skusLiveData.value = null
                }
            }
        }
    }

    /**
     * Server results get localized title, description, price unit and average price from the
     * matching SkuDescData, matched by sku_id. They are then reordered to follow the requested
     * ids. For example, a request for [3, 1] answered with [1, 3] publishes [3, 1]. Server items
     * whose ids were not requested are dropped.
     */
    fun querySku(list: ArrayList<SkuDescData>) {

        viewModelScope.launchSafely {

            val skuIds = list.map { it.skuId }

            val result = api.querySku(createSkuIdList(skuIds))

            val skuList = ArrayList<SkuDetailsData>()


            if (result.list.isEmpty()) {
                _skusLiveData.value = null
            }

            result.list.forEach { it ->
                list.forEach { ite ->
                    if (ite.skuId == it.sku_id) {
                        it.title = ite.titleI18n.getCBSI18nText(ite.title)
                        it.desc = ite.descI18n.getCBSI18nText(ite.desc)
                        it.recommendDesc = ite.recommendDesc
                        it.priceUnit = ite.priceUnitI18n.getCBSI18nText(ite.priceUnit)
                        // Without an i18n map for the average price, the plain averagePrice string
                        // is used as is.
                        it.averagePrice = ite.averagePriceI18n?.let { i18n -> i18n.getCBSI18nText(ite.averagePrice) }
                            ?: ite.averagePrice
                        it.uniqueKey = ite.uniqueKey
                    }
                }
            }

            // 根据提供的 SKU ID 顺序重新排列结果
            skuIds.forEach { id ->
                result.list.forEach { item ->
                    if (id == item.sku_id) {
                        skuList.add(item)
                    }
                }
            }
            _skusLiveData.value = skuList
        }.invokeOnCompletion {
            it?.let {
                if (it !is CancellationException) {
                    _skusLiveData.value = null
                }
            }
        }
    }


    // 微信预下单
    suspend fun wechatPrePay(
        paymentType: Int,
        skuId: Long,
        sessionId: String? = null,
        purchaseType: Int = 1 // 指定默认值 1
    ): WeChatVo {
        // 构建 Product 参数
        val product = Product(productNo = skuId.toString(), purchaseType = purchaseType)

        // A fresh random client_product_id is made for each prepay call.
        val body = PayBody(
            paymentType = paymentType,
            product = listOf(product),
            client_product_id = createRandomStr(),
            extra = PayExtraBody()
        )

        return api.weChatPrepay(sessionId, body)
    }

    //wechat pay end

    //ali pay start
    suspend fun aLiPrePay(
        paymentType: Int,
        skuId: Long,
        sessionId: String? = null,
        purchaseType: Int = 1 // 指定默认值 1
    ): AliPayVo {
        val product = Product(productNo = skuId.toString(), purchaseType = purchaseType)

        val body = PayBody(
            paymentType = paymentType,
            product = listOf(product),
            client_product_id = createRandomStr(),
            extra = PayExtraBody()
        )
        return api.aLiPrepay(sessionId, body)
    }
    //ali pay end

    fun createRandomStr(length: Int = 10): String {
        val str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
        val random = Random()
        val sb = StringBuffer()
        for (i in 0 until length) {
            val number = random.nextInt(62)
            sb.append(str[number])
        }
        return sb.toString()
    }

    /**
     * Exchanges the one-time code for a pay session id. If the API returns null, the !! throws,
     * and the launching coroutine's completion handler catches it.
     */
    suspend fun initSdk(
        once_code: String,
        channel: String = "once_code",
        app_id: Long = LanguageInstance.payAppId()
    ): String {
        val cnorderInitBodyTest =
            CnorderInitBody(channel, once_code, app_id, LanguageInstance.appKey())
        return api.init(cnorderInitBodyTest)!!.session_id
    }

    /**
     * Joins ids with commas, with no separator before the first id. For example, [12, 34] gives
     * "12,34" and an empty list gives "".
     */
    fun createSkuIdList(skuId: List<Long>): String {
        val sb = StringBuilder()
        skuId.forEachIndexed { index, id ->
            if (index != 0) {
                sb.append(",")
            }
            sb.append(id)
        }
        return sb.toString()
    }

    //获取sku
    suspend fun getSkuData(): SkuData {
        // The config value is a JSON string, which Gson maps onto SkuData.
        return accountService.getConfigValue(GlobalConstants.SKU_CONFIG)
            .let { Gson().fromJson(it, SkuData::class.java) }
    }

    /**
     * Suspending version of querySku(Long) that returns what it published. It sets the value
     * directly, so callers must be on the main thread.
     */
    suspend fun suspendQuerySku(skuId: Long): List<SkuDetailsData>? {
        val skuIdList = mutableListOf(skuId)
        val joinedString = createSkuIdList(skuIdList.toList())
        val result = api.querySku(joinedString)
        if (result.list.isEmpty()) {
            _skusLiveData.value = null
        } else {
            _skusLiveData.value = result.list
        }
        return _skusLiveData.value
    }


    /**
     * A payMethod of 97 selects Alipay; any other value goes to WeChat prepay with that
     * paymentType. If the dialog was closed (isPayCommonDlgShow false), the order is created but
     * never handed to a provider, and nothing is published. Any failure clears the SKU list, drops
     * the WeChat flag and posts Fail with the exception message, or "fail" when the message is
     * null.
     */
    fun startPay(act: Activity, sku: SkuDetailsData, payMethod: Int = 97) {
        viewModelScope.launchSafely {

            val accountService = accountService.instance()
            val onceLoginCode = accountService.getOnceLoginCode()
            if (onceLoginCode.isEmpty()) {
                _skusLiveData.value = null
                return@launchSafely
            }

            val sessionId = initSdk(once_code = onceLoginCode)
            if (payMethod == 97) {
                val aliPayVo = aLiPrePay(payMethod, sku.sku_id, sessionId)

                // An order with no redirect params cannot be opened by the provider, so it is
                // treated as a failure.
                if (aliPayVo.pay_info.redirect_params.isNullOrEmpty()) {
                    _skusLiveData.value = null
                } else {
                    if (isPayCommonDlgShow) {
                        isAliPay = true
                        realALiPay(act, aliPayVo)
                    }
                }
            } else {
                var weChatVo = wechatPrePay(payMethod, sku.sku_id, sessionId)

                var weChatInfo = weChatVo.pay_info.redirect_params

                if (weChatInfo == null) {
                    _skusLiveData.value = null
                } else {
                    //点击内购后内购框有可能关掉的，直接不走微信支付
                    if (isPayCommonDlgShow) {
                        isAliPay = false
                        startWeChatPay = true
                        // Unlike the Alipay branch, nothing here starts polling. Only the session
                        // and pay number are stored, for a later startPollTask.
                        paySessionId = weChatVo.pay_session_id.orEmpty()
                        wechatPayNo = weChatVo.pay_info.pay_no.orEmpty()
                        //清空记录的前台界面
                        AppManager.hisShowActivity = null
                        realWechatPay(act, weChatInfo)
                    }
                }
            }
        }.invokeOnCompletion {
            it?.let {
                if (it !is CancellationException) {
                    _skusLiveData.value = null
                    startWeChatPay = false
                    _payResultLiveData.postValue(PayResult.Fail(it.message ?: "fail"))
                }
            }
        }
    }


    /**
     * A status of 0 means the user cancelled. Any other status records the pay end time and starts
     * polling with the order's session, so the server decides whether the payment succeeded.
     */
    suspend fun realALiPay(act: Activity, info: AliPayVo?) {
        val old = ARouter.getInstance().build("/pay_alipay/pay_alipay_provider").navigation()
        (old as IPayProvider).alipay(act, info!!.pay_info.redirect_params!!) { status ->
            //lunxun
            if (status == 0) {
                _payResultLiveData.postValue(PayResult.Cancel)
            } else {
                accountService.setPayEndTime(System.currentTimeMillis())
                paySessionId = info.pay_session_id
                startPollTask()
            }
        }
    }

    /**
     * The first tick runs after POLL_DELAY, not at once, and any tick already pending is replaced.
     */
    fun startPollTask() {
        //开启轮询
        startPollFlag = true
        getMainHandler().removeCallbacks(pollRunnable)
        getMainHandler().postDelayed(pollRunnable, GlobalConstants.POLL_DELAY)
    }


    /**
     * Only status PAY_SUEECEE acts here; any other status leaves pollTask to count the tick. On
     * success, polling continues in the entitlement phase when at least one snapshot exists.
     * Errors post QueryFail.
     */
    fun queryPayResult(paySessionId: String, appId: Long = LanguageInstance.payAppId()) {
        viewModelScope.launchSafely {
            val pollResultData = api.queryPayResult(paySessionId, appId)!!
            if (pollResultData.pay_status == PAY_SUEECEE) {
                aleadyPay = true
                curPayPollTimes = 0
                getMainHandler().removeCallbacks(pollRunnable)
                if (vipData == null && cloudData == null) {
                    performSkuResult(PayResult.QueryFail)
                } else {
                    getMainHandler().postDelayed(pollRunnable, GlobalConstants.POLL_DELAY)
                }
            }
        }.invokeOnCompletion {
            it?.let {
                if (it !is CancellationException) {
                    startWeChatPay = false
                    _payResultLiveData.postValue(PayResult.QueryFail)
                }
            }
        }
    }

    /**
     * Passes the prepay fields to the WeChat provider. "Sign=WXPay" is the fixed package value of
     * WeChat's app-pay request.
     */
    suspend fun realWechatPay(act: Activity, weChatInfo: WeChatInfo) {
        val wechatOldService = ARouter.getInstance()
            .build("/pay_wechat/pay_wechat_provider")
            .navigation()
        (wechatOldService as IPayProvider).wechatPay(
            act,
            weChatInfo.appid,
            weChatInfo.partnerid,
            weChatInfo.prepayid,
            "Sign=WXPay",
            weChatInfo.noncestr,
            weChatInfo.timestamp.toString(),
            "",
            weChatInfo.sign
        )
    }


    /**
     * Cancels the pending tick so the handler does not run pollTask after the ViewModel is
     * cleared.
     */
    override fun onCleared() {
        super.onCleared()
        getMainHandler().removeCallbacks(pollRunnable)
    }

    /**
     * Lets callers move the entitlement-phase counter. pollTask tests with ==, so a value already
     * past POLL_SKU_MAX_TIMES never triggers that timeout.
     */
    fun updateCurSkuPollTimes(curSkuPollTimes: Int) {
        this.curSkuPollTimes = curSkuPollTimes
    }


    companion object {
        /**
         * The pay_status value that marks a successful payment. With max 3, each phase times out
         * after about three POLL_DELAY intervals of ticks.
         */
        const val PAY_SUEECEE = 4

        const val POLL_SKU_MAX_TIMES = 3 // 轮询取得sku 最大次数
        const val POLL_PAY_MAX_TIMES = 3 // 查询支付结果 最大次数
    }
}
