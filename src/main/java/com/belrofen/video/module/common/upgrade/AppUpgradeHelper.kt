/*
 * Decides when the upgrade dialog appears. The config arrives on the ACTION_CUSTOM_DATA event and
 * is kept in upgrade. tryShowUpgradeDialog shows that config unless it was already shown in this
 * run and is not forced. checkVersion fetches the config itself and shows either the dialog or a
 * toast saying the app is up to date. The fields upgrade, shown and dialog are shared by the whole
 * process, and dialog keeps at most one upgrade dialog on screen.
 */
package com.belrofen.video.module.common.upgrade

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.belrofen.video.module.common.account.AccountService
import com.belrofen.video.module.common.account.CBSCustomData
import com.belrofen.video.module.common.account.CBSUpgradeData
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.res.R
import com.ws.libs.utils.AppUtils
import com.xiaocydx.sample.launchSafely
import eventbus.EventBus

/**
 * Offers the upgrade that the app's remote config names: once per run, or on every screen while
 * the upgrade is forced, and on demand from the settings.
 */
object AppUpgradeHelper {
    private var upgrade: CBSUpgradeData? = null
    private var shown = false
    private var dialog: UpgradeDialog? = null

    /**
     * True when upgrade names a version above the one installed.
     */
    fun hasNewVersion(upgrade: CBSUpgradeData?, currentVersion: String?): Boolean {
        // Without a version or a download url there is nothing to offer. A missing installed
        // version is compared as 1.0.0.
        if (upgrade == null || upgrade.version.isEmpty() || upgrade.url.isEmpty()) return false
        return AppUtils.checkVersionUpgrade(currentVersion ?: "1.0.0", upgrade.version)
    }

    fun observeCbsData(activity: AppCompatActivity) {
        EventBus.get().with<CBSCustomData?>("ACTION_CUSTOM_DATA").observe(activity) { data ->
            upgrade = data?.upgradeDetail
            tryShowUpgradeDialog(activity)
        }
    }

    fun tryShowUpgradeDialog(activity: AppCompatActivity) {
        val upgrade = upgrade ?: return
        if (!hasNewVersion(upgrade, AppUtils.getAppVersion(activity))) return
        // shown never resets, so an optional upgrade is offered once per process, while a forced
        // one comes back on every call.
        if (shown && !upgrade.forceUpdate) return
        show(activity, upgrade)
    }

    fun checkVersion(activity: AppCompatActivity) {
        activity.lifecycleScope.launchSafely {
            val account = ARouter.getInstance().build("/module_account/account_model").navigation() as AccountService
            val upgrade = (account.instance().getCBSInfoSu() as? CBSCustomData)?.upgradeDetail
            if (hasNewVersion(upgrade, AppUtils.getAppVersion(activity))) {
                this@AppUpgradeHelper.upgrade = upgrade
                // hasNewVersion returned true, so upgrade is non-null here.
                show(activity, upgrade!!)
            } else {
                showToast(R.string.upgrade_latest_version)
            }
        }
    }

    private fun show(activity: AppCompatActivity, upgrade: CBSUpgradeData) {
        // The dismiss listener below clears dialog, so a later call can show the dialog again.
        if (dialog?.isShowing == true || activity.isFinishing) return
        shown = true
        dialog = UpgradeDialog(activity, upgrade).apply {
            setOnDismissListener { dialog = null }
            show()
        }
    }
}
