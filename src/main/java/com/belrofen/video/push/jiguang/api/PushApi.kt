/*
 * Declares one Retrofit suspend POST to an absolute URL, sending a JSON body that is empty by
 * default.
 */
package com.belrofen.video.push.jiguang.api

import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.POST

interface PushApi {
	@POST("https://push-api.example/v1/bbao/jpush-registration-id")
	suspend fun asyncJPushToken(@Body body: JsonObject = JsonObject())
}
