/*
 * Declares a Retrofit POST endpoint that sends a CustomizeAvatarFormBody as the request body. The
 * Continuation parameter and Object return are how a Kotlin suspend function looks from Java.
 */
package com.belrofen.video.module.customize_avatar.api;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CustomizeAvatarApi {
    @POST("https://avatar-api.example/v1/bbao/customized_avatar_form")
    @Nullable
    Object postCustomizeAvatarForm(@Body @NotNull CustomizeAvatarFormBody body, @NotNull Continuation<Object> continuation);
}
