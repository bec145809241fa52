/*
 * Hosts a preview of a generated video project and lets the user export it. initView sets up the
 * engine and then calls initData. initData reads the extras that start wrote, creates an empty
 * engine project sized from the config, binds the config to the ProjectViewModel, attaches a
 * PlayFragment and registers this activity with the PreviewEditController and the
 * MediaTimelineManager. parseProject fills the project from the scene TTS list and the upload map,
 * and a ProcessListener sorts and syncs tracks when processing succeeds. The export button runs
 * VoiceHelper's voice check before ExportHelper exports, and teardown runs once, guarded by
 * mIsReset.
 */
package com.belrofen.video.module.edit.ui.preview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.belrofen.video.module.common.account.setOnLoginClickListener
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.commercialization.viewmodel.PayViewModel
import com.belrofen.video.module.common.creative.ProjectNode
import com.belrofen.video.module.common.project.getCommonScenes
import com.belrofen.video.module.edit.ui.edit.ExportParams
import com.belrofen.video.module.common.driver.CloudException
import com.belrofen.video.module.common.entity.EditExtraEntity
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.forWardLogin
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.hasHuman
import com.belrofen.video.module.common.project.ResourceEntity
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.ui.pay.helper.PayH5H5Control
import com.belrofen.video.module.edit.databinding.ActivityEditPreviewNleBinding
import com.belrofen.video.module.edit.ui.edit.ExportHelper
import com.belrofen.video.module.edit.ui.edit.ProjectViewModel
import com.belrofen.video.module.edit.ui.edit.VoiceHelper
import com.belrofen.video.module.edit.ui.guide.export.EditExportGuideFragment
import com.belrofen.video.module.edit.ui.preview.helper.NleManager
import com.belrofen.video.module.edit.ui.preview.vm.SceneTTS
import com.belrofen.video.module.edit.ui.scenes.ScenesCoverDrawer
import com.cydalin.core.render.RenderManager
import com.cydalin.mid.base.Clip
import com.cydalin.mid.base.NonLinearEditingDataSource
import com.cydalin.mid.base.OnClipDataSourceListener
import com.cydalin.mid.project.Project
import com.cydalin.mid.undo.ModifiedClipRecord
import com.cydalin.mid.utils.VideoClipFrameCache
import com.ws.libs.utils.corners
import com.xiaocydx.sample.launchSafely
import app.logging.AppLogger
import com.tencent.mmkv.MMKV
import app.media.MediaTimelineManager
import app.media.MediaTimelineManager.ProcessListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

/**
 * Serves as the TimeLineInterface for its PlayFragment but forwards only user timeline scrolling;
 * every other timeline and clip data-source callback returns a fixed value or does nothing.
 */
@SuppressLint("WrongConstant")
class MainNleActivity :
    BaseActivity(),
    OnClipDataSourceListener,
    TimeLineInterface {

    /**
     * The provider is passed to setViewProvider while the delegate is built during field
     * initialisation, so it is registered before any lifecycle method runs.
     */
    private val binding: ActivityEditPreviewNleBinding by ViewBindingProvider(ActivityEditPreviewNleBinding::class.java).also {
        setViewProvider(it)
    }

    /**
     * initData reads its width and height with !!, so this extra must be present for the activity
     * to start.
     */
    internal var projectEntity: ProjectConfigEntity? = null
    /**
     * May be null. Without it, bindProject gets the fallback arguments and exportVideoTask returns
     * before the loading dialog appears.
     */
    private var projectNode: ProjectNode? = null

    // 剪辑信息传入实体
    internal var editExtraEntity: EditExtraEntity? = null
    /**
     * Both lateinit fields are assigned in initData and read in parseProject, so parseProject must
     * run after initData.
     */
    private lateinit var sceneTTSList: ArrayList<SceneTTS>
    private lateinit var uploadDataMap: HashMap<String, String>
    /**
     * True from onSaveInstanceState until the next onResume; while it is set, teardown keeps the
     * edit controller state and the current project.
     */
    private var mIsAccidentExit = false
    /**
     * Set in onStop when finishing, so that onDestroy skips a second handleDestroyReset.
     */
    private var mIsReset = false
    /**
     * Engine project created in initData; firstExitAndRemove removes it from the manager and
     * clears this reference.
     */
    private var mProject: Project? = null
    /**
     * Created once by setTranscodeListener and removed from MediaTimelineManager during teardown.
     */
    private var processListener: ProcessListener? = null
    internal var playFragment: PlayFragment? = null
    /**
     * Launch tag; start always writes 1, and initHotEntrance sets the tags it lists to -1.
     */
    private var fromTypeTag = 0
    private var hasParseProject: Boolean = false
    /**
     * start always sets this extra to true; the first successful processing callback clears it, so
     * the new-project sort and full sync happen only once.
     */
    private var isNewProject = false
    internal var createVideoSource: String? = null
    internal var enterType: String = "0"

    internal val payH5Control = PayH5H5Control(this)

    private val payViewModel: PayViewModel by viewModels()

    internal val projectViewModel: ProjectViewModel by viewModels()

    /**
     * Created on first use without synchronisation, so it must be read on the main thread;
     * exportHelper is built with this same instance.
     */
    private val voiceHelper by lazy(LazyThreadSafetyMode.NONE) {
        VoiceHelper(this@MainNleActivity, lifecycleScope, projectViewModel)
    }

    /**
     * enterType is captured on first read, so reading this before initData assigns the intent
     * value would keep the default "0".
     */
    internal val exportHelper by lazy(LazyThreadSafetyMode.NONE) {
        ExportHelper(this@MainNleActivity, lifecycleScope, voiceHelper, enterType, payViewModel, projectViewModel)
    }

    /**
     * Uses the default synchronized lazy; drawScene is called from the export's coverInvoke
     * callback.
     */
    internal val coverDrawer by lazy {
        ScenesCoverDrawer(this@MainNleActivity)
    }

    companion object {
        /**
         * Extra keys shared by start and initData; the create-source key is written as a literal
         * in both places.
         */
        private const val NEW_PROJECT = "new_project"
        private const val PROJECT_ENTITY = "extra_project_entity"
        private const val PROJECT_NODE_ENTITY = "extra_project_node"
        private const val EDIT_EXTRA_ENTITY = "EDIT_EXTRA_ENTITY"
        private const val PROJECT_TEST_PATH = "extra_project_test_path"
        private const val SCENE_TTS_LIST = "SCENE_TTS_LIST"
        private const val UPLOAD_DATA_MAP = "USER_UPLOAD_DATA_MAP"
        private const val ENTER_TYPE = "ENTER_TYPE"
        private const val FROM_TYPE_TAG = "from_type_tag"
        /**
         * Set when the companion is first loaded and refreshed by each start call.
         */
        private var startActivityTime: Long = System.currentTimeMillis()

        /**
         * Launches for a result, always as a new project with from-type tag 1. The scene list is
         * cast to ArrayList so it travels as a Serializable extra, and a List of another class
         * fails that cast. The node is stored only if it is Parcelable, otherwise the extra is
         * null. CLEAR_TOP with SINGLE_TOP reuses an existing instance and clears what is above it
         * instead of stacking a second one.
         */
        fun start(
            context: Activity,
            node: ProjectNode?,
            projectEntity: ProjectConfigEntity,
            sceneTTSList: List<SceneTTS>,
            uploadDataMap: HashMap<String, String>,
            enterType: String,
            requestCode: Int,
            createVideoSource: String,
            entity: EditExtraEntity? = null,
        ) {
            val intent = Intent(context, MainNleActivity::class.java)
            intent.putExtra(NEW_PROJECT, true)
            intent.putExtra(PROJECT_NODE_ENTITY, node as? Parcelable)
            intent.putExtra("ARG_CREATE_SOURCE", createVideoSource)
            intent.putExtra(PROJECT_ENTITY, projectEntity)
            intent.putExtra(FROM_TYPE_TAG, 1)
            intent.putExtra(SCENE_TTS_LIST, sceneTTSList as ArrayList)
            intent.putExtra(UPLOAD_DATA_MAP, uploadDataMap)
            intent.putExtra(ENTER_TYPE, enterType)
            intent.putExtra(EDIT_EXTRA_ENTITY, entity)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

            startActivityTime = System.currentTimeMillis()

            context.startActivityForResult(intent, requestCode)
        }

        /**
         * Creates an engine project named by today's date in yyyy-MM-dd form with a US locale, so
         * the digits stay ASCII, and returns its id; initData then looks the project up again by
         * that id.
         */
        private fun createProject(
            width: Int,
            height: Int,
        ): String {
            val dateStr = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(System.currentTimeMillis()))
            val project = NleProjectManager.getInstance().createProject(dateStr, width, height)
            return project.projectId
        }
    }

    /**
     * Snapshots the config and node, then runs the export coroutine. On completion, cancellation
     * is ignored and normal completion leaves the dialog to the export flow. Any other error hides
     * the loading dialog and shows a save-failed toast only for CloudException.
     */
    private fun exportVideo() {
        val project = projectEntity ?: return
        val pNode = projectNode
        lifecycleScope.launchSafely {
            exportVideoTask(pNode, project)
        }.invokeOnCompletion { e ->
            when (e) {
                is CancellationException -> {
                    // no-op
                }

                null -> Unit
                else -> {
                    if (e is CloudException) {
                        showToast(com.belrofen.video.module.res.R.string.edit_save_fail)
                    }
                    hideLoading()
                }
            }
        }
    }

    /**
     * The export from the preview: the voices are checked as in the editor, then the export runs
     * with the preview's project (its cover is the first scene).
     */
    private fun exportVideoTask(node: ProjectNode?, project: ProjectConfigEntity) {
        // Returns before showing the loading dialog, so a missing node leaves no dialog to hide.
        val creative = node ?: return
        showLoading(getStr(com.belrofen.video.module.res.R.string.exporting_video), cancelable = false)
        // These flags put the shared VoiceHelper into export mode with violation checking before
        // checkVoice runs.
        voiceHelper.isPreview = false
        voiceHelper.isCheckViolation = true
        // On failure the dialog is hidden here; on success it stays up and the export receives
        // whether the text was checked.
        voiceHelper.checkVoice(project) { result ->
            if (!result.isSuccess) {
                hideLoading()
                return@checkVoice
            }
            // The cover is drawn from the first common scene, and first() throws on an empty list.
            exportHelper.export(
                ExportParams(
                    projectNode = creative,
                    payControl = payH5Control,
                    title = projectViewModel.getTitle(project),
                    project = project,
                    projectDuration = projectViewModel.getProjectDuration(),
                    isCheckedText = result.isCheckedText,
                    createVideoSource = createVideoSource ?: "default",
                    enterType = enterType,
                    editExtraEntity = editExtraEntity,
                    coverInvoke = {
                        coverDrawer.drawScene(project, project.getCommonScenes().first(), false)
                    },
                )
            )
        }
    }

    /**
     * Acts only for a new project, where it drops the engine project and finishes; otherwise it
     * does nothing.
     */
    private fun firstExitAndRemove() {
        if (isNewProject) {
            NleProjectManager.getInstance().removeProject(mProject)
            mProject = null
            finish()
        }
    }

    /**
     * Detaches both listeners and resets the player. Unless the exit follows onSaveInstanceState,
     * it also resets the edit controller and clears the current project. Render monitors and the
     * frame cache are cleared in every case.
     */
    private fun handleDestroyReset() {
        MediaTimelineManager.getInstance().removeListener(processListener)
        processListener = null
        PreviewEditController.getInstance().dataSource?.removeClipDataSourceListener(this)
        PreviewPlayer.getInstance().reset()
        if (!mIsAccidentExit) {
            PreviewEditController.getInstance().reset()
            NleProjectManager.getInstance().setCurrentProject(null)
        }
        RenderManager.getInstance().removeAllMonitors()
        VideoClipFrameCache.getInstance().clear()
    }

    private fun initData() {
        this.projectEntity = intent.getSerializableExtra(PROJECT_ENTITY) as? ProjectConfigEntity
        this.projectNode = intent.getParcelableExtra<Parcelable>(PROJECT_NODE_ENTITY) as? ProjectNode
        this.editExtraEntity = intent.getSerializableExtra(EDIT_EXTRA_ENTITY) as? EditExtraEntity
        // These casts are not nullable, so a missing extra throws here.
        this.sceneTTSList = intent.getSerializableExtra(SCENE_TTS_LIST) as ArrayList<SceneTTS>
        this.uploadDataMap = intent.getSerializableExtra(UPLOAD_DATA_MAP) as HashMap<String, String>
        this.createVideoSource = intent.getStringExtra("ARG_CREATE_SOURCE")
        this.enterType = intent.getStringExtra(ENTER_TYPE) ?: "0"

        // Creates a fresh engine project sized from the config and resolves it by id; if the
        // lookup fails, the activity finishes before anything is registered.
        val pId = createProject(projectEntity!!.width, projectEntity!!.height)
        this.mProject = NleProjectManager.getInstance().getProjectById(pId)
        if (mProject == null) {
            AppLogger.d("NleActivity", "工程路径无效！")
            finish()
            return
        }

        val cfg = this.projectEntity
        val node = this.projectNode
        // With a node, the config is bound to it; without one, the fallback call passes -1L and
        // "99".
        if (cfg != null && node != null) {
            projectViewModel.bindProject(cfg, node)
        } else if (cfg != null) {
            projectViewModel.bindProject(cfg, null, -1L, "99")
        }

        this.fromTypeTag = intent.getIntExtra(FROM_TYPE_TAG, 0)
        this.isNewProject = intent.getBooleanExtra(NEW_PROJECT, false)
        val playFragment = PlayFragment()
        this.playFragment = playFragment
        // When the project id equals the fixed id and the flag stored under that same key in the
        // default MMKV is unset, the flag is written first and the fragment is told this is its
        // first entry, so later entries skip the branch while the flag remains.
        if ("638b1d88-32ab-4377-8a77-9b1de155bbab" == mProject!!.projectId &&
            !MMKV.defaultMMKV().decodeBool("638b1d88-32ab-4377-8a77-9b1de155bbab", false)
        ) {
            MMKV.defaultMMKV().encode("638b1d88-32ab-4377-8a77-9b1de155bbab", true)
            playFragment.setFirstEnterDemoProject(true)
        }
        playFragment.setTimeLineInterface(this@MainNleActivity)
        // commit() is asynchronous, so the fragment attaches after initData returns.
        supportFragmentManager.beginTransaction()
            .replace(com.belrofen.video.module.edit.R.id.fl_player_container, playFragment)
            .commit()
        mProject!!.setOnlineDemoProject(false)

        // The controller is set up with the project's data source and original size before the
        // project is made current and before this activity subscribes; teardown undoes these
        // steps.
        PreviewEditController.getInstance().init(
            mProject!!.dataSource,
            mProject!!.originalWidth,
            mProject!!.originalHeight,
            1,
        )
        PreviewEditController.getInstance().setChangeListener(this)
        NleProjectManager.getInstance().setCurrentProject(mProject)
        // The activity receives data-source clip callbacks, all of which it ignores, until
        // teardown removes it.
        PreviewEditController.getInstance().dataSource.addClipDataSourceListener(this)
        setTranscodeListener()
    }

    /**
     * Replaces each background layer whose resource supports alpha with a white background id. The
     * horizontal id is used when width > height and the vertical id otherwise, so 1920x1080 gets
     * whiteHorBkID and 1080x1080 gets whiteVerBkID. Layers without a resource are left alone.
     */
    internal fun replaceWhiteBackground() {
        val project = projectEntity ?: return
        for (s in project.scenes) {
            for (l in s.layers) {
                if (l.type == LayerEntity.LayerTypeEnum.BG.value && l.resource?.alphaChannelSupported == true) {
                    l.resource = ResourceEntity(
                        if (project.width > project.height) {
                            MMKVManger.whiteHorBkID
                        } else {
                            MMKVManger.whiteVerBkID
                        }.toString(),
                    )
                }
            }
        }
    }

    /**
     * 转码回调监听
     */
    private fun setTranscodeListener() {
        // The listener object is built only once, but addListener runs on every call.
        if (processListener == null) {
            processListener = object : ProcessListener {
                override fun onProcessStart() {}

                override fun onProcessSuccess(
                    isSyncAll: Boolean,
                    needSync: Boolean,
                    processUIType: Int,
                ) {
                    // An empty list goes to addClips, and its result reports success; for a new
                    // project, a failure finishes the activity.
                    val clips = ArrayList<Clip<*>>()
                    // 1.获取clip
                    val succeedAddClip =
                        MediaTimelineManager.getInstance().addClips(true, isNewProject, clips)
                    if (!succeedAddClip && isNewProject) {
                        this@MainNleActivity.finish()
                        return
                    }
                    if (mProject == null) return
                    // Process types 0, 1, 3 and 18 count as timeline changes and trigger
                    // sort-and-sync only when isOpenSmart is on; a new project always sorts.
                    val isTimeLineChange = processUIType == 1 ||
                        processUIType == 3 ||
                        processUIType == 18 ||
                        processUIType == 0
                    if (isNewProject || (PreviewEditController.getInstance().isOpenSmart && isTimeLineChange)) {
                        PreviewEditController.getInstance().sortAndSync()
                    }
                    // A full sync uses syncTracksAndRun for a new project and syncNow otherwise;
                    // needSync without isSyncAll does nothing here.
                    if (needSync) {
                        if (isSyncAll && isNewProject) {
                            PreviewEditController.getInstance().syncTracksAndRun(true) {}
                        } else if (isSyncAll) {
                            PreviewEditController.getInstance().syncNow()
                        }
                    }
                    // Cleared after syncing, so later callbacks treat the project as existing.
                    if (isNewProject) {
                        isNewProject = false
                    }
                    // Types 3 and 5 push undo tags for an added clip and an added
                    // picture-in-picture.
                    when (processUIType) {
                        3 -> {
                            PreviewEditController.getInstance().pushUndoTag("片段（添加）")
                        }

                        5 -> {
                            PreviewEditController.getInstance().pushUndoTag("PIP（添加）")
                        }
                    }
                    // Delays initHotEntrance by 500 ms when the tag is 1102 or 1106 or the process
                    // type is 1104. Handler() binds to the calling thread's looper, so this
                    // callback must arrive on a looper thread.
                    if (fromTypeTag == 1102 ||
                        processUIType == 1104 ||
                        fromTypeTag == 1106
                    ) {
                        Handler().postDelayed({
                            initHotEntrance(fromTypeTag)
                        }, 500)
                    } else {
                        initHotEntrance(fromTypeTag)
                    }
                }

            }
        }
        MediaTimelineManager.getInstance().addListener(processListener)
    }

    /**
     * For each listed tag, fromTypeTag becomes -1, so later callbacks no longer match 1102 or 1106
     * and run without delay; other tags are left unchanged.
     */
    private fun initHotEntrance(type: Int) {
        when (type) {
            1006 -> {
                fromTypeTag = -1
            }

            1101 -> {
                fromTypeTag = -1
            }

            1102 -> {
                fromTypeTag = -1
            }

            1103 -> {
                fromTypeTag = -1
            }

            1104 -> {
                fromTypeTag = -1
            }

            1106 -> {
                fromTypeTag = -1
            }
        }
    }

    /**
     * Finishes when there is no intent. Otherwise the NLE is initialised before initData uses the
     * engine, and click handlers are set after initData so that exportVideo sees the filled
     * fields.
     */
    override fun initView() {
        super.initView()
        if (intent == null) {
            AppLogger.d("NleActivity", "工程路径无效！")
            finish()
            return
        }

        // 初始化NLE
        NleManager.initNle()
        toImmersive(
            false,
            com.belrofen.video.module.common.R.color.black,
            com.belrofen.video.module.common.R.color.black,
        )
        hasParseProject = false
        initData()

        binding.tvExport.corners()

        binding.ivClose.setOnClickListener {
            finish()
        }

        binding.tvExport.setOnLoginClickListener("5") {
            exportVideo()
        }

        // After the voice dialog's continue, the export is retried behind a login check.
        voiceHelper.onContinueExport = {
            forWardLogin(this, "6") { exportVideo() }
        }

        voiceHelper.onException = {
            hideLoading()
        }

        voiceHelper.onClickContinue = {
            showLoading(getStr(com.belrofen.video.module.res.R.string.edit_change_now_tip))
        }
    }

    /**
     * Always returns false, so play clicks are never intercepted.
     */
    fun interceptClickPlay(): Boolean {
        return false
    }

    /**
     * 解析工程
     *
     * @param videoWidth  视频宽
     * @param videoHeight 视频高
     */
    fun parseProject(
        videoWidth: Int,
        videoHeight: Int,
    ): Job = lifecycleScope.launchSafely {
        // Runs in lifecycleScope, so it is cancelled with the activity; projectEntity!! and the
        // lateinit lists require initData to have run, and the duration map comes from the view
        // model bound there.
        hasParseProject = true
        NleManager.parseProject(
            sceneTTSList,
            uploadDataMap,
            projectEntity!!,
            projectViewModel.durationMap,
            videoWidth = videoWidth,
            videoHeight = videoHeight,
            parseCallback = { success ->
                // Nothing to lay out: the preview has nothing to show.
                if (!success) {
                    // On failure, the dialog is hidden and the activity finishes.
                    hideLoading()
                    finish()
                }
            },
        )
    }

    /**
     * Runs teardown only if onStop did not already run it.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!mIsReset) {
            handleDestroyReset()
        }
    }

    /**
     * Marks an accidental exit before state is saved; onResume clears the mark, so controller
     * state is kept only if destruction follows without another resume.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        mIsAccidentExit = true
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        mIsAccidentExit = false
    }

    /**
     * When finishing, teardown runs at stop rather than at destroy, and mIsReset stops onDestroy
     * from repeating it.
     */
    override fun onStop() {
        super.onStop()
        if (isFinishing) {
            mIsReset = true
            handleDestroyReset()
        }
    }

    /**
     * Timeline queries answer with fixed values: no split, no trimming, no selected clip (-1),
     * zero transition ids and position 0.
     */
    override fun getCanSplit(): Boolean = false

    override fun isTrimming(): Boolean = false

    override fun getSelectedClipId(): Int = -1

    override fun getSelectedTransClipIdLeft(): Int = 0

    override fun getSelectedTransClipIdRight(): Int = 0

    override fun seekToFrameIndex(frameIndex: Float) = Unit

    override fun setSelectClip(clipId: Int, isSelectTransition: Boolean) = Unit

    /**
     * The only timeline event that is forwarded, and only once the fragment exists.
     */
    override fun onUserScrollTimeLineFrameChanged(pos: Float) {
        playFragment?.onUserScrollTimeLineFrame(pos)
    }

    override fun setOnUserScrollFrameChangedListener(onFrameChangeListener: PreviewCallback) = Unit

    override fun onPlayerStatusChanged(playing: Int) = Unit

    /**
     * Data-source and clip callbacks are deliberately no-ops.
     */
    override fun onClipDataSourceChanged(
        dataSource: NonLinearEditingDataSource,
        clipRecords: ModifiedClipRecord,
    ) = Unit

    override fun getCurrentPosition(): Float = 0f

    override fun notifyChanged() = Unit

    override fun onClipAdded(source: NonLinearEditingDataSource, addedItems: List<Clip<*>>?) = Unit

    override fun onClipRemoved(source: NonLinearEditingDataSource, clipIds: List<Int>) = Unit

    override fun onClipUpdated(source: NonLinearEditingDataSource, updatedItems: List<Clip<*>>?) = Unit

    /**
     * 展示导出提示弹窗
     */
    fun showExportGuide() {
        // Shown only for projects with a human. The commit runs inside a post on the export button
        // so the button is laid out, and commitNow attaches the fragment before showHollow
        // highlights the button.
        if (projectEntity?.hasHuman() == true) {
            val editExportGuideFragment = EditExportGuideFragment()
            TrackCommon.popoverExportShow("preview")
            binding.tvExport.post {
                supportFragmentManager.beginTransaction()
                    .replace(com.belrofen.video.module.edit.R.id.flGuideMask, editExportGuideFragment)
                    .commitNow()
                editExportGuideFragment.showHollow(binding.tvExport)
            }
        }
    }
}
