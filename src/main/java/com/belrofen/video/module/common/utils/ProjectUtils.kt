/*
 * Parses a saved project JSON file into ProjectVo and lists the file ids and numeric resource ids
 * it refers to. Both public methods read the file, parse it with Gson and pass the object to a
 * private collector. Any failure along the way yields an empty list.
 */
package com.belrofen.video.module.common.utils

import com.google.gson.Gson
import com.belrofen.video.module.common.omp.ProjectVo
import com.belrofen.video.module.common.project.LayerEntity
import com.ws.libs.utils.FileUtils
import java.io.File

object ProjectUtils {
    /** A file id as the project file writes it, without surrounding blanks. */
    private fun String.fileID(): String = trim()

    /** A numeric resource id; null when the text is not a number. */
    private fun String.resourceID(): Int? = trim().toIntOrNull()

    /**
     * Collects the music file id first, then each layer's file id in scene order. Blanks are
     * dropped, and distinct keeps the first occurrence, so the order follows the JSON.
     */
    private fun getFileIDs(vo: ProjectVo): List<String> {
        val all = mutableListOf<String>()
        vo.music?.resource?.fileId?.fileID()?.let {
            all.add(it)
        }
        (vo.scenes ?: emptyList()).forEach {
            (it.layers ?: emptyList()).forEach { layer ->
                layer.resource?.fileId?.fileID()?.let { fileID ->
                    all.add(fileID)
                }
            }
        }
        return all.filter {
            it.isNotEmpty()
        }.distinct()
    }

    private fun getResourceIDs(vo: ProjectVo): List<Int> {
        val all = mutableListOf<Int>()
        vo.scenes?.forEach {
            it.layers?.forEach { layer ->
                if (layer.type == LayerEntity.LayerTypeEnum.STICKER.value ||
                    layer.type == LayerEntity.LayerTypeEnum.BG.value ||
                    layer.type == LayerEntity.LayerTypeEnum.HUMAN.value
                ) {
                    // Only sticker, background and human layers add a resource id, but every layer
                    // adds its font id. Missing or non-numeric ids become -1.
                    all.add(layer.resource?.resourceId?.resourceID() ?: -1)
                }
                all.add(layer.text?.fontResourceId?.resourceID() ?: -1)
            }
        }
        // Drops the -1 placeholders along with zero and negative ids: the ids "12", " 12 ", "abc"
        // and "0" give [12].
        return all.filter {
            it > 0
        }.distinct()
    }

    fun getFileIDsFromFile(filePath: String): List<String> {
        return try {
            val fileContent = FileUtils.readString(File(filePath)) ?: return emptyList()
            val projectJson = Gson().fromJson(fileContent, ProjectVo::class.java)
            // Gson returns null for empty content; the !! then throws, and the catch turns that
            // into an empty list.
            return getFileIDs(projectJson!!)
        } catch (e: Exception) {
            return emptyList()
        }
    }

    fun getResourceIDsFromFile(filePath: String): List<Int> {
        return try {
            val fileContent = FileUtils.readString(File(filePath)) ?: return emptyList()
            val projectJson = Gson().fromJson(fileContent, ProjectVo::class.java)
            return getResourceIDs(projectJson!!)
        } catch (e: Exception) {
            return emptyList()
        }
    }

}
