/*
 * Holds one download's file ID, its target directory and its listeners, which are weakly
 * referenced so they can be garbage-collected.
 */
package com.belrofen.video.module.common.creative

import java.lang.ref.WeakReference
import java.util.ArrayList

data class CloudDownloadContext(
    val fileID: String,
    var fileDirPath: String,
    var listeners: ArrayList<WeakReference<CloudDownloadListener>>,
)
