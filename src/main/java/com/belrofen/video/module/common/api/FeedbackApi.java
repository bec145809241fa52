/*
 * Posts a FeedbackInfo body as a Retrofit suspend call. Success resumes with Unit and carries no
 * payload, while a non-success HTTP reply surfaces as an exception.
 */
package com.belrofen.video.module.common.api;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FeedbackApi {

    @Nullable
    @POST("https://api.app.example/v1/bbao/user-feedback")
    Object feedBack(@Body @NotNull FeedbackInfo info, @NotNull Continuation<? super Unit> continuation);
}
