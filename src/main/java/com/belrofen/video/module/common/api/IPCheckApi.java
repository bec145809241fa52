/*
 * Single Retrofit suspend GET with no parameters that resumes with the server's geo lookup parsed
 * into an IPResult.
 */
package com.belrofen.video.module.common.api;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;

public interface IPCheckApi {

    @Nullable
    @GET("https://api.app.example/v1/bbao/user-geo-info")
    Object checkIp(@NotNull Continuation<? super IPResult> continuation);
}
