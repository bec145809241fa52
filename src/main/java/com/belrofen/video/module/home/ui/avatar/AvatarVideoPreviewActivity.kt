/*
 * Shows a pager of avatar previews and turns a chosen avatar into a new video project. A tap on an
 * item opens an orientation dialog, which calls createAvatarVideo. That method picks a background,
 * resolves the avatar's voice, and either opens the editor at once when every resource is cached
 * or downloads them first. The fields voiceId, avatarId, backgroundId and isVertical are written
 * by createAvatarVideo and read later by isReadyForCreate, openProjectEditor and the retry dialog.
 * List pages come from the launching intent and then from avatarModel as the adapter asks for
 * more.
 */
package com.belrofen.video.module.home.ui.avatar

import com.ws.libs.utils.DeviceUtils
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import c8.AvatarPageModelFactory
import c8.CachedResourceEntry
import c8.ResourceRepository
import c8.ResourceStore
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.entity.ResourceNodePageData
import com.belrofen.video.module.common.extensions.safeRun
import com.belrofen.video.module.common.forwardToVideoEdit
import com.belrofen.video.module.common.http.CustomHttpException
import com.belrofen.video.module.common.omp.ResourcePageModel
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.services.VideoProjectService
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.widget.dialog.CommonDialog
import com.belrofen.video.module.common.widget.dialog.HomeTempleteDialog
import com.belrofen.video.module.edit.ex.downloadResource
import com.belrofen.video.module.edit.ex.getVoiceId
import com.belrofen.video.module.edit.ex.requestResource
import com.belrofen.video.module.edit.ex.requestResourceOfType
import com.belrofen.video.module.home.databinding.ActivityAvatarVideoPreviewBinding
import com.belrofen.video.module.res.R
import java.util.HashMap
import java.util.concurrent.CancellationException
import com.gyf.immersionbar.ImmersionBar
import com.ws.libs.utils.ToastUtils
import com.belrofen.video.module.common.services.videoProjectService
import r7.AbTestConfig
import r8.ResourceTracker
import b8.VideoSizeConfig
import xa.AvatarPreviewAdapter
import xa.ItemClickListener
import a9.DialogButtonAction
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

@Route(path = "/module_home/avatar_preview_activity")
class AvatarVideoPreviewActivity : BaseActivity() {
    private val binding by viewBinding<ActivityAvatarVideoPreviewBinding>()
    private val projectService: VideoProjectService by videoProjectService()

    private var voiceId: Int = -1
    private var avatarId: Int = -1
    private var backgroundId: Int = -1
    private var isVertical: Boolean = true

    /**
     * Built once on first failure and reused; a retry runs createAvatarVideo again with the
     * orientation and avatar stored by the last attempt.
     */
    private val retryDialog by lazy {
        CommonDialog.create(this, getString(R.string.load_resource_fail), getString(R.string.retry), getString(R.string.cancel)).also { d ->
            d.setOnPositiveClick(object : DialogButtonAction(d) {
                override fun onClick() {
                    super.onClick()
                    createAvatarVideo(isVertical, avatarId)
                }
            })
            d.setOnNegativeClick(object : DialogButtonAction(d) {
                override fun onClick() {
                    super.onClick()
                }
            })
        }
    }

    private val resourceCache = HashMap<Int, CachedResourceEntry>()

    /**
     * Created on first access, which is observeViewModel during initialize, from the origin id in
     * the intent and the avatar resource type.
     */
    private val avatarModel by lazy {
        val idOrigin = intent.getIntExtra("ARG_ORIGIN_ID", 0)
        val factory = AvatarPageModelFactory(idOrigin, avatarType)
        ViewModelProvider(this, factory)[ResourcePageModel::class.java]
    }
    private val actionListener = object : ItemClickListener {
        override fun onItemClicked(id: Int) {
            HomeTempleteDialog.newInstance(true).also {
                it.setOnSelectListener { isVer ->
                    createAvatarVideo(isVer, id)

                    // Tracking is kept apart from project creation: the empty
                    // CoroutineExceptionHandler swallows errors from the lookup or the tracking
                    // call, so they cannot crash the app or affect the create flow.
                    safeRun {
                        val keyword = intent.getStringExtra("ARG_KEY")
                        MainScope().launch(CoroutineExceptionHandler { _, _ -> }) {
                            val resource = requestResourceOfType(id, ResourceType.AVATAR.value)
                            TrackCommon.trackAvatarVideoCreate(
                                keyword.orEmpty(),
                                id.toString(),
                                resource.displayName(),
                                if (isVer) "9:16" else "16:9"
                            )
                        }
                    }

                    // avatarId and isVertical already hold this tap's id and orientation here,
                    // because createAvatarVideo sets them before any early return.
                    val idOrigin = intent.getIntExtra("ARG_ORIGIN_ID", 0)
                    ResourceTracker.trackTemplateSelected(idOrigin, avatarId, isVertical)
                }
            }.show(supportFragmentManager, "HomeTemplateDialog")
        }
    }

    /**
     * The trailing lambda lets the adapter request the next page, whose result arrives through the
     * observers in observeViewModel.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        AvatarPreviewAdapter(this, actionListener) {
            avatarModel.loadMore()
        }
    }

    /**
     * The model observers are registered before the pager is attached and seeded from the intent.
     */
    override fun initialize() {
        super.initialize()
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init()
        initCloseButton()
        observeViewModel()
        setupViewPager()
    }

    private fun createAvatarVideo(isVertically: Boolean, id: Int) {
        isVertical = isVertically
        avatarId = id
        // This must follow the isVertical assignment, because getBgIdByType picks the background
        // by orientation; a negative id means none is available.
        backgroundId = getBgIdByType()
        if (backgroundId < 0) {
            ToastUtils.showShort(this, getString(R.string.home_avatar_get_bg_fail))
            return
        }
        // The 200 ms delay means paths that finish quickly may never show the loader; it cannot be
        // dismissed by the user.
        showLoading(delayMillis = 200L, cancelable = false)
        // The callback runs on lifecycleScope; a value of -1 means the voice lookup failed.
        getVoiceID { voiceId ->
            this.voiceId = voiceId
            if (this.voiceId < 0) {
                ToastUtils.showShort(this, getString(R.string.home_avatar_get_voice_fail))
                hideLoading()
            } else if (isReadyForCreate()) {
                    hideLoading()
                    openProjectEditor()
            } else {
                // The steps run one after another; any exception skips hideLoading and
                // openProjectEditor and is handled in invokeOnCompletion.
                lifecycleScope.launch {
                    loadResourceIds(avatarId, avatarType)
                    loadResourceIds(backgroundId, backgroundType)
                    fetchResource(this@AvatarVideoPreviewActivity.voiceId)
                    hideLoading()
                    openProjectEditor()
                }.invokeOnCompletion { throwable ->
                    // Cancellation is not treated as a failure
                    if (throwable == null || throwable is CancellationException) return@invokeOnCompletion
                    hideLoading()
                    // HTTP failures offer a retry; every other error only shows a toast.
                    if (throwable is CustomHttpException) {
                        retryDialog.show()
                    } else {
                        ToastUtils.showShort(this, 
                            getString(R.string.project_video_load_failure)
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns at once if the voice is already stored; otherwise it loads the elements for that id
     * and saves each one into ResourceStore.
     */
    private suspend fun fetchResource(id: Int) {
        if (ResourceStore.find(id) != null) {
            return
        }
        ResourceRepository.getInstance().loadElements(id.toString()).forEach {
            ResourceStore.save(it)
        }
    }

    /**
     * Avatar and background must be cached as files (isCached), while the voice only needs an
     * entry (find is not null).
     */
    private fun isReadyForCreate(): Boolean {
        if (ResourceStore.isCached(avatarId).not()) {
            return false
        }
        if (ResourceStore.isCached(backgroundId).not()) {
            return false
        }
        if (ResourceStore.find(voiceId) == null) {
            return false
        }
        return true
    }

    private suspend fun loadResourceIds(id: Int, type: Int): List<String> {
        return downloadResource(id, type)
    }

    private fun openProjectEditor() {
        val configEntity = projectService.createAvatarProject(
            isVertical,
            avatarId,
            backgroundId,
            voiceId
        )
        // A negative width marks a project that could not be built; the screen then stays open.
        if (configEntity.width < 0) {
            ToastUtils.showShort(this, getString(R.string.home_avatar_create_project_fail))
            return
        }

        // finish removes this screen, so going back from the editor skips it.
        forwardToVideoEdit(configEntity, -1L, "4")
        finish()
    }

    /**
     * Four outcomes: the A/B flag chooses the new or old background set, then orientation chooses
     * within it. For example, flag on and horizontal gives newHorizontalBgId.
     */
    private fun getBgIdByType(): Int {
        return if (AbTestConfig.useNewBackgrounds()) {
            if (isVertical) {
                VideoSizeConfig.newVerticalBgId()
            } else {
                VideoSizeConfig.newHorizontalBgId()
            }
        } else {
            if (isVertical) {
                VideoSizeConfig.verticalBgId()
            } else {
                VideoSizeConfig.horizontalBgId()
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        resourceCache.clear()
        // Detaching the adapter releases the pager's pages along with the activity.
        binding.viewPager.adapter = null
    }

    override fun onPause() {
        super.onPause()
        adapter.pausePlayback()
    }

    /**
     * Resolves the avatar resource, then reads its voice id. Any failure other than cancellation
     * reports -1, which createAvatarVideo shows as a voice error. On cancellation the callback is
     * never called.
     */
    private fun getVoiceID(callback: (Int) -> Unit) {
        lifecycleScope.launch {
            val id = requestResource(avatarId, ResourceType.AVATAR)
            val voiceId = getVoiceId(id)
            callback.invoke(voiceId)
        }.invokeOnCompletion { throwable ->
            if (throwable != null && throwable !is CancellationException) {
                callback.invoke(-1)
            }
        }
    }

    private fun observeViewModel() {
        // Page 1 replaces the list; any later page, such as pageNo 3, is appended.
        avatarModel.getPageDone().observe(this) { data ->
            if (data.pageNo == 1) {
                adapter.setList(data.list)
            } else {
                adapter.addList(data.list)
            }
        }

        avatarModel.getPageFailure().observe(this) {
            ToastUtils.showShort(this, 
                getString(R.string.home_avatar_get_list_fail)
            )
        }
    }

    private fun initCloseButton() {
        binding.imgClose.setOnClickListener { finish() }
        // The status bar is made transparent in initialize, so the top margin grows by its height
        // to keep the button below it. initialize calls this only once, so the height is added
        // only once.
        binding.imgClose.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin += DeviceUtils.getStatusBarHeight(this@AvatarVideoPreviewActivity)
        }
    }

    /**
     * Seeds the adapter with the page passed in ARG_PAGE and copies its page number and total into
     * the model, so loadMore continues from there. It then scrolls to the first item whose id
     * equals ARG_ID. Without ARG_PAGE, nothing is seeded or scrolled here.
     */
    private fun setupViewPager() {
        binding.viewPager.adapter = adapter
        val id = intent.getIntExtra("ARG_ID", 0)
        val data = intent.getSerializableExtra("ARG_PAGE") as? ResourceNodePageData
        data?.let {
            adapter.setList(it.list)
            avatarModel.setPageNo(it.pageNo)
            avatarModel.setTotal(it.total)
            val datas = adapter.getList()
            for (i in datas.indices) {
                val item = datas[i]
                if (item.id == id) {
                    adapter.getRecyclerView()?.scrollToPosition(i)
                    break
                }
            }
        }
    }

    /**
     * These resource type values are passed to the model factory and to downloadResource.
     */
    companion object {
        private val avatarType = com.belrofen.video.module.common.omp.ResourceType.AVATAR.value
        private val backgroundType = com.belrofen.video.module.common.omp.ResourceType.BACKGROUND.value
        private val voiceType = com.belrofen.video.module.common.omp.ResourceType.VOICE.value
    }
}
