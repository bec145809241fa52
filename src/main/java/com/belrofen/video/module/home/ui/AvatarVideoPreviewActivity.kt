/*
 * Shows a pageable list of avatar resources in a view pager and, once the user picks one and
 * chooses a transparent or opaque background in a dialog, builds a video project from that avatar,
 * a default background and the avatar's default voice, then opens it and closes this screen. The
 * list comes from a view model keyed by the intent's origin id; it is first filled from a
 * serialized page in the intent and then grows through load-more requests from the adapter.
 * Resources missing from the cache are awaited in parallel before the project is built. Avatar and
 * background use task callbacks held in a map keyed by id, and the voice uses a batch fetch. An
 * HTTP failure opens a retry dialog that reruns preparation with the last selection.
 */
package com.belrofen.video.module.home.ui

import com.ws.libs.utils.DeviceUtils
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.http.CustomHttpException
import com.belrofen.video.module.common.omp.ResourcePageModel
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.services.VideoProjectService
import com.belrofen.video.module.common.widget.CommonDialog
import com.belrofen.video.module.common.widget.dialog.HomeTempleteDialog
import com.belrofen.video.module.home.databinding.ActivityAvatarVideoPreviewBinding
import config.ResourceConfig
import dialog.DialogCallback
import com.gyf.immersionbar.ImmersionBar
import com.ws.libs.utils.ToastUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import launcher.launchProject
import com.belrofen.video.module.common.services.videoProjectService
import resource.ListState
import resource.ModelFactory
import resource.ResourceCache
import resource.ResourceCallback
import resource.ResourceRepository
import resource.ResourceTaskManager
import resourcelist.ItemClickListener
import resourcelist.ResourceAdapter
import tracking.EventTracker
import tracking.ProjectSource
import kotlin.LazyThreadSafetyMode
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 数字人视频预览界面
 */
@Route(
    path = "/module_home/avatar_preview_activity",
)
class AvatarVideoPreviewActivity : BaseActivity() {

    /**
     * The provider is passed to registerBindingProvider while the field is initialized, before any
     * lifecycle callback reads binding.
     */
    private val binding by ViewBindingProvider(ActivityAvatarVideoPreviewBinding::class.java).also {
        registerBindingProvider(it)
    }
    private val projectService: VideoProjectService by videoProjectService()

    /**
     * These ids start at -1 and are overwritten by each call to prepareAvatarVideo; callers treat
     * negative background and voice ids as failure.
     */
    private var avatarId = -1
    private var voiceId = -1
    private var backgroundId = -1
    private var isTransparent = true
    /**
     * Confirm reruns prepareAvatarVideo with the stored transparency and avatar, so the background
     * and voice ids are resolved again. Cancel only closes the dialog through the base callback.
     */
    private val retryDialog: CommonDialog by lazy {
        CommonDialog.create(
            this,
            "加载资源失败，请点击重试",
            "重试",
            "取消"
        ).apply {
            setOnConfirm(object : DialogCallback(this) {
                override fun onClick() {
                    super.onClick()
                    prepareAvatarVideo(isTransparent, avatarId)
                }
            })
            setOnCancel(object : DialogCallback(this) {
                override fun onClick() {
                    super.onClick()
                }
            })
        }
    }

    companion object {
        val AVATAR_RESOURCE_TYPE = ResourceType.AVATAR.value
        val BACKGROUND_RESOURCE_TYPE = ResourceType.BACKGROUND.value
        val VOICE_RESOURCE_TYPE = ResourceType.VOICE.value
    }

    /**
     * 等待视频任务执行回调
     */
    private val pendingCallbacks = hashMapOf<Int, ResourceCallback>()

    /**
     * Resumes with the id reported by onSuccess or throws CustomHttpException on error, removing
     * the entry from pendingCallbacks either way; progress updates are ignored.
     */
    private suspend fun waitForVideoTask(originId: Int, resourceType: Int): Int {
        // originId 无效时不发起请求，也不会恢复
        return suspendCancellableCoroutine { cont ->
            if (originId > 0) {
                val resourceCallback = object : ResourceCallback {
                    override fun onError(id: Int, errorCode: Int, detail: String) {
                        pendingCallbacks.remove(id)
                        cont.resumeWithException(CustomHttpException(errorCode, "id:$id, detail:$detail"))
                    }

                    override fun onSuccess(id: Int) {
                        pendingCallbacks.remove(id)
                        cont.resume(id)
                    }

                    override fun onProgress(id: Int, progress: Float) {}
                }
                pendingCallbacks[originId] = resourceCallback
                ResourceTaskManager.requestVideoTask(originId, resourceType, resourceCallback)
            }
        }
    }

    /**
     * 拉取资源并写入缓存
     */
    private suspend fun fetchResource(resourceId: Int) {
        // A cached voice skips the network call. Otherwise every item the batch returns is cached,
        // not only the requested id.
        if (ResourceCache.getResource(resourceId) != null) {
            return
        }
        val list = ResourceRepository.get().fetchBatch(resourceId.toString())
        list.forEach {
            ResourceCache.put(it)
        }
    }

    /**
     * The fields must be assigned first because getDefaultBackgroundId reads isTransparent and
     * getDefaultVoiceId reads avatarId. For example, choosing opaque for avatar 12 stores false
     * and 12, resolves the opaque background, then looks up avatar 12's default voice.
     */
    private fun prepareAvatarVideo(isTransparent: Boolean, originId: Int) {
        this.isTransparent = isTransparent
        this.avatarId = originId
        backgroundId = getDefaultBackgroundId()
        if (backgroundId < 0) {
            ToastUtils.showShort(this, "获取透明背景资源失败")
            return
        }
        voiceId = getDefaultVoiceId()
        if (voiceId < 0) {
            ToastUtils.showShort(this, "获取数字人默认配音资源失败")
            return
        }

        if (isResourceReady()) {
            generateVideoProject()
            return
        }

        // Catches the first failure from any of the three loads: HTTP errors offer a retry, and
        // anything else only shows a toast.
        val handler = CoroutineExceptionHandler { _, exception ->
            hideLoading()
            if (exception is CustomHttpException) {
                retryDialog.show()
            } else {
                ToastUtils.showShort(this, "加载数字人视频工程资源失败")
            }
        }

        lifecycleScope.launch(handler) {
            showLoading()
            // Waits for all three children. If one throws, its siblings are cancelled and the
            // exception reaches the handler, so generateVideoProject is not reached.
            coroutineScope {
                launch {
                    waitForVideoTask(avatarId, AVATAR_RESOURCE_TYPE)
                }
                launch {
                    waitForVideoTask(backgroundId, BACKGROUND_RESOURCE_TYPE)
                }
                launch {
                    fetchResource(voiceId)
                }
            }
            // The loads can finish after the activity has gone, so the project is only generated
            // while it is still alive.
            if (isAlive()) {
                hideLoading()
                generateVideoProject()
            }
        }
    }

    /**
     * 生成视频工程
     */
    private fun generateVideoProject() {
        val config = projectService.createProjectConfig(
            isTransparent,
            avatarId,
            backgroundId,
            voiceId
        )
        // A negative width in the returned config is taken as the service's failure signal.
        if (config.width < 0) {
            ToastUtils.showShort(this, "生成数字人视频工程失败")
            return
        }
        // Opens the project as new, with id -1 and the default source, then finishes this screen
        // so back does not return here.
        launchProject(
            config,
            projectId = -1,
            source = ProjectSource.default()
        )
        finish()
    }

    /**
     * 默认背景
     */
    private fun getDefaultBackgroundId(): Int {
        // The choice depends on the isTransparent field, so that field must be set before this is
        // called.
        return if (isTransparent) {
            ResourceConfig.transparentBackgroundId()
        } else {
            ResourceConfig.opaqueBackgroundId()
        }
    }

    /**
     * 数字人默认配音
     */
    private fun getDefaultVoiceId(): Int {
        // Reads the default voice for the current avatarId from the cache; a negative result makes
        // prepareAvatarVideo stop.
        return ResourceCache.getDefaultVoiceId(avatarId)
    }

    /**
     * Avatar and background must be fully loaded, but the voice only has to be present in the
     * cache, which is what fetchResource ensures.
     */
    private fun isResourceReady(): Boolean {
        return ResourceCache.isLoaded(avatarId) &&
                ResourceCache.isLoaded(backgroundId) &&
                ResourceCache.getResource(voiceId) != null
    }

    private fun setupCloseButton() {
        binding.imgClose.setOnClickListener {
            finish()
        }
        //按状态栏高度下移关闭按钮
        val closeView = binding.imgClose
        val layoutParams = closeView.layoutParams as ViewGroup.MarginLayoutParams
        // Adds to the existing margin, so this must run only once; initViews calls it a single
        // time.
        layoutParams.topMargin += DeviceUtils.getStatusBarHeight(this)
        closeView.layoutParams = layoutParams
    }

    private val avatarModel by lazy {
        // A missing extra yields origin id 0. ViewModelProvider keeps the same model across
        // configuration changes, so the factory arguments apply only when it is first created.
        val originId = intent.getIntExtra("ARG_ORIGIN_ID", 0)
        ViewModelProvider(
            this,
            ModelFactory(
                originId,
                AVATAR_RESOURCE_TYPE
            )
        )[ResourcePageModel::class.java]
    }

    /**
     * Tracking runs after prepareAvatarVideo, so it reports the avatar and transparency just
     * stored, even when preparation stopped early.
     */
    private val actionListener = object : ItemClickListener {
        override fun onItemClicked(id: Int) {
            HomeTempleteDialog.newInstance(true).apply {
                setOnOptionChosen { transparent: Boolean ->
                    prepareAvatarVideo(transparent, id)
                    val originId = intent.getIntExtra("ARG_ORIGIN_ID", 0)
                    EventTracker.trackSelection(originId, avatarId, isTransparent)
                }
            }.show(supportFragmentManager, "HomeTemplateDialog")
        }
    }

    private fun observeViewModel() {
        // Type 1 replaces the whole list, and any other type appends a loaded page.
        avatarModel.listState.observe(this) { model: ListState ->
            if (model.type == 1) {
                adapter.setItems(model.data)
            } else {
                adapter.addItems(model.data)
            }
        }
        avatarModel.errorState.observe(this) {
            ToastUtils.showShort(this, "获取数字人列表失败")
        }
    }

    /**
     * Unsynchronized lazy is used because the adapter is only touched from main-thread callbacks.
     * Its load-more callback asks the model for the next page.
     */
    private val adapter: ResourceAdapter by lazy(LazyThreadSafetyMode.NONE) {
        ResourceAdapter(this, actionListener) {
            avatarModel.loadMore()
        }
    }

    private fun setupViewPager() {
        binding.viewPager.adapter = adapter
        // Seeds the adapter and the model's page number and total from the intent, then scrolls to
        // the first item whose id equals ARG_ID. Without page data nothing is seeded, and with no
        // matching id no scroll happens.
        val currentId = intent.getIntExtra("ARG_ID", 0)
        val pageData = intent.getSerializableExtra("ARG_PAGE") as? ResourcePageData
        pageData?.let { data ->
            adapter.setItems(data.list)
            avatarModel.updatePageNo(data.pageNo)
            avatarModel.updateTotal(data.total)
            for (i in 0 until adapter.items.size) {
                if (adapter.items[i].id == currentId) {
                    val recyclerView = adapter.getRecyclerView()
                    recyclerView?.scrollToPosition(i)
                    break
                }
            }
        }
    }

    override fun initViews() {
        super.initViews()
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init()

        setupCloseButton()
        observeViewModel()
        setupViewPager()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the callbacks still waiting on video tasks and detaches the adapter from the
        // pager.
        pendingCallbacks.clear()
        binding.viewPager.adapter = null
    }

    override fun onPause() {
        super.onPause()
        // Pauses all adapter items whenever the screen leaves the foreground.
        adapter.pauseAll()
    }

    override fun onResume() {
        super.onResume()
    }
}
