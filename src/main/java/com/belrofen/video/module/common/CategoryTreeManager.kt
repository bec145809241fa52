/*
 * Fetches a language-dependent category tree from the Omp API once, caches it, and turns chosen
 * top-level branches into comma-separated leaf-id strings or single ids. Each search method finds
 * a top-level node by slug, gathers leaf ids with the recursive appendCategoryIds, trims the
 * trailing comma and stores the string in its own field. On overseas builds, a language receiver
 * clears the tree and the three id caches, so the next call fetches again in the new language.
 * Callers reach the lazily created companion instance.
 */
package com.belrofen.video.module.common

import com.belrofen.video.module.common.lang.LanguageInstance
import com.belrofen.video.module.common.lang.LanguageReceiver
import com.belrofen.video.module.common.omp.CategoryNode
import com.belrofen.video.module.common.omp.CategoryTreeModel
import com.belrofen.video.module.common.omp.CategoryTreeVo
import com.belrofen.video.module.common.omp.Omp
import com.belrofen.video.module.common.omp.OmpSlug
import com.ws.libs.app.base.BaseApplication

class CategoryTreeManager private constructor(){

    private val ompApi: Omp

    /**
     * Null until a fetch succeeds, and null again after a language change; either way getCateTree
     * fetches anew.
     */
    var tree: CategoryTreeVo? = null
        private set

    /**
     * An empty string means not yet computed; each of these three fields is set only when a result
     * is non-empty.
     */
    private var searchAvatarCategoryIds: String
    private var searchVoiceCategoryIds: String

    private var searchCategoryIds: String


    init {
        ompApi = Omp.api
        // Cached data depends on the language, so drop it when the language changes
        if (FlagConstants.isOverSeas){
            LanguageReceiver {
                tree = null
                searchCategoryIds = ""
                searchAvatarCategoryIds = ""
                searchVoiceCategoryIds = ""
            }.register(BaseApplication.appContext)
        }
        searchAvatarCategoryIds = ""
        searchVoiceCategoryIds = ""
        searchCategoryIds = ""
    }

    suspend fun getCateTree(): CategoryTreeVo?{
        // A null fetch result is not cached, so the next call retries the request.
        tree?.let { return it }
        tree = ompApi.categoryTree(LanguageInstance.ompLang())
        return tree
    }

    /**
     * Depth-first: a node with null or empty children is a leaf and adds "id,"; inner nodes add
     * only their descendants' ids. For example, children A (leaf, id 3) and B (with leaf 7) give
     * "3,7,".
     */
    private fun appendCategoryIds(sb : StringBuilder, node: CategoryNode?){
        node ?: return
        val children = node.children ?: mutableListOf()
        if (children.isEmpty()){
            sb.append(node.id).append(",")
        }else{
            children.forEach { n ->
                appendCategoryIds(sb, n)
            }
        }
    }

    /**
     * 获取默认的分类ids 用于请求默认查询数据
     * no need to consume result， cache is handled internally
     */
    suspend fun getSearchCategoryIds(): String{
        if (searchCategoryIds.isNotEmpty()){
            return searchCategoryIds
        }
        val sb = StringBuilder()
        val tree = instance.getCateTree()

        // Template-branch ids come before mobile-branch ids; a missing branch adds nothing.
        val maiTemplate = tree?.name?.find { t -> t.slug == OmpSlug.slugMaiTemplate }
        appendCategoryIds(sb, maiTemplate)

        val mobile = tree?.name?.find { t -> t.slug == OmpSlug.slugMobileHybrid }
        appendCategoryIds(sb, mobile)

        // An empty result is not cached, so a later call computes it again.
        if (sb.isEmpty()){
            return ""
        }
        // Drops the final comma, so "3,7," becomes "3,7".
        val result = sb.substring(0, sb.length - 1)
        searchCategoryIds = result
        return searchCategoryIds
    }

    /**
     * 查询默认推荐的模板的Id
     * no need to consume result， cache is handled internally
     */
    suspend fun getSearchRecommendId(): Int?{
        val tree = getCateTree()
        val maiTemplate = tree?.name?.find { it.slug == OmpSlug.slugMaiTemplate } ?: return null
        val recommend = maiTemplate.children?.find { it.slug == OmpSlug.slugSearchRecommend } ?: return null
        // Takes the first child whose lowercased slug ends with OmpSlug.flagVerticalTemplate; this
        // id is recomputed on each call from the cached tree.
        val result = recommend.children?.find { it.slug?.lowercase()?.endsWith(OmpSlug.flagVerticalTemplate) == true }

        return result?.id
    }

    /**
     * 查询Avatar相关分类ids
     *
     * no need to consume result， cache is handled internally
     */
    suspend fun getSearchAvatarId(): String?{
        if (searchAvatarCategoryIds.isNotEmpty()){
            return searchAvatarCategoryIds
        }
        val tree = getCateTree()
        val avatar = tree?.name?.find { t -> t.slug == CategoryTreeModel.SLUG_AVATAR }
        val sb = StringBuilder()

        appendCategoryIds(sb, avatar)

        if (sb.isEmpty()){
            return ""
        }
        val result = sb.substring(0, sb.length - 1)
        searchAvatarCategoryIds = result

        return searchAvatarCategoryIds
    }

    /**
     * 查询Voice相关分类ids
     *
     * no need to consume result， cache is handled internally
     */
    suspend fun getSearchVoiceId(): String?{
        if (searchVoiceCategoryIds.isNotEmpty()){
            return searchVoiceCategoryIds
        }

        val tree = getCateTree()
        val voice = tree?.name?.find { t -> t.slug == CategoryTreeModel.SLUG_VOICE }
        val sb = StringBuilder()

        appendCategoryIds(sb, voice)

        if (sb.isEmpty()){
            return ""
        }
        val result = sb.substring(0, sb.length - 1)
        searchVoiceCategoryIds = result

        return searchVoiceCategoryIds
    }

    /**
     * 本地视频合集--配音 分类Id
     */
    suspend fun getLocalVideoSearchVoiceId(): Int?{
        val tree = getCateTree()
        // Only top-level nodes are searched, and the matched node's own id is returned, not its
        // leaves.
        return tree?.name?.find { t -> t.slug == CategoryTreeModel.SLUG_LOCAL_VIDEO_VOICE }?.id
    }

    companion object{
        /**
         * Java callers see this getter as sharedInstance.
         */
        @get:JvmName("sharedInstance")
        val instance: CategoryTreeManager by lazy {
            // Kotlin's default lazy mode is synchronized, so concurrent first calls share one
            // instance.
            CategoryTreeManager()
        }

        /** Function form of [instance], as some callers write it. */
        fun getInstance(): CategoryTreeManager = instance
    }
}
