package com.ws.libs.utils

import java.io.File
import java.io.IOException
import java.util.zip.ZipFile

object ZipUtils {

    /** Extracts every entry under destDir, keeping the folders; throws on a bad archive. */
    @JvmStatic
    @Throws(IOException::class)
    fun unzipFile(zipFilePath: String, destDir: String) {
        val root = File(destDir)
        ZipFile(zipFilePath).use { zip ->
            for (entry in zip.entries()) {
                val target = File(root, entry.name)
                val rootPath = root.canonicalPath
                val targetPath = target.canonicalPath
                if (targetPath != rootPath && !targetPath.startsWith(rootPath + File.separator)) {
                    throw IOException("Entry outside destination: ${entry.name}")
                }
                if (entry.isDirectory) {
                    target.mkdirs()
                } else {
                    target.parentFile?.mkdirs()
                    zip.getInputStream(entry).use { input -> target.outputStream().use { input.copyTo(it) } }
                }
            }
        }
    }
}
