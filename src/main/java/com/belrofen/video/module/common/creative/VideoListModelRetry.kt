/*
 * Retries a failed video: after validating the ID and list position, it fetches the detail on IO
 * and loads its project config. With isAuth, export goes through the auth manager and its
 * callbacks take over; otherwise the export is retried at once.
 */
package com.belrofen.video.module.common.creative

import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.commercialization.viewmodel.PayViewModel
import com.belrofen.video.module.common.http.CustomHttpException

suspend fun VideoListModel.retry(
    id: Long,
    position: Int,
    isAuth: Boolean,
    context: BaseActivity,
    payModel: PayViewModel,
) {
    if (id <= 0) {
        throw CustomHttpException(-1, "video retry invalid id:$id")
    }
    // The position is only range-checked here and handed to the auth callbacks; retryExport finds
    // the entry by ID.
    if (position !in videoNodes.indices) {
        throw CustomHttpException(-1, "video retry position out of range:$position")
    }
    // 拉取详情
    val detail = fetchRetryDetail(id)

    val config = accessLoadProjectConfig(detail)

    if (isAuth) {
        context.showLoading()
        accessExportAuthManager().exportVideo(
            context,
            config,
            detail.video_duration,
            payModel,
            onAuthorized = onRetryAuthorized(context, id, position),
            onAuthCanceled = onRetryAuthCanceled(context),
            onAuthFailed = onRetryAuthFailed(context, id, position),
        )
    } else {
        context.hideLoading()
        retryExport(id, detail)
    }
}
