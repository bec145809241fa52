/*
 * Loads the category tree and publishes the browsable template categories through
 * categoryLiveData. It also fetches blank project templates per category, caches them, and swaps
 * in the user's first avatar and its matching voice. It builds the user's avatar list by merging
 * owned avatar resources with customization tasks. getCategory fills hybridCategoryNode and
 * defaultMainTemplates as side effects. getHorizontalTemplates and getVerticalTemplates read the
 * published LiveData value, so they return empty lists until getCategory has succeeded. slug2Id
 * can load the default templates itself when getCategory has not run yet.
 */
package com.belrofen.video.module.home.vm

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrofen.video.module.common.CategoryTreeManager
import com.belrofen.video.module.common.account
import com.belrofen.video.module.common.api.CustomizeApi
import com.belrofen.video.module.common.api.CustomizeAvatarData
import com.belrofen.video.module.common.helper.OmpResourceParser
import com.belrofen.video.module.common.http.CustomHttpException
import com.belrofen.video.module.common.http.RetrofitClient
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.omp.CategoryNode
import com.belrofen.video.module.common.omp.Omp
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.omp.OmpSlug
import com.belrofen.video.module.common.omp.ResourcePageBody
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.project.HumanOptionsEntity
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.getCommonScenes
import com.belrofen.video.module.edit.ex.getOmpResource
import com.belrofen.video.module.edit.ex.getOmpResourcePath
import com.belrofen.video.module.edit.ex.setHuman
import com.belrofen.video.module.edit.ex.updateDub
import com.belrofen.video.module.home.api.HomeApi
import com.xiaocydx.sample.launchSafely
import java.text.SimpleDateFormat
import java.util.TimeZone
import java.util.concurrent.CancellationException
import kotlinx.coroutines.async

class MainHomeViewModel : ViewModel() {

    /**
     * Created once per view model and used only to fetch the resource page of a category when a
     * blank template is not cached.
     */
    private val homeApi = RetrofitClient.create(HomeApi::class.java)
    private val _categoryLiveData = MutableLiveData<List<CategoryNode>?>()
    val categoryLiveData: LiveData<List<CategoryNode>?> = _categoryLiveData
    /**
     * Children of the default main template node. They are filled by getCategory or lazily by
     * getDefaultMainTemplates, and read only by slug2Id.
     */
    private var defaultMainTemplates: List<CategoryNode>? = null
    /**
     * Set only in getCategory, so getHybridVerticalCategoryNode returns null until a category load
     * has run.
     */
    private var hybridCategoryNode: CategoryNode? = null

    /**
     * empty project parser
     */
    private val templateParser = OmpResourceParser()

    /**
     * empty project cache
     */
    private val projectTemplateCache = LinkedHashMap<Int, Pair<Long, ProjectConfigEntity>>()

    /**
     * Repeats the default-template lookup of getCategory without publishing anything. If no
     * matching node exists, the field keeps its previous value.
     */
    private suspend fun getDefaultMainTemplates() {
        val cateTree = CategoryTreeManager.instance.getCateTree()
        val cateNodes = cateTree?.name
        val maiTemplatesNode = cateNodes?.firstOrNull {
            it.slug == OmpSlug.slugMaiTemplate
        }
        // The loop does not stop at the first match, so if several children carry the default
        // slug, the last one's children win.
        maiTemplatesNode?.children?.forEach { node ->
            if (node.slug == OmpSlug.slugDefaultMainTemplate) {
                defaultMainTemplates = node.children
            }
        }
    }

    /**
     * Walks hybrid root, then its popular child, then that child's vertical child, comparing slugs
     * case-insensitively. A missing level at any step yields null.
     */
    private fun getHybridVerticalCategoryNode(): CategoryNode? {
        val childNodes = this.hybridCategoryNode?.children ?: return null
        val findLe =childNodes.firstOrNull {
            it.slug.equals(OmpSlug.slugMobileHybridPopular, true)
        }
        val children = findLe?.children
        if(children == null){
            return null
        }
        return children.firstOrNull {
            it.slug.equals(OmpSlug.slugMobileHybridPopularVertical, ignoreCase = true)
        }
    }

    /**
     * Publishes the children of the template root, except the default-template node and the
     * search-recommend node.
     */
    fun getCategory() {
        viewModelScope.launchSafely {
            val cateTree = CategoryTreeManager.instance.getCateTree()
            val cateNodes = cateTree?.name
            // Side effect used later by getVerticalTemplates through
            // getHybridVerticalCategoryNode.
            hybridCategoryNode = cateNodes?.firstOrNull { it.slug == OmpSlug.slugMobileHybrid }
            val maiTemplatesNode = cateNodes?.firstOrNull {
                it.slug == OmpSlug.slugMaiTemplate
            }
            // If the template root or its children are missing, null is published, which looks the
            // same to observers as a failed load.
            val childNodes = maiTemplatesNode?.children?.let { nodes ->
                val result = ArrayList<CategoryNode>()
                nodes.forEach { node ->
                    if (node.slug == OmpSlug.slugDefaultMainTemplate) {
                        defaultMainTemplates = node.children
                    }
                    // Example: children [default, searchRecommend, A, B] make the default node's
                    // children the defaults and publish [A, B].
                    if (node.slug != (OmpSlug.slugDefaultMainTemplate)) {
                        if (OmpSlug.slugSearchRecommend != node.slug) {
                            result.add(node)
                        }
                    }
                }
                result
            }
            // Assigned with setValue, which must run on the main thread. viewModelScope dispatches
            // on the main thread by default.
            _categoryLiveData.value = childNodes
        }.invokeOnCompletion {
            // Cancellation, such as the view model being cleared, leaves the last value alone. Any
            // other failure publishes null.
            if (it != null && it !is CancellationException) {
                _categoryLiveData.value = null
            }
        }
    }

    /**
     * Checks only whether the manager holds a tree, not whether getCategory has published a list
     * yet.
     */
    fun hasCategoryCache(): Boolean {
        return CategoryTreeManager.instance.tree != null
    }

    fun getBlankProjectTemplate(
        categoryId: Int,
        before: () -> Unit,
        success: (Pair<Long, ProjectConfigEntity>) -> Unit,
        failure: (t: Throwable) -> Unit,
    ) {
        val targetTemplate = projectTemplateCache[categoryId]
        // On a cache hit, before is not called. The cached project is updated in place by
        // replaceCustomAvatar, and success gets the same pair when the job completes.
        if (targetTemplate != null) {
            viewModelScope.launchSafely {
                replaceCustomAvatar(targetTemplate.second)
            }.invokeOnCompletion {
                success.invoke(targetTemplate)
            }
        } else {
            // On a cache miss, before runs synchronously before the request starts.
            before.invoke()
            viewModelScope.launchSafely {
                // Requests page 1 with 20 items of the category. Every item is registered in
                // OmpResource, but only the first one is parsed into a project.
                val body = ResourcePageBody(categoryId.toString(), 1, 20)
                val resources = homeApi.getHomeList(body).list
                resources?.forEach {
                    OmpResource.putFromResourceNode(it)
                }
                if (resources.isNullOrEmpty()) {
                    throw CustomHttpException(-1, "resources is empty")
                }
                // A first resource with a null id falls back to 0 before parsing.
                val id: Long = resources.firstOrNull()?.id?.toLong() ?: 0L
                val parserProject = templateParser.parseProject(id)
                    ?: throw CustomHttpException(-1, "project is null")
                replaceCustomAvatar(parserProject)
                val template = Pair(id, parserProject)
                // The cache is keyed by category id with no eviction, and it stores the project
                // after avatar replacement.
                projectTemplateCache[categoryId] = template
                success.invoke(template)
            }.invokeOnCompletion {
                // The empty-list and null-project exceptions thrown above arrive here and are
                // reported through failure. Cancellation is not reported.
                if (it != null && it !is CancellationException) {
                    failure.invoke(it)
                }
            }
        }
    }

    /**
     * 过滤横版模板数量大于0的Category
     */
    fun getHorizontalTemplates(): List<CategoryNode> {
        // Empty when getCategory has not finished or published null.
        val categoryNodes = _categoryLiveData.value
            ?: return ArrayList()
        val result = ArrayList<CategoryNode>()
        categoryNodes.forEach {
            // Uses the first child whose slug ends with the horizontal flag. A missing child or a
            // null total counts as 0, which excludes the category.
            val horizontalNode = it.children?.firstOrNull { node ->
                node.slug?.endsWith(OmpSlug.flagHorizontalTemplate) == true
            }
            if ((horizontalNode?.total ?: 0) > 0) {
                result.add(it)
            }
        }
        return result
    }

    /**
     * 过滤竖版模板数量大于0的Category
     */
    fun getVerticalTemplates(): List<CategoryNode> {
        // Same rule as getHorizontalTemplates, but for the vertical flag, plus the hybrid
        // substitution below.
        val categoryNodes = _categoryLiveData.value
            ?: return ArrayList()
        val result = ArrayList<CategoryNode>()
        categoryNodes.forEach {
            val verticalNode = it.children?.firstOrNull { node ->
                node.slug?.endsWith(OmpSlug.flagVerticalTemplate) == true
            }
            // A missing vertical child has a null slug, so it takes this branch and counts as
            // zero.
            val validTotal = if (verticalNode?.slug != OmpSlug.slugPopularVerticalComponentTemplate) {
                (verticalNode?.total ?: 0) > 0
            } else {
                // For the popular vertical component child, a hybrid vertical node with a positive
                // total admits the category and is appended to its children. Example: own total 0
                // and hybrid total 5 make it valid. The contains check prevents duplicates on
                // repeated calls.
                val hybridVerticalNode = getHybridVerticalCategoryNode()
                if (hybridVerticalNode != null && (hybridVerticalNode.total ?: 0) > 0) {
                    // When children is null the comparison is false, so nothing is added, yet the
                    // category still counts as valid.
                    if (it.children?.contains(hybridVerticalNode) == false) {
                        it.children?.add(hybridVerticalNode)
                    }
                    true
                } else {
                    (verticalNode?.total ?: 0) > 0
                }
            }
            if (validTotal) {
                result.add(it)
            }
        }
        return result
    }

    /**
     * Returns the id of the default template matching the orientation, but only if its total is
     * positive. Otherwise it returns null.
     */
    suspend fun slug2Id(isVertical: Boolean): Int? {
        // An empty list also triggers a reload from the category tree, not only null.
        if (defaultMainTemplates.isNullOrEmpty()) {
            getDefaultMainTemplates()
        }
        if (defaultMainTemplates != null) {
            val defaultSlug = if (isVertical) {
                OmpSlug.slugVerticalVideo
            } else {
                OmpSlug.slugHorizontalVideo
            }
            defaultMainTemplates?.forEach {
                if (it.slug == defaultSlug && (it.total ?: 0) > 0) {
                    return it.id
                }
            }
        }
        return null
    }

    fun getMyAvatarList(callback: (List<CustomizeAvatarData>?) -> Unit) {
        viewModelScope.launchSafely {
            // Both requests run in parallel. If either throws, the awaits fail the job and the
            // completion handler reports null.
            val avatarsDeferred = async {
                // Fetches page 1 with up to 200 owned avatar resources. Each one is registered in
                // OmpResource.
                val avatarList = Omp.api.authResource(1, 200, ResourceType.AVATAR.value).list
                    ?: ArrayList()
                avatarList.forEach {
                    OmpResource.putFromResourceNode(it)
                }
                avatarList
            }
            val customDeferred = async {
                RetrofitClient.create(CustomizeApi::class.java)
                    .customizeTaskList("pro-avatar,lite-avatar")
            }
            val avatarList = avatarsDeferred.await()
            val customResponse = customDeferred.await()
            val customList = customResponse?.body()
            // When both sources are empty, the callback gets null instead of a list, and no
            // trailing entry is added.
            if (avatarList.isEmpty() && customList.isNullOrEmpty()) {
                callback.invoke(null)
                return@launchSafely
            }

            // The recently exported avatar id is stored per user as a string and later compared as
            // Long and Int.
            val recentlyExportAvatar = MMKVManger.getRecentlyExportAvatar(account.userInfo.uid)
            val result = ArrayList<CustomizeAvatarData>()
            // Owned avatars get status 23 and use the HD thumbnail unless it is null or empty.
            // Only the 10 newest by updateTime are kept.
            val mySelfResource = avatarList.map {
                val thumbnail = if (it.extension?.hd_thumbnail_url?.let { url ->
                        TextUtils.isEmpty(url)
                    } != false) {
                    it.thumbnail_url
                } else {
                    it.extension?.hd_thumbnail_url
                }
                CustomizeAvatarData(
                    id = it.id?.toLong(),
                    status = 23,
                    slug = it.slug,
                    thumbnailUrl = thumbnail,
                    updateTime = parseTime(it.last_modified),
                    isVertical = it.isVertical(),
                    resourceNode = it,
                )
            }.sortedByDescending { it.updateTime }.take(10)
            result.addAll(mySelfResource)
            // True when the list is null or non-empty. A null list produces a null mapping, which
            // adds nothing.
            if (customList?.isEmpty() != true) {
                // Keeps only tasks with status 20 or 22, mapped to entries without a resource
                // node, and at most 10 of them.
                val customResource = customList?.filter {
                    it.status == 20 || it.status == 22
                }?.map {
                    CustomizeAvatarData(
                        id = it.id,
                        fileId = it.coverImageFileId,
                        status = it.status,
                        avatarType = it.taskType
                    )
                }?.sortedByDescending { it.updateTime }?.take(10)
                result.addAll(customResource ?: emptyList())
            }
            if (!recentlyExportAvatar.isNullOrEmpty()) {
                try {
                    val targetIndex =
                        result.indexOfFirst { it.id == recentlyExportAvatar.toLongOrNull() }
                    // Not found happens when, for example, the top-10 cut dropped the avatar. It
                    // is then looked up in the full owned list, rebuilt the same way, and put
                    // first.
                    if (targetIndex == -1) {
                        val targetResultIndex =
                            avatarList.indexOfFirst { it.id == recentlyExportAvatar.toIntOrNull() }
                        val recentAvatar = avatarList.getOrNull(targetResultIndex)
                        if (null != recentAvatar) {
                            val recentThumbnail = if (recentAvatar.extension?.hd_thumbnail_url?.let { url ->
                                    TextUtils.isEmpty(url)
                                } != false) {
                                recentAvatar.thumbnail_url
                            } else {
                                recentAvatar.extension?.hd_thumbnail_url
                            }
                            val recenlyAvatarData = CustomizeAvatarData(
                                id = recentAvatar.id?.toLong(),
                                status = 23,
                                slug = recentAvatar.slug,
                                thumbnailUrl = recentThumbnail,
                                updateTime = parseTime(recentAvatar.last_modified),
                                isVertical = recentAvatar.isVertical(),
                                resourceNode = recentAvatar,
                            )
                            result.add(0, recenlyAvatarData)
                            val statusReadyCount =
                                if (result.isEmpty()) 0 else result.count { it.status == 23 }
                            // Example: 10 owned entries plus the reinserted one make 11 entries
                            // with status 23, so the last such entry is removed to keep 10.
                            if (statusReadyCount > 10) {
                                result.lastOrNull { it.status == 23 }
                                    ?.let {
                                        result.remove(it)
                                    }
                            }
                        }
                    } else {
                        // An avatar already in the list is moved to index 0.
                        val removeAt = result.removeAt(targetIndex)
                        result.add(0, removeAt)
                    }
                } catch (_: Throwable) {
                }
            }
            if (result.isNotEmpty()) {
                // A default-constructed entry is appended as the last element whenever the list
                // has items.
                result.add(CustomizeAvatarData())
            }
            callback.invoke(result)
        }.invokeOnCompletion {
            // Non-cancellation failures print the stack trace and deliver null.
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
                callback.invoke(null)
            }
        }
    }

    /**
     * 用第一个自定义形象替换模板中的数字人和配音
     */
    private suspend fun replaceCustomAvatar(projectConfig: ProjectConfigEntity) {
        // Fetches one owned avatar. A null id throws on the non-null assertion and is caught
        // below, which skips replacement.
        try {
            val avatarResources = Omp.api.authResource(
                page = 1,
                pageSize = 1,
                type = ResourceType.AVATAR.value,
            ).list
            var avatarId: Int? = null
            var voiceId: Int? = null
            if (!avatarResources.isNullOrEmpty()) {
                avatarId = avatarResources[0].id!!
                // The voice comes from OmpResource's avatar match. A negative id becomes null, so
                // that part is skipped.
                voiceId = OmpResource.getAvatarMatchVoiceID(avatarId)
                if (avatarId < 0) {
                    avatarId = null
                }
                if (voiceId < 0) {
                    voiceId = null
                }
            }
            // With no avatar, both ids are null and replaceProject changes nothing.
            replaceProject(projectConfig, avatarId, voiceId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Updates the dub and then the human of every common scene. The inner try lets one failing
     * avatar lookup skip that scene's human without stopping the other scenes.
     */
    private suspend fun replaceProject(
        projectConfig: ProjectConfigEntity,
        avatarId: Int? = null,
        voiceId: Int? = null,
    ) {
        try {
            val scenes = projectConfig.getCommonScenes()
            scenes.forEach { scene ->
                if (voiceId != null) {
                    scene.updateDub(voiceId)
                }
                if (avatarId != null) {
                    try {
                        // Resolved again for each scene with the same id, supplying the thumbnail
                        // and algorithm id for setHuman.
                        val avatarResource = getOmpResource(avatarId, ResourceType.AVATAR.value)
                        // 预先获取形象资源路径
                        getOmpResourcePath(avatarId, ResourceType.AVATAR.value)
                        scene.setHuman(
                            project = projectConfig,
                            humanId = avatarId.toString(),
                            thumbUrl = avatarResource.thumbUrl,
                            thirdPartAgentId = avatarResource.algorithmID,
                            humanType = HumanOptionsEntity.HumanType.DEFAULT
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns seconds since the epoch. Null, empty or unparseable input gives 0, which sorts those
     * entries last.
     */
    private fun parseTime(timeString: String?): Long {
        if (TextUtils.isEmpty(timeString)) {
            return 0
        }
        try {
            // XXX accepts Z or offsets such as +08:00, so a local time of 08:00 at +08:00 becomes
            // 00:00 UTC. A new formatter is built for each call.
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
            val date = format.parse(timeString) ?: throw IllegalArgumentException("Invalid date format")
            // The value is divided by 1000, so updateTime holds seconds and not milliseconds.
            return date.time / 1000
        } catch (e: Exception) {
            return 0
        }
    }
}
