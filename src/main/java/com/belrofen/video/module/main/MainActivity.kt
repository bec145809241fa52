/*
 * Hosts the app's four bottom tabs (home, project, discover, mine). Each tab is a fragment
 * resolved through ARouter on first use, then kept alive in flLayout by hiding and showing it. Tab
 * clicks, the launch intent and later intents all end in switchFragment, which records the tab,
 * redraws the tab bar through changeItem and commits a hide, show or add transaction. The bottom
 * bar collapses and expands through one ValueAnimator built in initAnimation and driven by
 * updateBottomTab. Startup also wires the exit broadcast, deep links, badge reset, upgrade checks
 * and an idle-time signature report; onDestroy undoes the registrations.
 */
package com.belrofen.video.module.main

import eventbus.EventBus
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrofen.video.module.common.ARouterForwardEx
import com.belrofen.video.module.common.FlagConstants
import com.belrofen.video.module.common.HomeIpProvider
import com.belrofen.video.module.common.ProjectProvider
import com.belrofen.video.module.common.account
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.activity.PromoteActivityHelper
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.customize.CustomizeUploadTaskManager
import com.belrofen.video.module.common.customAvatarService
import com.belrofen.video.module.common.entity.MainTabEnum
import com.belrofen.video.module.common.extensions.app
import com.belrofen.video.module.common.extensions.registerReceiverCompat
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.forWardLogin
import com.belrofen.video.module.common.messageBoxService
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.nps.NPSManager
import com.belrofen.video.module.common.opt.ImageViewHelper
import com.belrofen.video.module.common.project.ProjectManager
import com.belrofen.video.module.common.pushService
import com.belrofen.video.module.common.helper.config.getUserPreferences
import com.belrofen.video.module.common.services.FensaVoService
import com.belrofen.video.module.common.services.getCmpService
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.upgrade.AppUpgradeHelper
import com.belrofen.video.module.common.upgrade.AppUpgradeManager
import com.belrofen.video.module.common.utils.DeepLinkHandler
import com.belrofen.video.module.common.widget.dialog.checkAgree
import com.belrofen.video.module.main.databinding.ActivityMainBinding
import com.ws.libs.app.AppManager
import com.ws.libs.app.listener.AppActiveListener
import com.ws.libs.utils.DeviceUtils
import com.ws.libs.utils.Md5Utils
import com.ws.libs.utils.SignUtils
import com.ws.libs.utils.dp
import com.ws.thirds.common.crash.CrashManager
import com.xiaocydx.sample.launchSafely
import java.util.concurrent.CancellationException
import com.belrofen.video.module.common.R as CommonR
import com.belrofen.video.module.res.R
import com.belrofen.video.module.res.R as ResR

@Route(path = "/module_main/main_activity")
class MainActivity : BaseActivity() {

    /**
     * Besides backing binding, the provider object is assigned to viewProvider inherited from
     * BaseActivity.
     */
    private val binding by ViewBindingProvider(ActivityMainBinding::class.java).also { viewProvider = it }

    /**
     * switchFragment sets this before its delete-mode check, so while deleting it can name a tab
     * that is not on screen.
     */
    private var currentSelectTab: MainTabEnum = MainTabEnum.TAB_HOME

    fun getCurrentSelectTab(): MainTabEnum {
        return currentSelectTab
    }

    /**
     * Null until the post in initAnimation runs, so updateBottomTab calls before then only record
     * the requested state.
     */
    private var bottomTabAnimator: ValueAnimator? = null

    /**
     * The fragment last passed through switchFragment; it is hidden on the next switch and used to
     * detect a reselect of the same tab.
     */
    private var lastSelectFragment: Fragment? = null

    override val isMoveTaskToBack = true

    /**
     * Finishes this activity when an UPGRADE_EXIT_ACTION broadcast arrives; it is registered in
     * initBroadcast and unregistered in onDestroy.
     */
    private val exitReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            finish()
        }
    }

    /**
     * Each tab fragment is built on first access; the safe cast yields null if the route gives no
     * Fragment, and switchFragment then adds nothing for that tab. The unsynchronized lazy mode
     * matches use from main-thread callbacks only.
     */
    private val mainHomeFragment: Fragment? by lazy(LazyThreadSafetyMode.NONE) {
        ARouter.getInstance().build("/module_home_ip/home")
            .navigation() as? Fragment
    }

    private val mainProjectFragment: Fragment? by lazy(LazyThreadSafetyMode.NONE) {
        ARouter.getInstance().build("/module_project/project")
            .navigation() as? Fragment
    }

    private val mainDiscoverFragment: Fragment? by lazy(LazyThreadSafetyMode.NONE) {
        ARouter.getInstance().build("/module_discover/main_discover_fragment")
            .navigation() as? Fragment
    }

    private val mainPersonalFragment: Fragment? by lazy(LazyThreadSafetyMode.NONE) {
        ARouter.getInstance().build("/module_personal/personal")
            .navigation() as? Fragment
    }

    /**
     * Makes the idle signature check report at most once per activity instance, even if the idle
     * handler were queued again.
     */
    private var hasReportSign = false

    /**
     * Last visibility requested through updateBottomTab; true matches the bar being fully shown at
     * start.
     */
    private var isLastBottomTabVisible: Boolean = true

    override fun initObserve() {
        super.initObserve()
        AppUpgradeHelper.observeCbsData(this)

        // Runs on every login-state emission; only a logged-in value triggers the home promotion,
        // in addition to the trigger in initView.
        accountService().value.isLoginLiveData.observe(this) { isLogin ->
            if (!isLogin) return@observe

            PromoteActivityHelper.triggerActivityByHome(this@MainActivity, lifecycleScope)
        }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)

        // attachBaseContext runs before onCreate, so this records the earliest start time this
        // activity can see.
        TrackCommon.setMainActivityStartShowTime(System.currentTimeMillis())
    }

    override fun initView() {
        super.initView()
        // Launch mapping: 1 is discover, 2 is project, 3 is mine, and any other value, including a
        // missing extra (default 0), is home. The tabs are opened through performClick, so
        // tracking, animation, the agreement check and the login gate all apply; clickTab must run
        // first or the clicks do nothing.
        val position = intent.getIntExtra("ARG_POSITION", 0)
        clickTab()
        when (position) {
            1 -> {
                binding.llTabDiscover.performClick()
            }

            2 -> {
                binding.llTabProject.performClick()
            }

            3 -> {
                binding.llTabMine.performClick()
            }

            else -> {
                binding.llTabHome.performClick()
            }
        }
        ProjectManager.showRecover(this)
        initBroadcast()
        AppManager.addAppActiveListener(appActiveListener)

        PromoteActivityHelper.triggerActivityByHome(this, lifecycleScope)

        // The signature check is only queued once the user has agreed to the privacy terms.
        if (MMKVManger.getPrivacyAgree()) {
            checkAppHack()
        }

        initAnimation()

        isLastBottomTabVisible = true
        // Posted so the layout params exist: the bar gets a height of 50dp and, below, the content
        // gets a 50dp bottom margin so it ends above the bar.
        binding.llBottomTab.post {
            var config = binding.llBottomTab.layoutParams
            config.height = 50.dp
            binding.llBottomTab.layoutParams = config
        }

        binding.flLayout.post {
            var config = binding.flLayout.layoutParams as ViewGroup.MarginLayoutParams
            config.bottomMargin = 50.dp
            binding.flLayout.layoutParams = config
        }

        checkMessageBoxUnread()
    }

    private fun clickTab() {
        // Home switches at once with no agreement or login gate and also notifies the home
        // fragment through HomeIpProvider, even on a reselect. The other tabs track and animate
        // first, then switch only after checkAgree passes and forWardLogin runs its callback, so a
        // refused tap still animates.
        binding.llTabHome.setOnClickListener {
            TrackCommon.firstPageTabClick("home")
            startTabAnimation(binding.ivTabHome)
            switchFragment(MainTabEnum.TAB_HOME)
            (mainHomeFragment as? HomeIpProvider)?.onHomeTabClick()
        }
        binding.llTabProject.setOnClickListener {
            TrackCommon.firstPageTabClick("creation")
            startTabAnimation(binding.ivTabProject)
            if (!checkAgree()) return@setOnClickListener
            forWardLogin(this, "8") {
                switchFragment(MainTabEnum.TAB_PROJECT)
            }
        }
        binding.llTabDiscover.setOnClickListener {
            TrackCommon.firstPageTabClick("discovery")
            startTabAnimation(binding.ivTabDiscover)
            if (!checkAgree()) return@setOnClickListener
            forWardLogin(this, "7") {
                switchFragment(MainTabEnum.TAB_DISCOVER)
            }
        }
        binding.llTabMine.setOnClickListener {
            TrackCommon.firstPageTabClick("my")
            startTabAnimation(binding.ivTabMine)
            if (!checkAgree()) return@setOnClickListener
            forWardLogin(this, "7") {
                switchFragment(MainTabEnum.TAB_MINE)
            }
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent?) {
        // When ARG_SHOW_TEMPLETE is set, the ARG_IS_VERTICAL value (default true) is posted on the
        // ACTION_SHOW_CTEATE_VIDEO channel, even if no tab change follows.
        super.onNewIntent(intent)
        if (intent?.getBooleanExtra(
                "ARG_SHOW_TEMPLETE", false
            ) == true
        ) {
            EventBus.get().with<Boolean>("ACTION_SHOW_CTEATE_VIDEO")
                .value = intent.getBooleanExtra("ARG_IS_VERTICAL", true)
        }
        // Stored before the null return so getIntent reflects the newest intent.
        setIntent(intent)
        if (intent == null) return
        val id = intent.getLongExtra("ARG_ID", -1L)
        val position = intent.getIntExtra("ARG_POSITION", -1)
        // Removing the extras after reading means later reads of getIntent (the same object) do
        // not apply the tab change again.
        intent.removeExtra("ARG_ID")
        intent.removeExtra("ARG_POSITION")
        // This mapping differs from initView: 0 is home, 1 is discover, 2 is project, and 3 or a
        // missing extra (-1) keeps the current tab. Discover and project need an existing login
        // and fall back to home, without the agreement check or login prompt used by taps.
        when (position) {
            0 -> {
                switchFragment(MainTabEnum.TAB_HOME)
            }

            1 -> {
                if (isLogin()) {
                    switchFragment(MainTabEnum.TAB_DISCOVER)
                } else {
                    switchFragment(MainTabEnum.TAB_HOME)
                }
            }

            2 -> {
                if (isLogin()) {
                    switchFragment(MainTabEnum.TAB_PROJECT)
                    // The tab's fragment gets its views now, before it is handed the new task.
                    supportFragmentManager.executePendingTransactions()
                    (mainProjectFragment as? ProjectProvider)?.let { provider ->
                        if (id > 0) provider.onCreateProjectTask(id)
                    }
                } else {
                    switchFragment(MainTabEnum.TAB_HOME)
                }
            }
        }
        // Deep links and badge reset run both on creation and on each new intent.
        DeepLinkHandler.handle(this, DeepLinkHandler.globalUrlScheme)
        pushService()?.resetAppBadge()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Startup work that runs once per activity creation; the consent service opens only in the
        // overseas build.
        DeepLinkHandler.handle(this, DeepLinkHandler.globalUrlScheme)
        pushService()?.resetAppBadge()
        customAvatarService()?.preloadCustomConfig() // 预加载自定义形象配置
        NPSManager.init()
        if (FlagConstants.isOverSeas) {
            getCmpService()?.tryOpen(this)
        }
        CustomizeUploadTaskManager.preLoadCustomizeInfo()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result to all fragments in the manager, hidden ones included, so each
        // fragment must ignore request codes it did not start.
        supportFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun initBroadcast() {
        val intentFilter = IntentFilter().apply {
            addAction("UPGRADE_EXIT_ACTION")
        }
        registerReceiverCompat(exitReceiver, intentFilter)
    }

    /**
     * Two-phase tap feedback: the scale-down animation's end starts a scale-up on the same view; a
     * new tap replaces whichever animation is running.
     */
    private fun startTabAnimation(view: View) {
        val animScaleDown = AnimationUtils.loadAnimation(this, R.anim.tab_scale_down)
        animScaleDown.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                val animScaleUp = AnimationUtils.loadAnimation(this@MainActivity, R.anim.tab_scale_up)
                view.startAnimation(animScaleUp)
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        view.startAnimation(animScaleDown)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the receiver and listener registration from initView and cancels the bar animator
        // so its listener stops touching layout params.
        unregisterReceiver(exitReceiver)
        AppUpgradeManager.unregisterBroadcastReceiver()
        AppManager.removeAppActiveListener(appActiveListener)
        bottomTabAnimator?.cancel()
    }

    override fun onResume() {
        super.onResume()
        toImmersive(navigationBarColor = CommonR.color.darkHomeNavigation)
        // Resuming always leaves delete mode, so tab switching works again.
        isDeleteMode = false
        AppUpgradeHelper.tryShowUpgradeDialog(this)
    }

    // 空闲时校验签名证书指纹并上报
    private fun checkAppHack() {
        // Runs once the main queue goes idle; returning false below removes the handler after that
        // single run. The MD5 of the certificate SHA-1 fingerprint is compared with the expected
        // value for the build region, the match result is tracked and the values are logged. Any
        // exception, including a null fingerprint hitting !!, is caught and printed.
        Looper.getMainLooper().queue.addIdleHandler {
            try {
                if (!hasReportSign) {
                    hasReportSign = true
                    val realSign =
                        if (FlagConstants.isOverSeas) "23561613eaf833e1e0f1bd7a2ad90a08"
                        else "fe94948ce2a2f87141f90dab1c82f4ee"
                    val signature = SignUtils.getCertificateSHA1Fingerprint(app)
                    val currentSign = Md5Utils.md5(signature!!)
                    val isHack = realSign != currentSign
                    TrackCommon.devAppCheck(isHack)
                    CrashManager.log("currentSign => $currentSign")
                    CrashManager.log("isEmulator => ${DeviceUtils.isSupportX86ABI() || DeviceUtils.isEmulator(this)}")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            false
        }
    }

    private val appActiveListener = object : AppActiveListener {
        override fun onAppForegroundToBackground(activity: Activity) {

        }

        override fun onAppBackgroundToForeground(activity: Activity) {

        }
    }

    /**
     * For each of the four tabs, the tab matching enumTab gets its background, selected icon and
     * primary text color; every other tab gets the normal icon and tertiary color.
     */
    private fun changeItem(enumTab: MainTabEnum) {
        val textColorLight = CommonR.color.darkTextIconPrimary
        val textColorUnselect = CommonR.color.darkTextIconTertiary

        binding.ivTabHomeBg.isVisible = enumTab == MainTabEnum.TAB_HOME
        binding.ivTabProjectBg.isVisible = enumTab == MainTabEnum.TAB_PROJECT
        binding.ivTabDiscoverBg.isVisible = enumTab == MainTabEnum.TAB_DISCOVER
        binding.ivTabMineBg.isVisible = enumTab == MainTabEnum.TAB_MINE

        val icTabHome = ContextCompat.getDrawable(
            this,
            if (enumTab == MainTabEnum.TAB_HOME) ResR.drawable.ic28_tab_home_selected
            else ResR.drawable.ic28_tab_home_normal
        )
        ImageViewHelper.setDrawableToView(binding.ivTabHome, icTabHome)
        binding.tvTabHome.setTextColor(getColor(if (enumTab == MainTabEnum.TAB_HOME) textColorLight else textColorUnselect))

        val icTabProject = ContextCompat.getDrawable(
            this,
            if (enumTab == MainTabEnum.TAB_PROJECT) ResR.drawable.ic28_tab_create_selected
            else ResR.drawable.ic28_tab_create_normal
        )
        ImageViewHelper.setDrawableToView(binding.ivTabProject, icTabProject)
        binding.tvTabProject.setTextColor(getColor(if (enumTab == MainTabEnum.TAB_PROJECT) textColorLight else textColorUnselect))

        val icTabDiscover = ContextCompat.getDrawable(
            this,
            if (enumTab == MainTabEnum.TAB_DISCOVER) ResR.drawable.ic28_tab_profile_selected
            else ResR.drawable.ic28_tab_profile_normal
        )
        ImageViewHelper.setDrawableToView(binding.ivTabDiscover, icTabDiscover)
        binding.tvTabDiscover.setTextColor(getColor(if (enumTab == MainTabEnum.TAB_DISCOVER) textColorLight else textColorUnselect))

        val icTabMine = ContextCompat.getDrawable(
            this,
            if (enumTab == MainTabEnum.TAB_MINE) ResR.drawable.ic28_tab_mine_selected
            else ResR.drawable.ic28_tab_mine_normal
        )
        ImageViewHelper.setDrawableToView(binding.ivTabMine, icTabMine)
        binding.tvTabMine.setTextColor(getColor(if (enumTab == MainTabEnum.TAB_MINE) textColorLight else textColorUnselect))
    }

    private fun switchFragment(tab: MainTabEnum) {
        currentSelectTab = tab
        // In delete mode only the tab is recorded; the bar and the fragments stay as they are.
        if (isDeleteMode) return

        changeItem(tab)
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()

        val currentFragment = when (tab) {
            MainTabEnum.TAB_HOME -> mainHomeFragment
            MainTabEnum.TAB_PROJECT -> mainProjectFragment
            MainTabEnum.TAB_DISCOVER -> mainDiscoverFragment
            MainTabEnum.TAB_MINE -> mainPersonalFragment
        }

        // 如果点击的是同一个Tab，无需切换Fragment
        if (null != lastSelectFragment && currentFragment == lastSelectFragment) {
            return
        }
        // 隐藏先前显示的Fragment
        lastSelectFragment?.let {
            transaction.hide(it)
        }

        if (currentFragment != null) {
            val fragmentName = currentFragment.javaClass.simpleName
            // Fragments are tagged by simple class name. A different instance already holding that
            // tag is passed to remove, while the current instance itself is excluded by the identity
            // check below.
            var findFragment = manager.findFragmentByTag(fragmentName)
            if (findFragment === currentFragment) {
                findFragment = null
            }
            findFragment?.let {
                transaction.remove(it)
            }
            // A fragment already added is only shown again, keeping its view and state; otherwise
            // it is added under its simple class name as tag.
            if (currentFragment.isAdded) {
                transaction.show(currentFragment)
            } else {
                transaction.add(R.id.flLayout, currentFragment, fragmentName)
            }
        }
        // Allowing state loss lets switches coming from onNewIntent or callbacks after state
        // saving go through instead of throwing, at the risk of the change being lost.
        transaction.commitAllowingStateLoss()
        lastSelectFragment = currentFragment
    }

    /**
     * Set from outside through isDeleteMode(Boolean) and cleared in onResume; while true,
     * switchFragment only records the tab.
     */
    private var isDeleteMode = false

    fun isDeleteMode(isDeleteMode: Boolean) {
        this.isDeleteMode = isDeleteMode
    }

    /**
     * 初始化底部导航栏动画
     */
    private fun initAnimation() {
        binding.flLayout.post {
            // Counts from 100 to 0 over 300 ms on a linear curve; start() collapses and reverse()
            // expands. The margin and bar height are captured when the post runs and scaled by
            // value/100, e.g. value 40 with a 150 px margin gives 60 px, and the bar height is
            // likewise 0.4 of its captured height.
            bottomTabAnimator = ValueAnimator.ofInt(100, 0)
            bottomTabAnimator!!.run {
                interpolator = LinearInterpolator()
                val layoutBottom =
                    (binding.flLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
                        ?: 0
                val tabHeight = binding.slBottomTab.height
                addUpdateListener {
                    val progress = (it.animatedValue as Int).toFloat() / 100
                    (binding.flLayout.layoutParams as ViewGroup.MarginLayoutParams).run {
                        bottomMargin = (layoutBottom * progress).toInt()
                        binding.flLayout.layoutParams = this
                    }

                    (binding.slBottomTab.layoutParams).run {
                        height = (tabHeight * progress).toInt()
                        binding.slBottomTab.requestLayout()
                    }
                }
                duration = 300
            }
        }
    }

    /**
     * 更新底部导航栏显示状态
     */
    fun updateBottomTab(isLastBottomTabVisible: Boolean = true) {
        // Repeated calls with the same state return early, so the animator is never restarted in
        // the same direction; false collapses the bar and true expands it.
        if (this.isLastBottomTabVisible == isLastBottomTabVisible) {
            return
        }
        if (isLastBottomTabVisible) {
            bottomTabAnimator?.reverse()
        } else {
            bottomTabAnimator?.start()
        }
        this.isLastBottomTabVisible = isLastBottomTabVisible
    }

    /**
     * 首页Icon适配不同模式
     */
    fun updateHomeTabUI(isUseBackground: Boolean) {
        // Sets one of the two selected-style home icons; changeItem replaces it on the next tab
        // switch.
        val icTabHome = ContextCompat.getDrawable(
            this,
            if (isUseBackground) ResR.drawable.ic28_tab_home_selected_top
            else ResR.drawable.ic28_tab_home_selected
        )
        ImageViewHelper.setDrawableToView(binding.ivTabHome, icTabHome)
    }

    private fun isLogin(): Boolean {
        // Reads the login state at call time; used by onNewIntent to gate the discover and project
        // tabs.
        return accountService().value.isLogin()
    }

    /**
     * 检查私信箱是否有未读消息
     */
    private fun checkMessageBoxUnread() {
        // Fetches the unread count; the completion handler prints any failure other than
        // cancellation, so leaving the screen stays silent.
        lifecycleScope.launchSafely {
            messageBoxService().value.getUnreadMessageCount()
        }.invokeOnCompletion {
            it?.takeIf { ex -> ex !is CancellationException }?.printStackTrace()
        }
    }

    /**
     * 检查IP新用户
     */
    private fun checkIpNewbie() {
        if (!MMKVManger.getPrivacyAgree()) return
        val userId = account.userInfo.uid
        if (MMKVManger.isIpNewbie(userId)) {
            lifecycleScope.launchSafely {
                val response = getUserPreferences()
                val isGuide = response.is_ip_guide_finished == true
                if (isGuide) {
                    MMKVManger.setIpNewbie(userId, false)
                    return@launchSafely
                }
                MMKVManger.setIpNewbie(userId, true)
                val fensaVoService = ARouter.getInstance()
                    .build("/module_home_ip/service/ip_assistant_service")
                    .navigation() as? FensaVoService

                if (fensaVoService?.checkHasIp() == true) return@launchSafely

                TrackCommon.ipUserGuide()

                ARouterForwardEx.forwardFensaVo(entrance = "new guide")

            }.invokeOnCompletion {
                it?.takeIf { ex -> ex !is CancellationException }?.printStackTrace()
            }
        }
    }
}
