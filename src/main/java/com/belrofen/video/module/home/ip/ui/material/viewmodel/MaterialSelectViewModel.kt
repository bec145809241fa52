/*
 * Backs a picker of image and video material that draws on two sources: local media read page by
 * page through the picture selector's page loader, and cloud files found in the drive's "CRM"
 * folder. Callers run init first, since the loader created there serves getAllAlbum and
 * getMediaInfoByBucketId, and paged loads keep page, hasMore and isLoading between calls. The
 * chosen items live in one list in materialSelectInfoLiveData, mirrored by two id sets so
 * selection checks need no list scan. Each add or delete updates the list and the sets, then posts
 * the changed item to materialSelectChangeLiveData.
 */
package com.belrofen.video.module.home.ip.ui.material.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.entity.LocalMediaFolder
import com.belrofen.video.module.home.ip.entity.CloudMaterialInfo
import com.belrofen.video.module.home.ip.entity.MaterialSelectInfo
import com.cydalin.drive.CydalinDriveApi
import com.cydalin.drive.bean.SearchCondition
import com.cydalin.drive.defined.FileCategory
import com.xiaocydx.sample.launchSafely
import com.luck.picture.lib.interfaces.OnQueryDataResultListener
import com.luck.picture.lib.loader.IBridgeMediaLoader
import com.luck.picture.lib.loader.LocalMediaPageLoader
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MaterialSelectViewModel : ViewModel() {
    /**
     * Caps the selection; until init sets it, it stays 0, so itemIsDisable returns true and
     * onItemAdd adds nothing.
     */
    var maxSelectNum: Int = 0
    private var mediaLoader: IBridgeMediaLoader? = null
    /**
     * Next page to request, starting at 1; a refresh resets it and each completed load advances it
     * by one.
     */
    private var page: Int = 1
    private var pageSize: Int = 50
    /**
     * Set while a page request is running, so repeated scroll triggers do not overlap requests.
     */
    private var isLoading: Boolean = false
    private var hasMore: Boolean = true

    val mediaFolderLiveData: MutableLiveData<List<LocalMediaFolder>> = MutableLiveData()
    val curFolderLiveData: MutableLiveData<LocalMediaFolder> = MutableLiveData()

    val materialSelectInfoLiveData: MutableLiveData<MutableList<MaterialSelectInfo>> = MutableLiveData()
    val materialInfoListLiveData: MutableLiveData<List<CloudMaterialInfo>> = MutableLiveData()
    /**
     * Holds the fileId of every selected cloud item, kept in step with the list by onItemAdd and
     * onItemDelete.
     */
    private val cloudMaterialSelectMap = mutableSetOf<String>()
    private val localMaterialSelectMap = mutableSetOf<Long>()
    val materialSelectChangeLiveData: MutableLiveData<MaterialSelectInfo> = MutableLiveData()

    /**
     * Sets the shared selector config to query every media type before the loader is built from
     * it.
     */
    fun init(context: Context, maxSelectNum: Int) {
        this.maxSelectNum = maxSelectNum
        val config = SelectorProviders.getInstance().selectorConfig
        config.chooseMode = SelectMimeType.ofAll()
        mediaLoader = LocalMediaPageLoader(context, config)
    }

    fun getAllAlbum() {
        // A new album listing makes paging possible again for whichever folder is opened next.
        hasMore = true
        mediaLoader?.loadAllAlbum {
            if (it == null) return@loadAllAlbum
            mediaFolderLiveData.value = it
        }
    }

    fun getMediaInfoByBucketId(id: Long, refresh: Boolean, loadComplete: ((ArrayList<LocalMedia>?) -> Unit)) {
        // A non-refresh call stops once the last page reported no more data, while a refresh
        // always goes through.
        if (!refresh && !hasMore) return
        if (isLoading) return
        isLoading = true
        val mediaLoader = mediaLoader ?: return
        if (refresh) page = 1
        mediaLoader.loadPageMediaData(id, page, pageSize, object : OnQueryDataResultListener<LocalMedia>() {
            // The loader's own hasMore flag shadows the field, so the field is set through the
            // outer class reference.
            override fun onComplete(list: ArrayList<LocalMedia>?, hasMore: Boolean) {
                this@MaterialSelectViewModel.hasMore = hasMore
                page++
                isLoading = false
                loadComplete.invoke(list)
            }
        })
    }

    /**
     * Cancellation of the launched job reaches neither callback, while any other throwable from
     * the search calls failure.
     */
    fun getFileInfoByCrmFolder(success: (List<CloudMaterialInfo>) -> Unit, failure: () -> Unit) {
        viewModelScope.launchSafely {
            success.invoke(getFileInfoByCrmFolder())
        }.invokeOnCompletion {
            if (it is CancellationException) return@invokeOnCompletion
            if (it != null)
                failure.invoke()
        }
    }

    fun itemIsSelected(fileId: String): Boolean {
        return cloudMaterialSelectMap.contains(fileId)
    }

    fun itemIsSelected(id: Long): Boolean {
        return localMaterialSelectMap.contains(id)
    }

    fun itemIsDisable(): Boolean {
        val materialSelectList = materialSelectInfoLiveData.value ?: mutableListOf()
        // For example, with maxSelectNum 9 and 9 items chosen, this returns true and the rest of
        // the items are shown as disabled.
        if (materialSelectList.size >= maxSelectNum) return true
        return false
    }

    fun onItemAdd(selectInfo: MaterialSelectInfo) {
        val materialSelectList = materialSelectInfoLiveData.value ?: mutableListOf()

        if (materialSelectList.size >= this.maxSelectNum) {
            return
        }
        // The list is changed in place and then reassigned, so observers are notified with the
        // same list object.
        materialSelectList.add(selectInfo)
        materialSelectInfoLiveData.value = materialSelectList
        if (selectInfo.isCloud()) {
            // A null fileId is stored as "" and a null local id as 0, matching the fallbacks
            // onItemDelete uses.
            cloudMaterialSelectMap.add(selectInfo.fileId ?: "")
        } else if (selectInfo.isLocal()) {
            localMaterialSelectMap.add(selectInfo.id ?: 0)
        }
        // Posted after the id sets are updated, so observers calling itemIsSelected see the new
        // state.
        materialSelectChangeLiveData.value = selectInfo
    }

    fun onItemDelete(selectInfo: MaterialSelectInfo) {
        val materialSelectList = materialSelectInfoLiveData.value ?: mutableListOf()
        // Local items match by id and cloud items by fileId, and every matching entry is removed;
        // an item of neither kind removes nothing but still triggers both notifications.
        materialSelectList.removeIf {
            if (selectInfo.isLocal()) {
                it.id == selectInfo.id
            } else if (selectInfo.isCloud()) {
                it.fileId == selectInfo.fileId
            } else {
                false
            }
        }
        materialSelectInfoLiveData.value = materialSelectList
        if (selectInfo.isLocal()) {
            localMaterialSelectMap.remove(selectInfo.id ?: 0)
        } else if (selectInfo.isCloud()) {
            cloudMaterialSelectMap.remove(selectInfo.fileId ?: "")
        }
        materialSelectChangeLiveData.value = selectInfo
    }

    companion object {
        // Cloud materials are the images and videos inside the drive's "CRM" folder
        suspend fun getFileInfoByCrmFolder(): List<CloudMaterialInfo> {
            // Both drive calls run on the IO dispatcher.
            return withContext(Dispatchers.IO) {
                val result = CydalinDriveApi.search(
                    SearchCondition(
                        names = SearchCondition.Names(0, arrayOf("CRM"))
                    )
                )
                // Only the first search hit is used; no hit, a missing id or a null listing all
                // give an empty list.
                val crmFolder = result.data?.getOrNull(0)
                val crmFolderId = crmFolder?.file_id
                if (crmFolderId.isNullOrEmpty()) return@withContext arrayListOf()
                val fileList = CydalinDriveApi.getDirList(crmFolderId).data ?: return@withContext arrayListOf()
                val materialList = fileList.filter {
                    it.category == FileCategory.IMAGE || it.category == FileCategory.VIDEO
                }.map {
                    // Images get type 1 and videos type 0, and every other category was already
                    // filtered out.
                    if (it.category == FileCategory.IMAGE) CloudMaterialInfo(it.file_id, 1)
                    else CloudMaterialInfo(it.file_id, 0)
                }
                return@withContext materialList
            }
        }
    }

}
