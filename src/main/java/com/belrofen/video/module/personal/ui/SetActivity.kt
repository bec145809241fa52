/*
 * Runs a settings screen that connects each row to a destination: local pages, routed account
 * screens, web pages, a version check, a cache-clearing dialog and a logout dialog. Web pages open
 * through one result launcher registered in init. Its callback clears the isOpen guard. When the
 * returned intent has deleteUser set to true, it logs the account out and closes the screen. The
 * deleteUrl observer opens its page only after cancellationListener has set the delete flag. Two
 * hidden tap counters share clickCount, so taps on either view add to the same count.
 */
package com.belrofen.video.module.personal.ui

import com.belrofen.video.module.common.FlagConstants
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.util.Log
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.sensorsdata.abtest.OnABTestReceivedData
import com.sensorsdata.abtest.SensorsABTest
import com.belrofen.video.module.common.account.AccountService
import com.belrofen.video.module.common.account.CBSCustomData
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.onLightClickListener
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.helper.debug.DebugHelper
import com.belrofen.video.module.common.http.UrlInstance
import com.belrofen.video.module.common.upgrade.AppUpgradeHelper
import com.belrofen.video.module.common.web.WebViewActivity
import com.belrofen.video.module.common.widget.dialog.CommonDialog
import com.belrofen.video.module.personal.databinding.ActivitySetBinding
import com.ws.libs.utils.AppUtils
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.DeviceUtils
import com.ws.libs.utils.NetworkUtils
import com.ws.libs.utils.SignUtils
import com.ws.libs.utils.corners
import com.ws.libs.utils.getDp
import com.xiaocydx.sample.launchSafely
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.AppLogger
import java.io.File
import java.security.MessageDigest

@Route(path = "/module_personal/set_activity")
class SetActivity : BaseActivity() {

    /**
     * Resolved once in init through the router and reused by the result callback, the deleteUrl
     * observer, cancellationListener and the logout dialog.
     */
    private val account: AccountService
    private val bindingDelegate = ViewBindingProvider(ActivitySetBinding::class.java)
    val binding: ActivitySetBinding by bindingDelegate

    /**
     * Blocks cancellationListener from running again; cleared when deleteUrl emits or when nobody
     * is logged in.
     */
    private var isLoad = false
    /**
     * Set only by cancellationListener; until then every deleteUrl emission is ignored.
     */
    private var delete = false
    /**
     * True while a page launched by startWebView is open; the result callback resets it, so
     * further launches are refused until then.
     */
    private var isOpen = false
    /**
     * Shared by the vSpace and tvBottomText tap counters, so quick taps on both views add to one
     * count.
     */
    private var clickCount = 0
    private val maxClickCount = 5

    private lateinit var myOnActivityResult: ActivityResultLauncher<Intent>

    init {
        this.setViewProvider(bindingDelegate)
        account =
            ARouter.getInstance().build("/module_account/account_model").navigation() as AccountService
        // Registered during construction because AndroidX requires result launchers to be
        // registered before the activity is started.
        myOnActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            isOpen = false
            // Comparing with true treats a missing result intent or a missing extra as no
            // deletion.
            if (activityResult.data?.getBooleanExtra("deleteUser",false) == true){
                showLoading()
                // The loading indicator stays up until logout's callback runs, and then the screen
                // closes.
                account.instance().logout {
                    hideLoading()
                    finish()
                }
            }
        }
    }

    override fun initObserve() {
        super.initObserve()
        // Observed with this activity as lifecycle owner, so updates stop when the activity is
        // destroyed.
        account.instance().deleteUrl.observe(this,deleteUrlObserve())
    }

    private fun deleteUrlObserve() =
        Observer<String?> { s: String? ->
            isLoad = false
            // An early emission is dropped here, but isLoad has already been reset above.
            if (!delete) return@Observer
            val url = s ?: return@Observer
            AppLogger.log("deleteUrl", url)
            if (url.isNotEmpty()) {
                startWebView(url, getString(com.belrofen.video.module.res.R.string.cancellation_account))
            }
        }

    override fun initView() {
        binding
        super.initView()
        toImmersive()
        // The whole internal group is hidden when the overseas flag is set.
        binding.internalGroup.isGone = FlagConstants.isOverSeas
        initVersionInfo()
        //清理缓存
        binding.vClear.setOnClickListener {
            clearCacheListener()
        }
        //状态栏高度
        binding.btnBack.apply {
            val lp = layoutParams as ViewGroup.MarginLayoutParams
            // Top margin is the status bar height plus 2 dp, which keeps the back button below the
            // status bar in immersive mode.
            lp.topMargin = DeviceUtils.getStatusBarHeight(this@SetActivity).plus(getDp(2))
            layoutParams = lp
        }
        binding.btnBack.setOnClickListener {
            finish()
        }
        //关于我们
        binding.vAboutUs.setOnClickListener {
            startActivity(Intent(this, AboutUsActivity::class.java))
        }
        //辟谣计划
        binding.vRumor.setOnClickListener {
            startWebView(UrlInstance.COUNTER_RUMOR, getStr(com.belrofen.video.module.res.R.string.set_rumor_title))
        }
        binding.vReport.setOnClickListener {
            startActivity(Intent(this, ReportActivity::class.java))
        }
        //个人设置
        binding.vAccount.setOnClickListener {
            ARouter.getInstance().build("/module_account/personal_data_activity").navigation(this)
        }
        //系统设置
        binding.vPersonalize.setOnClickListener {
            ARouter.getInstance().build("/module_account/personalize_activity").navigation(this)
        }
        binding.tvCheckVersion.setOnClickListener {
            // The upgrade check runs only when a network is available; otherwise only a toast is
            // shown.
            if (NetworkUtils.isNetworkAvailable(this)) AppUpgradeHelper.checkVersion(this)
            else showToast(com.belrofen.video.module.res.R.string.net_error)
        }
        // 仅在已登录时显示退出登录按钮
        lifecycleScope.launchSafely {
            val service = ARouter.getInstance().build("/module_account/account_model").navigation() as AccountService
            // Visibility is read once, when the view is set up, and is not refreshed elsewhere in
            // this class.
            binding.tvLogout.isVisible = service.instance().isLogin()
        }
        lifecycleScope.launchSafely {
            val service = ARouter.getInstance().build("/module_account/account_model").navigation() as AccountService
            val info = service.instance().getCBSInfoSu() as CBSCustomData
            // Without upgrade details the tip keeps its layout visibility.
            val upgradeDetail = info.upgradeDetail ?: return@launchSafely
            binding.imgUpgradeTips.isVisible =
                AppUtils.checkVersionUpgrade(
                    getCurrentVersion(),
                    upgradeDetail.version
                )
        }

        // Each tap within 500 ms of the previous one adds one, and a slower tap resets the count
        // to 0. For example, after a pause, taps at 0, 200, 400, 600, 800 and 1000 ms give counts
        // 0, 1, 2, 3, 4 and 5. The tap at 1200 ms calls shareZipFile and resets the count.
        var lastClickTime = System.currentTimeMillis()
        binding.vSpace.setOnClickListener {
            // The threshold is checked before timing, so the triggering tap works however long
            // after the previous one it comes, and it leaves lastClickTime unchanged.
            if (clickCount >= maxClickCount){
                shareZipFile()
                clickCount = 0
            } else {
                val clickTime = System.currentTimeMillis()
                if (clickTime - lastClickTime > 500L) {
                    clickCount = 0
                } else {
                    clickCount++
                }
                lastClickTime = clickTime
            }
        }
        initAbTest()
        binding.tvLogout.corners()
        binding.tvLogout.onLightClickListener {
            exitLoginListener()
        }
    }

    private fun initAbTest() {
        try {
            // Requests the is_real flag with false as default; the callback picks the title,
            // falling back to the localized resource. Exceptions thrown while requesting are
            // printed and the title keeps its layout text.
            SensorsABTest.shareInstance().fastFetchABTest("is_real", false, (OnABTestReceivedData { value-> binding.tvTitle.text = if (value as Boolean) "设置" else getStr(com.belrofen.video.module.res.R.string.set_system_settings)}))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initVersionInfo() {
        val currentVersion = getCurrentVersion()
        val nowVersion = getStr(com.belrofen.video.module.res.R.string.set_now_version)
        val copyright = getStr(com.belrofen.video.module.res.R.string.set_wx_copyright)
        // Official release builds show only the version. Other builds append the test build number
        // in parentheses, e.g. V1.2.3(45), or V1.2.3() when the number is null.
        binding.tvBottomText.text = if (DebugHelper.isReleaseOfficial()) {
            "$nowVersion V$currentVersion"
        } else {
            val buildNumber = AppUtils.getTestBuildNumber(this)
            "$nowVersion V$currentVersion(${buildNumber ?: ""})"
        }
        binding.tvVersion.text = "$copyright"

        var lastClickTime = System.currentTimeMillis()
        // Same 500 ms tap counter as vSpace; on reaching the threshold it logs the SHA-1
        // fingerprint of the signing certificate.
        binding.tvBottomText.setOnClickListener {
            if (clickCount >= maxClickCount) {
                clickCount = 0
                Log.e("Virbo", "签名: ${SignUtils.getCertificateSHA1Fingerprint(this) ?: ""}")
            } else {
                val clickTime = System.currentTimeMillis()
                if (clickTime - lastClickTime > 500L) {
                    clickCount = 0
                } else {
                    clickCount++
                }
                lastClickTime = clickTime
            }
        }
    }

    private fun getSignature(): String {
        val packageManager: PackageManager = packageManager
        val packageInfo: PackageInfo =
            packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
        // Returns the first signature from the package info as a character string.
        return packageInfo.signatures[0].toCharsString()
    }

    private fun getSHA1Signature(): String? {
        val packageManager: PackageManager = packageManager
        val packageInfo: PackageInfo =
            packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
        val signature: Signature = packageInfo.signatures[0]
        // Hashes the bytes of the first signature and returns the hex digest.
        return getSHA1(signature.toByteArray())
    }

    fun bytesToHex(bytes: ByteArray): String? {
        val hexArray =
            charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')
        val hexChars = CharArray(bytes.size * 2)
        // Each byte becomes two uppercase hex digits, high nibble first, so the output is twice
        // the input length. Masking with 0xFF turns the byte -1 into 255, giving "FF" rather than
        // a negative index.
        for (j in bytes.indices) {
            val v: Int = bytes[j].toInt() and 0xFF
            hexChars[j * 2] = hexArray[v ushr 4]
            hexChars[j * 2 + 1] = hexArray[v and 0x0F]
        }
        return String(hexChars)
    }

    fun getSHA1(bytes: ByteArray?): String? {
        // A SHA-1 digest is 20 bytes, so the hex result is 40 characters.
        var messageDigest: MessageDigest = MessageDigest.getInstance("SHA1")
        messageDigest.update(bytes)
        val digest = messageDigest.digest()
        return bytesToHex(digest)
    }

    private fun getCurrentVersion(): String {
        val version = AppUtils.getAppVersion(this)
        // Falls back to 1.0.0 when AppUtils returns no version, so the display and the upgrade
        // comparison always get a string.
        return version ?: "1.0.0"
    }

    /**
     * Only sets the delete flag for a logged-in user. isLoad stays true until the deleteUrl
     * observer clears it, which blocks repeated calls meanwhile.
     */
    private fun cancellationListener() {
        if (isLoad) return
        isLoad = true
        if (!account.instance().isLogin()) {
            isLoad = false
            return
        }
        delete = true
    }

    private fun clearCacheListener() {
        CommonDialog.create(
            this,
            description = getStr(com.belrofen.video.module.res.R.string.set_clear_cache_ask),
            ok = getStr(com.belrofen.video.module.res.R.string.sure),
            cancel = getStr(com.belrofen.video.module.res.R.string.cancel)
        ).apply {
            setOnYesClickListener {
                lifecycleScope.launchSafely {
                    withContext(Dispatchers.IO) {
                        // Deletes each top-level entry of cacheDir on the IO dispatcher while
                        // keeping the directory itself. A null listing skips deletion.
                        cacheDir.listFiles()?.forEach { it.deleteRecursively() }
                    }
                }
                // The dialog closes at once, without waiting for the launched deletion to finish.
                dismiss()
            }
            setOnNoClickListener { dismiss() }
            show()
        }
    }

    private fun exitLoginListener() {
        val txtDesc = getString(com.belrofen.video.module.res.R.string.set_log_out_ask)
        val txtOk = getString(com.belrofen.video.module.res.R.string.sure)
        val txtCancel = getString(com.belrofen.video.module.res.R.string.cancel)
        CommonDialog.create(this, description = txtDesc, ok = txtOk, cancel = txtCancel).apply {
            setOnYesClickListener {
                // The dialog closes before the loading indicator appears; finish runs only in
                // logout's callback.
                dismiss()
                showLoading()
                account.instance().logout {
                    hideLoading()
                    finish()
                }
            }
            setOnNoClickListener { dismiss() }
            show()
        }
    }

    private fun shareZipFile(){
    }

    private fun shareLogZip(context: Context, file: File){
        // The authority is the package name plus .fileProvider, which must match a FileProvider
        // declared for the app.
        val uri = FileProvider.getUriForFile(
            context, context.getPackageName() + ".fileProvider", file
        )
        context.grantUriPermission("", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val share = Intent(Intent.ACTION_SEND)
        share.setType("*/*")
        share.putExtra(Intent.EXTRA_STREAM, uri)
        val intent = Intent.createChooser(share, "")
        // FLAG_ACTIVITY_NEW_TASK lets the chooser start from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    private fun startWebView(url: String, title: String) {
        // Two guards apply: a fast repeat click is ignored, and so is any call while a previous
        // page is still open.
        if (ClickUtils.isFastClick()) return
        if (isOpen) return
        isOpen = true
        val intent = Intent(this@SetActivity, WebViewActivity::class.java)
        intent.putExtra("extraUrl", url)
        intent.putExtra("title", title)
        // URL and title are passed as extras named extraUrl and title; the result returns through
        // the launcher callback set up in init.
        myOnActivityResult.launch(intent)
    }
}
