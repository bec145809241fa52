/*
 * Uploads a local file to Alibaba Cloud OSS using temporary STS credentials fetched from the app
 * server. uploadFileByOss gets the credentials through OssApi and builds a fresh OSSClient for
 * them. It then derives the object key from auth_path and the caller's object name, and attaches
 * the server callback settings and callback variables built by the two private helpers. The SDK's
 * asynchronous put is bridged into a suspending call: it returns the uploaded object key, or null
 * when the server sends no credentials, and it throws the SDK error on failure.
 */
package com.belrofen.video.module.common.oss

import android.util.Log
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.belrofen.video.module.common.http.RetrofitClient
import com.ws.libs.app.base.BaseApplication
import com.ws.libs.utils.UriUtils
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

private const val TAG = "OssManager"

/**
 * Copies the callback settings from the STS response into the keys the SDK's callback parameter
 * map uses; absent values stay as null entries rather than being dropped.
 */
private fun getReqCallbackParam(entity: OssStsEntity): HashMap<String, String?> {
    val reqCallbackParam = HashMap<String, String?>()
    reqCallbackParam["callbackUrl"] = entity.callback_url
    reqCallbackParam["callbackHost"] = entity.callback_host
    reqCallbackParam["callbackBodyType"] = entity.callback_body_type
    reqCallbackParam["callbackBody"] = entity.callback_body
    return reqCallbackParam
}

/**
 * Builds the custom callback variables; OSS only forwards custom callback variables whose names
 * start with "x:", hence the prefix on every key.
 */
private fun getReqCallbackVars(
    wsid: String,
    region: String,
    fileName: String,
    expire: String?,
): HashMap<String, String?> {
    val reqCallbackVars = HashMap<String, String?>()
    reqCallbackVars["x:user_id"] = wsid
    reqCallbackVars["x:region"] = region
    reqCallbackVars["x:file_name"] = fileName
    reqCallbackVars["x:action"] = "PutObject"
    reqCallbackVars["x:expire"] = expire
    return reqCallbackVars
}

/**
 * 异步上传文件
 */
suspend fun uploadFileByOss(
    path: String,
    objectName: String,
    businessType: Int = 0,
    progress: ((Long, Long) -> Unit)? = null,
): String? {
    val api = RetrofitClient.create(OssApi::class.java)
    val ossEntity = api.getFileSts(businessType = businessType)
    // Stops before any upload when the response carries no credentials, so callers must treat null
    // as "not uploaded".
    val stsEntity = ossEntity.sts ?: return null
    val endpoint = stsEntity.bucket_endpoint
    val accessKeyId = stsEntity.access_key_id
    val secretKeyId = stsEntity.access_key_secret
    val token = stsEntity.security_token
    val credentialProvider = OSSStsTokenCredentialProvider(accessKeyId, secretKeyId, token)
    val oss = OSSClient(BaseApplication.appContext, endpoint, credentialProvider)

    val tmpObjectKey = stsEntity.auth_path
    // Drops one leading slash so the key does not start with '/'; for example auth_path "/u/7" and
    // objectName "a.mp4" give "u/7/a.mp4".
    val objectKey = if (tmpObjectKey?.startsWith("/") == true) {
        tmpObjectKey.substring(1)
    } else {
        tmpObjectKey
    } + "/" + objectName

    val put = PutObjectRequest(stsEntity.bucket_name, objectKey, UriUtils.file2Uri(BaseApplication.appContext, File(path)))

    val callbackParam = LinkedHashMap<String, String>()
    stsEntity.callback_url?.let { callbackParam["callback_url"] = it }
    stsEntity.callback_host?.let { callbackParam["callback_host"] = it }
    stsEntity.callback_body?.let { callbackParam["callback_body"] = it }
    stsEntity.callback_body_type?.let { callbackParam["callback_body_type"] = it }

    put.callbackParam = getReqCallbackParam(stsEntity)

    // A missing wsid or region is sent as an empty string and a missing save_time as null; the
    // file name variable is the full object key, not objectName alone.
    put.setCallbackVars(getReqCallbackVars(stsEntity.wsid?.toString() ?: "",
        stsEntity.region ?: "",
        objectKey,
        stsEntity.save_time?.toString()))

    // Passes bytes sent so far and total bytes straight to the caller's progress lambda, if one
    // was given.
    put.progressCallback = OSSProgressCallback<PutObjectRequest> { _, currentSize, totalSize ->
        progress?.invoke(currentSize, totalSize)
    }

    // Suspends until the SDK's completion callback resumes the continuation with a key, null or an
    // exception.
    return suspendCancellableCoroutine {
        val task = oss.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                if (request?.objectKey != null) {
                    it.resume(request.objectKey)
                } else {
                    it.resume(null)
                }
            }

            override fun onFailure(
                request: PutObjectRequest?,
                clientException: ClientException?,
                serviceException: ServiceException?,
            ) {
                clientException?.printStackTrace()

                serviceException?.let { e ->
                    Log.e(TAG, "ErrorCode: ${e.errorCode}")
                    Log.e(TAG, "RequestId: ${e.requestId}")
                    Log.e(TAG, "HostId: ${e.hostId}")
                    Log.e(TAG, "RawMessage: ${e.rawMessage}")
                }

                // Rethrows the service error first, then the client error, and an
                // IllegalStateException when the SDK supplies neither.
                it.resumeWithException(serviceException ?: clientException ?: IllegalStateException("upload fail"))
            }
        })
        // Cancelling the calling coroutine also cancels the running OSS upload task.
        it.invokeOnCancellation { task.cancel() }
    }
}
