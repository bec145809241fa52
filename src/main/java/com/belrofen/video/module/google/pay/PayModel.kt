/*
 * Serves in-app purchase calls for one activity with no store billing connection. Product lists
 * come from the backend pay API, merged with the caller's localized text. The VIP level comes from
 * the owned-plan endpoint, or from the account service when no plan qualifies. SKU config is
 * parsed from an account config value. Purchase, connection, restore and history methods answer at
 * once with cancel, failure, false, empty or null. The only state shared across calls is the SKU
 * LiveData, which querySku fills and observers read.
 */
package com.belrofen.video.module.google.pay

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.belrofen.video.module.common.account.AccountService
import com.belrofen.video.module.common.account.SkuData
import com.belrofen.video.module.common.account.SkuDescData
import com.belrofen.video.module.common.account.SkuDetailsData
import com.belrofen.video.module.common.commercialization.api.PayApi
import com.belrofen.video.module.common.constants.GlobalConstants
import com.belrofen.video.module.common.entity.PayResultEnum
import com.belrofen.video.module.common.extensions.getCBSI18nText
import com.belrofen.video.module.common.http.RetrofitClient
import com.xiaocydx.sample.launchSafely
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

@Suppress("unused")
class PayModel(val activity: ComponentActivity) {

    private val context: Context = activity.applicationContext

    /**
     * Resolved through the ARouter path on first access and then reused; the cast throws if
     * navigation does not return an AccountService.
     */
    val accountService: AccountService by lazy {
        (ARouter.getInstance().build("/module_account/account_model")
            .navigation() as AccountService)
    }

    /**
     * Backend pay endpoints, used by querySku and vipType.
     */
    private val api = RetrofitClient.create(PayApi::class.java)

    private val _skusLiveData = MutableLiveData<List<SkuDetailsData>>()
    /**
     * Same instance as _skusLiveData, so observers see every value querySku sets, including null
     * after a failed query.
     */
    val skusLiveData: MutableLiveData<List<SkuDetailsData>> = _skusLiveData

    /**
     * 查询内购商品列表。
     */
    fun querySku(list: List<SkuDescData>, refresh: Boolean = true) {
        // No Play billing here: the backend's SKUs alone, in the order asked, with no store price or product.
        activity.lifecycleScope.launchSafely {
            // Ids are sent as one comma-joined string, e.g. skuIds 3 and 7 become "3,7".
            val found = api.querySku(list.joinToString(",") { it.skuId.toString() }).list
            // The result follows the order of list, not of the response. Ids the backend did not
            // return are dropped. An id repeated in list yields the same found object twice, and
            // apply fills that object in place.
            _skusLiveData.value = list.mapNotNull { d ->
                found.firstOrNull { it.sku_id == d.skuId }?.apply {
                    title = d.titleI18n.getCBSI18nText(d.title)
                    desc = d.descI18n.getCBSI18nText(d.desc)
                    priceUnit = d.priceUnitI18n.getCBSI18nText(d.priceUnit)
                }
            }
        }.invokeOnCompletion {
            // Only a non-cancellation failure clears the list to null, letting observers tell an
            // error from an empty result; cancellation keeps the last value.
            if (it != null && it !is CancellationException) _skusLiveData.value = null
        }
    }

    /**
     * 发起购买。
     */
    fun pay(
        sku: String?,
        type: Int = 0,
        label: String? = null,
        price: Double,
        skus: Set<String>? = null,
        upgradeSKUs: Array<String> = emptyArray(),
        quality: Int? = null,
        count: Int? = null,
        description: String? = null,
        additionParams: String? = null,
        currency: String? = null,
        source: String? = null,
        onResult: ((PayResultEnum) -> Unit)? = null,
    ) {
        // No Play billing service here: a purchase never completes.
        onResult?.invoke(PayResultEnum.CANCEL)
    }

    /**
     * 挂起查询内购商品。
     */
    suspend fun suspendQuerySku(
        skuList: List<SkuDescData>,
        refresh: Boolean = true
    ): List<SkuDetailsData>? {
        // Always null, whatever the arguments.
        return null
    }

    /**
     * 查询当前内购商品详情：没有内购服务，没有商品。
     */
    fun getPayGoodsDetail(callback: (SkuDetailsData?) -> Unit) = callback(null)

    /**
     * 挂起等待内购服务连接。
     */
    suspend fun suspendWaitConnect() = flow { emit(false) }

    /**
     * 是否已购买指定 sku
     */
    fun isPurchased(sku: String): Flow<Boolean> = emptyFlow()

    /**
     * 获取当前 VIP 类型。
     * 决策顺序：
     * 1. 优先从已拥有的套餐中按 feature_code 判断 VIP 类型；
     * 2. 若取不到，回退到 [AccountService.getBbaoPlanInfo]。
     */
    val vipType
        get() = flow {
            // A null response or list skips the loop, leaving maxVipType null.
            val resource = api.getOwnedPlan("78")
            var maxVipType: Int? = null
            resource?.list?.filter {
                // A plan counts when its status is 1 and at least one certificate has a
                // feature_code containing "vv-vip"; when source_type is 1, that certificate also
                // needs a non-zero sku. Sorting by start_time only changes which match is found
                // first, not whether one exists.
                it.status == 1 && it.certificates?.sortedByDescending { cert ->
                    cert.start_time
                }?.firstOrNull { cert ->
                    cert.feature_code?.contains("vv-vip") == true
                            && if (cert.source_type == 1) cert.sku != 0L else true
                } != null
            }?.forEach {
                PlanTemplate.getVipTypeByTemplateId(it.sub_tpl_id).let { vipType ->
                    if (vipType != 1 && maxVipType == null) {
                        maxVipType = vipType
                    } else {
                        maxVipType = maxVipType?.coerceAtLeast(vipType)
                    }
                }
            }
            // Null here routes to the fallback below. flowOn puts this network call and the
            // fallback on Dispatchers.IO.
            emit(maxVipType)
        }.flatMapConcat {
            flow {
                if (it != null) {
                    emit(it)
                } else {
                    // Reads the current value without waiting, so an unset value emits null.
                    val planInfo = accountService.bbaoPlanInfo.value
                    emit(planInfo?.vip_type)
                }
            }
        }.flowOn(Dispatchers.IO)

    /**
     * 挂起查询内购历史。
     */
    suspend fun queryPurchase(refresh: Boolean, subType: Boolean = true): List<String>? {
        return null
    }

    /**
     * 获取内购套餐模板。
     */
    suspend fun getPlanTemplate(tempId: Int = 1): PlanTemplate? {
        return null
    }

    /**
     * 处理内购回调结果。
     */
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        // no-op
    }

    /**
     * 是否自动续订
     */
    fun isAutoRenewal(autoRenewing: Boolean) = flow {
        // Always false, whatever autoRenewing is.
        emit(false)
    }.flowOn(Dispatchers.IO)

    /**
     * 等待内购服务就绪。
     */
    fun waitConnect(
        lifecycleOwner: LifecycleOwner? = activity,
        autoConnect: Boolean = false,
        onConnectSuccess: (() -> Unit)? = null,
        onConnectFail: (() -> Unit)?,
    ) {
        // No Play billing service here to connect to.
        onConnectFail?.invoke()
    }

    /**
     * 恢复购买记录。
     */
    fun restore(skus: Set<String>? = null, refresh: Boolean = true) {
        // no-op
    }

    suspend fun getSkuData(name: String? = GlobalConstants.SKU_CONFIG): SkuData? {
        // The default name is GlobalConstants.SKU_CONFIG.
        val originSku = accountService.getConfigValue(name)
        // Gson returns null for a null config string and throws on malformed JSON.
        return Gson().fromJson(originSku, SkuData::class.java)
    }
}
