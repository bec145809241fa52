package com.belrofen.video.module.common.omp

import com.google.gson.Gson
import com.belrofen.video.module.common.file.AppFileProvider
import com.belrofen.video.module.common.file.FolderName
import java.io.File

/**
 * Disk layout of downloaded packs: omp/<type>/<slug>/ holds an element (config.json, cover image),
 * its data files sit in the data/ folder below it, and omp/info/<id>.json keeps each pack's info.
 */
object OmpPack {
    private const val DATA = "data"
    private const val CONFIG = "config.json"
    private val images = setOf("png", "jpg", "jpeg", "webp")
    private val infos = HashMap<Int, BatchElementInfo>()

    private fun root() = AppFileProvider.get(FolderName.Omp)

    private fun infoFile(resId: Int) = File(root() + File.separator + "info", "$resId.json")

    fun packPath(type: Int, slug: String): String = root() + File.separator + type + File.separator + slug

    fun packDataPath(packPath: String): String = packPath + File.separator + DATA

    fun configFilePath(type: Int, slug: String): String = packPath(type, slug) + File.separator + CONFIG

    /**
     * The first file under path (a pack folder or a file inside one) that meets condition, or "".
     */
    fun conditionFilePath(path: String, condition: (File) -> Boolean): String =
        File(path).walkTopDown().sorted()
            .firstOrNull { it.isFile && it.name != CONFIG && condition(it) }?.absolutePath ?: ""

    /**
     * Like conditionFilePath, looking in the data folder of a pack, or beside a data file.
     */
    fun conditionDataFilePath(path: String, condition: (File) -> Boolean): String {
        val file = File(path)
        val dir = if (file.isDirectory) File(packDataPath(path)).takeIf { it.isDirectory } ?: file else file.parentFile
        return dir?.let { conditionFilePath(it.path, condition) } ?: ""
    }

    fun dataFilePath(type: Int, packPath: String): String = conditionDataFilePath(packPath) { true }

    fun thumbFilePath(packPath: String): String =
        File(packPath).listFiles()?.sorted()
            ?.firstOrNull { it.isFile && it.extension.lowercase() in images }?.absolutePath ?: ""

    @Synchronized
    fun getLocalPackInfo(resId: Int): BatchElementInfo? {
        infos[resId]?.let { return it }
        val file = infoFile(resId)
        if (!file.isFile) return null
        return runCatching { Gson().fromJson(file.readText(), BatchElementInfo::class.java) }.getOrNull()
            ?.also { infos[resId] = it }
    }

    @Synchronized
    fun setLocalPackInfo(info: BatchElementInfo) {
        val id = info.id ?: return
        infos[id] = info
        val file = infoFile(id)
        file.parentFile?.mkdirs()
        file.writeText(Gson().toJson(info))
    }
}
