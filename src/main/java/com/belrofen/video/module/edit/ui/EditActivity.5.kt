package com.belrofen.video.module.edit.ui

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.constants.GlobalConstants
import com.belrofen.video.module.common.creative.VideoCreateExtend
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.helper.auth.pay.VipExportAuthDialog
import com.belrofen.video.module.common.lang.LanguageInstance
import com.belrofen.video.module.common.omp.OmpTrack
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.LayerEntity.LayerTypeEnum
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.SceneEntity
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.ui.VideoTrimSelectorActivity
import com.belrofen.video.module.edit.R
import com.belrofen.video.module.edit.di.BitrateExporter
import com.belrofen.video.module.edit.di.TemplateExporter
import com.belrofen.video.module.edit.di.setSubTitleLayerVisible
import com.belrofen.video.module.edit.ex.isShowReplaceCover
import com.belrofen.video.module.edit.models.TabContent
import com.belrofen.video.module.edit.models.isTextTab
import com.belrofen.video.module.edit.ui.edit.EditViewCoordinateHelper
import com.belrofen.video.module.edit.ui.edit.FinishTab
import com.belrofen.video.module.edit.ui.guide.GuideManager
import com.belrofen.video.module.edit.ui.guide.GuideStep
import com.belrofen.video.module.edit.ui.music.MusicActivity
import com.belrofen.video.module.edit.weight.board.BoardView
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.MediaUtils
import com.belrofen.video.module.common.project.getCommonScenes
import com.belrofen.video.module.common.project.getSubTittleLayer
import com.belrofen.video.module.common.project.getTextData
import com.belrofen.video.module.common.project.isSticker
import com.belrofen.video.module.common.project.isText
import com.belrofen.video.module.common.project.isValid
import com.belrofen.video.module.common.isExportDurationOffset
import kotlin.jvm.JvmField

@Route(path = "/module_edit/main")
class EditActivity : BaseActivity(), BoardView.OnOperateChangeListener,
    BoardView.OnSelectRemoveListener, EditViewCoordinateHelper.OnCoordinateChangeListener, GuideStep,
    VipExportAuthDialog.ActivityResultOwner {

    @JvmField
    @Autowired(name = "ARG_ENTRY")
    var projectEntity: ProjectConfigEntity? = null

    private lateinit var tabContents: ArrayList<TabContent>

    private val templateExporter = TemplateExporter(this)

    private val bitrateExporter = BitrateExporter(this)

    /**
     * Registered as a field initializer, because registerForActivityResult must be called before
     * the activity is started.
     */
    private val videoTrimSelectLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onVideoTrimResult(it)
        }

    private fun initPreView() {
        val previewer = binding.previewer
        previewer.setMinScaleImageSize(if (LanguageInstance.isDesigner()) 24 else 64)

        previewer.setOnSelectRemoveListener(this)
        previewer.setOnOperateChangeListener(this)
        previewer.setOnClickSelectListener(this::onLayerSelectClick)
        previewer.setOnShadowReplaceTap {
            onSelectClick(it)
        }
        previewer.onRightBottomBtnClick(RightBottomBtnClickHandler(binding))
        previewer.setOnDoubleClickSelectListener(DoubleClickSelectHandler(this))
        val displayMetrics = resources.displayMetrics
        // Height-to-width ratio. For example, 1920x1080 gives 1.78 and gets the fixed ratio, while
        // 2400x1080 gives 2.22 and keeps its layout.
        val scale = displayMetrics.heightPixels / displayMetrics.widthPixels.toFloat()
        if (scale < 1.8888888f) {
            // Less elongated screens get a fixed preview aspect ratio
            val clPreviewLayout = binding.clPreviewLayout
            val layoutParams = clPreviewLayout.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.dimensionRatio = "13:8"
            clPreviewLayout.layoutParams = layoutParams
        }
        contentEditFragment.setOnTextChange {
            // The preview button is selected only when no common scene has empty text data. That
            // includes the case where there is no project or no scenes.
            val scene = projectEntity?.getCommonScenes()?.firstOrNull {
                it.getTextData().isEmpty()
            }
            binding.tvVideoPreview.isSelected = (scene == null)
        }
    }

    private fun initTabs() {
        initMainTabs()

        subTabs.forEach {
            // FinishTab uses its own layout. Other tabs get a generated item view with a 4:3
            // ratio.
            val tab = if (it is FinishTab) {
                binding.subTab.newTab().setCustomView(R.layout.item_bottom_tab)
            } else {
                binding.subTab.newTab().setCustomView(getTabItemView(it.name, it.icon, 4.0f / 3.0f))
            }
            binding.subTab.addTab(tab)
        }

        // Registered after the tabs are added, so the selection made while adding them doesn't
        // reach this listener.
        binding.subTab.addOnTabSelectedListener(subTabSelectListener)
    }

    private fun onExportSceneClick(v: View) {
        templateExporter.exportScene(projectEntity, currentScene)
    }

    private fun onExportProjectClick(v: View) {
        // Export also runs when there is no project at all. Otherwise the project must pass
        // isValid(true).
        if (projectEntity == null || projectEntity!!.isValid(true)) {
            templateExporter.exportProject(projectEntity)
        }
    }

    private fun onBitrateClick(v: View) {
        bitrateExporter.setExportBitrate(ExportBitrateHandler(binding))
    }

    private fun onExpandHeadClick(v: View) {
        // Repeated taps on this view within 300 ms are dropped.
        if (ClickUtils.isFastClick(v.id, 300L)) {
            return
        }
        coordinateHelper.expandHead()
    }

    private fun onDigitalAvatarClick(v: View) {
        val project = projectViewModel.projectFlow.value
        if (project != null) {
            val budPlanDuration =
                accountService.bbaoPlanInfo.value?.duration ?: 0
            TrackCommon.timeBenefitConsumeClick(
                "digital avatar",
                projectViewModel.getProjectDuration() > budPlanDuration
            )
            exportHelper.showPurchaseDialog(
                duration = projectViewModel.getProjectDuration(),
                purchasePoint = if (accountService.isExportDurationOffset()) 12 else 0,
                source = 2,
                entrance = "digital avatar",
                type = VideoCreateExtend.VideoType.DEFAULT,
                handler = PurchaseDialogHandler(this@EditActivity)
            )
        } else {
            showToast(com.belrofen.video.module.res.R.string.edit_template_no_prepare)
        }
    }

    private fun onMusicResult(result: ActivityResult) {
        val data = result.data?.getStringExtra(MusicActivity.Companion.MUSIC_ID)
        // -2f marks a missing volume extra. The result is then ignored even if a music id came
        // back.
        val d = result.data?.getFloatExtra(MusicActivity.Companion.MUSIC_VOLUME, -2f)
        if (d != null && d != -2f) {
            if (data != null) {
                projectViewModel.setMusic(data, d)
            } else {
                // A missing music id is passed as an empty string, so the volume is still applied.
                projectViewModel.setMusic("", d)
            }
        }
    }

    private fun onAdjustTabClick(layer: LayerEntity) {
        val ttsDuration = this.layerTTSDurationMs
        val path = layer.resource?.path
        if (path.isNullOrEmpty()) return
        val duration = MediaUtils.getMediaDuration(path)
        var beginOffset = 0L
        // Window length is the TTS duration capped by the media length.
        var endOffset = ttsDuration.coerceAtMost(duration)
        val trim = layer.media?.trim
        if (trim != null) {
            // trim.begin is scaled by 1000 into the same unit as the media duration. If the window
            // would run past the end, it is shifted back and clamped at 0. Example: duration
            // 10000, TTS 4000, begin 8 gives begin 8000 and end 12000, shifted to 6000..10000, so
            // the length stays 4000.
            var beginTime = trim.begin * 1000L
            val endTime = beginTime + endOffset
            if (endTime > duration) {
                beginTime = (beginTime - (endTime - duration)).coerceAtLeast(0L)
            }
            beginOffset = beginTime
            // Without a trim the window is 0..min(TTS, duration).
            endOffset = duration.coerceAtMost(endTime)
        }
        val layerDuration = endOffset - beginOffset
        videoTrimSelectLauncher.launch(
            VideoTrimSelectorActivity.genIntent(
                this,
                path,
                beginOffset,
                duration,
                layerDuration
            )
        )
        OmpTrack.mediaAdjustUse()
    }

    private fun onLayerSelect(layer: LayerEntity) {
        if (layer.isText()) {
            val textTab = tabContents.firstOrNull { it.isTextTab() }
            val textFragment = textTab?.fragment as? TextListBottomFragment
            // The selection is forwarded only while the text fragment is shown. Otherwise it is
            // dropped.
            if (textFragment?.isVisible == true) {
                textFragment.onLayerSelect(layer)
            }
        }
    }

    private fun onLayerSelectClick(v: View) {
        // Throttled on the fixed R.id.ev rather than the clicked view, so all layer clicks share
        // one fast-click window.
        if (ClickUtils.isFastClick(R.id.ev)) {
            return
        }

        val layer = binding.previewer.getLayer(v) ?: return
        if (volumeSetFragment.isVisible) {
            volumeSetFragment.onLayerClick(layer)
        }

    }

    private fun onSceneChange(newScene: SceneEntity?) {
        val projectConfigEntity = projectEntity ?: return
        newScene ?: return
        binding.previewer.unSelect()
        binding.previewer.setScene(projectConfigEntity, newScene)
        // The listener is detached while the switch is synced to the new scene, so that
        // programmatic change doesn't call setSubTitleLayerVisible. It is reattached afterwards.
        binding.switchSubtitle.setOnCheckedChangeListener(null)
        binding.switchSubtitle.isChecked = newScene.getSubTittleLayer()?.visible == true
        binding.switchSubtitle.setOnCheckedChangeListener { v, isChecked ->
            binding.previewer.setSubTitleLayerVisible(isChecked, contentEditFragment.getContent())
        }
        GuideManager.startGuide(this)
    }

    private fun onSelectClick(v: View) {
        //防止重复点击
        if (ClickUtils.isFastClick(R.id.btn_upload)) {
            return
        }
        val layer = binding.previewer.getLayer(v) ?: return
        // Only stickers marked replaceable open the cutout replacement.
        if (layer.isSticker() && layer.replace) {
            replaceResource(layer, GlobalConstants.TYPE_CUTOUT_REPLACE)
        }
    }

    fun onSelectDoubleClick(v: View) {
        val layer = binding.previewer.getLayer(v) ?: return
        // Layer types not found in LayerTypeEnum are ignored.
        when (val type = LayerTypeEnum.values().firstOrNull { it.value == layer.type }) {
            null -> {}
            LayerTypeEnum.STICKER -> {
                // A sticker that shows the replace cover does not open the resource panel.
                if (layer.isShowReplaceCover()) {
                    return
                }
                showBottomResource(type)
                setStickSelectListener(false)
            }

            else -> {
                // Any other known type clears the selection, hides the resource panel and
                // collapses the head.
                binding.previewer.unSelect()
                hideResourceContainer()
                coordinateHelper.collapseHead()
            }
        }
    }

}
