/*
 * Loads and caches subtitle configs per pack, parsed with Gson from the JSON file in the pack's
 * data path, and finds a font file inside a pack folder. The cache is read and filled under a
 * class-level lock, so concurrent first calls for one pack parse it only once.
 */
package com.belrofen.video.module.edit.di

import com.google.gson.Gson
import com.belrofen.video.module.common.omp.OmpPack
import com.belrofen.video.module.common.omp.OmpResource
import com.ws.libs.utils.FileUtils
import java.io.File

object DynamicSubtitleHelper {
    /**
     * Filled only after a successful parse, so a pack that failed to load is retried on the next
     * call.
     */
    private val configs = mutableMapOf<Int, DynamicSubtitleConfig>()

    fun dynamicSubtitleConfig(packId: Int): DynamicSubtitleConfig? {
        synchronized(DynamicSubtitleHelper::class.java) {
            var config = configs[packId]
            if (config == null) {
                val packPath =
                    OmpResource.getDataFilePaths(packId).firstOrNull() ?: return null
                val filePath = OmpPack.conditionDataFilePath(packPath) {
                    it.extension.lowercase() == "json"
                }

                val content = FileUtils.readString(File(filePath)) ?: return null
                config = runCatching {
                    Gson().fromJson(content, DynamicSubtitleConfig::class.java)
                }.getOrNull() ?: return null

                configs[packId] = config
            }
            return config
        }
    }

    /**
     * 从动态字体中获取font文件的绝对路径
     * @param packPath 动态字体文件夹路径
     */
    fun dynamicSubtitleFontFilePath(packPath: String?): String {
        if (packPath.isNullOrEmpty()) {
            throw IllegalArgumentException("packPath is empty")
        }

        return OmpPack.conditionFilePath(packPath) { file ->
            val extension = file.extension.lowercase()
            // Extensions are lowercased first, so a file named FONT.TTF also matches.
            extension == "ttf" || extension == "otf" || extension == "ttc" || extension == "eot"
                    || extension == "fon" || extension == "font" || extension == "woff"
        }
    }

}
