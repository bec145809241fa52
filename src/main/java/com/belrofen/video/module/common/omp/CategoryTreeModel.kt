package com.belrofen.video.module.common.omp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrofen.video.module.common.CategoryTreeManager
import com.belrofen.video.module.common.http.CustomHttpException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * The resource category tree of a screen. fetch loads it through CategoryTreeManager's cache, then
 * fetchStatus turns 2 (or 1 with the error).
 */
class CategoryTreeModel : ViewModel() {

    var catData: ArrayList<CategoryNode> = arrayListOf()

    private val _fetchStatus = MutableLiveData<OmpFetchStatus>()
    val fetchStatus: LiveData<OmpFetchStatus> get() = _fetchStatus

    val fetch: () -> Unit = {
        viewModelScope.launch {
            try {
                catData = CategoryTreeManager.instance.getCateTree()?.name ?: arrayListOf()
                _fetchStatus.value = OmpFetchStatus(2)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Omp.Log.d("category tree fetch failure:${e.message}")
                val code = (e as? CustomHttpException)?.code ?: -1
                _fetchStatus.value = OmpFetchStatus(1, OmpError(code, e.message ?: ""))
            }
        }
    }

    fun categoryBySlug(slug: String): CategoryNode? = findCategoryBySlug(catData, slug)

    companion object {
        const val SLUG_AVATAR = "avatar"
        const val SLUG_VOICE = "voice"
        const val SLUG_MUSIC = "music"
        const val SLUG_BACKGROUND = "background"
        const val SLUG_STICKER = "sticker"
        const val SLUG_TEMPLATE = "component_template"
        const val SLUG_SCENE = "scene"
        const val SLUG_PACKAGING_TEMPLATE = "packaging_template"
        const val SLUG_RECOMMEND_TALKING_PHOTO = "recommend_talking_photo"
        const val SLUG_LOCAL_VIDEO_VOICE = "local_video_voice"

        /**
         * Depth first: a node is checked before its children, and the first match wins.
         */
        fun findCategoryBySlug(list: List<CategoryNode>, slug: String): CategoryNode? {
            for (node in list) {
                if (node.slug == slug) return node
                node.children?.let { children -> findCategoryBySlug(children, slug)?.let { return it } }
            }
            return null
        }
    }
}
