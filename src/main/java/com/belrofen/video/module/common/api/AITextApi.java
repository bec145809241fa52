/*
 * Retrofit suspend endpoint that posts an AITextResultBody and resumes the calling coroutine with
 * the parsed AITextResultEntity. The absolute URL in @POST takes the place of any base URL.
 */
package com.belrofen.video.module.common.api;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AITextApi {

    @Nullable
    @POST("https://api.app.example/v1/bbao/user/customized/generate")
    Object getAIAgentResult(@Body @NotNull AITextResultBody body, @NotNull Continuation<? super AITextResultEntity> continuation);

}
