/*
 * Callback for picked media, tagged with the caller's key; the result list may be null and
 * defaults to null.
 */
package com.belrofen.video.module.common.services

import com.luck.picture.lib.entity.LocalMedia

import java.util.ArrayList

interface OnPickCallbackListener {

    /**
     * 返回结果
     * @param key 可以用来区分是哪里传入的。
     */
    fun onResult(
        key: String,
        result: ArrayList<LocalMedia>? = null,
        originalPath: Boolean
    )
}
