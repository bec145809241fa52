/*
 * Declares two Retrofit calls, written as Kotlin suspend functions through the trailing
 * Continuation parameter. The POST sends a SmartMixClipCreateEntity and yields a TaskResult. The
 * GET fetches the SmartMixClipCreateResultEntity for a task id placed in the URL path.
 */
package com.belrofen.video.module.home.ip.api;

import com.belrofen.video.module.home.ip.entity.SmartMixClipCreateEntity;
import com.belrofen.video.module.home.ip.entity.SmartMixClipCreateResultEntity;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface SmartMixClipApi {

    /**
     * Seen from Java, the Object return is either the result or the coroutine suspension marker.
     */
    @POST("https://api.example/v1/bbao/url2video/preview")
    @Nullable
    Object postSmartMixClipCreate(
        @Body @NotNull SmartMixClipCreateEntity param,
        @NotNull Continuation<? super TaskResult> continuation
    );

    @GET("https://api.example/v1/bbao/url2video/preview/{id}")
    @Nullable
    Object getSmartMixClipCreateResult(
        @Path("id") @NotNull String taskId,
        @NotNull Continuation<? super SmartMixClipCreateResultEntity> continuation
    );
}
