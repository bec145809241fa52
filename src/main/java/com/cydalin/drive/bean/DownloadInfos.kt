/*
 * Wraps a list of DownloadInfo entries under a single download field.
 */
package com.cydalin.drive.bean

import java.io.Serializable

data class DownloadInfos(
    val download: List<DownloadInfo>
) : Serializable
