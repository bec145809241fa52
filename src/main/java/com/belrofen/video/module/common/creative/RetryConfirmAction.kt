/*
 * Function value taking a Boolean that calls retryDownload for one id and position, passing false
 * as the last argument.
 */
package com.belrofen.video.module.common.creative

import com.belrofen.video.module.common.base.BaseActivity

internal class RetryConfirmAction(
    private val model: VideoListModel,
    private val context: BaseActivity,
    private val id: Long,
    private val position: Int
) : (Boolean) -> Unit {
    override fun invoke(confirm: Boolean) {
        model.retryDownload(context, id, position, false)
    }
}
