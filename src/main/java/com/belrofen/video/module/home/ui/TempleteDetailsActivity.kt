/*
 * Shows template previews as pages in a ViewPager2 and plays the preview video of the selected
 * page, loading more pages from HomeListViewModel by the id or key in the launching intent. Each
 * response is appended to the adapter and broadcast on the "ACTION_MAIN_TEMPLETE_SOURCE" channel,
 * and events arriving on that channel with isRefresh set replace the list and jump to their index.
 * Page selection releases the old PlayerBox and calls refreshPlayer, which finds the player, seek
 * bar and loading views inside the selected page through the layout manager. Network changes,
 * pause and resume then pause or restart that player, and tapping a page parses its resource into
 * a project inside a coroutine and forwards it, tracking the elapsed time on success or failure.
 */
package com.belrofen.video.module.home.ui

import com.ws.libs.utils.DeviceUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import androidx.activity.viewModels
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.forwardProject
import com.belrofen.video.module.common.helper.OmpResourceParser
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.player.PlayerBox
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.widget.LoadingView
import com.belrofen.video.module.home.R
import com.belrofen.video.module.home.databinding.ActivityTempleteDetailsBinding
import com.belrofen.video.module.home.vm.HomeListViewModel
import com.ws.libs.utils.mainHandler
import features.FeatureHelper
import dialogs.LoadingDialog
import events.TemplateEvent
import eventbus.EventBus
import com.ws.libs.utils.NetworkUtils
import com.ws.libs.utils.ClickUtils
import com.gyf.immersionbar.ImmersionBar
import com.ws.libs.utils.ToastUtils
import com.ws.libs.utils.network.NetState
import com.belrofen.video.module.home.adapter.TemplateAdapter
import kotlinx.coroutines.launch

@Route(path = "/module_home/templete_details_ctivity")
class TempleteDetailsActivity : BaseActivity() {

    private val bindingProvider = ViewBindingProvider(ActivityTempleteDetailsBinding::class.java)

    private val binding get() = bindingProvider.value

    /**
     * Runs during construction; bindingProvider is already set because initializers run in
     * declaration order, but viewModel and every field declared below are not, so initBinding must
     * touch only bindingProvider.
     */
    init {
        initBinding()
    }

    private val viewModel by viewModels<HomeListViewModel>()

    private lateinit var adapter: TemplateAdapter

    /**
     * Index of the selected page, written in onPageSelected; refreshPlayer and refreshLayout use
     * it to find that page's views.
     */
    private var currentPosition: Int = 0

    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Views of the selected page, cached by refreshPlayer; a null playerBox also makes
     * refreshPlayer without isFirst return early.
     */
    private var playerBox: PlayerBox? = null

    private var seekBar: SeekBar? = null

    private var loadingView: LoadingView? = null

    /**
     * Set by an empty response, a response under 20 items, or a refresh event; while true,
     * load-more sends no request.
     */
    private var isLastPage = false

    override fun backgroundColorRes(): Int {
        return com.belrofen.video.module.common.R.color.color_player_bg
    }

    private val featureHelper by lazy { FeatureHelper() }

    private val ompResourceParser = OmpResourceParser()

    private val loadingDialog by lazy { LoadingDialog(this) }

    private var startTime = 0L

    private fun initBinding() {
        registerViewBinding(bindingProvider)
    }

    override fun initView() {
        super.initView()

        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init()
        binding.imgClose.setOnClickListener {
            finish()
        }

        // Pushes the close button below the transparent status bar by adding its height to the
        // existing top margin.
        binding.imgClose.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin += DeviceUtils.getStatusBarHeight(this@TempleteDetailsActivity)
        }

        initViewPager()
    }

    override fun observeData() {
        super.observeData()
        viewModel.data.observe(this) {
            refreshLayout?.m()
            // Clearing isLoading lets the next load-more request go through.
            isLoading = false
            // An empty or null list ends paging; the current list is still broadcast with
            // isRefresh false, and the adapter is left unchanged.
            if (it?.list.isNullOrEmpty()) {
                isLastPage = true
                if (binding.viewPager.currentItem == adapter.getItems().size - 1) {
                    ToastUtils.showShort(this, com.belrofen.video.module.res.R.string.main_template_end)
                }
                EventBus.get().with("ACTION_MAIN_TEMPLETE_SOURCE").value =
                    TemplateEvent(
                        adapter.getItems(),
                        binding.viewPager.currentItem,
                        viewModel.page,
                        false,
                        intent.getIntExtra("ARG_ORIGIN_ID", 0),
                        isLastPage,
                    )
                return@observe
            }
            // A short page marks the end, e.g. 13 new items sets isLastPage while 20 does not.
            if (it?.list!!.size < 20) {
                isLastPage = true
            }
            // A new list of old plus new items is handed to the adapter, e.g. 20 shown plus 20
            // loaded gives 40.
            val items = mutableListOf<ResourceNode>()
            items.addAll(adapter.getItems())
            items.addAll(it.list)
            adapter.setItems(items)
            EventBus.get().with("ACTION_MAIN_TEMPLETE_SOURCE").value = TemplateEvent(
                adapter.getItems(),
                binding.viewPager.currentItem,
                viewModel.page,
                false,
                intent.getIntExtra("ARG_ORIGIN_ID", 0),
                isLastPage,
            )
            // E(false) is called only when the selected page is not the final item.
            if (currentPosition != adapter.getItems().size - 1) {
                refreshLayout?.E(false)
            }
        }

        // This observer handles only events with isRefresh set, so the broadcasts above, which
        // pass false, are ignored here.
        EventBus.get().with("ACTION_MAIN_TEMPLETE_SOURCE").observe(this) {
            val event = it as TemplateEvent
            if (event.isRefresh.not()) {
                return@observe
            }
            adapter.setItems(event.list.toMutableList())
            isLastPage = event.isLastPage
            // Jumps without animation; onPageSelected then loads the player for that index.
            binding.viewPager.setCurrentItem(event.index, false)
            viewModel.page = event.page
            // A list under 20 items forces isLastPage even if the event said otherwise.
            if (event.list.size < 20) {
                isLastPage = true
            }
            // Fills the tracking cache keyed by id string; a duplicate id overwrites the earlier
            // entry.
            for (node in event.list) {
                TrackCommon.templateTrackCache.put(
                    node.id.toString(),
                    TrackCommon.TemplateTrack(
                        node.id.toString(),
                        node.title,
                        node.categoryName,
                        node.slug,
                        node.sale_mode
                    )
                )
            }
        }
    }

    override fun onNetworkStateChanged(netState: NetState) {
        super.onNetworkStateChanged(netState)
        // netAvailable still holds the previous state here, so this branch runs only on an
        // offline-to-online change.
        if (netAvailable.not() && netState.isSuccess) {
            seekBar?.isEnabled = true
            if (adapter.isEmptyData()) {
            } else {
                // Progress 0 means playback never advanced, so play() and the loading view come
                // before start().
                if (seekBar?.progress == 0) {
                    playerBox?.play()
                    loadingView?.show()
                }
                playerBox?.start()
            }
        }
        // Online-to-offline change: the seek bar is disabled and playback pauses.
        if (netAvailable && netState.isSuccess.not()) {
            seekBar?.isEnabled = false
            if (adapter.isEmptyData()) {
            } else {
                playerBox?.pause()
            }
        }
        if (netState.isSuccess.not()) {
            ToastUtils.showShort(this, com.belrofen.video.module.res.R.string.net_error)
        }
        // Stored for the next change and as refreshPlayer's default.
        netAvailable = netState.isSuccess
    }

    private var isLoading = false

    var netAvailable = true

    // only the first selected page is bound after a short delay
    private var shouldTrack = true

    private fun loadData(isFirst: Boolean) {
        // A non-zero ARG_ID wins over ARG_KEY; with neither, no request is made and only m() is
        // called on the refresh layout.
        if (intent.getIntExtra("ARG_ID", 0) != 0) {
            viewModel.requestById(isFirst, intent.getIntExtra("ARG_ID", 0))
        } else if (intent.getStringExtra("ARG_KEY").isNullOrEmpty().not()) {
            viewModel.requestByKey(
                isFirst,
                intent.getStringExtra("ARG_KEY")!!
            )
        } else {
            refreshLayout?.m()
        }
    }

    private fun initViewPager() {
        val originId = intent.getIntExtra("ARG_ORIGIN_ID", 0)
        adapter = TemplateAdapter().apply {
            // While a request is in flight the callback gets m(); at the last page it gets n(0),
            // with a toast only on the final item; otherwise the next page is requested.
            setOnLoadMore {
                if (isLoading) {
                    it.m()
                } else {
                    if (isLastPage) {
                        if (binding.viewPager.currentItem == adapter.getItems().size - 1) {
                            ToastUtils.showShort(
                                this@TempleteDetailsActivity,
                                com.belrofen.video.module.res.R.string.main_template_end
                            )
                        }
                        it.n(0)
                    } else {
                        isLoading = true
                        loadData(false)
                    }
                }
            }
            setPageSize(10)
            // Retry requests again only when no request is already running.
            setOnRetry {
                if (isLoading.not()) {
                    isLoading = true
                    loadData(false)
                }
            }
        }
        binding.viewPager.adapter = adapter
        // ViewPager2's first child is its internal RecyclerView, whose layout manager is used to
        // find page views by position.
        val recyclerView = binding.viewPager.getChildAt(0) as RecyclerView
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                adapter.setScrollState(newState)
                super.onScrollStateChanged(recyclerView, newState)
            }

        })
        layoutManager = recyclerView.layoutManager as LinearLayoutManager
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                currentPosition = position
                // The previous page's player is released before the new page's player is looked
                // up.
                playerBox?.run {
                    release()
                }
                if (shouldTrack) {
                    // On the first selection, no ACTION_MAIN_TEMPLETE_POSITION event is posted.
                    mainHandler().postDelayed({
                        refreshPlayer(true)
                        refreshLayout?.E(position == adapter.getItems().size - 1)
                    }, 50L)
                    shouldTrack = false
                } else {
                    refreshPlayer(true)
                    // The position is broadcast only when ACTION_FROM_WHERE is absent or 0.
                    if (intent.getIntExtra("ACTION_FROM_WHERE", 0) != 0) {
                    } else {
                        EventBus.get().with("ACTION_MAIN_TEMPLETE_POSITION").value = TemplateEvent(
                            list = emptyList(),
                            index = position,
                            isRefresh = false,
                            originId = originId
                        )
                    }
                    refreshLayout?.E(position == adapter.getItems().size - 1)
                }
            }
        })

        adapter.setFooterId(R.id.llCreateVideo)
        adapter.setOnItemClickListener { adapter, view, position ->
            if (ClickUtils.isFastClick()) {
                return@setOnItemClickListener
            }
            val item = adapter.data[position]
            // Start time for the duration passed to trackPlay on both success and failure.
            startTime = System.currentTimeMillis()
            loadingDialog.show()
            lifecycleScope.launch {
                val resourceId = item.id
                // A null parse result throws, so the job fails and the completion handler reports
                // the failure.
                val project = ompResourceParser.parse(resourceId) ?: throw IllegalStateException("project must no be null")
                // Only when openProject returns true is the project forwarded and success tracked
                // with "0".
                if (featureHelper.openProject(this@TempleteDetailsActivity, project)) {
                    forwardProject(
                        project,
                        resourceId,
                        "1"
                    )
                    TrackCommon.trackPlay(
                        intent.getStringExtra("ARG_TYPE") ?: "",
                        item.ratio,
                        item.id.toString(),
                        item.title,
                        item.slug,
                        System.currentTimeMillis() - startTime,
                        "0"
                    )
                }
            }.invokeOnCompletion {
                // The dialog closes on every outcome; a null cause means the block finished
                // without throwing, so nothing more is reported.
                loadingDialog.dismiss()
                if (it == null) {
                    return@invokeOnCompletion
                }
                // The toast tells a load failure apart from no network.
                if (NetworkUtils.isNetworkAvailable(this)) {
                    ToastUtils.showShort(this, getString(com.belrofen.video.module.res.R.string.load_fail_try_again))
                } else {
                    ToastUtils.showShort(this, getString(com.belrofen.video.module.res.R.string.net_error))
                }
                // A failure is tracked with the same fields plus "1", "1" and the exception
                // message.
                TrackCommon.trackPlay(
                    intent.getStringExtra("ARG_TYPE") ?: "",
                    item.ratio,
                    item.id.toString(),
                    item.title,
                    item.slug,
                    System.currentTimeMillis() - startTime,
                    "1",
                    "1",
                    it.message ?: ""
                )
            }
        }
    }

    /**
     * Refresh layout inside the selected page, or null when that page has no laid-out view, which
     * is why callers use ?.
     */
    val refreshLayout: SmartRefreshLayout?
        get() {
            val child = layoutManager.findViewByPosition(currentPosition) ?: return null
            return child.findViewById(R.id.refreshLayout)
        }

    override fun onDestroy() {
        super.onDestroy()
        adapter.release()
    }

    override fun onPause() {
        super.onPause()
        playerBox?.pause()
    }

    /**
     * Skips the first onResume, so the player is refreshed only when returning to the screen; the
     * first page is started by onPageSelected.
     */
    private var resumed = false

    override fun onResume() {
        super.onResume()
        // layoutManager is lateinit and set in initViewPager, so it is checked before
        // refreshPlayer uses it.
        if (::layoutManager.isInitialized && resumed) {
            refreshPlayer()
        }
        resumed = true
    }

    /**
     * With isFirst false, as from onResume, it works only if a player already exists, and it
     * restarts it with start() but not play(); the netAvailable argument overrides the stored
     * state when not null.
     */
    fun refreshPlayer(isFirst: Boolean = false, netAvailable: Boolean? = null) {
        if (isFirst.not() && playerBox == null) return
        // Returns when currentPosition is outside the list, e.g. an empty adapter.
        val template: ResourceNode = adapter.getItems().getOrNull(currentPosition) ?: return
        // Views are looked up again every time because the selected page's views change with
        // position.
        playerBox = layoutManager.findViewByPosition(currentPosition)?.findViewById(R.id.playerTemplete)
        seekBar = layoutManager.findViewByPosition(currentPosition)?.findViewById(R.id.sbProgress)
        loadingView = layoutManager.findViewByPosition(currentPosition)?.findViewById(R.id.gifLoading)
        val imgPlayer = layoutManager.findViewByPosition(currentPosition)?.findViewById<ImageView>(R.id.imgPlayer)
        adapter.setLoadingState(false)
        imgPlayer?.visibility = View.GONE
        val isNetAvailable = if (netAvailable == null) {
            this.netAvailable
        } else {
            netAvailable
        }
        playerBox?.setUrl(template.preview_url)
        playerBox?.setRepeatMode()
        // A first load resets the seek bar to 0, disabled, and seeks the player to the start.
        if (isFirst) {
            seekBar?.isEnabled = false
            seekBar?.progress = 0
            playerBox?.seekTo(0)
        }
        if (isNetAvailable) {
            // With the network up, an empty preview URL shows an error toast instead of playing.
            if (template.preview_url.isNullOrEmpty()) {
                ToastUtils.showShort(this, com.belrofen.video.module.res.R.string.string_video_play_error)
            } else {
                // Only a first load calls play() and shows the loading view; start() runs whenever
                // the adapter has data.
                if (isFirst) {
                    playerBox?.play()
                    loadingView?.show()
                }
                if (adapter.isEmptyData().not()) {
                    playerBox?.start()
                }
            }
        }
    }
}
