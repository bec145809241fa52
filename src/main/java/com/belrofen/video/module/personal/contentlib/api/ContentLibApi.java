/*
 * Declares Retrofit endpoints for a content library: one read that yields a list of KnowledgeInfo,
 * plus a delete and a rename keyed by a file id. Each method takes a Kotlin Continuation, which
 * makes it a suspending call when seen from Java, and delivers its result through that
 * continuation.
 */
package com.belrofen.video.module.personal.contentlib.api;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.Path;

public interface ContentLibApi {

    /**
     * A full URL in the annotation takes the place of the Retrofit base URL. The Response wrapper
     * keeps the HTTP status available to the caller.
     */
    @GET("https://api.content.example/v1/bbao/crm/knowledge-self")
    @Nullable
    Object getLoreInfo(@NotNull Continuation<? super Response<List<KnowledgeInfo>>> continuation);

    /**
     * The {fileId} placeholder is filled from the fileId argument. Delete and rename share this path and differ
     * only in HTTP method.
     */
    @DELETE("https://api.content.example/v1/bbao/user/cloud_file_self/{fileId}")
    @Nullable
    Object deleteMaterialInfo(@Path(value = "fileId") @NotNull String fileId, @NotNull Continuation<Object> continuation);

    /**
     * The RenameMaterialInfoReq argument is sent as the PATCH request body.
     */
    @PATCH("https://api.content.example/v1/bbao/user/cloud_file_self/{fileId}")
    @Nullable
    Object renameMaterialInfo(@Path(value = "fileId") @NotNull String fileId, @Body @NotNull RenameMaterialInfoReq param, @NotNull Continuation<Object> continuation);

}
