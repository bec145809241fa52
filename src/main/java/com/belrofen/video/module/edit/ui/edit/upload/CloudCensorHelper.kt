/*
 * Checks a project's cloud file ids against a remote punishment flag and submits files for review,
 * keeping a bounded in-memory list of ids last found in violation. getViolationIds asks the remote
 * service about each id through isBePunished, which adds flagged ids to the list and removes
 * cleared ones. Writes to the list hold both the Mutex and a lock on the list, while
 * isViolationCache reads under the lock only. When FlagConstants.isOverSeas is set, every public
 * call returns early with no remote request.
 */
package com.belrofen.video.module.edit.ui.edit.upload

import com.belrofen.video.module.common.FlagConstants
import android.util.Log
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.edit.ex.getCloudFileIds
import com.cydalin.drive.CydalinDriveApi
import com.cydalin.drive.bean.FileCensor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.util.LinkedList

object CloudCensorHelper {

    /**
     * Capacity of violationIds: once it is exceeded, the oldest id is dropped first.
     */
    private const val maxSize = 1024
    private val violationIds = LinkedList<String>()
    private const val TAG = "CloudCensorHelper"

    private val mutex =  Mutex()

    private suspend fun isBePunished(id: String): Boolean {
        if (FlagConstants.isOverSeas) return false
        return withContext(Dispatchers.IO){
            val isBePunished = CydalinDriveApi.isBePunished(id)
            mutex.withLock {
                synchronized(violationIds) {
                    if (isBePunished) {
                        addViolationId(id)
                    } else {
                        violationIds.removeAll { it == id }
                    }
                }
            }
            isBePunished
        }
    }

    /**
     * Appends without checking for duplicates, so a repeated id takes several slots. Adding a
     * 1025th entry removes the head, which keeps 1024.
     */
    private fun addViolationId(fileId: String) {
        violationIds.add(fileId)
        if (violationIds.size > maxSize && violationIds.isNotEmpty()) {
            violationIds.removeFirst()
        }
    }


    suspend fun commitCensor(fileId: String, type: String) {
        if (FlagConstants.isOverSeas) return
        withContext(Dispatchers.IO){
            CydalinDriveApi.commitFileCensor(
                FileCensor(
                    type,
                    listOf(fileId)
                )
            ).let {
                Log.d(TAG, "commitCensor: $it")
            }
        }
    }

    suspend fun getViolationIds(projectConfigEntity: ProjectConfigEntity): List<String> {
        if (FlagConstants.isOverSeas) return emptyList()
        return buildList {
            getCloudFileIds(projectConfigEntity).forEach {
                // A cached id is still checked remotely, but it is added only once.
                val cached = isViolationCache(it)
                if (isBePunished(it) || cached) {
                    add(it)
                }
            }
        }

    }

    fun isViolationCache(fileId: String): Boolean {
        return synchronized(violationIds) { violationIds.contains(fileId) }
    }

}
