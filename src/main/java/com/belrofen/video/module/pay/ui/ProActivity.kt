/*
 * Shows a subscription purchase screen: a looping header video (or a fallback header image) above
 * either a subscription offer or, for existing members, a membership status panel. Each plan-info
 * emission from accountService waits for the billing connection in payModel, then updateView
 * either shows the member panel or runs loadSkuData, getActivityConfigKey, loadSkuDataByKey and
 * initSkus, which ends in payModel.querySku. The query results come back through skusLiveData to
 * showSkuView, which picks one SKU, fills the texts and sets currentSku for pay(). The four screen
 * states (loading, error, member, offer) are switched by show* methods, each of which sets every
 * group's visibility. The purchase outcome is kept in payStatus and posted on EventBus when the
 * activity is destroyed.
 */
package com.belrofen.video.module.pay.ui

import eventbus.EventBus
import com.alibaba.android.arouter.launcher.ARouter
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.gyf.immersionbar.ktx.navigationBarHeight
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.SpeedCalculator
import com.liulishuo.okdownload.core.breakpoint.BlockInfo
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend
import com.belrofen.video.module.common.account.AccountService
import com.belrofen.video.module.common.account.ActivityConfig
import com.belrofen.video.module.common.account.BBaoPlanData
import com.belrofen.video.module.common.account.CBSI18n
import com.belrofen.video.module.common.account.SkuData
import com.belrofen.video.module.common.account.SkuDetailsData
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.constants.GlobalConstants
import com.belrofen.video.module.common.entity.PayResultEnum
import com.belrofen.video.module.common.extensions.getCBSI18nText
import com.belrofen.video.module.common.extensions.offsetStatusBarMargin
import com.belrofen.video.module.common.extensions.parseRawToUri
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.forwardProPlans
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.player.IPlayListener
import com.belrofen.video.module.common.player.PlayerException
import com.belrofen.video.module.common.spannable.MySpannableString
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.google.pay.HighLowPriceHelper
import com.belrofen.video.module.google.pay.PayModel
import com.belrofen.video.module.pay.databinding.ActivityProBinding
import com.belrofen.video.module.pay.databinding.LayoutProErrorBinding
import com.belrofen.video.module.pay.databinding.LayoutVipBinding
import com.belrofen.video.module.pay.view.BenefitsContainer
import com.belrofen.video.module.res.R
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.FileUtils
import com.ws.libs.utils.NetworkUtils
import com.ws.libs.utils.ScreenUtils
import com.ws.libs.utils.dp
import com.xiaocydx.sample.launchSafely
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.flow.collectLatest
import kotlin.LazyThreadSafetyMode

/**
 * Registers this activity under an ARouter path so other modules can open it by path. It reads
 * ENTER_TYPE, SOURCE_PAGE and TAB_INDEX from the launching intent's extras.
 */
@Route(path = "/module_pay/pro_activity")
class ProActivity : BaseActivity(), View.OnLayoutChangeListener {

    /**
     * The provider is handed to the base class when the instance is built, so `binding` can be
     * read by the lifecycle hooks; it should not be read before the base class has set up the
     * view.
     */
    private val provider = ViewBindingProvider(ActivityProBinding::class.java).also { setViewProvider(it) }
    private val binding by provider
    /**
     * NONE is used because the model is only touched from main-thread callbacks; it is first
     * created in initObserve.
     */
    private val payModel by lazy(LazyThreadSafetyMode.NONE) {
        PayModel(this)
    }

    /**
     * Stays 0 when ENTER_TYPE is absent; it is passed to tracking, the plans screen and the fuel
     * pack dialog.
     */
    private var enterType: Int = 0
    /**
     * Null means the caller sent no SOURCE_PAGE: tracking then gets null, forwardProPlans gets 0
     * and the dialog bundle leaves the key out.
     */
    private var sourcePage: Int? = null
    /**
     * Set only by showSkuView; pay() does nothing while it is null or has no product id.
     */
    private var currentSku: SkuDetailsData? = null
    private lateinit var benefitsContainer: BenefitsContainer
    private lateinit var errorBinding: LayoutProErrorBinding
    private lateinit var vipBinding: LayoutVipBinding
    /**
     * Three-valued purchase outcome: true for success, false for failure, null for cancel or no
     * purchase attempt. onDestroy posts it as it stands.
     */
    private var payStatus: Boolean? = null
    /**
     * Filled in asynchronously by trackPageShow, so pay() sends a null event to tracking if the
     * user taps before that query returns.
     */
    private var isInEvent: String? = null

    /**
     * Looked up by route path when the activity is constructed; the `as` cast throws if the route
     * yields null or another type.
     */
    internal val accountService: AccountService =
        ARouter.getInstance().build("/module_account/account_model").navigation() as AccountService
    /**
     * -1 means no tab was requested. A value of 0 or more opens the fuel pack dialog once, on the
     * next onResume.
     */
    private var tabIndex = -1
    /**
     * Remote header video URL taken from config in initPlayer; it stays null if the config is
     * missing or fails to parse.
     */
    private var videoUrl: String? = null
    /**
     * Bundled raw video, played whenever no downloaded copy of the remote video is on disk yet.
     */
    private val localVideoUri: Uri by lazy(LazyThreadSafetyMode.NONE) {
        parseRawToUri("pro_details_header")
    }
    private var showLogin = false
    /**
     * Set by loadSkuData and passed to benefitsContainer.load, so the benefit list uses the same
     * config key as the SKU request.
     */
    internal var skuConfigKey: String? = null

    override fun initObserve() {
        super.initObserve()
        // Each emission waits for payModel to connect. On success the emitted data goes to
        // updateView; if the connection fails, the error view is shown.
        accountService.bbaoPlanInfo.observe(this) { data ->
            payModel.waitConnect(
                onConnectSuccess = { updateView(data) },
                onConnectFail = { showErrorView() }
            )
        }
        // Receives the results of payModel.querySku started in initSkus. A null or empty list
        // means no offer can be shown, so the error state replaces loading.
        payModel.skusLiveData.observe(this) { skus ->
            if (skus.isNullOrEmpty()) {
                // showErrorView returns Unit, so this form simply leaves the lambda after showing
                // the error.
                return@observe showErrorView()
            }
            hideLoading()
            showSkuView(skus)
        }
    }

    override fun initView() {
        super.initView()

        toImmersive()

        // containsKey is checked because getInt returns 0 for a missing key, which would turn an
        // absent SOURCE_PAGE into 0 instead of null.
        intent.extras?.let { config ->
            if (config.containsKey("ENTER_TYPE")) {
                enterType = config.getInt("ENTER_TYPE")
            }
            if (config.containsKey("SOURCE_PAGE")) {
                sourcePage = config.getInt("SOURCE_PAGE")
            }
            // The -1 default keeps the fuel pack dialog closed unless TAB_INDEX was sent.
            tabIndex = config.getInt("TAB_INDEX", -1)
        }
        // Tracking starts before the views are bound because it only reads intent fields and runs
        // in a coroutine.
        trackPageShow()

        // The member and error layouts sit inside the root view, so binding them against the root
        // finds their views without inflating anything.
        vipBinding = LayoutVipBinding.bind(binding.root)
        errorBinding = LayoutProErrorBinding.bind(binding.root)

        // back
        binding.ivBack.also {
            // toImmersive draws content behind the status bar, so the back button is pushed down
            // by the status bar height.
            it.offsetStatusBarMargin()
            it.setOnClickListener {
                finish()
            }
        }

        binding.tvAllPlans.setOnClickListener {
            // Taps that ClickUtils reports as too close to the previous one are dropped.
            if (ClickUtils.isFastClick()) return@setOnClickListener
            // Request code 1000 is matched in onActivityResult, where a RESULT_OK from the plans
            // screen closes this screen with RESULT_OK as well.
            forwardProPlans(this, enterType, sourcePage ?: 0, requestCode = 1000)
        }
        // pay
        binding.btnJoinNow.setOnClickListener {
            // The pay button uses a longer 1000 ms window, so a quick second tap does not start
            // the billing flow twice.
            if (ClickUtils.isFastClick(1000L)) return@setOnClickListener
            pay()
        }
        binding.rvBenefits.let {
            benefitsContainer = BenefitsContainer(this, it, 0)
        }
        // retry
        errorBinding.btnRetry.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            retry()
        }
        // restore
        binding.agreementLayout.setOnRestoreClickListener {
            // Restore goes directly to payModel and does not change the visible state here.
            payModel.restore()
        }
        // 初始化播放器
        initPlayer()
        // 加载中
        showLoadingView()
    }

    /**
     * 初始化播放器
     * 已下载的视频文件优先播放，否则先播放本地视频，同时下载远程视频
     */
    private fun initPlayer() {
        // Any parse or config failure is swallowed, leaving videoUrl null so the bundled video is
        // used.
        try {
            val configValue = MMKVManger.getConfig("purchase_pro_video")
            // Gson returns null for null or empty JSON, which the safe call below handles.
            val cbsI18n = Gson().fromJson(configValue, CBSI18n::class.java)
            videoUrl = cbsI18n?.getCBSI18nText()
        } catch (ignore: Throwable) {
        }
        // The header image is shown only when there is neither a bundled URI nor a remote URL.
        if (TextUtils.isEmpty(localVideoUri.toString()) && TextUtils.isEmpty(videoUrl)) {
            showErrorImage()
            return
        }
        try {
            binding.player.run {
                scaleType = 1
                setRepeatMode()
                // Priority: a fully downloaded remote video first, then the bundled video while
                // the download runs.
                if (!TextUtils.isEmpty(videoUrl)) {
                    // videoUrl is non-null here because the isEmpty check above was false.
                    val downloadedFile = getDownloadVideoFile(videoUrl!!)
                    // The cached name has no .tmp suffix, so it exists only after taskEnd renamed
                    // a completed download; a partial .tmp file never matches.
                    if (downloadedFile != null && downloadedFile.exists()) {
                        val fileUri = Uri.fromFile(downloadedFile)
                        setUri(fileUri)
                    } else {
                        // The download result is not swapped in mid-playback; only a later
                        // initPlayer call finds the finished file.
                        downloadVideo(videoUrl!!)
                        setUri(localVideoUri)
                    }
                } else {
                    setUri(localVideoUri)
                }
                setPlayListener(object : IPlayListener {
                    override fun onPlay() {}

                    override fun onPause() {}

                    override fun onStop() {}

                    // The header switches from image to video only once the player is ready, so a
                    // slow or failing source keeps the image layout.
                    override fun onPrepared() {
                        showVideo()
                    }

                    // Errors fall back to the static header image; showErrorImage only acts the
                    // first time, so repeated errors are harmless.
                    override fun onPlayerError(error: PlayerException) {
                        showErrorImage()
                    }

                    override fun onVolumeChanged(volume: Float) {}

                    override fun onProgressChange(currentPosition: Long, totalDuration: Long) {}

                    // Buffering is handled the same way as an error, so a stall also switches to
                    // the header image.
                    override fun onBuffing() {
                        showErrorImage()
                    }
                })
                // prepare must run before play; the whole block is wrapped so player failures do
                // not crash the screen.
                prepare()
                play()
            }
        } catch (ignore: Throwable) {
        }
    }

    /**
     * 播放错误，显示头图
     */
    private fun showErrorImage() {
        // The visibility check makes this run once per switch, so the layout listener is not added
        // twice.
        if (binding.ivProHeader.visibility != View.VISIBLE) {
            // The layout listener moves to whichever view is on top, so onLayoutChange measures
            // that view's height.
            binding.player.removeOnLayoutChangeListener(this)
            binding.ivProHeader.addOnLayoutChangeListener(this)
            binding.ivProHeader.visibility = View.VISIBLE
            // 顶部距离头图 -24dp
            (binding.contentLayout.layoutParams as? RelativeLayout.LayoutParams)?.run {
                removeRule(RelativeLayout.BELOW)
                addRule(RelativeLayout.BELOW, com.belrofen.video.module.pay.R.id.ivProHeader)
                // A negative margin pulls the content 24dp up over the bottom of the header image.
                topMargin = (-24).dp
                binding.contentLayout.layoutParams = this
            }
        }
    }

    /**
     * Called from onPrepared; it undoes showErrorImage by hiding the image, moving the layout
     * listener to the player and anchoring the content below it.
     */
    private fun showVideo() {
        binding.ivProHeader.visibility = View.GONE
        binding.ivProHeader.removeOnLayoutChangeListener(this)
        binding.player.addOnLayoutChangeListener(this)
        //顶部距离视频-7dp
        (binding.contentLayout.layoutParams as? RelativeLayout.LayoutParams)?.run {
            removeRule(RelativeLayout.BELOW)
            addRule(RelativeLayout.BELOW, com.belrofen.video.module.pay.R.id.player)
            // The content overlaps the video by 7dp; onLayoutChange adds the same 7dp back when it
            // computes the minimum height.
            topMargin = (-7).dp
            binding.contentLayout.layoutParams = this
        }
    }

    /**
     * Makes the content block at least fill the screen below the top view. For example, with a
     * 2400 px screen, a 900 px video, 7dp = 21 px and a 126 px navigation bar, minHeight = 2400 -
     * 900 + 21 - 126 = 1395 px.
     */
    override fun onLayoutChange(
        v: View?, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // Layout passes with zero width or height are skipped, so a collapsed or hidden view does
        // not set a bogus height.
        if (right - left > 0 && bottom - top > 0) {
            val hasDisplayHeight =
                ScreenUtils.getScreenHeight(this) - (bottom - top) + 7.dp - navigationBarHeight
            binding.contentLayout.minHeight = hasDisplayHeight
        }
    }

    /**
     * 下载视频到缓存目录
     */
    private fun downloadVideo(url: String) {
        try {
            // Uses external cache when it exists, otherwise internal cache; getDownloadVideoFile
            // picks the directory the same way so both point at the same file.
            val downloadDir = externalCacheDir.takeIf { it != null && it.exists() } ?: cacheDir
            // A URL with no file name cannot be cached, so no download starts.
            val fileName = FileUtils.getFileName(url) ?: return
            // The .tmp suffix keeps an unfinished file from being taken for a finished one by
            // getDownloadVideoFile.
            downloadVideo(url, downloadDir.absolutePath, "$fileName.tmp")
        } catch (_: Throwable) {
        }
    }

    private fun downloadVideo(
        url: String,
        dir: String,
        filename: String
    ) {
        // One connection, progress callbacks at most every 100 ms, and setPassIfAlreadyCompleted
        // so a task that already finished ends without downloading again.
        DownloadTask.Builder(url, dir, filename)
            .setConnectionCount(1)
            .setPassIfAlreadyCompleted(true)
            .setMinIntervalMillisCallbackProcess(100)
            .build()
            .enqueue(object : DownloadListener4WithSpeed() {
                // Guards the rename so it happens at most once per task even if taskEnd repeats.
                private var finished = false;

                fun warn(task: DownloadTask?) {

                }

                override fun taskStart(task: DownloadTask) {

                }

                override fun connectStart(task: DownloadTask, blockIndex: Int, requestHeaderFields: MutableMap<String, MutableList<String>>) {

                }

                override fun connectEnd(task: DownloadTask, blockIndex: Int, responseCode: Int, responseHeaderFields: MutableMap<String, MutableList<String>>) {

                }

                override fun infoReady(task: DownloadTask, info: BreakpointInfo, fromBreakpoint: Boolean, model: Listener4SpeedAssistExtend.Listener4SpeedModel) {
                    Log.e("ProActivity", "downloadVideo infoReady:${info}")
                }

                override fun progressBlock(task: DownloadTask, blockIndex: Int, currentBlockOffset: Long, blockSpeed: SpeedCalculator) {
                    Log.e("ProActivity", "downloadVideo progressBlock:${currentBlockOffset}")
                }

                override fun progress(task: DownloadTask, currentOffset: Long, taskSpeed: SpeedCalculator) {
                    Log.e("ProActivity", "downloadVideo progress:${taskSpeed.speed()}")
                }

                override fun blockEnd(task: DownloadTask, blockIndex: Int, info: BlockInfo?, blockSpeed: SpeedCalculator) {

                }

                override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?, taskSpeed: SpeedCalculator) {
                    Log.e("ProActivity", "downloadVideo taskEnd:${cause}")
                    // Only a COMPLETED end renames the file; errors or cancels leave the .tmp file
                    // in place.
                    if (!finished && cause == EndCause.COMPLETED) {
                        finished = true
                        Log.e("ProActivity", "downloadVideo completed:${task.file}")
                        // Stripping .tmp makes the file visible to getDownloadVideoFile on the
                        // next initPlayer.
                        task.file?.let { it.renameTo(File(it.parentFile, it.name.removeSuffix(".tmp"))) }
                    }
                }
            })
    }

    /**
     * Only builds the expected path; the caller must check exists() itself. It returns null when
     * the URL has no file name.
     */
    private fun getDownloadVideoFile(videoUrl: String): File? {
        val downloadDir = externalCacheDir.takeIf { it != null && it.exists() } ?: cacheDir
        val fileName = FileUtils.getFileName(videoUrl) ?: return null
        return File(downloadDir, fileName)
    }

    private fun trackPageShow() {
        // First asks the account service whether the user is in the event, then tracks the page
        // view with event fields; eventNumber is sent only when isInEvent is non-empty.
        lifecycleScope.launchSafely {
            isInEvent = accountService.isInTalkingPhotoEvent()
            TrackCommon.enterVipPurchasePage(
                enterType.toString(),
                sourcePage?.toString(),
                mypageUserType = intent.extras?.getString("ARG_TYPE"),
                isInEvent = isInEvent,
                eventNumber = if (isInEvent.isNullOrEmpty()) null else "talking photo event 01"
            )
        }.invokeOnCompletion {
            // On a real failure, not a cancel, the page view is tracked again without event
            // fields, so a failed event query still counts the visit.
            if (it != null && it !is kotlinx.coroutines.CancellationException) {
                TrackCommon.enterVipPurchasePage(
                    enterType.toString(),
                    sourcePage?.toString(),
                    mypageUserType = intent.extras?.getString("ARG_TYPE")
                )
            }
        }
    }

    /**
     * Builds the pay button label as the subscribe text, a space, the price and the price unit,
     * preferring googlePrice over price. For example, price "$59.99" and unit "/yr" give
     * "<subscribe_now> $59.99/yr", with "/yr" drawn at 13dp.
     */
    private fun setPayButton(data: SkuDetailsData?) {
        // With no SKU, the plain subscribe text is shown and the badge is hidden.
        if (data == null) {
            setBadge(0)
            binding.btnJoinNow.text = getString(R.string.subscribe_now)
        } else {
            val realPrice = data.googlePrice ?: data.price
            if (!TextUtils.isEmpty(realPrice)) {
                val ssb = SpannableStringBuilder()
                ssb.append(getString(R.string.subscribe_now)).append(" ").append(realPrice)
                val priceUnitSpan = SpannableString(data.priceUnit)
                priceUnitSpan.setSpan(
                    AbsoluteSizeSpan(13, true),
                    0, priceUnitSpan.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                ssb.append(priceUnitSpan)
                binding.btnJoinNow.text = ssb
            } else {
                binding.btnJoinNow.text = getString(R.string.subscribe_now)
            }

            // A null gift count counts as 0, which hides the badge.
            setBadge(data.tpGiftTimes ?: 0)
        }
    }

    private fun setBadge(gift: Int) {
        // Only positive counts show the badge; the count is formatted into the extra-exports
        // string.
        if (gift > 0) {
            binding.tvBadge.visibility = View.VISIBLE
            binding.tvBadge.text = getString(R.string.extra_talking_photo_exports, gift)
        } else {
            binding.tvBadge.visibility = View.GONE
        }
    }

    private fun retry() {
        // Shows loading at once, then after 500 ms checks the network and shows the error view
        // again if there is still no connection.
        showLoadingView()
        baseHandler.postDelayed({
            if (!NetworkUtils.isNetworkAvailable(this)) {
                return@postDelayed showErrorView()
            }
            showLogin = true
            loadData()
        }, 500)
    }

    private fun pay() {
        // Skipped while the activity is closing, so the billing flow is not started on a dying
        // screen.
        if (isFinishing || isDestroyed) return
        val productId = currentSku?.productDetails?.productId ?: return
        TrackCommon.vipBuyClick(
            enterType.toString(),
            productId,
            sourcePage?.toString(),
            isInEvent = isInEvent,
            eventNumber = if (isInEvent.isNullOrEmpty()) null else "talking photo event 01"
        )
        // The video is paused while the billing flow is in the foreground.
        binding.player.pause()
        val offerToken = currentSku?.productDetails?.offerToken
        // Price text is converted to a number for the pay call; a missing price is sent as 0.0.
        val amount = currentSku?.price?.toDouble() ?: 0.0
        val adid = currentSku?.adjustId
        payModel.pay(
            productId,
            label = offerToken,
            price = amount,
            source = sourcePage?.toString(),
            onResult = {
                payStatus = when (it) {
                    PayResultEnum.SUCCESS -> true
                    PayResultEnum.CANCEL -> null
                    else -> false
                }
                if (it == PayResultEnum.SUCCESS) {
                    // Only success closes the screen, with RESULT_OK for the caller; onDestroy
                    // then posts true.
                    setResult(RESULT_OK)
                    finish()
                }
            }
        )
    }

    /**
     * Every show* method sets all four groups plus the loading gif, so exactly one state is
     * visible after each call.
     */
    private fun showLoadingView() {
        binding.gifLoading.visibility = View.VISIBLE
        binding.agreementLayout.isVisible = false
        vipBinding.vipGroup.isVisible = false
        errorBinding.errorGroup.isVisible = false
        binding.skuBenefitGroup.isVisible = false
    }

    internal fun showErrorView() {
        binding.gifLoading.isVisible = false
        binding.agreementLayout.isVisible = false
        vipBinding.vipGroup.isVisible = false
        errorBinding.errorGroup.isVisible = true
        binding.skuBenefitGroup.isVisible = false
    }

    /**
     * Switches to the member panel, fills the expiry line and the member-type prompt, and wires
     * the fuel pack button.
     */
    @SuppressLint("SimpleDateFormat")
    private fun showVipView(data: BBaoPlanData) {
        binding.skuBenefitGroup.isVisible = false
        binding.gifLoading.isVisible = false
        binding.agreementLayout.isVisible = true
        errorBinding.errorGroup.isVisible = false
        vipBinding.vipGroup.isVisible = true

        val expireTime = data.vip_expire_time
        // vip_expire_time is in seconds, hence the ×1000 for Date. A zero or negative value leaves
        // the expiry text unchanged.
        if (expireTime > 0L) {
            val format = SimpleDateFormat(getString(R.string.common_date_formatter))
            val formatTime = format.format(Date(expireTime * 1000))
            vipBinding.tvExpireDate.text =
                MySpannableString(this, getString(R.string.pay_cloud_vip_data) + formatTime).apply {
                    try {
                        // Colours the first occurrence of the date in the combined text black; any
                        // span failure is only printed.
                        first(formatTime)
                            .textColor(com.belrofen.video.module.common.R.color.black)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
        }
        vipBinding.btnAddPackage.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            showFuelPackDialog()
        }
        // total_duration equal to 99999 forces prompt type 5. Otherwise the prompt follows
        // payModel.vipType, with null treated as 1 and collectLatest keeping the newest value; if
        // vipType is null, the prompt is never set.
        if (data.total_duration == 99999) {
            setVipPrompt(vipType = 5)
        } else {
            lifecycleScope.launchSafely { payModel.vipType?.collectLatest { setVipPrompt(it ?: 1) } }
                .invokeOnCompletion {
                    if (it != null && it !is kotlinx.coroutines.CancellationException) {
                        it.printStackTrace()
                    }
                }
        }
    }

    /**
     * Maps types 2 to 5 to specific member texts; any other value, including 1, gets the generic
     * member message.
     */
    internal fun setVipPrompt(vipType: Int) {
        vipBinding.tvVipPrompt.text = when (vipType) {
            2 -> getString(R.string.become_monthly_member)

            3 -> getString(R.string.become_year_essential_member)

            4 -> getString(R.string.become_year_pro_member)

            5 -> getString(R.string.become_year_member)

            else -> getString(R.string.member_has_become_vip)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showSkuView(skus: List<SkuDetailsData>?) {
        binding.gifLoading.isVisible = false
        binding.agreementLayout.isVisible = true
        vipBinding.vipGroup.isVisible = false
        errorBinding.errorGroup.isVisible = false
        binding.skuBenefitGroup.isVisible = true
        try {
            // 取 googlePriceMicros 最高的 SKU
            val data = skus?.maxByOrNull {
                it.googlePriceMicros ?: 0L
            }
            // 有推荐的 SKU 时优先使用
            val recommendedPlan = skus?.firstOrNull { it.isRecommend == true }
            (recommendedPlan ?: data)?.also { sku ->
                currentSku = sku
                sku.productDetails?.apply {
                    // Product ids are checked in the order year2, year1, month, then any other.
                    // Each branch shows the label only when skuLabel is non-empty, so the fallback
                    // text is set on a hidden view.
                    if (productId?.contains("com.cydalin.virbo.year2") == true) {
                        binding.tvTitle.text = getString(R.string.subscribe_to_year)
                        binding.tvVipLabel.isVisible = !sku.skuLabel.isNullOrEmpty()
                        binding.tvVipLabel.text = sku.skuLabel ?: "Pro"
                    } else if (productId?.contains("com.cydalin.virbo.year1") == true) {
                        binding.tvTitle.text = getString(R.string.subscribe_to_year)
                        binding.tvVipLabel.isVisible = !sku.skuLabel.isNullOrEmpty()
                        binding.tvVipLabel.text = sku.skuLabel ?: "Essential"
                    } else if (productId?.contains("com.cydalin.virbo.month") == true) {
                        binding.tvTitle.text = getString(R.string.subscribe_to_month)
                        binding.tvVipLabel.isVisible = !sku.skuLabel.isNullOrEmpty()
                        binding.tvVipLabel.text = sku.skuLabel ?: ""
                    } else {
                        binding.tvTitle.text = getString(R.string.subscribe_to_pro)
                        binding.tvVipLabel.isVisible = !sku.skuLabel.isNullOrEmpty()
                        binding.tvVipLabel.text = sku.skuLabel ?: "Pro"
                    }
                } ?: kotlin.run {
                    binding.tvTitle.text = getString(R.string.subscribe_to_pro)
                    binding.tvVipLabel.isVisible = true
                    binding.tvVipLabel.text = "Pro"
                }

                // The title's hyphens become spaces and a full-width comma is added. For example,
                // "Pro-Yearly" gives "Pro Yearly， " followed by the per-year text with googlePrice
                // or price.
                binding.tvSku.text = (sku.title?.replace("-", " ")?.let { "$it， " } ?: "") + getString(
                    R.string.per_year, sku.googlePrice ?: sku.price
                )
                // Benefits are loaded for this SKU, the current ISO code and the config key chosen
                // in loadSkuData.
                benefitsContainer.load(sku.sku_id, HighLowPriceHelper.getCurrentISOCode(this@ProActivity), skuConfigKey)
                setPayButton(sku)
            }
        } catch (_: Throwable) {
        }
    }

    /**
     * Request code 1000 is the plans screen, where success closes this screen too; every other
     * code goes to payModel, which may own billing results.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK)
                finish()
            }
        } else {
            payModel.onActivityResult(this, requestCode, resultCode, data)
        }
    }

    /**
     * The video pauses while the dialog shows and resumes on dismiss if it is not already playing;
     * the dialog gets the same ENTER_TYPE and SOURCE_PAGE.
     */
    private fun showFuelPackDialog() {
        if (isFinishing || isDestroyed) return
        FuelPackFragmentDialog().also { dialog ->
            dialog.onShowListener = DialogInterface.OnShowListener {
                try {
                    binding.player.pause()
                } catch (_: Throwable) {
                }
            }
            dialog.onDismissListener = DialogInterface.OnDismissListener {
                try {
                    if (!binding.player.isPlaying) {
                        binding.player.play()
                    }
                } catch (_: Throwable) {
                }
            }
            Bundle().also { bundle ->
                bundle.putInt("ENTER_TYPE", enterType)
                sourcePage?.let { bundle.putInt("SOURCE_PAGE", it) }
                dialog.arguments = bundle
            }
            dialog.show(supportFragmentManager, "fuelPackFragmentDialog")
        }
    }

    /**
     * Posts payStatus on every destroy, including null when no purchase was made, then stops and
     * releases the player.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.get().with("ACTION_MEMBER_PAY_STATUS").setValue(payStatus)
        try {
            binding.player.stop()
            binding.player.release()
        } catch (_: Throwable) {
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // The video is only resumed when there is a source; otherwise the header image is
            // shown.
            if (TextUtils.isEmpty(localVideoUri.toString()) && TextUtils.isEmpty(videoUrl)) {
                showErrorImage()
            } else {
                if (!binding.player.isPlaying) {
                    binding.player.play()
                }
            }
        } catch (_: Throwable) {
        }
        // tabIndex is reset before the dialog opens, so only the first resume after launch shows
        // it.
        if (tabIndex >= 0) {
            tabIndex = -1
            showFuelPackDialog()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing here pairs with the resume in onResume, so the video never plays while the
        // screen is hidden.
        try {
            binding.player.pause()
        } catch (_: Throwable) {
        }
    }

    /**
     * Picks the SKU config key. A cached activity config in MMKV is used first, otherwise the
     * first enabled config from the account service. For type "skuV4_low" the low key is used and
     * for any other type the high key; a missing key or any exception yields "tp_skuV1_high".
     */
    internal suspend fun getActivityConfigKey(type: String?): String {
        return try {
            var configKey = "tp_skuV1_high"
            val configValue = MMKVManger.getConfig("activity_config")
            val activityConfig = if (!configValue.isNullOrEmpty()) {
                Gson().fromJson(configValue, ActivityConfig::class.java)
            } else {
                accountService.getActivityConfig()?.filter { it.enable }?.firstOrNull()
            }
            if (type == "skuV4_low") {
                configKey = activityConfig?.configKey?.low ?: configKey
            } else {
                configKey = activityConfig?.configKey?.high ?: configKey
            }
            configKey
        } catch (e: Exception) {
            "tp_skuV1_high"
        }
    }

    /**
     * Chooses the SKU recommended for scene code 1, otherwise the first entry, and queries only
     * that one. Results arrive through skusLiveData; an empty list shows the error view.
     */
    internal fun initSkus(data: SkuData?) {
        val memberSku = data?.memberSku
        if (memberSku.isNullOrEmpty()) {
            return showErrorView()
        }

        // 优先取推荐的 SKU，否则取第一个
        val target = memberSku.firstOrNull { sku ->
            sku.scenes?.any { scene ->
                scene.code == 1 && scene.isRecommend == true
            } == true
        } ?: memberSku.firstOrNull()

        if (target != null) {
            payModel.querySku(arrayListOf(target))
        } else {
            showErrorView()
        }
    }

    /**
     * Fetches SKU data for a key and passes it to initSkus. A failure other than cancellation
     * prints the error and shows the error view.
     */
    internal fun loadSkuDataByKey(key: String? = GlobalConstants.SKU_CONFIG) {
        lifecycleScope.launchSafely {
            val data = payModel.getSkuData(key)
            initSkus(data)
        }.invokeOnCompletion {
            if (it == null || it is kotlinx.coroutines.CancellationException) {
                return@invokeOnCompletion
            }
            it.printStackTrace()
            showErrorView()
        }
    }

    /**
     * Refreshes the user's plan info; a user who is not VIP has the purchased-SKU record cleared
     * for their uid. Failures show the error view.
     */
    private fun loadData() {
        lifecycleScope.launchSafely {
            val bbaoPlanData = accountService.getSuspendUserTime()
            if (bbaoPlanData?.isVip() != true) {
                MMKVManger.setPurchasedSku(accountService.userInfo.uid, "")
            }
        }.invokeOnCompletion {
            if (it == null || it is kotlinx.coroutines.CancellationException) {
                return@invokeOnCompletion
            }
            it.printStackTrace()
            showErrorView()
        }
    }

    /**
     * Each key from HighLowPriceHelper is resolved to a config key, stored, and used to start a
     * separate loadSkuDataByKey coroutine. collectLatest cancels only the pending key lookup, not
     * SKU loads already started.
     */
    private fun loadSkuData() {
        lifecycleScope.launchSafely {
            HighLowPriceHelper.getConfigKey(this@ProActivity).collectLatest { key ->
                skuConfigKey = getActivityConfigKey(key)
                loadSkuDataByKey(skuConfigKey)
            }
        }.invokeOnCompletion {
            if (it == null || it is kotlinx.coroutines.CancellationException) {
                return@invokeOnCompletion
            }
            showErrorView()
        }
    }

    /**
     * Decides the screen from plan data: null shows the error view, VIP shows the member panel,
     * and anyone else starts the SKU loading chain.
     */
    @SuppressLint("SimpleDateFormat")
    internal fun updateView(data: BBaoPlanData?) {
        if (data != null) {
            if (data.isVip()) {
                showVipView(data)
            } else {
                loadSkuData()
            }
        } else {
            showErrorView()
        }
    }
}
