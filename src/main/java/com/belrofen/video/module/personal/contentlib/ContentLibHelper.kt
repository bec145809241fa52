/*
 * Builds a content library from the drive's image and video files plus up to two introduction text
 * entries, and holds both lists as one pair in a shared LiveData. preloadContentLibInfo fetches
 * the two lists on the IO dispatcher and then publishes them. The list getters read back from that
 * pair and return empty lists until something has been published. Rename and delete first call the
 * backend API and the drive, then rebuild the pair from the cached lists and publish it again, so
 * they need an earlier preload to have cached entries to update.
 */
package com.belrofen.video.module.personal.contentlib

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.http.RetrofitClient
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.personal.contentlib.api.ContentLibApi
import com.belrofen.video.module.personal.contentlib.api.RenameMaterialInfoReq
import com.belrofen.video.module.personal.entity.CloudMaterialInfo
import com.belrofen.video.module.personal.entity.LoreInfo
import com.cydalin.drive.CydalinDriveApi
import com.cydalin.drive.bean.SearchCondition
import com.cydalin.drive.defined.FileCategory
import com.ws.libs.utils.TimeUtils
import com.xiaocydx.sample.launchSafely
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ContentLibHelper {
    /**
     * Both lists are published together as one pair, so any update has to pass the other list
     * through unchanged.
     */
    val contentLibInfoLiveData =
        MutableLiveData<Pair<List<CloudMaterialInfo>, List<LoreInfo>>>()

    /**
     * The two fetches run one after the other inside the launched coroutine, and the value is set
     * only after both have returned.
     */
    fun preloadContentLibInfo(scope: CoroutineScope) {
        scope.launchSafely {
            val materialInfo = getCloudMaterialInfo()
            val loreInfo = getLoreInfo()
            contentLibInfoLiveData.value = Pair(materialInfo, loreInfo)
        }
    }

    private suspend fun getLoreInfo(): List<LoreInfo> {
        val knowledgeInfo = withContext(Dispatchers.IO) {
            RetrofitClient.create(ContentLibApi::class.java)
                .getLoreInfo()
                ?.body()
                ?.firstOrNull()
        }
        // A missing or empty response yields an empty list rather than null, so callers never need
        // to check for null.
        if (knowledgeInfo == null) {
            return ArrayList()
        }
        // Holds zero, one or two entries, with fixed labels. A blank company or product text is
        // skipped, not added as an empty entry.
        return ArrayList<LoreInfo>().apply {
            val companyIntro = knowledgeInfo.companyIntro
            if (companyIntro.isNotEmpty()) {
                add(LoreInfo("公司介绍", companyIntro))
            }
            val productIntro = knowledgeInfo.productIntro
            if (productIntro.isNotEmpty()) {
                add(LoreInfo("产品介绍", productIntro))
            }
        }
    }

    private suspend fun getCloudMaterialInfo(): List<CloudMaterialInfo> =
        withContext(Dispatchers.IO) {
            // Materials are kept in the drive folder named "CRM"
            val condition = SearchCondition(names = SearchCondition.Names(0, arrayOf("CRM")))
            val searchResult = CydalinDriveApi.search(condition).data
            // Only the first search hit is used. With no hit, or a hit with no id, the result is
            // an empty material list.
            val dirId = searchResult?.getOrNull(0)?.file_id
            if (dirId.isNullOrEmpty()) {
                return@withContext ArrayList()
            }
            val dirList = CydalinDriveApi.getDirList(dirId).data
            val list = ArrayList<CloudMaterialInfo>()
            // Files that are neither images nor videos are dropped. Images are stored with type 1
            // and videos with type 0.
            dirList?.filter { fileInfo ->
                fileInfo.category == FileCategory.IMAGE || fileInfo.category == FileCategory.VIDEO
            }?.forEach { fileInfo ->
                list.add(
                    if (fileInfo.category == FileCategory.IMAGE) {
                        // If the creation date cannot be parsed, createTime falls back to 0.
                        CloudMaterialInfo(
                            fileInfo.file_id,
                            fileInfo.name,
                            1,
                            TimeUtils.parseDate(fileInfo.created_at)?.time ?: 0
                        )
                    } else {
                        CloudMaterialInfo(
                            fileInfo.file_id,
                            fileInfo.name,
                            0,
                            TimeUtils.parseDate(fileInfo.created_at)?.time ?: 0
                        )
                    }
                )
            }
            // Newest first. For example, createTime values 1000, 3000 and 0 come out as 3000,
            // 1000, 0, so files with unparseable dates sort last.
            list.sortedByDescending { it.createTime }
        }

    fun getCloudMaterialInfoList(): List<CloudMaterialInfo> {
        return contentLibInfoLiveData.value?.first ?: ArrayList()
    }

    fun getLoreInfoList(): List<LoreInfo> {
        return contentLibInfoLiveData.value?.second ?: ArrayList()
    }

    fun renameMaterialInfo(
        act: BaseActivity,
        materialInfo: CloudMaterialInfo,
        name: String,
        function: ((Boolean) -> Unit)? = null
    ) {
        act.lifecycleScope.launchSafely {
            act.showLoading()
            // The stored suffix is appended again. For example, name "intro" with suffix "mp4"
            // becomes "intro.mp4".
            val newName = "$name.${materialInfo.suffix}"
            // The backend rename runs before the drive rename, and the cache below is changed only
            // after both calls return.
            withContext(Dispatchers.IO) {
                val req = RenameMaterialInfoReq(newName)
                RetrofitClient.create(ContentLibApi::class.java)
                    .renameMaterialInfo(materialInfo.fileId, req)
                CydalinDriveApi.renameFile(materialInfo.fileId, newName)
            }
            // The passed object is updated as well as any cached entry with the same fileId,
            // because these may be separate instances.
            materialInfo.fileName = newName
            val list = getCloudMaterialInfoList()
            list.forEach {
                if (it.fileId == materialInfo.fileId) {
                    it.fileName = newName
                }
            }
            // The same list instance is published again, with its entries changed in place.
            contentLibInfoLiveData.value = Pair(list, getLoreInfoList())
            TrackCommon.mediaLibraryRename()
        }.invokeOnCompletion { throwable ->
            act.hideLoading()
            // The callback gets true only when the job completes without a throwable, and it runs
            // after the loading indicator is hidden.
            function?.invoke(throwable == null)
        }
    }

    fun deleteMaterialInfo(
        act: BaseActivity,
        materialInfo: CloudMaterialInfo,
        function: ((Boolean) -> Unit)? = null
    ) {
        act.lifecycleScope.launchSafely {
            act.showLoading()
            withContext(Dispatchers.IO) {
                RetrofitClient.create(ContentLibApi::class.java)
                    .deleteMaterialInfo(materialInfo.fileId)
                CydalinDriveApi.deleteFile(materialInfo.fileId)
            }

            // The filter builds a new list without the deleted fileId. If that id is not cached,
            // the list is republished unchanged.
            val newList = getCloudMaterialInfoList().filter {
                it.fileId != materialInfo.fileId
            }
            contentLibInfoLiveData.value = Pair(newList, getLoreInfoList())
            TrackCommon.mediaLibraryDelete()
        }.invokeOnCompletion { throwable ->
            act.hideLoading()
            function?.invoke(throwable == null)
        }
    }
}
