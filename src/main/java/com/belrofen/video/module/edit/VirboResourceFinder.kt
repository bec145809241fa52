/*
 * Searches a remote category tree for a category by slug, pages through the resources of each of
 * its child categories, and logs the resources that fail a check. findVirboResource launches a
 * coroutine on GlobalScope. It loads the tree, picks the matching node and filters its children,
 * then feeds each page of resources to a suspend callback. findAvatarResource and
 * findVoiceResource supply those callbacks. Both return at once, and their results appear only in
 * the log.
 */
package com.belrofen.video.module.edit

import app.logging.AppLogger
import com.belrofen.video.module.common.lang.LanguageInstance
import com.belrofen.video.module.common.omp.CategoryNode
import com.belrofen.video.module.common.omp.CategoryTreeModel
import com.belrofen.video.module.common.omp.Omp
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.omp.ResourcePageBody
import com.belrofen.video.module.common.omp.ResourceVo
import com.xiaocydx.sample.launchSafely
import kotlinx.coroutines.GlobalScope

object VirboResourceFinder {

    /**
     * Depth-first and pre-order, so a parent that matches by prefix wins over a child that matches
     * exactly. For example, slug "voice" returns a parent "voice_x" before its child "voice".
     */
    private fun findCategory(node: CategoryNode, slug: String): CategoryNode? {
        // 匹配规则：完全相等 或者 slug以给定值开头
        if (node.slug == slug || node.slug?.startsWith(slug) == true) {
            return node
        }
        node.children?.forEach { child ->
            val result = findCategory(child, slug)
            if (result != null) {
                return result
            }
        }
        return null
    }

    /**
     * 定位命中的分类节点
     * */
    fun findCategoryBySlug(tree: ArrayList<CategoryNode>, slug: String): CategoryNode? {
        // Roots are tried in list order and the first hit is returned, or null when nothing in any
        // root matches.
        tree.forEach { root ->
            val result = findCategory(root, slug)
            if (result != null) {
                return result
            }
        }
        return null
    }

    /**
     * excludeSlugSuffix 排除分类的slug后缀
     * */
    private fun findVirboResource(
        slug: String, excludeSlugSuffix: String?, callback: suspend (List<ResourceNode>) -> Unit
    ) {
        GlobalScope.launchSafely {
            // A null `name` becomes an empty tree, so the search finds nothing and the coroutine
            // returns without calling the callback.
            val categoryTree = Omp.api.categoryTree(LanguageInstance.ompLang()).name
                ?: ArrayList<CategoryNode>()

            val findCategory =
                findCategoryBySlug(categoryTree, slug) ?: return@launchSafely

            val categories = if (excludeSlugSuffix.isNullOrEmpty()) {
                findCategory.children
            } else {
                // Here the suffix is non-empty, so a child with a null slug is compared as "" and
                // is always kept.
                val excludeSlug: (String) -> Boolean = { it.endsWith(excludeSlugSuffix) }
                findCategory.children?.filter { !excludeSlug(it.slug ?: "") }
            }
            categories?.forEach { child ->
                var page = 1
                // Pages start at 1 with 100 items each and advance until a page is empty. A null
                // response counts as empty, and the empty last page is still passed to the
                // callback once per category.
                do {
                    val resourcePageBody = ResourcePageBody(
                        child.id.toString(), page, 100, LanguageInstance.ompLang()
                    )
                    val resourceVo: ResourceVo? =
                        Omp.api.resourcePage(resourcePageBody)
                    val list: List<ResourceNode> = resourceVo?.list ?: arrayListOf()
                    callback(list)
                    page++
                } while (list.isNotEmpty())
            }
        }.invokeOnCompletion { t ->
            t?.printStackTrace()
            // Prints the cause only when the job ended with one, and logs the end in every case.
            AppLogger.log("VirboResourceFinder", "findVirboResource end")
        }
    }

    /**
     * 获取 mask_avatar 或 mask_bust 缺失的virbo资源
     * */
    fun findAvatarResource() {
        findVirboResource(CategoryTreeModel.SLUG_AVATAR, null) {
            // Null ids become "0". On the empty last page the id string is empty, and it is still
            // sent to suspendBatchElement.
            val resourceIds = it.joinToString(",") { node ->
                "${node.id ?: 0}"
            }
            Omp.api.suspendBatchElement(resourceIds).forEach { res ->
                val extra = res.extension?.extra_cfg
                // 没有 extra_cfg 的资源不输出
                val ignore = extra.isNullOrEmpty() || with(OmpResource.parseCfg(extra)) {
                    !get("mask_avatar").isNullOrEmpty() && !get("mask_bust").isNullOrEmpty()
                }
                if (!ignore) {
                    AppLogger.log("VirboResourceFinder", res.toString())
                }
            }
        }
    }

    /**
     * 获取 speech_rate 超过 300 的语音合成资源
     * */
    fun findVoiceResource() {
        val slug = CategoryTreeModel.SLUG_VOICE
        // Skips any child category whose slug ends with "internal_" followed by the voice slug.
        findVirboResource(slug, "internal_$slug") {
            for (resource in it) {
                val speechRate =
                    resource.extension?.speech_rate?.toFloatOrNull() ?: 0F
                if (speechRate > 300) {
                    AppLogger.log(
                        "VirboResourceFinder",
                        "id=${resource.id} , title=${resource.title} , speech_rate=${resource.extension?.speech_rate}"
                    )
                }
            }
        }
    }
}
