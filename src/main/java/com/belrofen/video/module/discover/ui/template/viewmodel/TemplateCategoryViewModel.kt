/*
 * Loads the template section of the shared category tree into LiveData and answers queries over
 * it. getCategory must run first, because findCategoryNode and the horizontal and vertical filters
 * read categoryLiveData synchronously and treat it as empty until then. findCategoryNode stores
 * its first answer in targetCategoryId and returns that for every later call, whatever id is
 * passed.
 */
package com.belrofen.video.module.discover.ui.template.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrofen.video.module.common.CategoryTreeManager
import com.belrofen.video.module.common.omp.CategoryNode
import com.belrofen.video.module.common.omp.OmpSlug
import com.xiaocydx.sample.launchSafely
import java.util.concurrent.CancellationException

class TemplateCategoryViewModel : ViewModel() {
    private var targetCategoryId: Int? = null
    private val _categoryLiveData = MutableLiveData<List<CategoryNode>?>()
    val categoryLiveData: LiveData<List<CategoryNode>?> = _categoryLiveData

    // Resolves the top-level category containing categoryId; the result is cached after the first lookup
    fun findCategoryNode(categoryId: Int): Int {
        targetCategoryId?.let { return it }

        val categoryNode = _categoryLiveData.value?.firstOrNull {
            findCategoryNode(categoryId, it) != null
        }
        // 0 means no top-level node contains categoryId, which includes the case where no
        // categories are loaded yet.
        val nodeId = categoryNode?.id ?: 0
        targetCategoryId = nodeId
        return nodeId
    }

    fun hasCategoryCache(): Boolean = CategoryTreeManager.instance.tree != null

    fun getCategory() {
        viewModelScope.launchSafely {
            val cateTree = CategoryTreeManager.instance.getCateTree()
            // Keeps the children of the slugMaiTemplate node minus the default and
            // search-recommend slugs; if the tree or that node is missing, null is posted.
            cateTree?.name?.firstOrNull {
                OmpSlug.slugMaiTemplate == it.slug
            }?.children?.filter {
                it.slug != OmpSlug.slugDefaultMainTemplate && OmpSlug.slugSearchRecommend != it.slug
            }.let {
                _categoryLiveData.value = it
            }
        }.invokeOnCompletion { cause ->
            cause ?: return@invokeOnCompletion
            // Cancellation when the ViewModel is cleared keeps the last list, while any other
            // failure posts null.
            if (cause !is CancellationException) _categoryLiveData.value = null
        }
    }

    fun getHorizontalTemplates(): List<CategoryNode> {
        // A top-level node qualifies only when its first child whose slug ends with the horizontal
        // flag has a total above zero.
        return _categoryLiveData.value?.filter { node ->
            node.children?.firstOrNull { categoryNode ->
                categoryNode.slug?.endsWith(OmpSlug.flagHorizontalTemplate) == true
            }?.let { (it.total ?: 0) > 0 } ?: false
        } ?: mutableListOf()
    }

    fun getVerticalTemplates(): List<CategoryNode> {
        return _categoryLiveData.value?.filter { node ->
            node.children?.firstOrNull { categoryNode ->
                categoryNode.slug?.endsWith(OmpSlug.flagVerticalTemplate) == true
            }?.let { (it.total ?: 0) > 0 } ?: false
        } ?: mutableListOf()
    }

    /**
     * Depth-first search that returns the first matching node, checking current itself before its
     * children.
     */
    private fun findCategoryNode(categoryId: Int, current: CategoryNode?): CategoryNode? {
        current ?: return null
        if (current.id == categoryId) return current
        current.children?.forEach { child ->
            findCategoryNode(categoryId, child)?.let { return it }
        }
        return null
    }
}
