/*
 * Retrofit suspend calls for customization tasks. customizeTaskList fetches the tasks of one type,
 * sent as the task_type query parameter. submitCustomizeTask posts a SubmitTaskInfo body. The four
 * strings are the task type values, declared on the interface and again on its Companion.
 */
package com.belrofen.video.module.common.api;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 形象和音色定制
 */
public interface CustomizeApi {

    @NotNull
    String LITE_AVATAR = "lite-avatar";

    @NotNull
    String PRO_AVATAR = "pro-avatar";

    @NotNull
    String LITE_VOICE = "lite-voice";

    @NotNull
    String PRO_VOICE = "pro-voice";

    @NotNull
    Companion COMPANION = Companion.$$INSTANCE;

    /**
     * Holds the same four strings for access through COMPANION. Each literal must match its
     * interface twin.
     */
    final class Companion {
        @NotNull
        public static final String LITE_AVATAR = "lite-avatar";

        @NotNull
        public static final String PRO_AVATAR = "pro-avatar";

        @NotNull
        public static final String LITE_VOICE = "lite-voice";

        @NotNull
        public static final String PRO_VOICE = "pro-voice";

        public static final Companion $$INSTANCE = new Companion();

        private Companion() {}
    }

    /**
     * Wrapping the list in Response lets the caller read the HTTP status and error body. A
     * non-success reply then arrives as a value and does not throw.
     */
    @Nullable
    @GET("https://api.app.example/v1/bbao/user/customize/list")
    Object customizeTaskList(@Query("task_type")@NotNull String taskType, @NotNull Continuation<? super Response<List<CustomizeTaskInfo>>> continuation);

    @Nullable
    @POST("https://api.app.example/v1/bbao/user/customize_avatar/sync")
    Object submitCustomizeTask(@Body @NotNull SubmitTaskInfo taskInfo, @NotNull Continuation<Object> continuation);

}
