package com.belrofen.video.module.common.helper

import com.google.gson.Gson
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.edit.ex.getOmpResourcePath
import com.ws.libs.utils.FileUtils
import java.io.File

/**
 * 解析 OMP 模板资源中的工程配置
 */
class OmpResourceParser {
    companion object {
        private const val COVER_SUFFIX = "cover"
        private const val JSON_SUFFIX = ".json"
    }


    private val gson = Gson()

    suspend fun parseProject(projectOmpId: Long): ProjectConfigEntity {
        val _time = System.currentTimeMillis()
        // Only the first returned path is used; first() throws if none are returned.
        val paths = getOmpResourcePath(projectOmpId.toInt(), ResourceType.TEMPLATE.value)
        val unzipProjectPath = paths.first()
        // 1、获取解压目录
        val outputDir: File = File(unzipProjectPath)
        check(FileUtils.isExist(outputDir.absolutePath)) {
            "File must not be null"
        }
        // 2、解析json文件
        val jsonFile = if (outputDir.isDirectory) {
            // The order from listFiles is unspecified, so with several .json files any one may be
            // chosen.
            outputDir.listFiles()?.firstOrNull { file ->
                file.name.endsWith(JSON_SUFFIX)
            } ?: error("File must not be null")
        } else {
            // A plain file path is accepted only if it ends in .json itself.
            check(outputDir.name.endsWith(JSON_SUFFIX)) {
                "File must not be null"
            }
            outputDir
        }
        val content = FileUtils.readString(jsonFile)
        val config = gson.fromJson(content, ProjectConfigEntity::class.java)
        val scenes = config.scenes
        // A config without scenes fails here with IllegalStateException rather than being
        // returned.
        check(!scenes.isNullOrEmpty()) {
            "scenes must not be null or empty"
        }

        return config
    }

}
