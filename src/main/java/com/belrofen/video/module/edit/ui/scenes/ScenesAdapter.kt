/*
 * Each row is bound with its selection ring, a duration from the provider, and its cover file
 * loaded through Glide. select moves the ring and refreshes the old and new rows. It then redraws
 * both covers, and CoverUpdateHelper's onDone rebinds them again so the new files show. Every
 * refresh passes PAYLOAD, but the payload bind ignores it and rebinds the whole row.
 */
package com.belrofen.video.module.edit.ui.scenes

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.SceneEntity
import com.belrofen.video.module.common.recycler.binding.BindAdapter
import com.belrofen.video.module.common.recycler.list.getPosition
import com.belrofen.video.module.edit.databinding.ItemEditSceneNormalBinding

/**
 * The strip of the project's scenes in the editor: each scene's cover and duration, the selected
 * scene ringed.
 */
class ScenesAdapter : BindAdapter<SceneEntity, ItemEditSceneNormalBinding>() {
    private var selectItem: SceneEntity? = null
    private var durationProvider: ((SceneEntity) -> Int)? = null

    override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemEditSceneNormalBinding =
        ItemEditSceneNormalBinding::inflate

    /**
     * Scenes are compared by identity here, as the selection is, so an equal but different
     * SceneEntity counts as another scene.
     */
    override fun areItemsTheSame(oldItem: SceneEntity, newItem: SceneEntity): Boolean = oldItem === newItem

    override fun areContentsTheSame(oldItem: SceneEntity, newItem: SceneEntity): Boolean = oldItem === newItem

    override fun onBindView(binding: ItemEditSceneNormalBinding, item: SceneEntity, position: Int) {
        binding.round.isVisible = item === selectItem
        val duration = durationProvider?.invoke(item) ?: 0
        // The Int duration is shown with one decimal, so 3 becomes "3.0s". With no provider set,
        // it reads "0.0s".
        binding.tvDuration.text = String.format("%.1fs", duration.toFloat())
        val cover = item.coverFile
        if (cover != null) {
            // Keying the load on lastModified makes Glide reload a cover that was redrawn into the
            // same file. drawScene reuses one file name per scene and flag.
            Glide.with(binding.ivPic).load(cover).signature(ObjectKey(cover.lastModified())).into(binding.ivPic)
        } else {
            binding.ivPic.setImageDrawable(null)
        }
    }

    override fun onBindView(binding: ItemEditSceneNormalBinding, item: SceneEntity, position: Int, payloads: List<Any>) {
        onBindView(binding, item, position)
    }

    fun setDurationProvider(provider: (SceneEntity) -> Int) {
        durationProvider = provider
    }

    fun getSelectItem(): SceneEntity? = selectItem

    fun isSelect(scene: SceneEntity?): Boolean = scene != null && scene === selectItem

    fun select(activity: Activity?, drawer: ScenesCoverDrawer?, project: ProjectConfigEntity?, scene: SceneEntity) {
        val old = selectItem
        selectItem = scene
        old?.let { notifyScene(it) }
        notifyScene(scene)
        project ?: return
        // distinct drops the repeat when the already selected scene is selected again, so its
        // cover is drawn only once. With no old selection, only the new scene is redrawn.
        updateCover(activity, drawer, project, listOfNotNull(old, scene).distinct())
    }

    fun updateCover(activity: Activity?, drawer: ScenesCoverDrawer?, project: ProjectConfigEntity, scenes: List<SceneEntity>) {
        CoverUpdateHelper.updateCover(activity, drawer, project, scenes) { scenes.forEach { notifyScene(it) } }
    }

    fun updateAllCover(activity: Activity?, drawer: ScenesCoverDrawer?, project: ProjectConfigEntity) {
        // Every row is rebound once all the common scenes have been drawn.
        CoverUpdateHelper.updateAllCover(activity, drawer, project) { notifyItemRangeChanged(0, itemCount, PAYLOAD) }
    }

    fun updateDuration(scene: SceneEntity?) {
        scene?.let { notifyScene(it) }
    }

    fun updateAllDuration() {
        notifyItemRangeChanged(0, itemCount, PAYLOAD)
    }

    private fun notifyScene(scene: SceneEntity) {
        val position = getPosition(scene)
        // A scene whose position is below zero is not in the list, and nothing is notified.
        if (position >= 0) notifyItemChanged(position, PAYLOAD)
    }

    companion object {
        private const val PAYLOAD = "scene"
    }
}
