package com.belrofen.video.module.edit.ui

import android.app.Activity
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.creative.ProjectNode
import com.belrofen.video.module.common.creative.VideoCreateExtend
import com.belrofen.video.module.common.entity.EditExtraEntity
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.hasNetwork
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.helper.auth.pay.VipExportAuthDialog
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.ProjectManager
import com.belrofen.video.module.common.project.commonScenes
import com.belrofen.video.module.common.project.isBackground
import com.belrofen.video.module.common.project.isImage
import com.belrofen.video.module.common.project.isRealHuman
import com.belrofen.video.module.common.project.isVertical
import com.belrofen.video.module.common.project.isVideo
import com.belrofen.video.module.common.project.saveRecentlyUseAvatar
import com.belrofen.video.module.edit.databinding.BottomTabItemBinding
import com.belrofen.video.module.edit.di.ProjectTacker
import com.belrofen.video.module.edit.ex.isUserVoice
import com.belrofen.video.module.edit.ex.ttsDurationMs
import com.belrofen.video.module.edit.models.TabContent
import com.belrofen.video.module.edit.ui.edit.EditViewCoordinateHelper
import com.belrofen.video.module.edit.ui.edit.LogoFlashHelper
import com.belrofen.video.module.edit.ui.guide.GuideManager
import com.belrofen.video.module.edit.ui.guide.GuideStep
import com.belrofen.video.module.edit.ui.text.setText
import com.belrofen.video.module.edit.weight.board.BoardView
import com.belrofen.video.module.res.R
import com.ws.libs.utils.KeyboardUtils
import com.xiaocydx.sample.launchSafely

@Route(path = "/module_edit/main")
class EditActivity : BaseActivity(), BoardView.OnOperateChangeListener, BoardView.OnSelectRemoveListener,
    EditViewCoordinateHelper.OnCoordinateChangeListener, VipExportAuthDialog.ActivityResultOwner, GuideStep {

    @Autowired(name = "ARG_ENTRY")
    @JvmField
    var projectEntity: ProjectConfigEntity? = null

    @Autowired(name = "ARG_ID")
    @JvmField
    var resourceID: Long = 0

    //进入方式
    @Autowired(name = "ARG_TYPE")
    @JvmField
    var enterType = ""

    @Autowired(name = "ARG_CREATE_SOURCE")
    @JvmField
    var createVideoSource: String = ""

    @Autowired(name = "ARG_EXTRA")
    @JvmField
    var editExtraEntity: EditExtraEntity? = null

    private val originTabContents = arrayListOf<TabContent>()

    private var tabContents = arrayListOf<TabContent>()

    private var isFixAndroidBug5497 = false

    private var dynamicSubtitleBottomFragment: DynamicSubtitleBottomFragment? = null

    /**
     * 导出作品
     */
    private fun exportVideo() {
        //没有网络不能导出
        if (!hasNetwork()) {
            showToast(R.string.net_error)
            return
        }
        //有上传任务时弹窗提示
        val msgUpload = getStr(R.string.alert_uploading_export)
        // Returns whether an upload task exists and an alert was shown; the callback restarts the
        // whole export, including the network check.
        val uploadState = uploadViewModel.checkHasTaskAndAlert(
            this@EditActivity,
            msgUpload,
            getStr(R.string.edit_continue_create)
        ) {
            exportVideo()
        }
        val projectFlow = projectViewModel.projectFlow.value
        if (projectFlow == null) {
            showToast(R.string.edit_template_no_prepare)
            return
        }

        ProjectTacker.trackExport(
            projectViewModel.projectNode?.id,
            projectFlow,
            projectViewModel.projectDuration,
            enterType,
            createEditType = null,
            videoType = VideoCreateExtend.VideoType.DEFAULT,
            createVideoSource = createVideoSource,
            editExtraEntity = editExtraEntity
        )
        projectFlow.saveRecentlyUseAvatar()

        // The tracking and recently-used-avatar save above run even when the upload alert is
        // showing, so they run again when its callback re-enters exportVideo from the top.
        if (uploadState) return

        if (!checkCreateVideo()) return

        val msgExport = getString(R.string.exporting_video)
        showLoopLoading(
            msgExport, mutableListOf(
                getStr(R.string.exporting_video_tips1),
                getStr(R.string.exporting_video_tips2),
                getStr(R.string.exporting_video_tips3),
                getStr(R.string.exporting_video_tips4)
            ),
            cancelable = false,
            cancelOnTouchOutside = false
        )
        voiceMatcher.pauseMatch()
        // Lets the voice helper restart the full export from the top after its own prompt is
        // confirmed.
        voiceHelper.onContinueExport = { exportVideo() }
        voiceHelper.preview = false
        voiceHelper.checkViolation = true
        voiceHelper.checkVoice(projectFlow) { result ->
            //检测未通过
            if (!result.isSuccess) {
                // A failed voice check must re-enable saving and dismiss the loading shown above,
                // which cannot be cancelled by the user.
                projectViewModel.enableSaveProject = true
                hideLoading()
                return@checkVoice
            }
            // With a project node the export runs directly; otherwise the project is uploaded to
            // the cloud first.
            if (projectViewModel.isProjectNodeInitialized) {
                lifecycleScope.launchSafely { ExportVideoTask(projectFlow, this@EditActivity, result) }
            } else {
                projectViewModel.toUploadCloudUp()
                lifecycleScope.launchSafely { ExportVideoUploadTask(projectFlow, this@EditActivity, result) }
                    .invokeOnCompletion {
                        // invokeOnCompletion fires on success, failure or cancellation, so this
                        // step always follows the upload task.
                        ExportVideoUploadDone(this@EditActivity)
                    }
            }
        }
    }

    private fun finishSelf() {
        super.finish()
        ProjectManager.cancelRecover()
        LogoFlashHelper.cancelLogoFlash()
    }

    /**
     * 解决键盘顶起，底部padding问题
     */
    private fun fixAndroidBug5497(activity: Activity) {
        val window = activity.window
        // Clears only the ADJUST_RESIZE bit, so the window no longer resizes for the keyboard and
        // the padding below takes its place.
        window.setSoftInputMode(window.attributes.softInputMode and WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE.inv())

        val content = window.findViewById<FrameLayout>(android.R.id.content)

        // The content view must already be set, since the listener pads its first child.
        val contentView = content.getChildAt(0)
        // The original bottom padding is kept so each update is base plus keyboard height rather
        // than adding up.
        val paddingBottom = contentView.paddingBottom
        // A one-element array lets the listener lambda update the last seen height.
        val invisibleHeightPre5497 = intArrayOf(KeyboardUtils.getContentViewInvisibleHeight(activity))

        content.viewTreeObserver.addOnGlobalLayoutListener {
            // The listener stays registered for the activity's life; this flag switches the
            // behaviour on and off.
            if (!isFixAndroidBug5497) return@addOnGlobalLayoutListener
            try {
                val contentViewInvisibleHeight = KeyboardUtils.getContentViewInvisibleHeight(activity)
                // Padding is reset only when the hidden height changes, because setPadding
                // triggers another global layout pass.
                if (invisibleHeightPre5497[0] != contentViewInvisibleHeight) {
                    contentView.setPadding(
                        contentView.paddingLeft, contentView.paddingTop,
                        contentView.paddingRight,
                        paddingBottom + KeyboardUtils.getDecorViewInvisibleHeight(activity)
                    )
                    invisibleHeightPre5497[0] = contentViewInvisibleHeight
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun getBottomTabItemBinding(position: Int): BottomTabItemBinding? {
        // Yields null when there is no tab at that position, no custom view, or binding the view
        // throws.
        return runCatching {
            binding.subTab.getTabAt(position)?.customView?.let(BottomTabItemBinding::bind)
        }.getOrNull()
    }

    private fun getLayerTTSDurationMs(): Long {
        // No current scene gives a duration of 0.
        val scene = currentScene ?: return 0L
        return if (scene.isUserVoice) {
            // A user voice without a fileId looks up the "" key and usually falls back to 0.
            projectViewModel.durationMap
                .getOrDefault(scene.userVoice?.resource?.fileId ?: "", 0L)
        } else scene.ttsDurationMs
    }

    /**
     * 获取导出数据
     */
    @Suppress("InvertedIfElse")
    fun getNleUploadDataMap(): HashMap<String, String> {
        val uploadMap = hashMapOf<String, String>()
        // Requires projectEntity to be set. Keys are fileId or resourceId, so a repeated key keeps
        // the last path seen.
        projectEntity!!.commonScenes.forEach { scene ->
            if (scene.isUserVoice) {
                scene.userVoice?.resource?.let {
                    val fileId = it.fileId
                    if (fileId != null) {
                        uploadMap[fileId] = it.path ?: ""
                    }
                }
            }
            scene.layers.forEach { layer ->
                if (layer.resource?.path != null) {
                    //视频|图片|背景 fileId
                    if (layer.isVideo || layer.isImage || layer.isBackground) {
                        layer.resource?.fileId?.let {
                            uploadMap[it] = layer.resource?.path ?: ""
                        }
                    }
                    //素材 resourceId
                    if (layer.isRealHuman) {
                        layer.resource?.resourceId?.let {
                            uploadMap[it] = layer.resource?.path ?: ""
                        }
                    }
                }
            }
        }
        return uploadMap
    }

    private fun getProject(isCheckProjectState: Boolean) {
        val addition: ProjectNode? = intent.getParcelableExtra("ARG_ADDITION")
        // Only an existing project with state checking goes through GetProjectTask; the loading
        // appears after 500 ms and is hidden however the task ends.
        if (isCheckProjectState && addition != null) {
            showLoading(delayMills = 500, cancelable = false)
            lifecycleScope.launchSafely {
                GetProjectTask(addition, this@EditActivity)
            }.invokeOnCompletion {
                hideLoading()
            }
        } else {
            showLoading()
            // Clears the previous error before binding so a stale failure is not shown.
            projectViewModel.errorLiveData.value = false
            projectViewModel.bindProject(
                projectEntity, addition, resourceID,
                enterType
            )
        }
    }

    private fun getTabItemView(title: String, @DrawableRes icon: Int, scale: Float = 1f): View {
        val itemBinding = BottomTabItemBinding.inflate(
            LayoutInflater.from(this), binding.mainTab, false
        )
        itemBinding.tabText.text = title
        itemBinding.tabIcon.setImageResource(icon)
        itemBinding.tabIcon.scaleX = scale
        itemBinding.tabIcon.scaleY = scale
        return itemBinding.root
    }

    private fun onGuideActivityResult(result: ActivityResult) {
        projectEntity?.commonScenes?.firstOrNull()?.setText(
            text = GuideManager.Scene1AIText, isVertical = projectEntity?.isVertical ?: true
        )
        // The second scene is filled only when the project has at least two scenes.
        projectEntity?.commonScenes?.getOrNull(1)?.also {
            it.setText(
                text = GuideManager.Scene2AIText, isVertical = projectEntity?.isVertical ?: true
            )
        }
        // Runs after both scenes' text is set so the subtitles show the guide text.
        projectViewModel.updateSubtitleText()
        val callback = GuideMaskCallback(this)
        GuideManager.addGuide(callback)
        GuideManager.showMask(this)
        guideViewModel.showHollow(binding.tvExport)
    }

    private fun hideResourceBottomFragment(maxHideHeight: Float) {
        val mFrame = Rect()
        window.decorView.getWindowVisibleDisplayFrame(mFrame)
        val fragmentList = arrayListOf<Fragment?>().apply {
            addAll(tabContents.map { it.fragment })
            add(dynamicSubtitleBottomFragment)
        }
        for (fragment in fragmentList) {
            if (fragment?.isVisible == true) {
                val view = fragment.view
                // Only the first visible fragment whose bottom lies more than maxHideHeight above
                // the visible frame's bottom is hidden.
                if (view != null && mFrame.bottom - view.bottom > maxHideHeight) {
                    (fragment as? BottomBaseFragment)?.hideFragment()
                        ?: supportFragmentManager.beginTransaction().remove(fragment).commit()
                    break
                }
            }
        }
    }

    private fun hideResourceContainer(filter: Fragment.() -> Boolean) {
        fun Fragment.hide() {
            if (filter()) {
                (this as? BottomBaseFragment)?.hideFragment()
                    ?: supportFragmentManager.beginTransaction().remove(this).commit()
            }
        }

        val fragmentList = arrayListOf<Fragment?>().apply {
            addAll(tabContents.map { it.fragment })
            add(dynamicSubtitleBottomFragment)
        }
        fragmentList.filterNotNull().map { it.hide() }
        // volumeSetFragment is not in the tab list, so it is passed through the filter separately.
        volumeSetFragment.hide()
    }

    private fun initMainTabs(check: (TabContent) -> Boolean) {
        // Tabs for which check returns true are left out.
        val mainTabs = originTabContents.filterNot { check(it) }
        tabContents.clear()
        tabContents.addAll(mainTabs)

        binding.mainTab.removeAllTabs()
        // The listener is detached while tabs are rebuilt, so adding the first tab, which selects
        // it, does not fire a selection callback.
        binding.mainTab.removeOnTabSelectedListener(tabSelectListener)
        tabContents.forEach {
            binding.mainTab.addTab(
                binding.mainTab.newTab()
                    .setCustomView(getTabItemView(it.title, it.icon))
            )
        }
        binding.mainTab.addOnTabSelectedListener(tabSelectListener)
    }

}
