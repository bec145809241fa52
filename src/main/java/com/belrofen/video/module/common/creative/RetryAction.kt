/*
 * Wraps a retryDownload call for one video id and position as a no-argument function value.
 */
package com.belrofen.video.module.common.creative

import com.belrofen.video.module.common.base.BaseActivity

internal class RetryAction(
    private val model: VideoListModel,
    private val context: BaseActivity,
    private val id: Long,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        model.retryDownload(context, id, position)
    }
}
