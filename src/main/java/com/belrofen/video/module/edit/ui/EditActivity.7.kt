package com.belrofen.video.module.edit.ui

import android.content.Intent
import android.content.res.ColorStateList
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrofen.video.module.common.account.AccountService
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.constants.EnterType
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.forwardSpaceAddPage
import com.belrofen.video.module.common.helper.auth.pay.VipExportAuthDialog
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.getCommonScenes
import com.belrofen.video.module.common.project.isBackground
import com.belrofen.video.module.common.project.isImage
import com.belrofen.video.module.common.project.isVideo
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.utils.IPCheckHelper
import com.belrofen.video.module.common.widget.dialog.CommonDialog
import com.belrofen.video.module.edit.R
import com.belrofen.video.module.edit.databinding.BottomTabItemBinding
import com.belrofen.video.module.edit.di.setSticker
import com.belrofen.video.module.edit.models.TabContent
import com.belrofen.video.module.edit.models.isStickerTab
import com.belrofen.video.module.edit.ui.edit.EditViewCoordinateHelper
import com.belrofen.video.module.edit.ui.edit.LogoHelper
import com.belrofen.video.module.edit.ui.edit.ToastSpaceResult
import com.belrofen.video.module.edit.ui.guide.GuideManager
import com.belrofen.video.module.edit.ui.guide.GuideStep
import com.belrofen.video.module.edit.ui.guide.export.EditExportGuideFragment
import com.belrofen.video.module.edit.ui.music.MusicActivity
import com.belrofen.video.module.edit.weight.board.BoardView
import com.xiaocydx.sample.launchSafely
import com.belrofen.video.module.common.R as CommonR
import com.belrofen.video.module.res.R as ResR

@Route(path = "/module_edit/main")
class EditActivity : BaseActivity(),
    BoardView.OnOperateChangeListener,
    BoardView.OnSelectRemoveListener,
    EditViewCoordinateHelper.OnCoordinateChangeListener, GuideStep, VipExportAuthDialog.ActivityResultOwner {

    /**
     * Filled from the ARG_ENTRY extra by ARouter; setProject later replaces it.
     */
    @Autowired(name = "ARG_ENTRY")
    @JvmField
    var projectEntity: ProjectConfigEntity? = null

    /**
     * Stays empty when ARG_TYPE is absent; it is passed to voiceMatcher.bindProject.
     */
    @Autowired(name = "ARG_TYPE")
    @JvmField
    var enterType: String = ""

    private var tabContents = ArrayList<TabContent>()

    private var stickerOffset = 0f

    private var dynamicSubtitleBottomFragment: DynamicSubtitleBottomFragment? = null

    /**
     * 音乐选择
     */
    private val launchMusicResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                result.data?.let {
                    // A missing volume falls back to 50, and a missing range or duration falls
                    // back to 0.
                    val volume = it.getIntExtra(MusicActivity.MUSIC_VOLUME, 50)
                    val start = it.getIntExtra(MusicActivity.MUSIC_RANGE_START, 0)
                    val end = it.getIntExtra(MusicActivity.MUSIC_RANGE_END, 0)
                    val duration = it.getIntExtra(MusicActivity.MUSIC_RANGE_DURATION, 0)
                    val musicId = it.getStringExtra(MusicActivity.MUSIC_ID)
                    val musicRepository = get<MusicRepository>()
                    // A music id that is not found locally drops the whole result, so the project
                    // keeps its previous music.
                    musicRepository.findMusicLocal(musicId)?.let { music ->
                        setMusic(projectViewModel.projectFlow, music, Pair(start, end), duration, volume)
                        musicVolumeChange(volume.toFloat(), true)
                    }
                }
            }
        }

    private fun setLogo() {
        LogoHelper.setLogo(binding.logoGroup, binding.ivLogo, binding.previewer)
        binding.ivLogo.setOnClickListener { LogoHelper.clickLogo(this, binding.logoGroup, 2, 3) }
        binding.ivLogoClose.setOnClickListener { LogoHelper.clickLogo(this, binding.logoGroup, 2, 3) }
    }

    private fun setMusicInfo() {
        val project = projectViewModel.projectFlow.value
        val music = project?.music
        val musicIntent = Intent(this@EditActivity, MusicActivity::class.java)
        // With no current music, neither extra is set and MusicActivity opens with its own
        // defaults.
        music?.resource?.let { musicIntent.putExtra(MusicActivity.MUSIC_ID, it.resourceId) }
        music?.let { musicIntent.putExtra(MusicActivity.MUSIC_VOLUME, it.volume) }
        launchMusicResult.launch(musicIntent)
        // Called right after launching, so MusicActivity slides up while this screen stays still.
        overridePendingTransition(
            R.anim.anim_enter_down_to_up,
            R.anim.anim_enter_stay
        )
    }

    private fun setProject(projectEntity: ProjectConfigEntity?) {
        if (projectEntity == null) return
        // Background layers are made unselectable on every common scene before the project is
        // stored and used.
        projectEntity.getCommonScenes().forEach {
            it.layers.forEach { layer ->
                layer.isSelectAble = !layer.isBackground()
            }
        }
        //引导中不需要hideLoading
        if (!GuideManager.isShowGuide()) {
            hideLoading()
        }
        this.projectEntity = projectEntity
        setLogo()
        addGuide()
        // The IP check runs only for a logged-in user, outside the guide, and when the project has
        // no offline resources.
        if ((accountService().value as AccountService).isLogin()
            && !GuideManager.isShowGuide()
            && !projectViewModel.hasOfflineResource
        ) {
            IPCheckHelper.checkIP(this)
        }
        // The voice category request runs in the lifecycle scope and does not hold up the binding
        // steps below.
        lifecycleScope.launchSafely {
            projectViewModel.requestVoicesCategoryInfo(projectEntity)
        }
        voiceMatcher.bindProject(projectEntity, enterType)
        if (projectViewModel.hasOfflineResource) {
            showOfflineResourceTips()
        }
    }

    private fun setSelect(binding: BottomTabItemBinding, selected: Boolean) {
        val color = if (selected) 0xFFBEBEC2.toInt() else ContextCompat.getColor(baseContext, CommonR.color.white80)
        binding.root.isEnabled = selected
        binding.tabText.setTextColor(color)
        binding.tabIcon.imageTintList = ColorStateList.valueOf(color)
        binding.tabText.isSelected = selected
    }

    private fun setSpaceShow(spaceResult: ToastSpaceResult?) {
        // Showing a dialog on a finishing or destroyed activity would fail, so this returns early.
        if (isDestroyed || isFinishing) return
        // The guide takes priority; the space prompt is skipped while it is showing.
        if (GuideManager.isShowGuide()) return
        spaceDialog.show()
        spaceDialog.setOnNoClickListener {
            spaceDialog.dismiss()
        }
        // spaceDialog is shared with showNoEnoughTips, so every call resets both listeners and all
        // texts before the user can act on leftovers from the other path.
        spaceDialog.topTextView.text = getStr(ResR.string.space_not_enough_tisp)
        spaceDialog.titleView.text = getStr(ResR.string.space_not_enough_title)
        spaceDialog.setOnYesClickListener {
            spaceDialog.dismiss()
            // Only a result with type 0 maps to the under-50M entry; a null result or any other
            // type counts as no space for uploading material.
            val type = if (spaceResult != null && spaceResult.type == 0) {
                EnterType.SPACE_LESS_THAN_50M
            } else {
                EnterType.UPLOAD_MATERIAL_NO_SPACE
            }
            // Both space-shortage paths open the add-space page with request code 66.
            forwardSpaceAddPage(this, type, 2, requestCode = 66)
        }
        spaceDialog.noTv.text = getStr(ResR.string.common_i_know)
    }

    fun setStickSelectListener(isAdd: Boolean) {
        // Each call resets the sticker offset to 1 before registering the listener.
        stickerOffset = 1f
        val stickerItem = tabContents.find { it.isStickerTab() }
        (stickerItem?.fragment as? StickerListBottomFragment)?.setOnResourceSelectListener {
            setSticker(binding.previewer, it, isAdd)
            if (isAdd) {
                // Only newly added stickers are moved; replacing an existing one leaves its
                // position alone.
                translateSticker()
            }
        }
    }

    private fun showBottomFragment(fragment: Fragment, tag: String) {
        val fm = supportFragmentManager
        // Exit animation 0 means hiding or removing this fragment has no animation; only the
        // slide-in is animated.
        val transaction = fm.beginTransaction().setCustomAnimations(
            R.anim.bottom_anim_in,
            0
        )
        // FragmentManager rejects adding a fragment that is already added, so an existing one is
        // only shown again.
        if (fragment.isAdded || fm.findFragmentByTag(tag) != null) {
            // If the tag is already registered, the fragment found under that tag is shown instead
            // of the passed instance, so the same tag is never added twice.
            transaction.show(fm.findFragmentByTag(tag)!!)
        } else {
            transaction.add(R.id.bottomLayout, fragment, tag)
        }
        transaction.commit()
    }

    private fun showBottomResource(
        type: LayerEntity.LayerTypeEnum,
        filter: (Fragment) -> Unit
    ) {
        // Matches the tab that holds resources of the given layer type
        val block: (TabContent) -> Boolean = { it.layerType == type }
        var findIndex = tabContents.indexOfFirst(block)
        // No tab with the given layer type means nothing is shown.
        if (findIndex >= 0) {
            showResourceListDialog(findIndex, filter)
        }
    }

    private fun showClearDynamicSubtitleDialog() {
        val dialog = CommonDialog.create(
            context = this,
            title = getStr(ResR.string.edit_clear_dynamic_subtitle_dialog_title),
            yesText = getStr(ResR.string.sure),
            noText = getStr(ResR.string.cancel),
            tipText = getStr(ResR.string.edit_clear_dynamic_subtitle_dialog_desc)
        ).apply {
            this.setOnYesClickListener {
                clearDynamicSubtitle()
                this.dismiss()
            }
            this.setOnNoClickListener {
                this.dismiss()
            }
        }
        dialog.show()
    }


    private fun showCutoutFailedDlg(retry: () -> Unit) {
        if (isDestroyed || isFinishing) return
        val title = getStr(ResR.string.str_retry_cutout)
        val noText = getStr(ResR.string.cancel)
        val yesText = getStr(ResR.string.retry)
        val dlg = CommonDialog.create(this, title, yesText, noText)
        dlg.setOnYesClickListener {
            // The dialog is dismissed before retrying, so a retry that fails again can open a
            // fresh dialog.
            dlg.dismiss()
            retry()
        }
        dlg.setOnNoClickListener {
            dlg.dismiss()
        }
        dlg.show()
    }

    private fun showDynamicSubtitleBottomDialog(filter: (Fragment) -> Unit = {}) {
        // Created once and reused, so its state survives closing and reopening; the filter is
        // applied on every show.
        if (dynamicSubtitleBottomFragment == null) dynamicSubtitleBottomFragment =
            DynamicSubtitleBottomFragment()
        filter.invoke(dynamicSubtitleBottomFragment!!)
        dynamicSubtitleBottomFragment?.let { fragment ->
            showBottomFragment(fragment, "dynamic_subtitle")
        }
    }

    private fun showExportGuide() {
        val guide = EditExportGuideFragment()
        supportFragmentManager.beginTransaction().replace(R.id.container, guide).commit()
        TrackCommon.popoverExportShow("digital avatar")

        // Deferred to the button's message queue so the guide runs after its pending layout.
        binding.tvExport.post {
            showExportGuideDelayed(guide, this)
        }
    }

    private fun showMask(entity: LayerEntity) {
        when {
            entity.isImage() || entity.isVideo() -> {
                // Image and video layers need an uploaded file id before masking; other layer
                // types go straight through.
                if (entity.resource?.fileId.isNullOrEmpty()) {
                    showToast(ResR.string.edit_wait_material_upload_tip)
                    return
                }
            }

            else -> {}
        }
        hideResourceContainer { true }
        showBottomFragment(
            maskFragment, "mask"
        )
        // The mask mark is drawn only when a project is bound.
        projectEntity?.let {
            maskHelper.showMark()
        }
    }

    private fun showMaterialMatchErrorDialog(title: String) {
        val dlg = CommonDialog.create(this, title)
        dlg.setOnYesClickListener {
            dlg.dismiss()
        }
        dlg.show()
    }


    private fun showNoEnoughTips() {
        if (isDestroyed || isFinishing) return
        spaceDialog.setOnNoClickListener {
            spaceDialog.dismiss()
            // Unlike setSpaceShow, declining here closes the editor.
            finishSelf()
        }
        spaceDialog.setOnYesClickListener {
            spaceDialog.dismiss()
            forwardSpaceAddPage(this, EnterType.SAVE_PROJECT_NO_SPACE, 2, requestCode = 66)
        }
        spaceDialog.show()
        spaceDialog.noTv.text = getStr(ResR.string.ps_quit_audio)
        spaceDialog.topTextView.text = getStr(ResR.string.space_not_enough_tisp)
        spaceDialog.titleView.text = getStr(ResR.string.edit_no_enough_space_and_add)
    }
}
