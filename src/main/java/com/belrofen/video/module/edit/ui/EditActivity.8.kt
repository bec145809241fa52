package com.belrofen.video.module.edit.ui

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.forWardLogin
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.helper.auth.pay.VipExportAuthDialog
import com.belrofen.video.module.common.lang.LanguageInstance
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.isHuman
import com.belrofen.video.module.common.project.isImage
import com.belrofen.video.module.common.project.isRealDynamicSubtitle
import com.belrofen.video.module.common.project.isSticker
import com.belrofen.video.module.common.project.isSubTitle
import com.belrofen.video.module.common.project.isText
import com.belrofen.video.module.common.project.isVideo
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.widget.dialog.CommonDialog
import com.belrofen.video.module.edit.databinding.BottomTabItemBinding
import com.belrofen.video.module.edit.ex.getEnableCutout
import com.belrofen.video.module.edit.ex.getEnableCutoutTab
import com.belrofen.video.module.edit.ex.getShowCutoutTab
import com.belrofen.video.module.edit.ex.isMoveBackAble
import com.belrofen.video.module.edit.ex.isMoveFrontAble
import com.belrofen.video.module.edit.ex.isShowReplaceCover
import com.belrofen.video.module.edit.models.TabContent
import com.belrofen.video.module.edit.models.isAvatar
import com.belrofen.video.module.edit.models.isBackGround
import com.belrofen.video.module.edit.models.isImport
import com.belrofen.video.module.edit.models.isMusic
import com.belrofen.video.module.edit.models.isStickerTab
import com.belrofen.video.module.edit.models.isTemplate
import com.belrofen.video.module.edit.models.isTemplateV2
import com.belrofen.video.module.edit.models.isTextTab
import com.belrofen.video.module.edit.models.isVoice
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
import com.belrofen.video.module.edit.ui.guide.GuideManager
import com.belrofen.video.module.edit.ui.guide.GuideStep
import com.belrofen.video.module.edit.ui.voice.VoiceListBottomFragment
import com.belrofen.video.module.edit.weight.board.BoardView
import com.belrofen.video.module.res.R
import com.ws.libs.utils.ClickUtils
import kotlin.math.min

@Route(path = "/module_edit/main")
class EditActivity : BaseActivity(), BoardView.OnOperateChangeListener, BoardView.OnSelectRemoveListener,
    EditViewCoordinateHelper.OnCoordinateChangeListener, GuideStep,
    VipExportAuthDialog.ActivityResultOwner {

    /**
     * This is filled by ARouter from the ARG_ENTRY extra and stays null if it is absent.
     */
    @Autowired(name = "ARG_ENTRY")
    @JvmField
    var projectEntity: ProjectConfigEntity? = null

    /**
     * This must be set before any tab tap, and every tab index must fall within it.
     */
    private lateinit var tabContents: ArrayList<TabContent>

    /**
     * 贴纸缩放因子
     */
    private var stickerOffset : Float = 1f
    private val stickerFactor : Float = 0f

    private fun showOfflineResourceTips() {
        val dialog = CommonDialog.create(
            this,
            R.string.resource_offline_title.getStr(), R.string.common_i_know.getStr(),
            null, R.string.resource_offline_desc.getStr()
        )
        dialog.setOnYesClickListener {
            dialog.dismiss()
        }
        dialog.setOnNoClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun showResourceListDialog(index: Int, callBack: ((Fragment) -> Unit)?) {
        // Rapid repeat taps are dropped before any state changes.
        if (ClickUtils.isFastClick()) {
            return
        }

        // While the coordinate guide runs, a tab tap only skips the guide and opens nothing.
        if (coordinateHelper.isRunning()) {
            GuideManager.skip()
            return
        }

        // Playback stops for every tab, music and import included.
        contentEditFragment.stopPlay()

        val content = tabContents[index]
        TrackCommon.editPageFirstTabClick(content.des)

        // Music and import return before the coordinate helper and previewer change, so they leave
        // the bottom panel as it is.
        when {
            isMusic(content) -> {
                setMusicInfo()
                return
            }

            isImport(content) -> {
                forWardLogin(this, "4"){
                    contentEditFragment.addMaterial()
                }
                return
            }
        }
        coordinateHelper.setFlowingTextTab(isTextTab(content))
        coordinateHelper.onBottomChangeStart()
        // Layer selection in the previewer is off while the template tab is open.
        binding.previewer.setSelectEnable(!isTemplate(content))

        // Each tab builds its fragment once and reuses it on later taps, so its state lives as
        // long as tabContents.
        if (content.fragment == null) {
            content.fragment = when {
                isStickerTab(content) -> {
                    StickerListBottomFragment()
                }

                isTextTab(content) -> {
                    TextListBottomFragment()
                }

                isBackGround(content) -> {
                    BackgroundListBottomFragment()
                }

                isAvatar(content) -> {
                    AvatarListBottomFragment()
                }

                isVoice(content) -> {
                    VoiceListBottomFragment()
                }

                isTemplate(content) -> {
                    TemplateListBottomFragment()
                }
                isTemplateV2(content) -> {
                    TemplateListBottomFragmentV2()
                }
                else -> {
                    ResourceListBottomFragment.newInstance(content.title)
                }
            }
        }

        if (isVoice(content)) {
            voiceMatcher.pauseMatch()
        }
        if (isTemplateV2(content)){
            // Any exception from copying or storing the project is dropped so the template tab
            // still opens; with no projectEntity nothing is stored.
            runCatching {
                projectEntity?.let {
                    projectViewModel.setOriginProjectConfig(it.deepCopy())
                }
            }
        }
        // The callback gets the cached fragment before it is shown, so a caller can set it up
        // first; it is never null here because the block above fills it.
        callBack?.invoke(content.fragment!!)
        content.fragment?.let { showBottomFragment(it, content.title) }
    }

    /**
     * 保存失败时提示重试
     */
    private fun showRetrySaveDialog(){
        // A dialog is never shown on an activity that is finishing or destroyed.
        if (isDestroyed || isFinishing){
            return
        }
       retryDialog.show()
       retryDialog.setOnYesClickListener {
           retryDialog.dismiss()
           finish()
       }
       retryDialog.setOnNoClickListener {
           retryDialog.dismiss()
           finishSelf()
       }
        retryDialog.titleView.text = R.string.edit_save_fail_and_retry.getStr()
        retryDialog.yesBtn.text = R.string.retry.getStr()
        retryDialog.noTv.text = R.string.cancel.getStr()
    }

    /**
     * 退出编辑页提示保存草稿
     */
    private fun showSaveDraftDialog(): Boolean {
        if (isDestroyed || isFinishing){
            return false
        }
        // With no changes the page closes at once with no prompt; true means the back action was
        // handled, false means nothing was done.
        if (!projectViewModel.projectConfigIsChanged()) {
            finishSelf()
            return true
        }

        // If checkCreate fails, no dialog is shown and false is returned.
        if (!projectViewModel.checkCreate()){
            return false
        }

        val dialog = CommonDialog.create(
            this,
            R.string.edit_is_save_project_draft.getStr(),
            R.string.edit_save.getStr(),
            R.string.edit_no_save.getStr()
        )
        dialog.setOnYesClickListener {
            dialog.dismiss()
            finishSelf()
        }
        dialog.setOnNoClickListener {
            dialog.dismiss()
            finishSelf()
        }
        dialog.show()
        return true
    }

    private fun signReplaceLayer(entity : LayerEntity) {
      val previewer = binding.previewer
       signDialog.setLayerSignState(entity,object : SignDialogListener {
           override fun signToHuman(outIsNeedVoice: Boolean, isReplacePre: Boolean) {
               previewer.signToHuman(entity,outIsNeedVoice,isReplacePre)
           }

           override fun signToSticker() {
               previewer.signToSticker(entity)
           }
       })
    }

    /**
     * 按偏移系数移动最上层贴纸的位置
     */
    private fun translateSticker() {
        val scene = binding.previewer.scene?:return
        val layers = scene.layers
        // The last sticker in the layer list is the one moved; with no sticker nothing happens.
        val entity = layers.findLast { isSticker(it) }

        entity?.layout?.apply {
            if (stickerOffset != 1f){
                // Each axis is scaled and capped at 1.0, e.g. 0.8 * 1.5 = 1.2 becomes 1.0; an
                // offset of exactly 1 leaves the layer untouched and skips the save.
                position_x = min(position_x * stickerOffset,1.0f)
                position_y = min(position_y * stickerOffset,1.0f)
                val index = layers.indexOfLast { it == entity }
                binding.previewer.adapter?.notifyDataItemChange(index)
                // The project is saved before the scene cover is updated.
                projectViewModel.saveProject()
                projectViewModel.updateSceneCover()
            }

            stickerOffset *= stickerFactor

        }
    }

    /**
     * 更新扣图子标签状态
     */
    internal fun updateCutoutSubTabStates(entity: LayerEntity) {
        val tabNumber = binding.subTab.tabCount
        for (index in 0 until tabNumber) {
            //完成按钮不参与状态判断
            val tab = subTabs[index].takeIf { it != FinishTab } ?: continue
            val layout = binding.subTab.getTabAt(index)?.customView ?: continue
            val tabItem = BottomTabItemBinding.bind(layout)
            if (tab is CutOut){
                setSelect(tabItem, getEnableCutout(entity))
                binding.subTab.getTabAt(subTabs.indexOf(tab))?.customView?.isVisible = getShowCutoutTab(entity)
            }
            // The enabled flag follows the view's selected state, so a hidden CutOut keeps
            // whatever setSelect gave it.
            tab.enable = isSelect(tabItem)
        }
    }

    internal fun updateSubTabStates(entity: LayerEntity) {
        val scene = binding.previewer.scene ?: return
        val layers = scene.layers ?: return
        // Tabs are found by their position in subTabs, so subTabs must keep the same order as
        // binding.subTab. A missing entry gives -1, getTabAt returns null and nothing changes.
        fun show(content: SubTabContent, isShow: Boolean) {
            binding.subTab.getTabAt(subTabs.indexOf(content))?.view?.isVisible = isShow
        }
        //仅数字人显示替换数字人
        show(ReplaceHuman, isHuman(entity))

        //字幕不显示层级调整
        show(MoveForeHand, !isSubTitle(entity))
        show(MoveBackMost, !isSubTitle(entity))
        show(MoveFrontTab, !isSubTitle(entity))
        show(MoveBackTab, !isSubTitle(entity))

        show(CropTab, isVideo(entity) || isImage(entity) )

        // 视频才显示音量调节
        show(VolumeTab, isVideo(entity))

        //设计师版本下文本或静态字幕显示动画
        show(TextAnimationTab, LanguageInstance.isDesigner() && (isText(entity) || isSubTitle(entity) && !isRealDynamicSubtitle(entity)))

        //设计师版本下贴纸显示签名
        show(SignTab, LanguageInstance.isDesigner() && isSticker(entity))

        show(CutOut, getShowCutoutTab(entity))

        // The loop below calls setSelect on every tab again, CutOut included, so CutOut ends
        // enabled only if getEnableCutoutTab holds and state is not 3; only the visibility set
        // here stays as is.
        updateCutoutSubTabStates(entity)

        //是否显示替换入口
        show(ReplaceTab, entity.replace || isVideo(entity) || isImage(entity) || isSticker(entity))

        //是否显示移除此元素
        show(Remove, !isSubTitle(entity))

        //蒙版入口控制
        show(MaskTab, isVideo(entity) || isImage(entity) || isHuman(entity) || isShowReplaceCover(entity))

        //重试入口显示条件
        show(RetryTab, entity.state == 2)

        // 静态图和视频支持预览
        show(PreViewTab, (isVideo(entity) || isImage(entity)) && entity.state != 2)

        //调节标签仅视频显示
        show(AdjustTab, isVideo(entity))

        //文本或静态字幕支持文字模版
        show(TextTemplate, isText(entity) || isSubTitle(entity) && !isRealDynamicSubtitle(entity))

        //文本或静态字幕支持字体选择
        show(TextFont, isText(entity) || isSubTitle(entity) && !isRealDynamicSubtitle(entity))

        //文本或字幕支持文本样式
        show(TextStyle, isText(entity) || isSubTitle(entity))

        //动态字幕支持字体大小调整
        show(TextFontSize, isSubTitle(entity) && isRealDynamicSubtitle(entity))

        //动态字幕支持清空
        show(ClearDynamicSubtitle, isSubTitle(entity) && isRealDynamicSubtitle(entity))

        val tabNumber = binding.subTab.tabCount
        for (index in 0 until tabNumber) {
            //完成按钮不参与状态判断
            val tab = subTabs[index].takeIf { it != FinishTab } ?: continue

            val tabItem = getBottomTabItemBinding(index) ?: continue

            // A null or empty fileId disables Replace, Crop and Volume.
            val key = entity.resource?.fileId
            val enable = when (tab){
                is MoveBackTab ,is MoveBackMost ->{
                    isMoveBackAble(layers,entity)
                }
                is MoveForeHand , is MoveFrontTab ->{
                    isMoveFrontAble(layers,entity)
                }
                is PreViewTab ->{
                    // Preview is enabled only at state 0, while state 2 shows Retry and hides
                    // Preview, so the two never both show.
                    entity.state == 0
                }
                is AdjustTab ->{
                    // Adjust needs state 0 and a TTS duration above zero.
                    entity.state == 0 && layerTTSDurationMs > 0L
                }
                is ReplaceTab ->{
                    !key.isNullOrEmpty()
                }
                is CropTab ,is VolumeTab ->{
                    // Crop and Volume also stay disabled at state 3.
                    !key.isNullOrEmpty() && (entity.state != 3)
                }
                is CutOut ->{
                    getEnableCutoutTab(entity) && entity.state != 3
                }
                else -> true
            }
            setSelect(tabItem, enable)
            if (tab is SignTab){
                tabItem.tabIcon.setImageResource(if (entity.replace) SignTab.hasSignIcon else SignTab.noSignIcon)
            }

            // tab.enable is read back from the view after setSelect, so the model always matches
            // what is drawn.
            tab.enable = isSelect(tabItem)
        }
    }
}
