/*
 * Each object's name is the relative path that AppFileProvider appends to a base directory.
 */
package com.belrofen.video.module.common.file

import java.io.File

sealed class FolderName private constructor(var name: String) {
    object Omp : FolderName("omp")

    object Temp : FolderName("temp")

    /** 存放缓存视频 **/
    object VideoCache : FolderName("videoCache")

    object ApkStorage : FolderName("apk")

    /** 云盘缓存目录 **/
    object CloudStorage : FolderName("cloudStorage")

    //日志
    object CloudStorageLog : FolderName("cloudStorageLog") {
        /**
         * The file inside the CloudStorageLog folder that clearCache overwrites with an empty
         * string.
         */
        const val LOG_FILE_NAME: String = "log.text"
    }

    object Nle : FolderName("nle")

    object NleAlgorithmCache : FolderName("nle/nleAlgorithmCache")

    /**
     * Joined with File.separator, whereas NleAlgorithmCache writes its "/" literally.
     */
    object NleAlgorithmModel : FolderName("nle${File.separator}algorithm${File.separator}data")
}
