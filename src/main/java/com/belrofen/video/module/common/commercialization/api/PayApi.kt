/*
 * Declares the Retrofit service for payment work, with every call a suspend function that must run
 * in a coroutine. Each annotation holds a full URL, so Retrofit sends these requests to the hosts
 * named there rather than to the client's base URL. The calls cover an IP-based country lookup,
 * order init and price queries, direct-pay prepay, SKU and benefit lookups, owned-plan listing,
 * and report and query calls for hwpay and Google Play purchases.
 */
package com.belrofen.video.module.common.commercialization.api

import com.belrofen.video.module.common.account.BBaoPlanData
import com.belrofen.video.module.common.account.OwnedPlanList
import com.belrofen.video.module.common.entity.AliPayVo
import com.belrofen.video.module.common.entity.CnorderInitBody
import com.belrofen.video.module.common.entity.CnorderInitVo
import com.belrofen.video.module.common.entity.CountryInfo
import com.belrofen.video.module.common.entity.GooglePayQueryBody
import com.belrofen.video.module.common.entity.GooglePayReportBody
import com.belrofen.video.module.common.entity.HmsPayQueryBody
import com.belrofen.video.module.common.entity.HmsPayReportBody
import com.belrofen.video.module.common.entity.PayBody
import com.belrofen.video.module.common.entity.PayResultVo
import com.belrofen.video.module.common.entity.PriceDetailVo
import com.belrofen.video.module.common.entity.QueryPriceBody
import com.belrofen.video.module.common.entity.SkuVo
import com.belrofen.video.module.common.entity.WeChatVo

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface PayApi {

    /**
     * A null ip makes Retrofit drop the ip query parameter entirely.
     */
    @GET("https://api.vendor-service.example/v3/user/country/by/ip")
    suspend fun getCountryByIp(@Query("ip") ip: String?) : CountryInfo?

    @GET("https://store.shop-vendor.example/api/v1/cnorder/query_pay_result")
    suspend fun queryPayResult(
        @Query("pay_session_id") paySessionId: String,
        @Query("app_id") appId: Long
    ): PayResultVo?

    @POST("https://store.shop-vendor.example/api/v1/cnorder/init")
    suspend fun init(@Body body: CnorderInitBody):CnorderInitVo?

    @POST("https://store.shop-vendor.example/api/v1/price/query")
    suspend fun queryPrice(
        @Header("X-Session-Key") sessionKey: String?,
        @Body body: QueryPriceBody
    ) : List<PriceDetailVo>?

    @POST("https://store.shop-vendor.example/api/v1/app/cnorder/directpay")
    suspend fun aLiPrepay(
        @Header("X-Session-Key") sessionKey: String?,
        @Body body: PayBody
    ) : AliPayVo

    /**
     * Uses the same directpay URL as aLiPrepay, and only the declared return type differs. The
     * PayBody content therefore decides which response the server sends, and the caller must pick
     * the method that matches it.
     */
    @POST("https://store.shop-vendor.example/api/v1/app/cnorder/directpay")
    suspend fun weChatPrepay(
        @Header("X-Session-Key") sessionKey: String?,
        @Body body: PayBody
    ) : WeChatVo

    /**
     * The skuId value is sent as one sku_ids query value, with no splitting or joining here.
     */
    @GET("https://api.shop-vendor.example/v1/commodity/front/sku/list")
    suspend fun querySku(@Query("sku_ids") skuId:String) : SkuVo

    /**
     * Returns the raw response body as a String, so any parsing of the benefit list is left to the
     * caller.
     */
    @GET("https://app-api.vendor-service.example/v1/bbao/resource-list")
    suspend fun getSkuBenefit(@Query("country_code") code: String?) : String

    /**
     * Retrofit skips query parameters whose value is null, so a call with no arguments sends only
     * pageSize=15, need_mver=0 and need_plan_source=0.
     */
    @GET("https://app-api.vendor-service.example/v3/plan/plan/owner")
    suspend fun getOwnedPlan(@Query("busi_id") business:String? = null,
                             @Query("page") page: Int? = null,
                             @Query("pageSize") pageSize: Int? = 15,
                             @Query("user_sub_id") userSubId: String? = null,
                             @Query("sub_tpl_id") subTplId: String? = null,
                             @Query("need_mver") needMver: Int? = 0,
                             @Query("need_plan_source") needPlanSource: Int? = 0) : OwnedPlanList?

    @GET("https://app-api.vendor-service.example/v1/bbao/plan")
    suspend fun bbaoPlan() : BBaoPlanData

    /**
     * Returns Any, so the response is not mapped to a model type and callers get whatever the
     * converter produces.
     */
    @POST("https://api.vendor-service.example/v1/pcapi/third/query/hwpay")
    suspend fun queryHmsPay(@Body body: HmsPayQueryBody):Any

    /**
     * Same untyped Any result as queryHmsPay.
     */
    @POST("https://api.vendor-service.example/v1/pcapi/hwpay/order/report")
    suspend fun reportHmsPay(@Body body: HmsPayReportBody):Any


    /**
     * Report and query calls for Google Play mirror the hwpay pair, and their results are also
     * left untyped.
     */
    @POST("https://api.vendor-service.example/v1/pcapi/order/report/googleplay")
    suspend fun reportGooglePay(@Body body: GooglePayReportBody):Any

    @POST("https://api.vendor-service.example/v1/pcapi/third/query/googleplay")
    suspend fun queryGooglePlay(@Body body: GooglePayQueryBody):Any
}
