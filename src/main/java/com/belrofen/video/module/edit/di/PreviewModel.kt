/*
 * Extension functions on PreviewBoardView that edit the open project's scenes and layers, then
 * bring the preview list, the selected view and the activity's ProjectViewModel back in line with
 * the changed data. Most calls follow one order: change the LayerEntity model first (scene.layers,
 * text, media, resource, layout), then update the adapter (notyAdd, update, notifyItemChange or
 * setData), and finally save the project and refresh the scene cover. The order matters because
 * notyAdd finds the insert position by looking the layer up in scene.layers. They share the view's
 * scene, project, currentSceneIndex, selectApplyView and previewAdapter state. Style edits on a
 * subtitle layer are copied to every scene's subtitle layer through updateSubLayer.
 */
package com.belrofen.video.module.edit.di

import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.IntRange
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.belrofen.video.module.common.api.UserIp
import com.belrofen.video.module.common.extensions.fixWesFileName
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.omp.TextTemplateVo
import com.belrofen.video.module.common.project.HumanOptionsEntity
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.ResourceEntity
import com.belrofen.video.module.common.project.SceneEntity
import com.belrofen.video.module.common.project.TextEntity
import com.belrofen.video.module.common.project.getBackGroundLayer
import com.belrofen.video.module.common.project.getCommonScenes
import com.belrofen.video.module.common.project.getSubTittleLayer
import com.belrofen.video.module.common.project.isBackground
import com.belrofen.video.module.common.project.isCommon
import com.belrofen.video.module.common.project.isCover
import com.belrofen.video.module.common.project.isHorizontalFlip
import com.belrofen.video.module.common.project.isHuman
import com.belrofen.video.module.common.project.isImage
import com.belrofen.video.module.common.project.isShape
import com.belrofen.video.module.common.project.isSticker
import com.belrofen.video.module.common.project.isSubTitle
import com.belrofen.video.module.common.project.isVideo
import com.belrofen.video.module.common.project.setHorizontalFlip
import com.belrofen.video.module.edit.ex.getCoverPath
import com.belrofen.video.module.edit.ex.getOmpResource
import com.belrofen.video.module.edit.ex.getReplaceAbleLayer
import com.belrofen.video.module.edit.ex.gravity
import com.belrofen.video.module.edit.ex.isReplaceImageOrVideo
import com.belrofen.video.module.edit.ex.setHuman
import com.belrofen.video.module.edit.ex.setReplaceLayer
import com.belrofen.video.module.edit.ui.edit.ProjectViewModel
import com.belrofen.video.module.edit.ui.edit.data.LayerTransform
import com.belrofen.video.module.edit.weight.MirrorImageView
import com.belrofen.video.module.edit.weight.board.BoardView
import com.belrofen.video.module.edit.weight.preview.BackGroundViewHolder
import com.belrofen.video.module.edit.weight.preview.BaseTextViewHolder
import com.belrofen.video.module.edit.weight.preview.DynamicSubtitleViewHolder
import com.belrofen.video.module.edit.weight.preview.FixedWidthTextViewHolder
import com.belrofen.video.module.edit.weight.preview.PreviewBoardView
import com.belrofen.video.module.edit.weight.shape.ComplexShapeView
import com.belrofen.video.module.res.R
import com.ws.libs.utils.FileUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shared by setHuman and setFakeHuman. It changes the human layer of sceneEntity, which defaults
 * to the shown scene, and redraws the preview only when that scene is the one on screen.
 */
private fun setHumanImpl(
    view: PreviewBoardView,
    id: String,
    url: String,
    thirdID: String? = null,
    type: HumanOptionsEntity.HumanType,
    sceneEntity: SceneEntity? = view.scene
) {
    // A missing scene or project ends the call quietly, with no toast and no save.
    val scene = sceneEntity ?: return
    val project = view.project ?: return
    // A null result from scene.setHuman is treated as a failed resource download: a toast is shown
    // and nothing is saved.
    val newScene = scene.setHuman(project, id, url, thirdID, type) ?: run {
        showToast(R.string.download_res_fail)
        return
    }
    // The returned layer is looked up by identity in the preview list, and a missing adapter
    // counts as -1. If it is found, the existing item is refreshed and selected; otherwise it is
    // inserted and selected through notyAdd.
    val index = view.adapter?.currentList?.indexOfFirst { it === newScene } ?: -1
    if (index >= 0) {
        if (scene == view.scene) {
            view.update(newScene)
            view.select(newScene)
        }
    } else {
        if (scene == view.scene) {
            view.notyAdd(newScene, true)
        }
    }
    // The project is saved for any target scene, but the cover is refreshed only when the target
    // is the view model's current scene.
    view.getProjectViewModel().saveProjectSafe()
    if (scene == view.getProjectViewModel().sceneFlow.value) {
        view.getProjectViewModel().updateSceneCover()
    }
}

/**
 * 替换真人的图片
 */
fun PreviewBoardView.setHuman(
    id: String,
    url: String,
    thirdID: String,
    sceneEntity: SceneEntity? = scene
) {
    // A real human keeps thirdID and uses the DEFAULT type.
    setHumanImpl(this, id, url, thirdID, HumanOptionsEntity.HumanType.DEFAULT, sceneEntity)
}

/**
 * 添加假人
 */
fun PreviewBoardView.setFakeHuman(id: String, url: String, sceneEntity: SceneEntity? = scene) {
    // thirdID is left at its default, null, for the FAKE type.
    setHumanImpl(
        this,
        id,
        url,
        type = HumanOptionsEntity.HumanType.FAKE,
        sceneEntity = sceneEntity
    )
}

/**
 * 为当前场景及所有有人的场景设置假人
 */
fun PreviewBoardView.setAllFakeHuman(id: String, url: String) {
    // Cover scenes are skipped. The shown scene is always changed, and any other scene only if it
    // already holds a human layer. Each setFakeHuman call saves on its own, and all covers are
    // refreshed once at the end.
    val project = project ?: return
    for (scene in project.scenes) {
        if (scene.isCover()) continue
        if (scene != this.scene && scene.layers.firstOrNull { it.isHuman() } == null) continue
        setFakeHuman(id, url, scene)
    }
    getProjectViewModel().updateAllSceneCover()
}

/**
 * 只在有人的情况下才修改人
 */
fun PreviewBoardView.setAllHuman(id: String, url: String, thirdID: String) {
    // Same scene filter as setAllFakeHuman, but with the real human data and thirdID.
    val project = project ?: return
    for (scene in project.scenes) {
        if (scene.isCover()) continue
        if (scene != this.scene && scene.layers.firstOrNull { it.isHuman() } == null) continue
        setHuman(id, url, thirdID, scene)
    }
    getProjectViewModel().updateAllSceneCover()
}

/**
 * Replaces the shown scene's layers with the first common scene of the template stored under
 * fileId. The file is read and parsed on the IO dispatcher. The result is null when there is no
 * data file path or no common scene in the template.
 */
suspend fun PreviewBoardView.setTemplate(fileId: Int) {
    val layers = withContext(Dispatchers.IO) {
        val file = OmpResource.getDataFilePaths(fileId).firstOrNull() ?: return@withContext null
        val config = Gson().fromJson(FileUtils.readString(File(file)), ProjectConfigEntity::class.java)
        config.scenes.firstOrNull { it.isCommon() }?.layers
    }
    if (layers == null) {
        showToast(R.string.edit_set_template_error)
        return
    }
    // The shown scene's image, video and subtitle layers are kept and added after the template
    // layers. For example, template [BG, text] and scene [video, subtitle] give [BG, text, video,
    // subtitle].
    val subTitleLayer = scene?.layers?.filter {
        it.isImage() || it.isVideo() || it.isSubTitle()
    }
    subTitleLayer?.let {
        layers.addAll(it)
    }
    // The same merged list instance goes to the adapter and to scene.layers.
    previewAdapter.setData(layers)
    scene?.layers = layers
    // The scene remembers which template it uses, stored as the file id string.
    scene?.resource = ResourceEntity(fileId.toString())
    getProjectViewModel().saveProject()
    getProjectViewModel().updateSceneCover()
}

/**
 * Variant that applies the template to every common scene. Each scene gets its own deep copy of
 * the template layers, with texts, subtitles, stickers and humans carried over from that scene.
 */
suspend fun PreviewBoardView.setTemplateV2(
    scope: CoroutineScope,
    fileId: Int,
    ip: UserIp?,
    oldRegion: String,
    ipHeader: String,
) {
    val templateLayerList = withContext(Dispatchers.IO) {
        val file =
            OmpResource.getDataFilePaths(fileId).firstOrNull() ?: return@withContext null
        val config =
            Gson().fromJson(FileUtils.readString(File(file)), ProjectConfigEntity::class.java)
        config.scenes.firstOrNull { it.isCommon() }?.layers
    }
    if (templateLayerList == null) {
        showToast(R.string.edit_set_template_error)
        return
    }

    // The dynamic subtitle settings come from the template's first subtitle layer. If there is
    // none, every scene gets empty word lists below.
    val dynamicSubtitles = templateLayerList.firstOrNull { it.isSubTitle() }?.dynamicSubtitles
    val dynamicList = if (dynamicSubtitles == null) {
        emptyList()
    } else {
        // When the resource id parses as an Int, getOmpResource is called for it with the
        // DYNAMIC_TEXT_PRESET type before the project's subtitles are parsed.
        val dynamicId = dynamicSubtitles.resourceId?.toIntOrNull()
        if (dynamicId != null) {
            getOmpResource(dynamicId, ResourceType.DYNAMIC_TEXT_PRESET)
        }
        // Entries are matched to common scenes by position: first is the SRT text and second is
        // the word list.
        TemplatePackagingHelper.parseDynamicSubtitle(scope, project)
    }

    // The index counts only common scenes, so it lines up with dynamicList from
    // parseDynamicSubtitle.
    project?.getCommonScenes()?.forEachIndexed { index, entity ->
        val newLayerList = templateLayerList.mapTo(ArrayList()) {
            it.deepCopy()
        }
        // Text in the copied layers is filled in from the project and the given ip, oldRegion and
        // ipHeader values.
        TemplatePackagingHelper.replaceText(project, newLayerList, ip, oldRegion, ipHeader)
        // 获取字幕layer的字幕data
        val subtitleText =
            entity.layers.firstOrNull { it.isSubTitle() }?.text?.textData ?: ""
        val subTitleLayer = newLayerList.firstOrNull { it.isSubTitle() }
        subTitleLayer?.text?.textData = subtitleText
        // If there are fewer parsed entries than scenes, the remaining scenes get an empty sstWord
        // list and a null srtFileString.
        val dynamicSubtitle = dynamicList.getOrNull(index)
        subTitleLayer?.dynamicSubtitles?.apply {
            sstWord = dynamicSubtitle?.second?.toMutableList() ?: mutableListOf()
            srtFileString = dynamicSubtitle?.first
        }

        // Both helpers read the scene's old layers, so they must run before entity.layers is
        // replaced below.
        TemplatePackagingHelper.replaceSticker(newLayerList, entity)
        TemplatePackagingHelper.replaceHuman(newLayerList, entity)
        entity.layers = newLayerList
        entity.resource = ResourceEntity(fileId.toString())
    }

    // The preview shows the layers of the scene at currentSceneIndex in project.scenes. If that
    // scene cannot be found, the call returns without saving even though the scenes were already
    // changed.
    val layers = project?.scenes?.getOrNull(currentSceneIndex)?.layers ?: return
    previewAdapter.setData(layers)
    getProjectViewModel().saveProject()
    getProjectViewModel().updateAllSceneCover()
}

/**
 * 设置所有普通场景字幕图层的显示状态，显示时缺少字幕图层则新建
 */
fun PreviewBoardView.setSubTitleLayerVisible(
    visible: Boolean,
    content: String,
) {
    // A project counts as portrait only when its height is greater than its width. A null project
    // counts as 0 by 0, which is not portrait.
    val isPortrait = (project?.height ?: 0) > (project?.width ?: 0)
    project?.getCommonScenes()?.forEach {
        // A subtitle layer is created only when showing subtitles and the scene has none. Only the
        // shown scene inserts it into the preview and selects it.
        if (visible && it.getSubTittleLayer() == null) {
            val text = it.addTextLayer(
                LayerEntity.LayerTypeEnum.SUBTITLE,
                content,
                isPortrait
            )
            if (it == scene) {
                notyAdd(text, true)
            }
        }
        // Visibility is written to every common scene's subtitle layer, including ones just
        // created.
        it.getSubTittleLayer()?.visible = visible
    }
    // If a subtitle item is already in the preview it is redrawn, and it is deselected when hidden
    // while selected. Otherwise the shown scene's subtitle layer is inserted without selection,
    // but only when showing.
    val holder = getViewHolder(LayerEntity.LayerTypeEnum.SUBTITLE)
    val itemView = holder?.itemView
    if (itemView != null) {
        notifyItemChange(itemView)
        if (!visible && selectApplyView == itemView) {
            unSelect()
        }
    } else {
        scene?.getSubTittleLayer()?.let {
            if (visible) {
                notyAdd(it, false)
            }
        }
    }
    getProjectViewModel().saveProject()
    getProjectViewModel().updateSceneCover()
}

/**
 * Only sticker layers can become the scene's replaceable layer. Choosing the one that already
 * holds that role does nothing.
 */
fun PreviewBoardView.setReplaceLayer(layer: LayerEntity) {
    if (!layer.isSticker()) {
        showToast(R.string.edit_only_support_sticker_layer)
        return
    }
    val oldAbleLayer = scene?.getReplaceAbleLayer()
    if (layer === oldAbleLayer) {
        return
    }
    // Both the previous and the new replaceable layer are redrawn so that each shows its changed
    // state.
    scene?.setReplaceLayer(layer)
    oldAbleLayer?.let {
        update(it)
    }
    update(layer)
}

/**
 * Clears the mask and the replace flag, and redraws only when the layer was marked for
 * replacement.
 */
fun PreviewBoardView.cancelReplaceLayer(layer: LayerEntity) {
    if (layer.replace) {
        layer.mask = null
        layer.replace = false
        update(layer)
    }
}

/**
 * Works only when the selected view has a text holder. The holder takes the spacing as a float and
 * the model stores it as an Int.
 */
fun PreviewBoardView.setTextLineSpacing(spacing: Int) {
    val view = selectApplyView ?: return
    val holder = adapter?.getViewHolder(view) as? BaseTextViewHolder ?: return
    holder.setLineSpacing(spacing.toFloat())
    val layer = view.layer
    val text = layer?.text
    text?.lineSpace = spacing
    getProjectViewModel().saveProject()
    getProjectViewModel().updateSceneCover()
}

/**
 * Reads the sticker's cover image size without decoding pixels (inJustDecodeBounds). If decoding
 * fails, BitmapFactory leaves outWidth and outHeight at -1. selectableUpdate true adds a new
 * sticker; false replaces the media of the selected layer.
 */
fun PreviewBoardView.setSticker(resource: OmpResource, selectableUpdate: Boolean) {
    val path = resource.id.getCoverPath()
    val bounds = BitmapFactory.Options().apply {
        inJustDecodeBounds = true
    }
    BitmapFactory.decodeFile(path, bounds)
    if (selectableUpdate) {
        addSticker(
            resource.id.toString(),
            resource.thumbUrl,
            bounds.outWidth,
            bounds.outHeight
        )
    } else {
        setSelectSticker(
            resource.id.toString(),
            resource.thumbUrl,
            bounds.outWidth,
            bounds.outHeight
        )
    }
}

/**
 * Changes the text in both the model and the holder. A FixedWidthTextViewHolder also has its
 * vertical position recomputed after the text changes.
 */
fun PreviewBoardView.setSelectText(text: String) {
    val selectApplyView = selectApplyView ?: return
    val holder = adapter?.getViewHolder(selectApplyView) as? BaseTextViewHolder ?: return
    val layer = selectApplyView.layer
    layer?.text?.textData = text
    holder.setText(text)
    if (holder is FixedWidthTextViewHolder) {
        holder.updatePositionY()
    }
    getProjectViewModel().saveProject()
    getProjectViewModel().updateSceneCover()
}

/**
 * Writes the selected view's on-screen rotation, scale and position back into its layer layout. A
 * view with zero width or height, or one that is not VISIBLE, is skipped.
 */
fun PreviewBoardView.updateLayer() {
    val currentView = selectApplyView ?: return
    val currentLayer = currentView.layer ?: return
    if (currentView.width == 0 || currentView.height == 0 || currentView.visibility != View.VISIBLE) return
    val params = (currentView.layoutParams as? BoardView.LayoutParams) ?: return
    currentLayer.layout?.apply {
        setRotation(currentView.rotation)
        if (!currentLayer.isSubTitle()) {
            // Shape layers drawn by ComplexShapeView use shape scaling; all other layers use
            // normalized scaling against the board offsets.
            val point = if (currentLayer.isShape() && currentView is ComplexShapeView) {
                LayerTransform.getShapeScale(currentView, offsetWidth, offsetHeight)
            } else {
                LayerTransform.getNormalizationScale(currentView, offsetWidth, offsetHeight)
            }
            // A scale is kept only when both axes are positive, so a bad measurement leaves the
            // previous scale in place.
            if (point.x > 0f && point.y > 0f) {
                scale_x = point.x
                scale_y = point.y
            }
            position_x = params.positionX
            position_y = params.positionY
        } else {
            // Subtitle layers are normalized through LayerTransform, and the result is then copied
            // to every scene's subtitle layer. This path saves but does not refresh the cover.
            LayerTransform.setSubNormalization(currentView, currentLayer, offsetWidth, offsetHeight)
            project?.let {
                currentLayer.updateSubLayer(it)
            }
        }
    }
    getProjectViewModel().saveProjectSafe()
}

/**
 * Sets the shown scene's background. An existing BG layer gets the new url and resource. Otherwise
 * a BG media layer the size of the project is added and inserted into the preview without
 * selection.
 */
fun PreviewBoardView.setBackGround(
    id: String,
    url: String,
    isAlpha: Boolean?,
) {
    val scene = scene ?: return
    // The old file id is read before the resource is replaced, so the old resource can be released
    // once the new one is set.
    val oldFileId = scene.getBackGroundLayer()?.resource?.fileId
    val backGroundLayer = scene.getBackGroundLayer()?.also { tmpLayer ->
        tmpLayer.media?.imageUrl = url
        tmpLayer.resource = ResourceEntity(id).apply {
            alphaChannelSupported = isAlpha
        }
    } ?: scene.addMediaLayer(
        LayerEntity.LayerTypeEnum.BG,
        url,
        project!!.width,
        project!!.height,
        project!!.width,
        project!!.height,
        0
    ).apply {
        resource = ResourceEntity(id).apply {
            alphaChannelSupported = isAlpha
        }
    }.also { notyAdd(it, false) }
    (getViewHolder(LayerEntity.LayerTypeEnum.BG) as? BackGroundViewHolder)?.updateUrl(
        backGroundLayer
    )
    oldFileId?.let {
        getProjectViewModel().removeLayerResource(it)
    }
    getProjectViewModel().saveProject()
    getProjectViewModel().updateSceneCover()
}

/**
 * Cloud variant: the image url is cleared and the local path is stored in the resource together
 * with the name from fixWesFileName. A newly added BG layer is redrawn through update rather than
 * inserted with notyAdd.
 */
fun PreviewBoardView.setBackGroundCloud(
    id: String,
    path: String,
) {
    val scene = scene ?: return
    val fileName = fixWesFileName(path)
    val oldFileId = scene.getBackGroundLayer()?.resource?.fileId
    scene.getBackGroundLayer()?.apply {
        media?.imageUrl = ""
        resource = ResourceEntity(null, id, fileName, null, null, null, path)
    } ?: scene.addMediaLayer(
        LayerEntity.LayerTypeEnum.BG,
        path,
        project!!.width,
        project!!.height,
        project!!.width,
        project!!.height,
        0
    ).apply {
        resource = ResourceEntity(null, id, fileName, null, null, null, path)
    }

    scene.getBackGroundLayer()?.let {
        update(it)
    }

    oldFileId?.let {
        getProjectViewModel().removeLayerResource(it)
    }

    // The duration is recalculated here, which setBackGround does not do.
    getProjectViewModel().updateDuration(false)
    getProjectViewModel().saveProject()
    getProjectViewModel().updateSceneCover()
}

/**
 * Adds a sticker layer with the given size to the shown scene, inserts it into the preview and
 * selects it. A scene that already has 64 sticker layers refuses with a toast.
 */
fun PreviewBoardView.addSticker(
    resourceId: String,
    url: String,
    width: Int,
    height: Int,
) {
    val scene = scene ?: return
    val lastSticker = scene.layers.filter { it.isSticker() }
    if (lastSticker.size >= 64) {
        showToast("不能添加更多啦")
        return
    }
    val sticker = scene.addMediaLayer(
        LayerEntity.LayerTypeEnum.STICKER,
        url,
        width,
        height,
        project!!.width,
        project!!.height
    ).apply {
        resource = ResourceEntity(resourceId)
    }
    // The sticker's position among the scene layers is used as the preview list index, capped at
    // the end of the preview list.
    val index = scene.layers.indexOfLast { it === sticker }
        .coerceAtMost(previewAdapter.currentList.size)
    previewAdapter.currentList.add(index, sticker)
    adapter?.notifyItemAdd(index)
    adapter?.getViewHolder(index)?.itemView?.let { select(it) }
    getProjectViewModel().saveProject()
    getProjectViewModel().updateSceneCover()
}

/**
 * Inserts a layer that is already in scene.layers into the preview at its scene position. A layer
 * not found in the scene is ignored.
 */
private fun PreviewBoardView.notyAdd(layer: LayerEntity, selectableUpdate: Boolean) {
    val scene = scene ?: return
    var index = scene.layers.indexOfFirst { it === layer }
    if (index < 0) return
    // 预览列表可能比场景图层少，插入位置不超过列表末尾
    val currentSize = previewAdapter.currentList.size
    // Example: with the layer at scene index 4 and a preview list of 3 entries, it is inserted at
    // index 3.
    if (index > currentSize) {
        index = currentSize
    }
    previewAdapter.currentList.add(index, layer)
    previewAdapter.notifyItemAdd(index)
    // Selection happens only when the new view holder exists and the caller asked for it.
    previewAdapter.getViewHolder(index)?.itemView?.let { view ->
        if (selectableUpdate) {
            select(view)
        }
    }
}

/**
 * The limit counts sticker layers, with the same 64 cap as addSticker, not text layers. The
 * project's orientation decides the layout of the new text layer.
 */
fun PreviewBoardView.addText(text: String) {
    val scene = scene ?: return
    val filterSize = scene.layers.filter { it.isSticker() }.size
    if (filterSize >= 64) {
        showToast("不能添加更多啦")
        return
    }
    val isPortrait = (this.project?.height ?: 0) > (this.project?.width ?: 0)
    val layer = scene.addTextLayer(LayerEntity.LayerTypeEnum.TEXT, text, isPortrait)
    notyAdd(layer, true)
    getProjectViewModel().saveProject()
}

/**
 * The layer must already be in the shown scene's layers, otherwise notyAdd skips it. The resource
 * is registered and the project saved either way.
 */
fun PreviewBoardView.addLayer(layer: LayerEntity) {
    scene ?: return
    notyAdd(layer, true)
    getProjectViewModel().addResource(layer.resource)
    getProjectViewModel().saveProject()
}

/**
 * A layer with no view holder is ignored. The selection is cleared first if the layer is the
 * selected one.
 */
fun PreviewBoardView.removeLayer(layer: LayerEntity) {
    val willRemoveView = getViewHolder(layer)?.itemView ?: return
    if (willRemoveView == selectApplyView) unSelect()
    previewAdapter.currentList.firstOrNull { it === layer }?.let {
        val index = previewAdapter.getViewIndex(willRemoveView)
        // Replaceable image or video layers keep their preview item, which is only refreshed after
        // the model removes the layer. Other layers have their item removed, with the notification
        // sent before removeAt.
        val canRemoveView = !layer.isReplaceImageOrVideo
        getProjectViewModel().removeLayer(layer)
        if (!canRemoveView) {
            previewAdapter.notifyDataItemChange(index)
        } else if (index >= 0) {
            previewAdapter.notifyItemRemove(index)
            previewAdapter.currentList.removeAt(index)
        }
    }
    getProjectViewModel().updateSceneCover()
    getProjectViewModel().saveProjectSafe()
}

fun PreviewBoardView.removeSelect() {
    val view = selectApplyView ?: return
    val layer = view.layer ?: return
    removeLayer(layer)
}

/**
 * The flip changes only when the view is a MirrorImageView, but the project is saved in every
 * case.
 */
fun PreviewBoardView.mirror(view: View) {
    val layer = view.layer ?: return
    if (view is MirrorImageView) {
        layer.setHorizontalFlip(!layer.isHorizontalFlip())
        view.setMirror(layer.isHorizontalFlip())
    }
    getProjectViewModel().saveProject()
    getProjectViewModel().updateSceneCover()
}

/**
 * 用原始模板的图层和资源还原所有场景
 */
fun PreviewBoardView.resetTemplate() {
    // Works on a deep copy so later edits never change the stored original. Scenes are matched to
    // original scenes by index.
    val originProject = getProjectViewModel().originProjectConfig?.deepCopy() ?: return
    project?.scenes?.forEachIndexed { index, sceneEntity ->
        val originScene = originProject.scenes.getOrNull(index)
        val originLayers = originScene?.layers
        // A scene whose original has no layers keeps its current layers, but its resource is still
        // replaced, with null when there is no original scene.
        if (!originLayers.isNullOrEmpty()) {
            sceneEntity.layers.clear()
            sceneEntity.layers.addAll(originLayers)
        }
        sceneEntity.resource = originScene?.resource?.deepCopy()
    }
    val currentScene = project?.scenes?.getOrNull(currentSceneIndex) ?: return
    // setScene is given the scene at currentSceneIndex so the editor reloads from the restored
    // data.
    getProjectViewModel().setScene(currentScene)
    getProjectViewModel().saveProject()
    getProjectViewModel().updateAllSceneCover()
}

/**
 * Removes the text style template: white text, zero stroke width, transparent stroke and
 * background. Both the holder and the model are changed, and the layer's resource is cleared.
 */
fun PreviewBoardView.deleteSelectTextTemplate() {
    val viewHolder = selectApplyView ?: return
    val holder = adapter?.getViewHolder(viewHolder) as? BaseTextViewHolder ?: return
    holder.setStrokeWidth(0)
    holder.setTextColor(Color.WHITE)
    holder.setStrokeColor(Color.TRANSPARENT)
    holder.setBackGroundColor(Color.TRANSPARENT)
    val layer = viewHolder.layer
    if (layer != null) {
        layer.resource = null
        layer.text?.apply {
            borderSize = 0
            textColor = "#FFFFFFFF"
            borderColor = "#00000000"
            backgroundColor = "#00000000"
        }
        project?.apply {
            layer.updateSubLayer(this)
        }
    }
    getProjectViewModel().saveProject()
    getProjectViewModel().updateSceneCover()
}

/**
 * Runs only for subtitle layers. Every other scene's subtitle layer gets this layer's layout,
 * dynamic word colors and text style. Each keeps its own textData, or an empty string when it had
 * no text entity.
 */
private fun LayerEntity.updateSubLayer(project: ProjectConfigEntity) {
    if (!isSubTitle()) return
    val layers = project.scenes.mapNotNull { it.getSubTittleLayer() }
    layers.forEach {
        if (it != this) {
            it.layout = layout
            it.dynamicSubtitles?.apply {
                normalWordsColor = this@updateSubLayer.dynamicSubtitles?.normalWordsColor
                keyWordsColor = this@updateSubLayer.dynamicSubtitles?.keyWordsColor
            }
            this@updateSubLayer.text?.let { textEntity ->
                val text = it.text
                it.text = textEntity.copy(text?.textData ?: "")
            }
        }
    }
}

/**
 * Gets the activity-scoped ProjectViewModel, so every function here works on the same instance as
 * the screen. The cast throws if the view's context is not an AppCompatActivity.
 */
private fun PreviewBoardView.getProjectViewModel(): ProjectViewModel {
    return (context as AppCompatActivity).viewModels<ProjectViewModel>().value
}

/**
 * The holder takes every template value directly, and a null borderSize becomes 0. The model
 * updates each color only when the template gives one, and the layer's resource is set to pid.
 */
fun PreviewBoardView.setSelectTextTemplate(
    pid: Int,
    template: TextTemplateVo
) {
    val viewHolder = selectApplyView ?: return
    val holder = adapter?.getViewHolder(viewHolder) as? BaseTextViewHolder ?: return
    holder.setStrokeWidth(template.borderSize ?: 0)
    holder.setTextColor(Color.parseColor(template.textColor))
    holder.setStrokeColor(Color.parseColor(template.borderColor))
    holder.setBackGroundColor(Color.parseColor(template.backgroundColor))
    val layer = viewHolder.layer
    if (layer != null) {
        layer.resource = ResourceEntity(pid.toString())
        layer.text?.apply {
            borderSize = template.borderSize ?: 0
            template.textColor?.let {
                textColor = it
            }
            template.borderColor?.let {
                borderColor = it
            }
            template.backgroundColor?.let {
                backgroundColor = it
            }
        }
        project?.apply {
            layer.updateSubLayer(this)
        }
    }
    getProjectViewModel().saveProject()
    getProjectViewModel().updateSceneCover()
}

/**
 * The stored align value is turned into a gravity through the text entity, and that gravity is
 * applied to the holder.
 */
fun PreviewBoardView.setSelectTextAlign(alignEnum: TextEntity.AlignEnum) {
    val viewHolder = selectApplyView ?: return
    val holder = adapter?.getViewHolder(viewHolder) as? BaseTextViewHolder ?: return
    val layer = viewHolder.layer
    if (layer != null) {
        layer.text?.textAlign = alignEnum.value
        layer.text?.let {
            holder.setGravity(it.gravity)
        }
        project?.apply {
            layer.updateSubLayer(this)
        }
    }
    getProjectViewModel().saveProject()
    getProjectViewModel().updateSceneCover()
}

/**
 * Stroke width is 0 or more.
 */
fun PreviewBoardView.setSelectStrokeWidth(@IntRange(from = 0) width: Int) {
    val viewHolder = selectApplyView ?: return
    val holder = adapter?.getViewHolder(viewHolder) as? BaseTextViewHolder ?: return
    holder.setStrokeWidth(width)
    val layer = viewHolder.layer
    if (layer != null) {
        layer.text?.apply {
            borderSize = width
        }
        project?.apply {
            layer.updateSubLayer(this)
        }
    }
    getProjectViewModel().saveProject()
    getProjectViewModel().updateSceneCover()
}

/**
 * Replaces the media url and size on the selected layer whatever its type, then redraws its view.
 */
fun PreviewBoardView.setSelectSticker(
    resourceId: String,
    url: String,
    width: Int,
    height: Int,
) {
    val viewHolder = selectApplyView ?: return
    val layer = viewHolder.layer ?: return
    layer.media?.also {
        it.imageUrl = url
        it.height = height.toFloat()
        it.width = width.toFloat()
    }
    layer.resource = ResourceEntity(resourceId)
    notifyItemChange(viewHolder)
    getProjectViewModel().saveProject()
    getProjectViewModel().updateSceneCover()
}

/**
 * The model stores the size as a float and the holder takes the Int.
 */
fun PreviewBoardView.setSelectTextSize(size: Int) {
    val viewHolder = selectApplyView ?: return
    val holder = adapter?.getViewHolder(viewHolder) as? BaseTextViewHolder ?: return
    val layer = viewHolder.layer
    if (layer != null) {
        val tmpLayer = layer
        tmpLayer.text?.apply {
            fontSize = size.toFloat()
        }
        project?.apply {
            layer.updateSubLayer(this)
        }
    }
    holder.setTextSize(size)
    getProjectViewModel().saveProject()
    getProjectViewModel().updateSceneCover()
}

/**
 * The parameter named Color hides android.graphics.Color here. TextEntity.toColor turns the int
 * into the stored color form.
 */
fun PreviewBoardView.setSelectTextColor(Color: Int) {
    val viewHolder = selectApplyView ?: return
    val holder = adapter?.getViewHolder(viewHolder) as? BaseTextViewHolder ?: return
    holder.setTextColor(Color)
    val layer = viewHolder.layer
    if (layer != null) {
        val tmpLayer = layer
        tmpLayer.text?.apply {
            textColor = TextEntity.toColor(Color)
        }
        project?.apply {
            layer.updateSubLayer(this)
        }
    }
    getProjectViewModel().saveProject()
    getProjectViewModel().updateSceneCover()
}

fun PreviewBoardView.setSelectStrokeColor(Color: Int) {
    val viewHolder = selectApplyView ?: return
    val holder = adapter?.getViewHolder(viewHolder) as? BaseTextViewHolder ?: return
    holder.setStrokeColor(Color)
    val layer = viewHolder.layer
    if (layer != null) {
        val tmpLayer = layer
        tmpLayer.text?.apply {
            borderColor = TextEntity.toColor(Color)
        }
        project?.apply {
            layer.updateSubLayer(this)
        }
    }
    getProjectViewModel().saveProject()
    getProjectViewModel().updateSceneCover()
}

fun PreviewBoardView.setSelectBackColor(Color: Int) {
    val viewHolder = selectApplyView ?: return
    val holder = adapter?.getViewHolder(viewHolder) as? BaseTextViewHolder ?: return
    holder.setBackGroundColor(Color)
    val layer = viewHolder.layer
    if (layer != null) {
        val tmpLayer = layer
        tmpLayer.text?.apply {
            backgroundColor = TextEntity.toColor(Color)
        }
        project?.apply {
            layer.updateSubLayer(this)
        }
    }
    getProjectViewModel().saveProject()
    getProjectViewModel().updateSceneCover()
}

/**
 * 移动图层
 */
private fun PreviewBoardView.moveLayer(layer: LayerEntity, offsetIndex: Int) {
    if (offsetIndex == 0) return
    val scene = scene ?: return
    val layers = scene.layers
    val index = layers.indexOf(layer)
    val startIndex = layers.firstOrNull()?.let {
        if (it.isBackground()) 1 else 0
    } ?: 0
    val targetIndex = (index + offsetIndex).coerceAtLeast(startIndex)
    if (index != -1) {
        if (targetIndex >= startIndex && targetIndex < layers.size) {
            // 如果是背景，则无法从背景的下方移动
            if (offsetIndex < 0) {
                // Inserting before removing shifts the old entry up by one when moving back, which
                // is why index + 1 is removed. Moving forward inserts after the target and removes
                // at the original index.
                layers.add(targetIndex, layer)
                layers.removeAt(index + 1)
            } else {
                layers.add(targetIndex + 1, layer)
                layers.removeAt(index)
            }
            // The whole preview list is reloaded and the moved layer selected again.
            previewAdapter.setData(layers)
            select(layer)
        }
    }
    getProjectViewModel().saveProject()
    getProjectViewModel().updateSceneCover()
}

/**
 * Example: [BG, A, B] with B at index 2 gives offset -1, so B moves to just above the background.
 */
fun PreviewBoardView.moveBackMost(layer: LayerEntity) {
    val entity = scene ?: return
    val layers = entity.layers ?: return
    val index = layers.indexOf(layer)
    if (index >= 0) {
        val extra = if (layers.firstOrNull()?.isBackground() == true) 1 else 0
        moveLayer(layer, -index + extra)
    }
}

/**
 * Without a subtitle layer, the layer moves to the top. With one, a layer below it moves to just
 * under it, and a layer at or above it stays put with no save. Example: [BG, A, B, SUB] with A
 * gives [BG, B, A, SUB].
 */
fun PreviewBoardView.moveForeHand(layer: LayerEntity) {
    val entity = scene ?: return
    val layers = entity.layers ?: return
    val index = layers.indexOf(layer)
    if (index < 0) return
    val subTitleIndex = scene?.layers?.indexOfFirst { it.isSubTitle() } ?: -1
    if (subTitleIndex < 0) {
        moveLayer(layer, layers.size - index - 1)
    } else {
        if (index < subTitleIndex) {
            moveLayer(layer, subTitleIndex - index - 1)
        }
    }
}

/**
 * Moves the layer one step back and stops at the first non-background position.
 */
fun PreviewBoardView.moveBack(layer: LayerEntity) {
    moveLayer(layer, -1)
}

/**
 * With a subtitle layer, a move happens only while the next position is still below it. Example:
 * with the subtitle at 3, a layer at 1 moves and a layer at 2 does not.
 */
fun PreviewBoardView.moveFront(layer: LayerEntity) {
    val entity = scene ?: return
    val layers = entity.layers ?: return
    val subTitleIndex = layers.indexOfFirst { it.isSubTitle() }
    val needMoveIndex = layers.indexOf(layer)
    if (subTitleIndex < 0) {
        moveLayer(layer, 1)
        return
    }
    if ((needMoveIndex + 1) < subTitleIndex) {
        moveLayer(layer, 1)
    }
}

/**
 * The model change and its copy to the other scenes happen first. If the selected holder is not a
 * DynamicSubtitleViewHolder, the call returns without saving.
 */
fun PreviewBoardView.setSelectDynamicSubtitleNormalWordColor(color: Int) {
    val viewHolder = selectApplyView ?: return
    val layer = viewHolder.layer
    if (layer != null) {
        layer.dynamicSubtitles?.normalWordsColor = TextEntity.toColor(color)
        layer.dynamicSubtitles?.normalWordsColorEnable = true
        project?.apply {
            layer.updateSubLayer(this)
        }
    }
    val holder = adapter?.getViewHolder(viewHolder) as? DynamicSubtitleViewHolder ?: return
    holder.updateDynamicSubtitleColor()
    getProjectViewModel().saveProject()
    getProjectViewModel().updateSceneCover()
}

/**
 * Same order as the normal word color: the color is stored and enabled, then copied across scenes.
 */
fun PreviewBoardView.setSelectDynamicSubtitleKeyWordColor(color: Int) {
    val viewHolder = selectApplyView ?: return
    val layer = viewHolder.layer
    if (layer != null) {
        layer.dynamicSubtitles?.keyWordsColor = TextEntity.toColor(color)
        layer.dynamicSubtitles?.keyWordsColorEnable = true
        project?.apply {
            layer.updateSubLayer(this)
        }
    }
    val holder = adapter?.getViewHolder(viewHolder) as? DynamicSubtitleViewHolder ?: return
    holder.updateDynamicSubtitleColor()
    getProjectViewModel().saveProject()
    getProjectViewModel().updateSceneCover()
}

/**
 * Only a dynamic subtitle holder is accepted. The model stores the size as a float before the
 * holder is updated.
 */
fun PreviewBoardView.setSelectDynamicSubtitleTextSize(size: Int) {
    val viewHolder = selectApplyView ?: return
    val holder = adapter?.getViewHolder(viewHolder) as? DynamicSubtitleViewHolder ?: return
    val layer = viewHolder.layer
    if (layer != null) {
        layer.text?.apply {
            fontSize = size.toFloat()
        }
        project?.apply {
            layer.updateSubLayer(this)
        }
    }
    holder.setTextSize(size)
    getProjectViewModel().saveProject()
    getProjectViewModel().updateSceneCover()
}

/**
 * 这里传入的是Typeface的资源ID
 */
fun PreviewBoardView.setSelectTextTypeface(
    fontName: String,
    resourceId: String,
    filePath: String,
) {
    val viewHolder = selectApplyView ?: return
    val layer = viewHolder.layer
    if (layer != null) {
        layer.text?.apply {
            this.fontName = fontName
        }
        layer.text?.apply {
            this.fontResourceId = resourceId
        }
        project?.apply {
            layer.updateSubLayer(this)
        }
    }
    val holder = adapter?.getViewHolder(viewHolder) as? BaseTextViewHolder ?: return
    holder.setTypefacePath(filePath)
    getProjectViewModel().saveProject()
    getProjectViewModel().updateSceneCover()
}
