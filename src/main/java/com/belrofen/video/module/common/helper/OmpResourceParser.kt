/*
 * Loads an OMP template project's JSON configuration and resolves the background and voice
 * resource IDs used to show an avatar. parseProject takes the template's local path, picks its
 * JSON file and parses it with a shared Gson instance. It fails with IllegalStateException when
 * the path is missing, no JSON file is found, or the parsed scenes are empty. getOmpAvatarStyle
 * reads background IDs from MMKV by designer mode and orientation, then looks up the avatar's
 * matched voice.
 */
package com.belrofen.video.module.common.helper

import com.google.gson.Gson
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.http.CustomHttpException
import com.belrofen.video.module.common.lang.LanguageInstance
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.omp.Omp
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.edit.ex.getAvatarMatchVoiceID
import com.belrofen.video.module.edit.ex.getOmpResource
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
        val paths = getOmpResourcePath(projectOmpId.toInt(), ResourceType.TEMPLATE.value)
        // The first returned path is either an unpacked directory, from which a .json file is
        // picked, or the JSON file itself.
        val unzipProjectPath = paths.first()
        // 1、获取解压目录
        val outputDir: File = File(unzipProjectPath)
        check(FileUtils.isExist(outputDir.absolutePath)) {
            "File must not be null"
        }
        // 2、解析json文件
        val jsonFile = if (outputDir.isDirectory) {
            // listFiles gives no defined order, so with several .json files the one chosen may
            // vary; a null listing is treated the same as no match.
            outputDir.listFiles()?.firstOrNull { file ->
                file.name.endsWith(JSON_SUFFIX)
            } ?: error("File must not be null")
        } else {
            check(outputDir.name.endsWith(JSON_SUFFIX)) {
                "File must not be null"
            }
            outputDir
        }
        val content = FileUtils.readString(jsonFile)
        val config = gson.fromJson(content, ProjectConfigEntity::class.java)
        val scenes = config.scenes
        // A config that parses but has null or empty scenes is rejected here, so a returned config
        // always has at least one scene.
        check(!scenes.isNullOrEmpty()) {
            "scenes must not be null or empty"
        }

        return config
    }


    /**
     * The background (subPid) and voice (lipPid) an avatar is shown with, as the avatar square picks
     * them; the avatar and background packs and the voice are fetched when not local. roleKey is the
     * key the avatar was found under and does not change the choice.
     */
    suspend fun getOmpAvatarStyle(avatarId: Int, roleKey: String?, isPortrait: Boolean): AvatarStyle {
        val subPid = if (LanguageInstance.isDesigner()) {
            if (isPortrait) MMKVManger.getTransparentVerBkID() else MMKVManger.getTransparentHorBkID()
        } else {
            if (isPortrait) MMKVManger.getWhiteVerBkID() else MMKVManger.getWhiteHorBkID()
        }
        // A negative stored ID is treated as no background available and reported as
        // CustomHttpException with code -1; the voice ID below follows the same rule.
        if (subPid < 0) throw CustomHttpException(-1, "获取背景资源失败")
        val lipPid = getOmpResource(avatarId, ResourceType.AVATAR).getAvatarMatchVoiceID()
        if (lipPid < 0) throw CustomHttpException(-1, "获取数字人默认配音资源失败")
        // The returned paths are discarded; these calls only make sure both packs are resolved
        // before the IDs are returned.
        getOmpResourcePath(avatarId, ResourceType.AVATAR.value)
        getOmpResourcePath(subPid, ResourceType.BACKGROUND.value)
        // The voice is fetched only when it is not already in OmpResource, and each returned
        // element is stored there.
        if (OmpResource.get(lipPid) == null) {
            Omp.api.suspendBatchElement(lipPid.toString()).forEach { OmpResource.putFromPackInfo(it) }
        }
        return AvatarStyle(subPid, lipPid)
    }

    data class AvatarStyle(val subPid: Int, val lipPid: Int)
}
