package com.belrofen.video.module.edit.ui

import androidx.lifecycle.lifecycleScope
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.omp.Omp
import com.belrofen.video.module.common.omp.ResourceAuthBody
import com.belrofen.video.module.common.omp.ResourcePageBody
import com.belrofen.video.module.common.project.SceneEntity
import com.belrofen.video.module.edit.models.initCategoryTreeModel
import com.belrofen.video.module.edit.ui.edit.SubTabContent
import com.xiaocydx.sample.launchSafely

/**
 * Base of the editor's bottom panels: the editor shows them in its bottom layout, a panel closes
 * itself with hideFragment, and a sub tab picked on the board is passed on through selectSubTab.
 * The ids of the current scene's resources are read from the editor's preview board (-1 if none).
 */
open class BottomBaseFragment : BaseFragment() {

    private val currentScene: SceneEntity?
        get() = (activity as? EditActivity)?.previewer()?.scene

    /** Resource id of the current scene's first layer of the given layer type. */
    fun getCurrentSceneResourceID(layerType: String): Int =
        currentScene?.layers?.firstOrNull { it.type == layerType }?.resource?.resourceId?.toIntOrNull() ?: -1

    fun getCurrentSceneTemplateID(): Int = currentScene?.resource?.resourceId?.toIntOrNull() ?: -1

    val currentSceneVoiceID: Int
        get() = currentScene?.voice?.resourceId?.toIntOrNull() ?: -1

    /**
     * Designer check of a category tree: the resources of each sub category are asked for their
     * state, and the offline ones are listed in a toast.
     */
    fun checkCategory(slug: String, type: Int) {
        initCategoryTreeModel(slug) { node ->
            lifecycleScope.launchSafely {
                val ids = node.children.orEmpty().mapNotNull { it.id }.flatMap { catId ->
                    Omp.api.resourcePage(ResourcePageBody(catId.toString(), 1, 100)).list.orEmpty()
                        .filter { it.type == null || it.type == type }.mapNotNull { it.id }
                }
                val offline = if (ids.isEmpty()) emptyList() else
                    Omp.api.checkResourceState(ResourceAuthBody(ids.toMutableList())).filter { it.isOffline() }
                showToast("$slug: ${ids.size} / offline ${offline.mapNotNull { it.id }}")
            }
        }
    }

    open fun hideFragment() {
        if (!isAdded || isHidden) return
        parentFragmentManager.beginTransaction().hide(this).commitAllowingStateLoss()
    }

    open fun selectSubTab(content: SubTabContent) {}
}
