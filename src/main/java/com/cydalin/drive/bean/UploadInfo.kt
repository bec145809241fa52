/*
 * Serializable batch of upload nodes, which defaults to an empty list.
 */
package com.cydalin.drive.bean

import java.io.Serializable

data class UploadInfo(
    val upload:List<UploadInfoNode> =ArrayList()
) :Serializable
