package com.belrofen.video.module.edit.ui

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.luck.picture.lib.entity.LocalMedia
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.constants.GlobalConstants
import com.belrofen.video.module.common.constants.ProjectConstants
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.showEasyToast
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.forWardLogin
import com.belrofen.video.module.common.helper.auth.pay.VipExportAuthDialog
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.ResourceEntity
import com.belrofen.video.module.common.project.isImage
import com.belrofen.video.module.common.project.isRealDynamicSubtitle
import com.belrofen.video.module.common.project.isSticker
import com.belrofen.video.module.common.project.isSubTitle
import com.belrofen.video.module.common.project.isVideo
import com.belrofen.video.module.common.services.pictureSelectService
import com.belrofen.video.module.edit.di.moveBack
import com.belrofen.video.module.edit.di.moveBackMost
import com.belrofen.video.module.edit.di.moveForeHand
import com.belrofen.video.module.edit.di.moveFront
import com.belrofen.video.module.edit.di.removeLayer
import com.belrofen.video.module.edit.di.removeSelect
import com.belrofen.video.module.edit.ex.isShowReplaceCover
import com.belrofen.video.module.edit.models.TabContent
import com.belrofen.video.module.edit.models.isHumanTab
import com.belrofen.video.module.edit.models.isVoice
import com.belrofen.video.module.edit.track.PreviewTracker
import com.belrofen.video.module.edit.ui.edit.AdjustTab
import com.belrofen.video.module.edit.ui.edit.ClearDynamicSubtitle
import com.belrofen.video.module.edit.ui.edit.CropTab
import com.belrofen.video.module.edit.ui.edit.CutOut
import com.belrofen.video.module.edit.ui.edit.EditViewCoordinateHelper
import com.belrofen.video.module.edit.ui.edit.FinishTab
import com.belrofen.video.module.edit.ui.edit.MaskTab
import com.belrofen.video.module.edit.ui.edit.MoveBackMost
import com.belrofen.video.module.edit.ui.edit.MoveBackTab
import com.belrofen.video.module.edit.ui.edit.MoveForeHand
import com.belrofen.video.module.edit.ui.edit.MoveFrontTab
import com.belrofen.video.module.edit.ui.edit.PreViewTab
import com.belrofen.video.module.edit.ui.edit.Remove
import com.belrofen.video.module.edit.ui.edit.ReplaceHuman
import com.belrofen.video.module.edit.ui.edit.ReplaceTab
import com.belrofen.video.module.edit.ui.edit.RetryTab
import com.belrofen.video.module.edit.ui.edit.SignTab
import com.belrofen.video.module.edit.ui.edit.SubTabContent
import com.belrofen.video.module.edit.ui.edit.TextAnimationTab
import com.belrofen.video.module.edit.ui.edit.TextFont
import com.belrofen.video.module.edit.ui.edit.TextFontSize
import com.belrofen.video.module.edit.ui.edit.TextStyle
import com.belrofen.video.module.edit.ui.edit.TextTemplate
import com.belrofen.video.module.edit.ui.edit.VolumeTab
import com.belrofen.video.module.edit.ui.edit.volume.VolumeSetFragment
import com.belrofen.video.module.edit.ui.guide.GuideStep
import com.belrofen.video.module.edit.weight.board.BoardView
import com.belrofen.video.module.res.R as CR
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.DeviceUtils
import kotlin.jvm.JvmField

@Route(path = "/module_edit/main")
class EditActivity : BaseActivity(),
    BoardView.OnOperateChangeListener,
    BoardView.OnSelectRemoveListener,
    EditViewCoordinateHelper.OnCoordinateChangeListener,
    GuideStep, VipExportAuthDialog.ActivityResultOwner {

    /**
     * Filled by ARouter injection from the "ARG_ENTRY" extra and stays null until then; preview
     * returns early while it is null.
     */
    @Autowired(name = "ARG_ENTRY")
    @JvmField
    var projectEntity: ProjectConfigEntity? = null

    private lateinit var tabContents: ArrayList<TabContent>

    fun onSelectSubTab(content: SubTabContent) {
        val selectTabPosition = subTabs.indexOf(content)
        val subTabItemBinding = getBottomTabItemBinding(selectTabPosition)
        // A missing item binding does not block the click; an item that exists but is not in the
        // selected state drops it.
        if (subTabItemBinding != null && !isSelect(subTabItemBinding)) return
        // With no selected view there is nothing to act on, so the bar falls back to its first
        // panel.
        val previewView = binding.previewer.takeIf { it.selectApplyView != null } ?: run {
            tabAnimation.showFirst()
            return
        }
        // A selected view that maps to no layer is handled the same way as no selection.
        val layer = previewView.getLayer(previewView.selectApplyView!!) ?: run {
            tabAnimation.showFirst()
            return
        }
        val onPreTextShow: (Fragment) -> Unit = { fragment ->
            (fragment as? TextListBottomFragment)?.selectSubTab(content)
        }

        val onPreDynamicSubtitleShow: (Fragment) -> Unit = { fragment ->
            (fragment as? BottomBaseFragment)?.selectSubTab(content)
        }
        when (content) {
            is TextFont,
            is TextTemplate,
            is TextAnimationTab -> {
                showBottomResource(LayerEntity.LayerTypeEnum.TEXT, onPreTextShow)
            }

            is TextStyle -> {
                // Only a real dynamic subtitle gets the subtitle panel for TextStyle; plain
                // subtitles and other text layers use the text list.
                if (isSubTitle(layer)) {
                    if (!isRealDynamicSubtitle(layer)) {
                        showBottomResource(LayerEntity.LayerTypeEnum.TEXT, onPreTextShow)
                    } else
                        showDynamicSubtitleBottomDialog(onPreDynamicSubtitleShow)
                } else {
                    showBottomResource(LayerEntity.LayerTypeEnum.TEXT, onPreTextShow)
                }
            }

            is TextFontSize -> {
                showDynamicSubtitleBottomDialog(onPreDynamicSubtitleShow)
            }

            is ClearDynamicSubtitle -> {
                showClearDynamicSubtitleDialog()
            }

            is MoveBackTab -> moveBack(previewView, layer)
            is MoveFrontTab -> moveFront(previewView, layer)
            is MoveForeHand -> moveForeHand(previewView, layer)
            is MoveBackMost -> moveBackMost(previewView, layer)
            is Remove -> removeSelect(previewView)
            is SignTab -> signReplaceLayer(layer)
            is ReplaceTab -> forWardLogin {
                replaceResource(layer, GlobalConstants.TYPE_CUTOUT_REPLACE)
            }

            is CutOut -> forWardLogin { cutout(layer, GlobalConstants.TYPE_CUTOUT_TAB) }
            is MaskTab -> showMask(layer)
            is ReplaceHuman -> tabContents.indexOfFirst { isHumanTab(it) }
                .takeIf { it >= 0 }
                ?.let { showResourceListDialog(it) }

            is CropTab -> forWardLogin {
                cropLayer(layer)
            }

            is VolumeTab -> setLayerVolume(layer)
            is PreViewTab -> {
                contentEditFragment.preViewMaterial(layer)
            }

            is RetryTab -> {
                contentEditFragment.preViewMaterial(layer)
            }

            is AdjustTab -> onAdjustTabClick(layer)
            is FinishTab -> {
                tabAnimation.showFirst()
                previewView.unSelect()
            }
        }
        // Runs after every branch, including Remove and FinishTab, so the sub tab states follow
        // whatever selection is left.
        updateSubTabStates(layer)
    }

    private fun openVoiceLayer() {
        // A callback can arrive after the activity is finishing, so no dialog is opened then.
        if (!isDestroyed && !isFinishing) {
            tabContents.indexOfFirst { isVoice(it) }.takeIf { it >= 0 }?.let { showResourceListDialog(it) }
        }
    }

    private fun previewWithNle() {
        // Repeat taps on the preview button within 600 ms are ignored.
        if (ClickUtils.isFastClick(binding.tvVideoPreview.id, 600)) return
        val previewTracker = PreviewTracker
        previewTracker.startPreviewTime = System.currentTimeMillis()
        // x86 devices and emulators are rejected before the upload, duration and voice checks run.
        if (DeviceUtils.isSupportX86ABI() || DeviceUtils.isEmulator(this)) {
            showToast(CR.string.edit_device_no_support_preview)
            previewTracker.videoPreview("1", "模拟器不支持NLE预览")
            return
        }

        val closeTip = getStr(CR.string.alert_uploading_preview)
        // While uploads are pending an alert is shown; its callback restarts this whole method, so
        // every check runs again.
        if (uploadViewModel.checkHasTaskAndAlert(this, closeTip, getStr(CR.string.preview_video)) {
                previewWithNle()
            }) {
            previewTracker.videoPreview("1", "素材还在上传中")
            return
        }
        val projectEntity = projectEntity ?: return
        if (!checkProjectContent(projectEntity)) return
        // Dividing by 60 gives the limit in minutes, e.g. 600 becomes 10 in the toast.
        if (projectViewModel.projectDuration > ProjectConstants.maxExportDuration) {
            hideLoading()
            previewTracker.videoPreview("1", "视频时长超过最大时长限制")
            val minuteLimit = ProjectConstants.maxExportDuration / 60
            val msg = getString(CR.string.edit_preview_overtime_minute, minuteLimit)
            showEasyToast(msg)
            return
        }
        hideLoading()
        editPreviewViewModel.loadingObserver.showLoading(
            getStr(CR.string.building_preview_video)
        )
        // These fields are set before checkVoice so that it runs in preview mode without the
        // violation check.
        voiceHelper.preview = true
        voiceHelper.checkViolation = false
        // Continuing from the voice helper restarts preview from the top rather than resuming
        // here.
        voiceHelper.onContinueExport = {
            previewWithNle()
        }
        voiceHelper.checkVoice(projectEntity) {
            if (!it.isSuccess) {
                PreviewTracker.videoPreview("1", "TTS检测错误")
                editPreviewViewModel.loadingObserver.hideLoading()
                return@checkVoice
            }
            // The duration is only computed after the voice check passes; the same value feeds
            // both the preview and the cancel tracking.
            val calculateDuration = projectViewModel.calculateDuration(projectEntity)
            val preview = {
                editPreviewViewModel.preview(this@EditActivity, projectEntity, calculateDuration)
            }
            preview.invoke()
            // Set after preview starts, so backing out of the loading reports a cancel with the
            // duration that was previewed.
            editPreviewViewModel.loadingObserver.onBackPress = {
                PreviewTracker.previewCancel(projectEntity, calculateDuration)
            }
        }

    }

    // 移除fragment
    private fun removeCacheFragment() {
        // All bottom panels go in one transaction; commit is asynchronous and throws if the
        // activity state is already saved.
        val transaction = supportFragmentManager.beginTransaction()
        supportFragmentManager.fragments.forEach {
            if (it is BottomBaseFragment) {
                transaction.remove(it)
            }
        }
        transaction.commit()
    }

    // 如果选中字体是空白文本，移除掉画板上面的文本
    private fun removeDefaultText(entity: LayerEntity) {
        if (entity.type != LayerEntity.LayerTypeEnum.TEXT.value) {
            return
        }
        tabContents.forEach {
            (it.fragment as? TextListBottomFragment)?.let { textFragment ->
                if (textFragment.isVisible) {
                    // The layer is dropped only when the visible text panel is empty and the layer
                    // still holds the default text.
                    if (textFragment.isTextEmpty() && entity.text?.textData == TextListBottomFragment.DEFAULT_TEXT) {
                        previewer().removeLayer(entity)
                    }
                }
            }
        }
    }

    // 更新素材
    private fun replaceResource(entity: LayerEntity, type: Int) {
        // Image and video layers need an uploaded fileId before they can be replaced.
        if (isImage(entity) || isVideo(entity)) {
            if (entity.resource?.fileId.isNullOrEmpty()) {
                showToast("请等素材上传之后再进行此操作")
                return
            }
        }

        // Stickers without a replace cover open the sticker panel instead of the picker, and the
        // layer is not marked as replace.
        if (!isShowReplaceCover(entity) && isSticker(entity)) {
            showBottomResource(lte = LayerEntity.LayerTypeEnum.STICKER)
            setStickSelectListener(false)
            return
        }
        // Set before the picker call, so forceCutout below equals autoCutout.
        entity.replace = true
        // The original size is passed only when both sides are positive and a resourceId exists;
        // otherwise null.
        val rawSize = entity.media?.let { media ->
            if (media.width > 0 && media.height > 0 && !entity.resource?.resourceId.isNullOrEmpty()) {
                media.width to media.height
            } else
                null
        }

        val autoCutout = if (entity.autoCutout) 1 else 0
        pictureSelectService()?.pictureSelect(activity = this,
            rawSize = rawSize,
            selectedCutoutType = autoCutout,
            maxVideoDuration = ProjectConstants.maxExportDuration,
            forceCutout = entity.replace && entity.autoCutout,
            forceCutoutTitleStr = getStr(CR.string.str_cutout_tips),
            isReplace = true,
            filter = { media: LocalMedia -> !media.path.isNullOrEmpty() },
            onSuccess = { hasCloudele,image,mediaFile ->
                if(hasCloudele && isImage(entity)){
                    // Tracking only happens when hasCloudele is true and the layer is an image;
                    // TAB maps to POP, REPLACE to BUTTON, and any other type to MEMU.
                    replaceTracker(image,if(type == GlobalConstants.TYPE_CUTOUT_TAB) TRACK_RESOURCE_TYPE_POP else if(type == GlobalConstants.TYPE_CUTOUT_REPLACE) TRACK_RESOURCE_TYPE_BUTTON else TRACK_RESOURCE_TYPE_MEMU)
                }
            }
        )
    }

    /**
     * Every background layer with alphaChannelSupported gets a new resource holding only the white
     * resourceId. Landscape (width > height) uses the horizontal id; square and portrait use the
     * vertical one.
     */
    fun replaceWhiteBackground() {
        // 检测是否存在为设置的背景图层
        projectEntity?.let { value ->
            value.scenes.forEach { scene ->
                scene.layers.forEach { layer ->
                    if (layer.type == LayerEntity.LayerTypeEnum.BG.value &&
                        layer.resource?.let { resource ->
                            resource.alphaChannelSupported
                        } == true
                    ) {
                        // 背景图层且透明裁剪，则替换为预设的纯白色背景
                        layer.resource = ResourceEntity(resourceId = (if (value.width > value.height) MMKVManger.whiteHorBkID else MMKVManger.whiteVerBkID).toString())
                    }
                }
            }
        }
    }

    private fun setLayerVolume(entity: LayerEntity) {
        // Volume applies only to video layers whose upload has a fileId.
        if (isVideo(entity) && entity.resource?.fileId?.isNotEmpty() == true) {
            // Other resource containers are hidden, but the volume panel is kept so it can be
            // shown again.
            hideResourceContainer { it !is VolumeSetFragment }
            showBottomFragment(volumeSetFragment, volumeSetFragment.javaClass.simpleName)
            volumeSetFragment.setVolume(entity)
        } else
            showToast(CR.string.edit_wait_material_upload_tip)
    }

}
