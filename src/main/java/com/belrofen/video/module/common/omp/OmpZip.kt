/*
 * Extracts a zip archive into a directory. It first tries ZipUtils.unzipFile, then the local
 * unzipCharset reader with GBK entry-name encoding, then with UTF-8. unzipCharset rejects any
 * entry whose resolved path falls outside the destination, and it streams each file entry to disk
 * in 32 KB chunks. Only the exception from the final UTF-8 attempt escapes to the caller.
 */
package com.belrofen.video.module.common.omp

import com.ws.libs.utils.ZipUtils
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.charset.Charset
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

object OmpZip {

    /**
     * 目录创建的封装
     */
    private fun mkdir(file: File) {
        if (file.exists()) {
            return
        }
        // The parent directory and any higher missing ancestors are created here.
        file.parentFile?.mkdirs()
        file.mkdir()
    }

    /**
     * 判断条目路径是否位于解压目录之内
     */
    private fun isInsideDir(baseDir: String, path: String): Boolean {
        // Canonical paths resolve ".." segments, so an entry named "../x" resolves outside base
        // and fails the prefix test.
        val base = File(baseDir + File.separator).canonicalPath
        val target = File(path).canonicalPath
        // Appending the separator stops a sibling such as "/data/out2" from matching the base
        // "/data/out".
        val prefix = if (base.endsWith(File.separator)) base else base + File.separator
        return target == base || target.startsWith(prefix)
    }

    @Throws(Exception::class)
    private fun unzipCharset(zipFilePath: String, destDir: String, charsetName: String) {
        val dstFile = File(destDir)
        // mkdir creates only the last directory level, so a missing parent makes it fail and the
        // exception is thrown.
        if (!dstFile.exists() && !dstFile.mkdir()) {
            throw Exception("创建解压目标文件夹失败")
        }

        val zipInputStream = ZipInputStream(
            FileInputStream(zipFilePath),
            Charset.forName(charsetName)
        )
        try {
            var ze: ZipEntry?
            while (zipInputStream.nextEntry.also { ze = it } != null) {
                val relPath = destDir + File.separator + ze!!.name
                // The check runs before anything is written for this entry, so an escaping entry
                // aborts extraction, but entries already written stay on disk.
                if (!isInsideDir(destDir, relPath)) {
                    throw Exception("解压条目路径超出目标文件夹: ${ze!!.name}")
                }
                if (!ze!!.isDirectory) {
                    val folder = File(relPath).getParentFile()
                    mkdir(folder)
                    val bos = BufferedOutputStream(FileOutputStream(relPath))
                    try {
                        val buf = ByteArray(32768)
                        var readedBytes: Int
                        // Reads from the ZipInputStream stop at the end of the current entry, not
                        // at the end of the archive.
                        while (zipInputStream.read(buf).also { readedBytes = it } > 0) {
                            bos.write(buf, 0, readedBytes)
                        }
                    } finally {
                        bos.close()
                    }
                } else {
                    mkdir(File(relPath))
                }
                zipInputStream.closeEntry()
            }
        } finally {
            zipInputStream.close()
        }
    }

    /**
     * 解压失败时依次按 GBK、UTF-8 编码重试
     */
    @Throws(Exception::class)
    fun unzip(zipFilePath: String, destDir: String) {
        // An earlier failed attempt may leave partly extracted files in destDir; a later attempt
        // truncates and rewrites each file it extracts.
        try {
            ZipUtils.unzipFile(zipFilePath, destDir)
        } catch (e: Exception) {
            Omp.Log.d("ZipUtils unzip failure!msg:${e.message ?: ""}")
            try {
                unzipCharset(zipFilePath, destDir, "GBK")
            } catch (e2: Exception) {
                Omp.Log.d("gbk unzip failure!msg:${e2.message ?: ""}")
                unzipCharset(zipFilePath, destDir, "UTF-8")
            }
        }
    }
}
