package com.belrofen.video.module.main

import com.belrofen.video.module.common.account.IpValidateBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The redeem-code gate of the app host: whether this user has redeemed a code, and redeeming one.
 */
interface IpAuthApi {

    @GET("https://api.video-app.example/v1/bbao/user/ip-auth/status")
    suspend fun redeemCodeIsExchange(): RedeemCodeIsExchangeResp

    @POST("https://api.video-app.example/v1/bbao/user/ip-auth/validate")
    suspend fun redeemCodeValidate(@Body body: IpValidateBody): ValidateRedeemCodeResp
}
