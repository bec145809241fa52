/*
 * Shows a list of template and avatar resources as a full-screen vertical pager, plays the preview
 * of the selected page, and creates an editing project from the selected item. Page selection
 * stops the previous player, finds the new page's views through layoutManager and position, and
 * starts playback. Load-more and preload both call getData, and homeListLiveData appends the
 * results. Each update publishes the list and position on an EventBus key, and the same key is
 * observed for lists pushed from another screen. The create button picks a template, talking-photo
 * or avatar flow, builds the project in a coroutine, opens the editor and records tracking for
 * success or failure.
 */
package com.belrofen.video.module.home.ui

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import eventbus.EventBus
import com.alibaba.android.arouter.facade.annotation.Route
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.extensions.hasNetwork
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.forWardLogin
import com.belrofen.video.module.common.forwardEditActivity
import com.belrofen.video.module.common.helper.OmpResourceParser
import com.belrofen.video.module.common.http.CustomHttpException
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.omp.ResourcesPackage
import com.belrofen.video.module.common.omp.SaleMode
import com.belrofen.video.module.common.player.PlayerBox
import com.belrofen.video.module.common.project.ProjectFeatureHelper
import com.belrofen.video.module.common.services.videoProjectService
import com.belrofen.video.module.common.track.AvatarVideoTrack
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.widget.LoadingView
import com.belrofen.video.module.home.adapter.TemplateAdapter
import com.belrofen.video.module.home.databinding.ActivityTempleteDetailsBinding
import com.belrofen.video.module.home.vm.HomeListViewModel
import com.belrofen.video.module.res.R
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.DeviceUtils
import com.ws.libs.utils.NetworkUtils
import com.ws.libs.utils.getMainHandler
import com.ws.libs.utils.network.NetState
import com.xiaocydx.sample.launchSafely
import kotlinx.coroutines.MainScope
import java.util.concurrent.CancellationException
import com.belrofen.video.module.common.omp.ResourceNode as Node

@Route(path = "/module_home/templete_details_ctivity")
class TemplateDetailsActivity : BaseActivity() {

    private val binding by viewBinding(ActivityTempleteDetailsBinding::class.java)
    private val viewModel: HomeListViewModel by viewModels()

    /**
     * Assigned in initViewPager, which runs from initView, so onDestroy and onStop expect initView
     * to have run.
     */
    private lateinit var adapter: TemplateAdapter
    /**
     * This is the layout manager of ViewPager2's internal RecyclerView. Every lookup of the
     * current page's player, seek bar or refresh layout goes through it and through position.
     */
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Index of the selected page, updated in onPageSelected and read by startVideo and
     * getCurRefreshLayout.
     */
    private var position = 0
    /**
     * These three refer to views inside the current page and are replaced on each startVideo call.
     * The network and lifecycle callbacks act on whatever page they were last bound to.
     */
    private var globalPlayerBox: PlayerBox? = null
    private var globalPlayerGif: LoadingView? = null
    private var globalSeekBar: SeekBar? = null
    /**
     * Becomes true when a response is empty or has fewer than 20 items, or is copied from a
     * package pushed by another screen. While true, the load-more callback closes without
     * requesting.
     */
    private var showListEnd = false
    /**
     * False until the first onResume has run, so the first resume does not start playback; the
     * first page selection starts it instead.
     */
    private var enableResumeVideo = false
    /**
     * True while a getData(false) request is pending and cleared when homeListLiveData emits.
     * Load-more and preload share it, so only one page request runs at a time.
     */
    private var isPreLoading = false
    /**
     * Last known network state, so onNetworkStateChanged acts only when the state flips.
     */
    private var isNetConnect = true
    /**
     * Only the first onPageSelected waits 50 ms before starting playback and setting load-more;
     * later selections do this at once.
     */
    private var needDelayPerformView = true
    private val featureHelper by lazy {
        ProjectFeatureHelper()
    }

    /**
     * A non-zero ARG_ID loads by id; otherwise a non-empty ARG_KEY runs a keyword query. With
     * neither, nothing is requested and the current page's load-more indicator is closed at once.
     */
    private fun getData(refresh: Boolean) {
        if (intent.getIntExtra("ARG_ID", 0) != 0) {
            viewModel.getHomeList(refresh, intent.getIntExtra("ARG_ID", 0))
        } else if (!intent.getStringExtra("ARG_KEY").isNullOrEmpty()) {
            viewModel.queryKeyword(refresh, intent.getStringExtra("ARG_KEY")!!)
        } else {
            getCurRefreshLayout()?.finishLoadMore()
        }
    }

    private fun initViewPager() {
        // Defaults to 0 when absent and is sent back as nodeId in position events.
        val originPid = intent.getIntExtra("ARG_ORIGIN_ID", 0)
        adapter = TemplateAdapter().apply {
            // Receives the page's refresh layout. A pending request is checked first so a second
            // one is not started, then end of list, and only then a new page is requested.
            callback = {
                when {
                    isPreLoading -> {
                        // 上个预加载未返回前拦截刷新
                        it.finishLoadMore()
                    }
                    showListEnd -> {
                        // The end toast shows only when the user is on the last item;
                        // finishLoadMore(0) closes the footer without delay.
                        if (binding.viewPager.currentItem == adapter.data.size - 1) {
                            showToast(R.string.main_template_end)
                        }
                        it.finishLoadMore(0)
                    }
                    else -> {
                        isPreLoading = true
                        getData(false)
                    }
                }
            }
            setPreloadItemCount(10)
            // The preload request sets the same isPreLoading guard as the load-more callback
            // above.
            setOnPreload {
                if (!isPreLoading) {
                    isPreLoading = true
                    getData(false)
                }
            }
        }

        binding.viewPager.adapter = adapter
        (binding.viewPager.getChildAt(0) as RecyclerView).apply {
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    this@TemplateDetailsActivity.adapter.setScrollState(newState)
                    super.onScrollStateChanged(recyclerView, newState)
                }
            })
            // Here layoutManager is the RecyclerView's own property, cast and kept on the
            // activity.
            this@TemplateDetailsActivity.layoutManager = layoutManager as LinearLayoutManager
        }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // The old page's player is stopped before startVideo rebinds the shared fields to the
            // new page's views. Load-more is enabled only on the last page: with 32 items, only
            // index 31 enables it.
            override fun onPageSelected(index: Int) {
                super.onPageSelected(index)
                position = index
                globalPlayerBox?.stop()
                if (needDelayPerformView) {
                    getMainHandler().postDelayed(
                        {
                            startVideo(firstPlay = true)
                            // Runs after the delay, so the list size is read 50 ms after the
                            // selection, not when it happened.
                            getCurRefreshLayout()?.setEnableLoadMore(index == adapter.data.size - 1)
                        },
                        50,
                    )
                    // Only the later, immediate branch publishes the position event, so the first
                    // selection is not sent.
                    needDelayPerformView = false
                } else {
                    startVideo(firstPlay = true)
                    // When ACTION_FROM_WHERE is 0, the new position is published with an empty
                    // list and fromMain false. This activity's own observer skips packages with
                    // fromMain false.
                    if (intent.getIntExtra("ACTION_FROM_WHERE", 0) == 0) {
                        EventBus.get().with<Any>("ACTION_MAIN_TEMPLETE_POSITION")
                            .setValue(
                                ResourcesPackage(
                                    list = emptyList(),
                                    position = index,
                                    fromMain = false,
                                    nodeId = originPid,
                                ),
                            )
                    }
                    getCurRefreshLayout()?.setEnableLoadMore(index == adapter.data.size - 1)
                }
            }
        })
        adapter.addChildClickViewIds(com.belrofen.video.module.home.R.id.llCreateVideo)
        // Fast repeated clicks are dropped, and project creation runs through forWardLogin.
        adapter.setOnItemChildClickListener { _, _, index ->
            if (ClickUtils.isFastClick()) return@setOnItemChildClickListener
            forWardLogin(this) {
                onCreateVideoBtnClick(index)
            }
        }
    }

    override fun initObserve() {
        super.initObserve()
        // Every emission clears isPreLoading and closes the footer. A null or empty list marks the
        // end and republishes the unchanged list, so the other screen learns of showListEnd.
        viewModel.homeListLiveData.observe(this) {
            getCurRefreshLayout()?.finishLoadMore()
            isPreLoading = false
            if (it?.list.isNullOrEmpty()) {
                showListEnd = true
                if (binding.viewPager.currentItem == adapter.data.size - 1) {
                    showToast(R.string.main_template_end)
                }
                EventBus.get().with<Any>("ACTION_MAIN_TEMPLETE_SOURCE").setValue(
                    ResourcesPackage(
                        adapter.data,
                        binding.viewPager.currentItem,
                        viewModel.pageNo,
                        false,
                        intent.getIntExtra("ARG_ORIGIN_ID", 0),
                        showListEnd,
                    ),
                )
                return@observe
            }

            // Fewer than 20 new items is treated as the last page. For example, 20 items on screen
            // plus a response of 12 gives 32 items and sets showListEnd.
            if (it?.list!!.size < 20) {
                showListEnd = true
            }

            // A new list is built from the old items followed by the new ones and set as a fresh
            // instance. The published package then carries the combined data and the current
            // pageNo.
            val list = arrayListOf<Node>().apply {
                addAll(adapter.data)
                if (it.list != null) addAll(it.list!!)
            }
            adapter.setNewInstance(list)
            EventBus.get().with<Any>("ACTION_MAIN_TEMPLETE_SOURCE").setValue(
                ResourcesPackage(
                    adapter.data,
                    binding.viewPager.currentItem,
                    viewModel.pageNo,
                    false,
                    intent.getIntExtra("ARG_ORIGIN_ID", 0),
                    showListEnd,
                ),
            )
            // If the user has moved away from the last item while the request was pending,
            // load-more on the current page is switched off again.
            if (position != adapter.data.size - 1) {
                getCurRefreshLayout()?.setEnableLoadMore(false)
            }
        }
        // Only packages pushed by another screen (fromMain true) are applied. They replace the
        // list, jump to the given position without animation, and adopt pageNo, so the next
        // getData continues the same paging.
        EventBus.get().with<Any>("ACTION_MAIN_TEMPLETE_SOURCE").observe(this) {
            it as ResourcesPackage
            if (!it.fromMain) return@observe
            adapter.setNewInstance(it.list.toMutableList())
            showListEnd = it.showListEnd
            binding.viewPager.setCurrentItem(it.position, false)
            viewModel.pageNo = (it.pageNo)
            // A list shorter than 20 marks the end even if the package said otherwise.
            if (it.list.size < 20) {
                showListEnd = true
            }
            // Each item's tracking fields are stored in templateKv under its id, with empty
            // strings for missing title or slug and SaleMode.ALL for a missing sale mode.
            it.list.forEach { res ->
                TrackCommon.templateKv.encode(
                    res.id.toString(),
                    TrackCommon.TemplateTrack(
                        res.id.toString(),
                        res.title ?: "",
                        res.getCategoryName(),
                        res.slug ?: "",
                        res.sale_mode ?: SaleMode.ALL.value,
                    ),
                )
            }
        }
    }

    override fun initView() {
        super.initView()
        toImmersive(true)
        binding.imgClose.setOnClickListener { finish() }
        // The screen is immersive, so the close button's top margin grows by the status bar height
        // to stay below it.
        binding.imgClose.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin += DeviceUtils.getStatusBarHeight(this@TemplateDetailsActivity)
        }
        initViewPager()
    }

    override fun onDestroy() {
        super.onDestroy()
        // onStop already releases the adapter when finishing, and this call runs again on destroy.
        adapter.clearAll()
    }

    /**
     * Reacts only when the state flips. On reconnect the seek bar is re-enabled and, unless the
     * adapter shows its start button, playback resumes. A progress of 0 means playback never got
     * going, so the player is prepared again and the loading view shown. On disconnect the seek
     * bar is disabled and the player paused. Every failed state shows a toast, even a repeated
     * one.
     */
    override fun onNetworkStateChanged(netState: NetState) {
        super.onNetworkStateChanged(netState)
        if (!isNetConnect && netState.isSuccess) {
            globalSeekBar?.isEnabled = true
            if (!adapter.isStartBtnShow) {
                if (globalSeekBar?.progress == 0) {
                    globalPlayerBox?.prepare()
                    globalPlayerGif?.show()
                }
                globalPlayerBox?.play()
            }
        }
        if (isNetConnect && !netState.isSuccess) {
            globalSeekBar?.isEnabled = false
            if (!adapter.isStartBtnShow) {
                globalPlayerBox?.pause()
            }
        }
        if (!netState.isSuccess) {
            showToast(R.string.net_error)
        }
        isNetConnect = netState.isSuccess
    }

    override fun onPause() {
        super.onPause()
        globalPlayerBox?.pause()
    }

    /**
     * startVideo without firstPlay returns at once if no player was ever bound, so resuming only
     * restarts a page that has played before.
     */
    override fun onResume() {
        super.onResume()
        if (::layoutManager.isInitialized && enableResumeVideo) {
            startVideo()
        }
        enableResumeVideo = true
    }

    override fun onStop() {
        super.onStop()
        if (isFinishing) {
            adapter.clearAll()
        }
    }

    /**
     * Each page holds its own refresh layout. This returns null when the current page's view is
     * not laid out, and it needs layoutManager to be set.
     */
    fun getCurRefreshLayout(): SmartRefreshLayout? = layoutManager.findViewByPosition(position)?.findViewById(com.belrofen.video.module.home.R.id.refreshLayout)

    /**
     * Talking-photo items play canvas_preview_url and all others play preview_url. A missing URL
     * becomes an empty string, which startVideo reports as a play error.
     */
    private fun getPayerUrl(source: ResourceNode): String {
        return if (source.extension?.isTalkingPhotoType() == true) {
            source.extension?.canvas_preview_url ?: ""
        } else {
            source.preview_url ?: ""
        }
    }

    /**
     * With firstPlay, called from page selection, progress and position go back to 0, and the
     * player is prepared with the loading view shown. Without it, from onResume, the same URL is
     * set again and play is called. isNetConnected overrides the stored state when given.
     */
    fun startVideo(firstPlay: Boolean = false, isNetConnected: Boolean? = null) {
        if (!firstPlay && globalPlayerBox == null) return
        val item = adapter.data.getOrNull(position) ?: return
        globalPlayerBox = layoutManager.findViewByPosition(position)?.findViewById<PlayerBox>(com.belrofen.video.module.home.R.id.playerTemplete)
        globalSeekBar = layoutManager.findViewByPosition(position)?.findViewById(com.belrofen.video.module.home.R.id.sbProgress)
        globalPlayerGif = layoutManager.findViewByPosition(position)?.findViewById(com.belrofen.video.module.home.R.id.gifLoading)
        val imgPlayer = layoutManager.findViewByPosition(position)?.findViewById<ImageView>(com.belrofen.video.module.home.R.id.imgPlayer)
        // The start button flag is cleared and the play icon hidden before playback, so the check
        // further down sees false in this call.
        adapter.isStartBtnShow = false
        imgPlayer?.isVisible = false
        val isNetConnectedLocal = isNetConnected ?: isNetConnect
        val payerUrl = getPayerUrl(item)
        globalPlayerBox?.setUrl(payerUrl)
        globalPlayerBox?.setRepeatMode()
        if (firstPlay) {
            globalSeekBar?.isEnabled = false
            globalSeekBar?.progress = 0
            globalPlayerBox?.seekTo(0)
        }
        if (isNetConnectedLocal) {
            if (payerUrl.isEmpty()) {
                showToast(R.string.string_video_play_error)
            } else {
                if (firstPlay) {
                    globalPlayerBox?.prepare()
                    globalPlayerGif?.show()
                }
                if (!adapter.isStartBtnShow) {
                    globalPlayerBox?.play()
                }
            }
        }
    }

    private val templateParser: OmpResourceParser = OmpResourceParser()

    /**
     * Timing starts before loading is shown. Any failure except cancellation, including the
     * exception forwardEdit throws for an invalid project, hides loading and records a failed
     * creation. The code is -1 unless the error is a CustomHttpException.
     */
    private fun createAvatarVideo(isPortrait: Boolean, resourcePid: Int) {
        // 创建虚拟人片段
        val createAvatarVideoStartTime = System.currentTimeMillis()

        lifecycleScope.launchSafely {
            showLoading()
            val avatarStyle = templateParser.getOmpAvatarStyle(resourcePid, null, isPortrait)
            forwardEdit(isPortrait, resourcePid, avatarStyle.subPid, avatarStyle.lipPid, createAvatarVideoStartTime)
        }.invokeOnCompletion { ex ->
            val e = if (ex is CancellationException) null else ex
            if (e != null) {
                hideLoading()
                val mCode: Int = (e as? CustomHttpException)?.code ?: -1
                val msg: String = e.message ?: ""
                val duration: Long = System.currentTimeMillis() - createAvatarVideoStartTime
                TrackCommon.createDigitalHumanProject(duration, false, "home", "$mCode", msg)
                showToast(com.belrofen.video.module.res.R.string.project_video_load_failure)
            }
        }
    }

    /**
     * Runs inside createAvatarVideo's coroutine. An invalid project throws so the completion
     * handler reports it; a valid one hides loading, opens the editor with -1L and "4", and
     * records a successful creation with its duration.
     */
    private fun forwardEdit(isPortrait: Boolean, resourcePid: Int, subPid: Int, lipPid: Int, createAvatarVideoStartTime: Long) {
        val videoProjectEntity = videoProjectService().value.getAvatarVideoProject(
            isPortrait,
            resourcePid,
            subPid,
            lipPid,
        )
        if (videoProjectEntity.isInValid()) {
            throw CustomHttpException(-1, "生成数字人视频工程失败")
        }
        hideLoading()
        forwardEditActivity(
            videoProjectEntity,
            -1L,
            "4",
            createVideoSource = "home",
        )
        val duration: Long = System.currentTimeMillis() - createAvatarVideoStartTime
        TrackCommon.createDigitalHumanProject(duration, true, "home")
    }

    /**
     * Order matters: the template type is checked first, then talking photo, and every other item
     * goes to the avatar flow.
     */
    private fun onCreateVideoBtnClick(index: Int) {
        val itemModel = adapter.data[index]
        // 创建模板视频片段
        if (itemModel.type == ResourceType.TEMPLATE.value) {
            jumpToEditByTemplate(itemModel)
            return
        }
        // 创建对口型
        if (itemModel.extension?.isTalkingPhotoType() == true) {
            jumpToTalkingPhoto(itemModel)
            return
        }
        // 创建虚拟人片段
        jumpToEditByAvatar(itemModel)
    }

    /**
     * Does nothing when the item has no id. The project is always portrait. A second style lookup
     * with ARG_KEY runs on MainScope and its result is not used; the try block covers only the
     * launch. The use event is tracked right away, whatever the outcome of project creation.
     */
    private fun jumpToEditByAvatar(itemModel: ResourceNode) {
        val resourcePid: Int? = itemModel.id
        if (resourcePid != null) {
            createAvatarVideo(true, resourcePid)
            try {
                val roleKey: String? = intent.getStringExtra("ARG_KEY")
                MainScope().launchSafely {
                    OmpResourceParser().getOmpAvatarStyle(resourcePid, roleKey, true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val templatePid = intent.getIntExtra("ARG_ORIGIN_ID", 0)
            AvatarVideoTrack.useTrack(templatePid, resourcePid, true, "home")
        }
    }

    /**
     * createTemplateProject returns a pair: the second value is the project, and the first is
     * passed to the editor. Success is tracked with status "0".
     */
    private fun jumpToEditByTemplate(itemModel: ResourceNode) {
        val createProjectStartTime = System.currentTimeMillis()
        showLoading()
        lifecycleScope.launchSafely {
            val createProjectResponse = videoProjectService().value.createTemplateProject(
                itemModel,
                reportScreenKey = "home",
            )
            val videoProjectEntity = createProjectResponse.second
            if (videoProjectEntity.isInValid()) {
                throw CustomHttpException(-1, "创建模版工程失败")
            }
            hideLoading()
            forwardEditActivity(
                videoProjectEntity,
                createProjectResponse.first,
                "1",
                createVideoSource = "home",
            )
            TrackCommon.videoTemplateUse(
                inlet = intent.getStringExtra("ARG_TYPE") ?: "",
                ratio = itemModel.getRatio(),
                itemId = itemModel.id.toString(),
                templateName = itemModel.title ?: "",
                tag = itemModel.slug ?: "",
                duration = System.currentTimeMillis() - createProjectStartTime,
                status = "0",
            )
        }.invokeOnCompletion {
            // Cancellation is mapped to null, so only real failures reach the body. The toast
            // depends on whether the network is available.
            val e = if (it is CancellationException) null else it
            if (it != null && e != null) {
                hideLoading()
                if (NetworkUtils.isNetworkAvailable(this)) {
                    showToast(R.string.load_fail_try_again)
                } else {
                    showToast(R.string.net_error)
                }
                if (e is CancellationException) {
                    TrackCommon.videoTemplateUse(
                        inlet = intent.getStringExtra("ARG_TYPE") ?: "",
                        ratio = itemModel.getRatio(),
                        itemId = itemModel.id.toString(),
                        templateName = itemModel.title ?: "",
                        tag = itemModel.slug ?: "",
                        duration = System.currentTimeMillis() - createProjectStartTime,
                        status = "2",
                    )
                } else {
                    // The error code is 1 when the failure is not a CustomHttpException. errorDesc
                    // becomes "network error" when there is no network.
                    val code = if (e is CustomHttpException) e.code else 1
                    TrackCommon.videoTemplateUse(
                        inlet = intent.getStringExtra("ARG_TYPE") ?: "",
                        ratio = itemModel.getRatio(),
                        itemId = itemModel.id.toString(),
                        templateName = itemModel.title ?: "",
                        tag = itemModel.slug ?: "",
                        duration = System.currentTimeMillis() - createProjectStartTime,
                        status = "1",
                        errorCode = code.toString(),
                        errorDesc = if (hasNetwork()) e.message ?: "" else "network error",
                    )
                }
            }
        }
    }

    /**
     * Follows the same steps as the template flow but builds a talking-photo project and opens the
     * editor with -1L and "4". Tracking uses the first category's slug, status "0" on success and
     * "1" on failure, with code -1 when the error is not a CustomHttpException.
     */
    private fun jumpToTalkingPhoto(itemModel: ResourceNode) {
        val createAvatarVideoStartTime = System.currentTimeMillis()
        showLoading()
        lifecycleScope.launchSafely {
            val videoProjectEntity = videoProjectService().value.getTalkingPhotoProject(itemModel)
            if (videoProjectEntity.isInValid()) {
                throw CustomHttpException(-1, "创建事先生视频工程失败")
            }
            hideLoading()
            forwardEditActivity(
                videoProjectEntity,
                -1L,
                "4",
                createVideoSource = "home",
            )
            val duration: Long = System.currentTimeMillis() - createAvatarVideoStartTime
            TrackCommon.talkingPhotoDefaultUse(
                categories = itemModel.categories?.firstOrNull()?.slug ?: "",
                itemId = itemModel.id?.toString() ?: "",
                tag = itemModel.slug ?: "",
                duration = duration,
                status = "0",
                inlet = "home",
                errorCode = null,
                errorDesc = null,
            )
        }.invokeOnCompletion { ex ->
            val e = if (ex is CancellationException) null else ex
            if (e != null) {
                hideLoading()
                if (NetworkUtils.isNetworkAvailable(this)) {
                    showToast(R.string.load_fail_try_again)
                } else {
                    showToast(R.string.net_error)
                }

                val duration: Long = System.currentTimeMillis() - createAvatarVideoStartTime
                val mCode: Int = (e as? CustomHttpException)?.code ?: -1
                val msg: String = e.message ?: ""
                TrackCommon.talkingPhotoDefaultUse(
                    categories = itemModel.categories?.firstOrNull()?.slug ?: "",
                    itemId = itemModel.id?.toString() ?: "",
                    tag = itemModel.slug ?: "",
                    duration = duration,
                    status = "1",
                    inlet = "home",
                    errorCode = mCode.toString(),
                    errorDesc = msg,
                )
            }
        }
    }

    /**
     * The status bar uses the player background color.
     */
    override fun getStatusBarColor(): Int = com.belrofen.video.module.common.R.color.color_player_bg
}
