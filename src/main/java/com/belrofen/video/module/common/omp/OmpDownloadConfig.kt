/*
 * Holds the per-download settings that OmpDownloader.enqueue copies into each okdownload task
 * builder.
 */
package com.belrofen.video.module.common.omp

data class OmpDownloadConfig (
    val passIfAlreadyCompleted: Boolean = true,
    val priority: Int = 0,
    val minIntervalMillisCallbackProcess: Int = 100
)
