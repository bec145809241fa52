/*
 * Hosts the script and subtitle text editor for the current scene, plus the scene strip below it,
 * on the video edit screen. It reads the project and the current scene from the shared
 * ProjectViewModel flows. Text editing goes to EditScriptHelper in script mode or to EditSrtHelper
 * in srt mode, and the mode is chosen by whether the scene carries user voice. Scene selection,
 * copying, deletion, reordering and adding media run through the scenes adapter and
 * ProjectViewModel. Uploads run through UploadViewModel, whose LiveData events refresh the preview
 * board, covers and durations. The activity's expand and collapse callbacks toggle the full state,
 * which the helpers and the bottom layout listener both read.
 */
package com.belrofen.video.module.edit.ui.text

import com.belrofen.video.module.common.base.view.viewBindings
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.entity.LocalMedia
import app.picker.callback.MediaFilterPredicate
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.constants.GlobalConstants
import com.belrofen.video.module.common.constants.ProjectConstants
import com.belrofen.video.module.common.driver.CloudException
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.helper.AIScriptConfigHelper
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.SceneEntity
import com.belrofen.video.module.common.project.commonScenes
import com.belrofen.video.module.common.project.getSubTittleLayer
import com.belrofen.video.module.common.project.isImage
import com.belrofen.video.module.common.project.isVertical
import com.belrofen.video.module.common.project.isVideo
import com.belrofen.video.module.common.recycler.click.doOnItemClick
import com.belrofen.video.module.common.recycler.click.doOnMove
import com.belrofen.video.module.common.recycler.concat.concatFooter
import com.belrofen.video.module.common.recycler.diver.LinearDecoration
import com.belrofen.video.module.common.recycler.list.getPosition
import com.belrofen.video.module.common.services.OnPickCallbackListener
import com.belrofen.video.module.common.services.pictureSelectService
import com.belrofen.video.module.common.widget.dialog.CommonDialog
import com.belrofen.video.module.edit.databinding.FragmentContentEditBinding
import com.belrofen.video.module.edit.di.addLayer
import com.belrofen.video.module.edit.di.removeLayer
import com.belrofen.video.module.edit.ex.isUserVoice
import com.belrofen.video.module.edit.ex.removeAllUploadingMaterial
import com.belrofen.video.module.edit.ui.EditActivity
import com.belrofen.video.module.edit.ui.edit.CoordinateHelper
import com.belrofen.video.module.edit.ui.edit.EditViewCoordinateHelper
import com.belrofen.video.module.edit.ui.edit.ProjectViewModel
import com.belrofen.video.module.edit.ui.edit.ScenePoPupWindow
import com.belrofen.video.module.edit.ui.guide.EditGuide2Fragment
import com.belrofen.video.module.edit.ui.guide.EmptyScriptGuideTips
import com.belrofen.video.module.edit.ui.guide.GuideManager
import com.belrofen.video.module.edit.ui.guide.GuideMask
import com.belrofen.video.module.edit.ui.guide.GuideStep
import com.belrofen.video.module.edit.ui.guide.GuideViewModel
import com.belrofen.video.module.edit.ui.material.Material
import com.belrofen.video.module.edit.ui.material.MediaPreviewActivity
import com.belrofen.video.module.edit.ui.scenes.AddItemAdapter
import com.belrofen.video.module.edit.ui.scenes.ScenesAdapter
import com.belrofen.video.module.edit.ui.scenes.ScenesCoverDrawer
import com.belrofen.video.module.edit.vm.UploadViewModel
import com.belrofen.video.module.edit.weight.preview.ImageViewHolder
import com.belrofen.video.module.edit.weight.preview.PreviewBoardView
import com.belrofen.video.module.res.R
import com.ws.libs.utils.KeyboardUtils
import com.ws.libs.utils.dp
import com.xiaocydx.sample.launchSafely
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.io.File
import java.util.ArrayList

/**
 * Plays three roles: a coordinate listener, whose onExpand and onCollapse toggle isFull; the
 * activity's subtitle content source, through getContent; and a guide step, through getMask,
 * setMask, onGuide and onNext.
 */
class ContentEditFragment : BaseFragment(),
    EditViewCoordinateHelper.OnCoordinateChangeListener,
    EditActivity.SubTitleContentProvider,
    GuideStep {
    private val binding by viewBindings<FragmentContentEditBinding>()
    private val projectViewModel by activityViewModels<ProjectViewModel>()
    private val uploadViewModel by activityViewModels<UploadViewModel>()
    private val guideViewModel by activityViewModels<GuideViewModel>()
    /**
     * Set only through newInstance, not restored from arguments; every use goes through a safe
     * call, so a null helper simply skips collapsing the head.
     */
    private var coordinateHelper: CoordinateHelper? = null
    /**
     * Holder last reported by the drag callback's onSelected; a later null report means the drag
     * ended, and this is then used to find the dropped scene.
     */
    private var lastHolder: RecyclerView.ViewHolder? = null
    /**
     * True after onCollapse and false after onExpand; read live by the script helper through
     * isFullCallback and by bottomListener.
     */
    private var isFull = false
    /**
     * Filled by newInstance and passed to the script helper in initView; the Int.MAX_VALUE default
     * puts no practical cap on length.
     */
    private var editLimitLength = Int.MAX_VALUE
    private var isSimpleEdit = false
    private val scenesAdapter: ScenesAdapter by lazy { ScenesAdapter() }
    private val addAdapter = AddItemAdapter()
    private val scenePoPupWindow: ScenePoPupWindow by lazy {
        ScenePoPupWindow(requireContext())
    }
    /**
     * Receives every text change the script helper reports; it does nothing until a caller
     * replaces it.
     */
    var onTextChange: (String) -> Unit = {}

    /**
     * Both helpers are created on first use and share this fragment's binding, so they must not be
     * touched before the view binding is available.
     */
    private val editScriptHelper: EditScriptHelper by lazy {
        EditScriptHelper(this, binding, projectViewModel)
    }

    private val editSrtHelper: EditSrtHelper by lazy {
        EditSrtHelper(this, binding, projectViewModel)
    }

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started; results go to onPreviewResult.
     */
    private val previewLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onPreviewResult(it)
        }

    /**
     * Starts as a new EditGuide2Fragment cast to GuideMask; setMask can replace or clear it.
     */
    private var guideMask: GuideMask? = EditGuide2Fragment.newInstance() as GuideMask

    override fun getMask(): GuideMask? = guideMask

    override fun setMask(viewMask: GuideMask?) {
        guideMask = viewMask
    }

    /**
     * Flows are collected in the fragment's lifecycleScope, and LiveData is observed with the
     * fragment as owner, so both stop only when the fragment itself is destroyed.
     */
    override fun initObserve() {
        super.initObserve()

        editScriptHelper.initObserver()
        editSrtHelper.initObserver()

        projectViewModel.projectFlow.onEach {
            setProject(it)
        }.launchIn(lifecycleScope)

        projectViewModel.sceneFlow.onEach {
            onSceneChange(it)
        }.launchIn(lifecycleScope)

        projectViewModel.removeLayerFlow.onEach {
            removeLayer(it)
        }.launchIn(lifecycleScope)

        // Redraws only the current scene's cover, while updateAllCover below redraws every scene;
        // each does nothing without a project.
        projectViewModel.updateCover.observe(this) { event ->
            event ?: return@observe
            val project = project ?: return@observe
            val currentScene = currentScene ?: return@observe
            scenesAdapter.updateCover(activity, coverDrawer, project, arrayListOf(currentScene))
        }

        projectViewModel.updateAllCover.observe(this) { event ->
            event ?: return@observe
            val project = project ?: return@observe
            scenesAdapter.updateAllCover(activity, coverDrawer, project)
        }

        projectViewModel.updateDuration.observe(this) { event ->
            event ?: return@observe
            scenesAdapter.updateAllDuration()
        }

        // Refreshes the editor text for the adapter's selected scene, then pushes the current
        // scene's subtitle layer to the preview; it stops at the first missing piece.
        projectViewModel.updateSubtitleText.observe(this) { event ->
            event ?: return@observe
            val scene = scenesAdapter.getSelectItem() ?: return@observe
            editScriptHelper.updateSubtitleText(scene)
            val currentScene = currentScene ?: return@observe
            val subTittleLayer = currentScene.getSubTittleLayer() ?: return@observe
            preview?.update(subTittleLayer)
        }

        // Each uploaded layer refreshes its image holder's upload state, recomputes durations and
        // is selected again in the activity.
        uploadViewModel.uploaderLayer.observe(this) {
            (preview?.getViewHolder(it!!) as? ImageViewHolder)?.updateUploadState()
            projectViewModel.updateDuration()
            (activity as? EditActivity)?.updateSelectLayer(it!!)
        }

        // Video uploads store their duration in durationMap under the upload id; when an upload
        // replaced an older file, that file id's resource is removed.
        uploadViewModel.uploadDataLiveData.observe(this) {
            if (it.type == "video") {
                projectViewModel.durationMap[it.id] = it.duration
            }
            it.oldFileId?.let { fileId ->
                projectViewModel.removeLayerResource(fileId)
            }
        }

        // Cancelling all uploads strips uploading material from the project and redraws all
        // covers, then resets the preview to the current scene with no layer selected.
        uploadViewModel.cancelAll.observe(this) {
            project?.removeAllUploadingMaterial()
            projectViewModel.updateAllSceneCover()
            val currentScene = currentScene ?: return@observe
            preview?.unSelect()
            preview?.setScene(project!!, currentScene)
        }

        uploadViewModel.showSpace.observe(this) {
            showCloudNoEnoughDialogTips()
        }
    }

    /**
     * Blocks clicks while the typewriter types the guide text into the input, and writes the same
     * text into the first common scene at once; when typing ends, it shows the mask, highlights
     * the AI script entry and re-enables clicks.
     */
    override fun onGuide() {
        GuideManager.isForceDisableClick = true
        val scene1Text = GuideManager.getScene1Text()
        val typeWriter = TypeWriter(this, binding.etSubtitleInput)
        typeWriter.setText(scene1Text)

        // 修改第一个场景文案
        project?.commonScenes?.firstOrNull()?.setText(scene1Text, project?.isVertical ?: true)
        typeWriter.setOnEnd {
            GuideManager.showMask(activity as EditActivity)
            guideViewModel.showHollow(binding.llAIScript)
            GuideManager.isForceDisableClick = false
        }
    }

    /**
     * isSimpleEdit is read from arguments before the helpers are configured, because it is handed
     * to the script helper and also hides the scene group.
     */
    override fun initView() {
        super.initView()

        isSimpleEdit = arguments?.getBoolean(IS_SIMPLE_EDIT, false) ?: false

        //字幕编辑
        editScriptHelper.also {
            it.simpleEdit = isSimpleEdit
            it.editLimitLength = editLimitLength
            it.initView()

            it.onTextChanged = { content ->
                onTextChange.invoke(content)
            }

            it.onSubTitleTap = {
                coordinateHelper?.collapseHead()
            }

            // A speech-to-text result is loaded into the srt helper and the editor switches to srt
            // mode. After a 500 ms delay, the first scene's cover file becomes the project cover.
            // Only a success or failure result shows a toast; any other result shows none.
            it.onSTTResultCallback = { result ->
                editSrtHelper.setSTTResult(result)
                updateSubTittleLayer()
                projectViewModel.switchSrtEditMode()
                projectViewModel.updateSceneCover()
                delay(500)

                getCoverFile()?.let { newFile ->
                    projectViewModel.updateProjectCover(newFile)
                }
                if (result.isConvertSuccess()) {
                    showToast(R.string.upload_success)
                } else if (result.isConvertFailure()) {
                    showToast(R.string.please_selected_correct_language)
                }
            }

            // Gives the script helper a live view of isFull instead of a copy taken at setup.
            it.isFullCallback = {
                isFull
            }
        }

        // Srt字幕编辑
        editSrtHelper.also {
            it.initView()
            it.onSrtEditTap = {
                coordinateHelper?.collapseHead()
            }
            // After an srt entry is deleted, the script editor is reloaded from the current scene.
            it.onSrtDeleted = {
                currentScene?.let { scene -> editScriptHelper.updateSubtitleText(scene) }
            }
        }
        binding.sceneGroup.isVisible = !isSimpleEdit

        binding.rvScenes.addItemDecoration(
            LinearDecoration(
                4.dp,
                20.dp
            )
        )
        // The scene list is the scenes adapter followed by addAdapter as a footer; tapping that
        // footer calls addMaterial.
        binding.rvScenes.adapter = scenesAdapter.concatFooter(addAdapter)

        scenesAdapter.setDurationProvider {
            projectViewModel.getSceneDuration(it)
        }

        // Tapping the scene that is already selected opens the copy and delete popup, because an
        // anchor is passed; tapping any other scene selects it.
        scenesAdapter.doOnItemClick { holder, item ->
            selectScene(item, holder.itemView)
        }

        // Long-press drag and swipe are both off here. onSelected feeds onSelectHolderChange,
        // clearing the view dismisses the popup, and each move sends the new order through
        // onMoveScene.
        scenesAdapter.doOnMove(
            longPressDragEnabled = false,
            itemViewSwipeEnabled = false,
            onSelected = { holder ->
                onSelectHolderChange(holder)
            },
            onClearView = {
                scenePoPupWindow.dismiss()
            }
        ) { _, _ ->
            onMoveScene()
        }

        addAdapter.doOnItemClick { _, _ ->
            addMaterial()
        }

        scenePoPupWindow.setOnCopy {
            addScene()
        }

        scenePoPupWindow.setOnDelete {
            deleteScene()
        }

        // Registered on the activity's bottom layout and removed again in onDestroy.
        activity?.findViewById<View>(com.belrofen.video.module.edit.R.id.bottomLayout)
            ?.addOnLayoutChangeListener(bottomListener)

        // The AI script entry becomes visible only in simple edit with tp_edit_page, or in full
        // edit with avatar_edit_page; otherwise the layout's own visibility stays.
        lifecycleScope.launchSafely {
            val aiScript = AIScriptConfigHelper.checkAIScript()
            if (isSimpleEdit && aiScript?.tp_edit_page == true) {
                binding.llAIScript.visibility = View.VISIBLE
            } else if (!isSimpleEdit && aiScript?.avatar_edit_page == true) {
                binding.llAIScript.visibility = View.VISIBLE
            }
        }
    }

    /**
     * A bottom layout with non-zero height counts as open. For example, top 800 and bottom 1200
     * give 400, so the list turns transparent unless isFull is set. Top and bottom both at 800
     * give 0, which makes it opaque again. When the layout is open while isFull is set, alpha is
     * left as it was.
     */
    private val bottomListener =
        View.OnLayoutChangeListener { _, _, top, _, bottom, _, _, _, _ ->
            val isOpen = (bottom - top) > 0

            if (isOpen && !isFull) {
                binding.rvScenes.alpha = 0f
            }

            if (!isOpen) {
                binding.rvScenes.alpha = 1f
            }
        }

    /**
     * Undoes what was set up elsewhere: releases the srt helper, stops listening to coordinate
     * changes, unregisters the window's soft input listener and removes the bottom layout
     * listener.
     */
    override fun onDestroy() {
        super.onDestroy()
        editSrtHelper.depose()
        coordinateHelper?.removeOnCoordinateChangeListener(this)
        activity?.window?.apply {
            KeyboardUtils.unregisterSoftInputChangedListener(this)
        }
        activity?.findViewById<View>(com.belrofen.video.module.edit.R.id.bottomLayout)
            ?.removeOnLayoutChangeListener(bottomListener)
    }

    /**
     * Audio playback in the srt helper is stopped whenever the fragment leaves the foreground.
     */
    override fun onStop() {
        super.onStop()
        editSrtHelper.stopPlay()
    }

    /**
     * Clears the full state, forwards the expand to the helper of the active mode, then redraws
     * the subtitle layer in the preview.
     */
    override fun onExpand() {
        isFull = false
        if (isScriptEditMode) {
            editScriptHelper.onExpand()
        } else {
            editSrtHelper.onExpand()
        }
        updateSubTittleLayer()
    }

    /**
     * Sets the full state, forwards the collapse to the active helper, then saves the project.
     */
    override fun onCollapse() {
        isFull = true
        if (isScriptEditMode) {
            editScriptHelper.onCollapse()
        } else {
            editSrtHelper.onCollapse()
        }
        projectViewModel.saveProjectSafe(0)
    }

    /**
     * Returns an empty string when the fragment is not attached, since both helpers read from the
     * view binding.
     */
    override fun getContent(): String {
        if (!isAdded) {
            return ""
        }
        return if (isScriptEditMode) {
            editScriptHelper.content()
        } else {
            editSrtHelper.content()
        }
    }

    override fun onNext() {
    }

    /**
     * Copies the given scene, by default the selected one, and inserts the copy right after it;
     * for example, an original at position 2 gets its copy at 3, and the list scrolls to 3. The
     * scroll is posted so that it runs after the adapter change. A null scene or an unknown
     * position returns without doing anything. Scrolling and dismissing the popup still happen
     * when copyScene returns null.
     */
    private fun addScene(
        lastScene: SceneEntity? = scenesAdapter.getSelectItem(),
        insertHead: Boolean = false
    ) {
        lastScene ?: return
        val lastScenePosition = scenesAdapter.getPosition(lastScene)
        if (lastScenePosition == null || lastScenePosition < 0) return
        lifecycleScope.launch {
            val newScene = projectViewModel.copyScene(lastScene, insertHead)
            if (newScene != null) {
                scenesAdapter.addItem(lastScenePosition + 1, newScene)
                selectScene(newScene)
            }
            binding.rvScenes.post {
                binding.rvScenes.smoothScrollToPosition(lastScenePosition + 1)
            }
            if (scenePoPupWindow.isShowing) {
                scenePoPupWindow.dismiss()
            }
        }
    }

    /**
     * Removes the scene from the adapter and the view model. It then reads the project's scene
     * list and selects the scene at the old index, clamped to the last index. For example,
     * deleting index 4 of 5 selects index 3, and deleting index 1 selects whatever now sits at 1.
     * An empty list gives getOrNull(-1), which selects nothing. Uploads of every layer in the
     * deleted scene are then cancelled.
     */
    private fun deleteScene(scene: SceneEntity? = scenesAdapter.getSelectItem()) {
        scene ?: return
        val lastScenePosition = scenesAdapter.getPosition(scene)
        if (lastScenePosition == null || lastScenePosition < 0) return
        scenesAdapter.removeItem(scene)
        projectViewModel.removeScene(scene)

        val commonScenes = project?.commonScenes ?: return

        val newScene =
            commonScenes.getOrNull(lastScenePosition.coerceAtMost(commonScenes.lastIndex))
        if (newScene != null) {
            selectScene(newScene)
        }

        if (scenePoPupWindow.isShowing) {
            scenePoPupWindow.dismiss()
        }

        scene.layers.forEach {
            uploadViewModel.cancelLayer(it)
        }
    }

    /**
     * Snapshots the adapter's order into a new list for changeSort, so the view model does not
     * hold the adapter's own list.
     */
    private fun onMoveScene(): Boolean {
        val scenes = ArrayList(scenesAdapter.currentList)
        projectViewModel.changeSort(scenes)
        return true
    }

    /**
     * User-voice scenes switch to srt mode and other scenes to script mode, and the matching
     * helper loads the scene. Playback stops and the adapter selection moves. When either the new
     * or the previous selection is the first scene, the project cover is refreshed from the first
     * item's cover. The project is saved afterwards.
     */
    private fun onSceneChange(newScene: SceneEntity?) {
        newScene ?: return
        if (newScene.isUserVoice()) {
            projectViewModel.switchSrtEditMode()
        } else {
            projectViewModel.switchScriptEditMode()
        }

        if (newScene.isUserVoice()) {
            editSrtHelper.onSceneChange(newScene)
        } else {
            editScriptHelper.onSceneChange(newScene)
        }

        editSrtHelper.stopPlay()
        val oldScene = scenesAdapter.getSelectItem()
        scenesAdapter.select(activity, coverDrawer, project, newScene)

        val firstScene = project?.commonScenes?.firstOrNull()
        if (newScene == firstScene || oldScene == firstScene) {
            getCoverFile()?.let { newFile ->
                projectViewModel.updateProjectCover(newFile)
            }
        }
        projectViewModel.saveProjectSafe(0)
    }

    /**
     * Empty paths are ignored. The loading dialog is shown before any check, so every early return
     * still reaches invokeOnCompletion, which hides it.
     */
    private fun onSelectMedia(path: String) {
        if (path.isEmpty()) {
            return
        }
        lifecycleScope.launchSafely {
            showLoading(getString(R.string.edit_uploading_material))
            // The scene is captured before the suspending size check; the activity and
            // current-scene checks that follow stop the layer from being added to a scene the user
            // has since left.
            val scene = currentScene ?: return@launchSafely
            if (!uploadViewModel.isCanUpload(
                    path,
                    projectViewModel.getResourcePath(),
                    projectViewModel.deleteResourcesId
                )
            ) {
                showToast(getString(R.string.max_matrial_size_limit))
                return@launchSafely
            }

            if (activity == null || requireActivity().isDestroyed || requireActivity().isFinishing) {
                return@launchSafely
            }

            if (scene != currentScene) {
                return@launchSafely
            }

            // The resource path is passed as a lambda, so it is read when the upload needs it; the
            // two trailing callbacks do nothing.
            val newLayer = uploadViewModel.uploadLayer(project!!,
                scene, path, { projectViewModel.getResourcePath() }, {
                }, { _, _ -> })
            if (newLayer == null) {
                showToast(R.string.res_upload_fail)
                return@launchSafely
            }
            // The layer's resource keeps the local path, and the preview and scene duration are
            // updated from the new layer.
            newLayer.resource?.path = path
            preview?.addLayer(newLayer)

            updateSceneDuration()
        }.invokeOnCompletion {
            hideLoading()
            it ?: return@invokeOnCompletion
            if (it is CloudException && CloudException.isSpaceNotEnouch(it)) {
                showCloudNoEnoughDialogTips()
            } else {
                showToast(R.string.upload_fail)
            }
        }
    }

    /**
     * The drag helper reports a holder when dragging starts and null when it is released. On
     * release, the scene at the last holder's absolute position becomes current if it differs; for
     * example, a scene dropped at position 3 while another scene was current makes scene 3
     * current.
     */
    private fun onSelectHolderChange(holder: RecyclerView.ViewHolder?) {
        if (lastHolder != null && holder == null) {
            val lastScene =
                scenesAdapter.currentList.getOrNull(lastHolder!!.absoluteAdapterPosition)
            if (lastScene != currentScene) {
                lastScene?.let {
                    projectViewModel.setScene(it)
                }
            }
        }
        lastHolder = holder
    }

    /**
     * Reads the preview activity's extras and finds the current scene's layer whose resource
     * fileId equals the entry url. Deletion takes precedence over cutout. A crop path is applied
     * on its own, whichever of the two happened.
     */
    private fun onPreviewResult(result: ActivityResult) {
        val deleteResource = result.data?.getBooleanExtra("ARG_DELETE", false)
        val cutoutResource = result.data?.getBooleanExtra("ARG_CUTOUT", false)
        val cropPath = result.data?.getStringExtra("ARG_CROP_PATH")
        val entry = result.data?.getParcelableExtra<Material>("ARG_ENTRY")
        entry ?: return
        val currentScene = currentScene ?: return
        val layer = currentScene.layers?.find { it.resource?.fileId == entry.url } ?: return
        val editActivity = activity as? EditActivity
        if (deleteResource == true) {
            preview?.removeLayer(layer)
        } else if (cutoutResource == true) {
            val cutoutPath = result.data?.getStringExtra("ARG_PATH")
            editActivity?.performCutoutSucc(
                layer,
                cutoutPath,
                cutoutType = GlobalConstants.TYPE_CUTOUT_PREVIEW
            )
        }

        if (null != cropPath) {
            editActivity?.setLayerMaterial(layer, cropPath)
        }
    }

    /**
     * Acts only while attached: cancels the layer's upload and refreshes the scene duration.
     */
    private fun removeLayer(layerEntity: LayerEntity?) {
        if (layerEntity != null && isAdded) {
            uploadViewModel.cancelLayer(layerEntity)
            updateSceneDuration()
        }
    }

    /**
     * Both buttons dismiss the dialog before doing anything else.
     */
    private fun showCloudNoEnoughDialogTips() {
        val dialog = CommonDialog.create(
            requireContext(),
            getString(R.string.res_upload_fail),
            getString(R.string.project_space_add_short),
            getString(R.string.common_i_know),
            getString(R.string.edit_cloud_no_enough_and_tip),
        )

        dialog.setOnYesClickListener {
            dialog.dismiss()
            addScene(null)
        }
        dialog.setOnNoClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Submits the project's common scenes, redraws every cover, and gives the footer adapter a
     * single placeholder item so the add entry is shown.
     */
    private fun setProject(project: ProjectConfigEntity?) {
        project ?: return
        scenesAdapter.submitList(project.commonScenes)
        //重置封面
        scenesAdapter.updateAllCover(activity, coverDrawer, project)
        addAdapter.submit(Any())
    }

    /**
     * Hides the keyboard first. A scene that already has 9 video or image layers gets a toast and
     * no picker. Local projects return silently. The picker is capped at the maximum export
     * duration.
     */
    fun addMaterial() {
        activity?.let { KeyboardUtils.hideSoftInput(it) }
        val project = project ?: return
        val addCount = currentScene?.layers?.count {
            it.isVideo() || it.isImage()
        } ?: 0
        if (addCount >= 9) {
            showToast(R.string.scene_can_not_add_material)
            return
        }

        if (projectViewModel.isProjectLocal()) {
            return
        }

        pictureSelectService()?.pictureSelect(
            context = requireContext(),
            maxSelectNum = 0,
            maxVideoDurationSecond = ProjectConstants.getMaxExportDuration(),
            filterProvider = MediaFilterPredicate {
                //本地上传不能超过500M
                it.size > 524288000L
            },
            resultCallback = object : OnPickCallbackListener {
                override fun onResult(
                    path: String,
                    sourcePath: ArrayList<LocalMedia>?,
                    isSelectOriginal: Boolean
                ) {
                    onSelectMedia(path)
                }
            }
        )
    }

    /**
     * Both helpers receive the list, so whichever mode is active can mark the text.
     */
    fun setIllegalText(content: List<String>) {
        if (!isAdded) {
            return
        }
        editScriptHelper.setIllegalText(content)
        editSrtHelper.setIllegalText(content)
    }

    /**
     * The source label depends on isSimpleEdit. The callback fills the current scene with the
     * guide text and calls updateSubtitleText, whose observer then refreshes the editor and the
     * preview.
     */
    fun showEmptyScriptGuideTips(): Boolean {
        val sourceString = if (isSimpleEdit) {
            "talking photo"
        } else {
            "digital avatar"
        }

        return  EmptyScriptGuideTips.showEmptyScriptGuideTips(
                activity as? BaseActivity,
                binding.etSubtitleInput,
                sourceString,
            ) {
                val content = getString(R.string.empty_script_guide_tips)
                currentScene?.setText(content, project?.isVertical ?: true)
                projectViewModel.updateSubtitleText()
            }
    }

    /**
     * Exceptions from stopping playback are printed and swallowed, so callers are never
     * interrupted.
     */
    fun stopPlay() {
        try {
            editSrtHelper.stopPlay()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The first scene in the adapter's list is the source of the project cover.
     */
    fun getCoverFile(): File? {
        return scenesAdapter.currentList.firstOrNull()?.coverFile
    }

    fun updateSceneDuration() {
        scenesAdapter.updateDuration(currentScene)
    }

    /**
     * Hidden subtitle layers are not pushed to the preview.
     */
    fun updateSubTittleLayer() {
        val currentScene = currentScene ?: return
        val subTittleLayer = currentScene.getSubTittleLayer() ?: return
        if (!subTittleLayer.visible) {
            return
        }
        preview?.update(subTittleLayer)
    }

    /**
     * State 1 only shows the uploading toast. State 2 retries the upload with the project's
     * resource file id, falling back to an empty string when there is no node. Any other state
     * opens the preview, whose result goes to onPreviewResult.
     */
    fun preViewMaterial(layer: LayerEntity) {
        if (layer.state == 1) {
            showToast(R.string.edit_uploading)
            return
        }
        if (layer.state == 2) {
            val currentScene = currentScene ?: return
            uploadViewModel.tryAgain(
                currentScene,
                layer,
                projectViewModel.projectNode?.resource_file_id ?: ""
            )
            return
        }
        MediaPreviewActivity.start(requireContext(), previewLauncher, layer)
    }

    /**
     * Falls back to script mode while the mode LiveData has no value.
     */
    private val isScriptEditMode: Boolean
        get() = projectViewModel.scriptEditMode.value ?: true

    /**
     * Like the getters below, it is read afresh on each access and nothing is cached; it is null
     * when the activity is not an EditActivity.
     */
    private val coverDrawer: ScenesCoverDrawer?
        get() = (activity as? EditActivity)?.coverDrawer

    private val currentScene: SceneEntity?
        get() = projectViewModel.sceneFlow.value

    /**
     * Looked up by id in the hosting activity on each access; it is null when the fragment is
     * detached.
     */
    private val preview: PreviewBoardView?
        get() = activity?.findViewById(com.belrofen.video.module.edit.R.id.previewer)

    private val project: ProjectConfigEntity?
        get() = projectViewModel.projectFlow.value


    //选择场景,如果再次点击了选择的场景，则显示弹框
    private fun selectScene(scene: SceneEntity?, anchor: View? = null) {
        // An anchor is passed only by taps, so programmatic calls always go to setScene. The
        // popup's second argument is true only when more than one scene exists. A null scene
        // without an anchor does nothing.
        if (scenesAdapter.isSelect(scene) && anchor != null) {
            scenePoPupWindow.showAtTopCenter(
                anchor,
                scenesAdapter.currentList.size > 1
            )
        } else {
            scene?.let(projectViewModel::setScene)
        }
    }

    companion object {
        /**
         * isSimpleEdit is stored in arguments, while coordinateHelper and editLimitLength are set
         * directly as fields on the new instance.
         */
        fun newInstance(
            isSimpleEdit: Boolean = false,
            editLimitLength: Int = Int.MAX_VALUE,
            coordinateHelper: CoordinateHelper? = null
        ): ContentEditFragment =
            ContentEditFragment().also {
                it.coordinateHelper = coordinateHelper
                it.editLimitLength = editLimitLength
                val bundle = Bundle()
                bundle.putBoolean(IS_SIMPLE_EDIT, isSimpleEdit)
                it.arguments = bundle
            }

        private const val IS_SIMPLE_EDIT = "is_simple_edit"
    }
}
