/*
 * Declares the Retrofit service for account, plan, product and bbao requests. Every method targets
 * an absolute URL, so Retrofit ignores its base URL for all of them. Most methods are suspend
 * functions that return the converted body directly. refreshTokenCall, autoLoginCall and
 * userSyncCall instead return a Call, which callers execute or enqueue themselves outside a
 * coroutine. Several methods share one endpoint and differ only in the body or default query they
 * send, such as the client/token POST used for refresh, temporary token and password login.
 * Default arguments are evaluated on each call, so values read from LanguageInstance follow its
 * state at that moment.
 */
package com.belrofen.video.module.account.api

import com.google.gson.JsonObject
import com.belrofen.video.module.common.account.AuthData
import com.belrofen.video.module.common.account.AutoLoginBody
import com.belrofen.video.module.common.account.BBaoPlanData
import com.belrofen.video.module.common.account.BindAuthBody
import com.belrofen.video.module.common.account.BindAuthData
import com.belrofen.video.module.common.account.BindInviteCode
import com.belrofen.video.module.common.account.BindMobileBody
import com.belrofen.video.module.common.account.CBSData
import com.belrofen.video.module.common.account.ConfigList
import com.belrofen.video.module.common.account.CustomData
import com.belrofen.video.module.common.account.FeatureCodeData
import com.belrofen.video.module.common.account.InviteGiftData
import com.belrofen.video.module.common.account.IpValidateBody
import com.belrofen.video.module.common.account.IpValidateResult
import com.belrofen.video.module.common.account.LoginInfoData
import com.belrofen.video.module.common.account.LoginUrlData
import com.belrofen.video.module.common.account.ModifyMobileBody
import com.belrofen.video.module.common.account.NvsLoginBody
import com.belrofen.video.module.common.account.OnClickedMobileBody
import com.belrofen.video.module.common.account.OnceLoginCodeData
import com.belrofen.video.module.common.account.OrderData
import com.belrofen.video.module.common.account.ProductInfoData
import com.belrofen.video.module.common.account.QueryDeviceData
import com.belrofen.video.module.common.account.RefreshTokenBody
import com.belrofen.video.module.common.account.RemoveAuthBody
import com.belrofen.video.module.common.account.SendCaptchaMobileBody
import com.belrofen.video.module.common.account.ThirdLoginBody
import com.belrofen.video.module.common.account.UserExistsData
import com.belrofen.video.module.common.account.ValidateMobileBody
import com.belrofen.video.module.common.lang.LanguageInstance
import com.belrofen.video.module.common.omp.PasswordLoginBody
import com.belrofen.video.module.common.omp.PasswordRegisterBody
import com.belrofen.video.module.common.omp.TempTokenBody
import com.belrofen.video.module.common.omp.TempTokenVo
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * A suspend method returns the converted body on a 2xx response and throws on any other status.
 * Callers of the Any-typed methods therefore learn of success only from the call finishing without
 * an exception.
 */
internal interface AccountApi {

    /**
     * 校验手机号
     */
    @POST("https://api.account-service.example/v3/user/mobile-captcha/validate")
    suspend fun validateMobile(
        @Body body: ValidateMobileBody
    ): Any

    /**
     * 发送手机验证码
     */
    @POST("https://api.account-service.example/v3/user/mobile/captcha")
    suspend fun sendCaptchaMobile(
        @Body body: SendCaptchaMobileBody
    ): Any

    /**
     * 手机号登录 删除用户 兼容
     */
    @POST("https://api.account-service.example/v3/user/del-user")
    suspend fun passwordBindThird(
        @Body body: JsonObject
    ): Any

    /**
     * 绑定第三方手机号登录和Email登录
     */
    @POST("https://api.account-service.example/v3/user/account_captcha/bind")
    suspend fun loginBindThird(
        @Body body: JsonObject
    ): Any

    /**
     * 修改登录手机号 个人资料
     */
    @PATCH("https://api.account-service.example/v3/user/account/info")
    suspend fun modifyInfo(
        @Body body: JsonObject
    ): Any

    /**
     * 是否存在用户，获取三方token
     */
    @GET("https://api.account-service.example/v3/user/check-user-exists")
    suspend fun checkUserExists(
        @QueryMap body: Map<String, String>
    ): UserExistsData

    /**
     * 登录/注册 手机号或三方生成uid信息
     */
    @POST("https://api.account-service.example/v3/user/account/third-login")
    suspend fun thirdLogin(
        @Body body: ThirdLoginBody
    ): LoginInfoData

    /**
     * 修改绑定手机号：校验旧手机号有效性
     */
    @POST("https://api.account-service.example/v3/user/edit-bind-mobile")
    suspend fun modifyMobile(
        @Body body: ModifyMobileBody
    ): Any

    /**
     * 绑定手机号：校验手机号有效性
     */
    @POST("https://api.account-service.example/v3/user/bind-mobile")
    suspend fun bindMobile(
        @Body body: BindMobileBody
    ): Any

    /**
     * 查询设备
     */
    @GET("https://api.account-service.example/v3/plan/device")
    suspend fun queryDevice(): QueryDeviceData

    /**
     * 查询认证一次性码
     */
    @GET("https://api.account-service.example/v3/user/once-login-code")
    suspend fun onceLoginCode(): OnceLoginCodeData

    /**
     * 获取账号详情
     */
    @GET("https://api.account-service.example/v3/user/account")
    suspend fun getUserInfo(): LoginInfoData

    /**
     * 删除用户
     */
    @POST("https://api.account-service.example/v3/user/del-user")
    suspend fun deleteUser(
        @Body body: JsonObject = JsonObject()
    ): Any

    /**
     * This method, getLoginStatusUrl and getOrderUrl all hit the same login-url endpoint and
     * differ only in the redirect query. Here the default redirect is the embedded account-verify
     * page, while domain_type comes from LanguageInstance at call time.
     */
    @GET("https://api.account-service.example/v3/user/login-url")
    suspend fun getDeleteUserUrl(
        @Query("domain_type")
        domainType: String = LanguageInstance.domainType(),
        @Query("redirect")
        redirect: String = "web/account-verify?open_type=embed"
    ): LoginUrlData

    /**
     * redirect has no default and comes after the defaulted domainType. A caller that wants the
     * default domain must therefore pass redirect as a named argument.
     */
    @GET("https://api.account-service.example/v3/user/login-url")
    suspend fun getLoginStatusUrl(
        @Query("domain_type")
        domainType: String = LanguageInstance.domainType(),
        @Query("redirect")
        redirect: String
    ): LoginUrlData

    /**
     * This is the same login-url request as the two methods above, with web/history as the default
     * redirect.
     */
    @GET("https://api.account-service.example/v3/user/login-url")
    suspend fun getOrderUrl(
        @Query("domain_type")
        domainType: String = LanguageInstance.domainType(),
        @Query("redirect")
        redirect: String = "web/history"
    ): LoginUrlData

    /**
     * 退出登录
     */
    @DELETE("https://api.account-service.example/v3/user/token")
    suspend fun logout(): Any

    /**
     * 刷新token
     */
    @POST("https://api.account-service.example/v3/user/client/token")
    suspend fun refreshToken(
        @Body body: RefreshTokenBody = RefreshTokenBody()
    ): LoginInfoData


    /**
     * 刷新token
     */
    @POST("https://api.account-service.example/v3/user/client/token")
    fun refreshTokenCall(
        @Body body: RefreshTokenBody = RefreshTokenBody()
    ): Call<LoginInfoData>

    /**
     * 获取临时token(tmp_token)
     */
    @POST("https://api.account-service.example/v3/user/client/token")
    suspend fun getTempToken(
        @Body body: TempTokenBody = TempTokenBody()
    ): TempTokenVo

    /**
     * 密码登录接口
     */
    @POST("https://api.account-service.example/v3/user/client/token")
    suspend fun passwordLogin(
        @Body body: PasswordLoginBody
    ): LoginInfoData

    /**
     * 密码注册接口
     */
    @POST("https://api.account-service.example/v3/user/account")
    suspend fun passwordRegister(
        @Body body: PasswordRegisterBody
    ): LoginInfoData

    /**
     * 一键登录
     */
    @POST("https://api.account-service.example/v3/user/account/one-click-login")
    suspend fun oneClickedLogin(
        @Body body: OnClickedMobileBody
    ): LoginInfoData

    /**
     * 本地一键登录
     */
    @POST("https://api.account-service.example/v3/user/local-one-click-login")
    suspend fun nvsLogin(
        @Body body: NvsLoginBody
    ): LoginInfoData

    /**
     * 查询计划购买记录
     */
    @GET("https://api.account-service.example/v3/user/order-list")
    suspend fun getOrderList(
        @Query("source")
        source: String = "78"
    ): OrderData

    /**
     * 订阅购买获取权益
     */
    @GET("https://api.account-service.example/v3/plan/auth")
    suspend fun getAuth(): ArrayList<AuthData>

    /**
     * 订阅购买绑定sn设备
     */
    @POST("https://api.account-service.example/v3/plan/auth")
    suspend fun bindAuth(@Body body: BindAuthBody = BindAuthBody()): BindAuthData

    /**
     * 删除设备
     */
    @HTTP(method = "DELETE", path = "https://api.account-service.example/v3/plan/device/remove", hasBody = true)
    suspend fun removeDevice(
        @Body sn: RemoveAuthBody
    ): Int

    /**
     * The request goes to the pc-api host rather than the main account host. It needs an explicit
     * product_id and decodes a list of product entries, which may be empty.
     */
    @GET("https://pc-api.account-service.example/v1/product/product-info")
    suspend fun getProductInfo(
        @Query("product_id")
        productId: String
    ): List<ProductInfoData>

    /**
     * 查询功能码权益
     */
    @GET("https://api.account-service.example/v3/plan/feature-code/auth")
    suspend fun featureCode(
        @Query("with_expired")
        withExpired: Int = 0
    ): List<FeatureCodeData>

    /**
     * Suspend variant of the auto-login POST, sending a default AutoLoginBody unless the caller
     * supplies one.
     */
    @POST("https://api.account-service.example/v3/user/account/auto-login")
    suspend fun autoLogin(
        @Body body: AutoLoginBody = AutoLoginBody()
    ): LoginInfoData

    /**
     * Same request as autoLogin, but returned as a Call so it can run synchronously with execute()
     * or be enqueued without a coroutine.
     */
    @POST("https://api.account-service.example/v3/user/account/auto-login")
    fun autoLoginCall(
        @Body body: AutoLoginBody = AutoLoginBody()
    ): Call<LoginInfoData>

    /**
     * The bbao IP check has no default body, so every caller has to build an IpValidateBody
     * itself.
     */
    @POST("https://api.video-app.example/v1/bbao/user/ip-auth/validate")
    suspend fun ipValidate(@Body param: IpValidateBody): IpValidateResult

    /**
     * bbao 中台 新用户兑换权益
     */
    @GET("https://api.video-app.example/v1/bbao/user-sync")
    fun userSyncCall(): Call<Any>

    /**
     * bbao 中台 新用户兑换权益
     */
    @GET("https://api.video-app.example/v1/bbao/user-sync")
    suspend fun userSync(): Any

    /**
     * Fetches the bbao plan from the video-app host and decodes it into BBaoPlanData.
     */
    @GET("https://api.video-app.example/v1/bbao/plan")
    suspend fun bbaoPlan(): BBaoPlanData

    /**
     * Fetches the user's customized-resource info from the video-app host as CustomData.
     */
    @GET("https://api.video-app.example/v1/bbao/user/customized-resource/info")
    suspend fun getCustomData(): CustomData

    /**
     * Retrofit leaves out a query parameter whose value is null. With the default moduleName of
     * null, the URL carries only keys, and a null keys drops that parameter as well.
     */
    @GET("https://api.video-app.example/v1/bbao/config-list")
    suspend fun getConfigList(
        @Query("keys")
        keys: String?,
        @Query("module_name")
        moduleName: String? = null
    ): ConfigList

    @PUT("https://api.video-app.example/v1/bbao/user-plan/redeem")
    suspend fun redeem(): Any

    /**
     * All three defaults come from LanguageInstance at call time. The product id fills the appID
     * path segment, while the separate app_id and sign values go in the query string.
     */
    @GET("https://product-api.account-service.example/v1/product/{appID}")
    suspend fun getCBSInfo(
        @Path("appID")
        appID: String = LanguageInstance.productId().toString(),
        @Query("app_id")
        appId: String = LanguageInstance.cbsAppId(),
        @Query("sign")
        sign: String = LanguageInstance.cbsSign()
    ): CBSData

    // 绑定邀请码
    @POST("https://api.video-app.example/v1/bbao/crm/user-manager/bind")
    suspend fun bindInviteCode(@Body inviteCode: BindInviteCode): Any

    // 解绑邀请码
    @DELETE("https://api.video-app.example/v1/bbao/crm/user-manager/bind-app")
    suspend fun unbindInviteCode(): BindInviteCode

    // 查询邀请码
    @GET("https://api.video-app.example/v1/bbao/crm/user-manager/bind")
    suspend fun queryBindInviteCode(): BindInviteCode

    // 返现余额
    @GET("https://api.video-app.example/v1/bbao/referral/balances/overview")
    suspend fun getInviteGiftData(
        @Query("wsid")
        wsid: Long? = null,
        @Query("product_line_id")
        productLineId: Int = 385,
    ): InviteGiftData
}
