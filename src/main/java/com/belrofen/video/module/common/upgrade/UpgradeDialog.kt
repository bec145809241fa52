/*
 * Lays out the upgrade offer and drives its download. upgrade() hands an APK already present for
 * this upgrade to parsePackage; otherwise it starts a download with this dialog as the listener.
 * onProgressChange then moves the progress bar and, once the download ends, swaps the download
 * group for the complete group. That group's install button runs upgrade() again, which this time
 * finds the downloaded file.
 */
package com.belrofen.video.module.common.upgrade

import android.app.Activity
import androidx.core.view.isVisible
import com.belrofen.video.module.common.account.CBSUpgradeData
import com.belrofen.video.module.common.base.BaseDialog
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.databinding.DialogUpgradeBinding
import com.belrofen.video.module.common.extensions.getCBSI18nText
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.res.R

/**
 * Shows what a new version brings and downloads it (DownloadManager), then installs it. A forced
 * upgrade can't be closed, only upgraded or left by quitting the app.
 */
class UpgradeDialog(
    private val activity: Activity,
    private val upgrade: CBSUpgradeData,
) : BaseDialog(activity), AppUpgradeManager.OnDownloadListener {

    /**
     * The provider is registered at construction, which hands this layout to BaseDialog.
     */
    private val binding by ViewBindingProvider(DialogUpgradeBinding::class.java).also {
        setViewProvider(it)
    }

    override fun initView() {
        super.initView()
        // A forced upgrade can't be dismissed with back or an outside tap, and it shows the exit
        // button in place of close.
        setCancelable(!upgrade.forceUpdate)
        binding.tvTitle.setText(R.string.upgrade_new_version)
        binding.tvVersion.text = "V${upgrade.version}"
        binding.tvContent.text = upgrade.upgradeContentI18n.getCBSI18nText(upgrade.upgradeContent)
        binding.imgClose.isVisible = !upgrade.forceUpdate
        binding.btnExit.isVisible = upgrade.forceUpdate
        binding.groupDownload.isVisible = false
        binding.groupComplete.isVisible = false
        binding.imgClose.setOnClickListener { dismiss() }
        binding.btnExit.setOnClickListener { activity.finishAffinity() }
        binding.btnUpgrade.setOnClickListener { upgrade() }
        binding.btnInstall.setOnClickListener { upgrade() }
    }

    private fun upgrade() {
        AppUpgradeManager.judgeApkExists(upgrade)?.let {
            AppUpgradeManager.parsePackage(it)
            return
        }
        // A download that is already running does not start a second one.
        if (AppUpgradeManager.isDownloading()) return
        if (!AppUpgradeManager.downloadApkToAndroid(upgrade, this)) {
            showToast(R.string.upgrade_download_failure)
            return
        }
        binding.btnUpgrade.isVisible = false
        binding.groupDownload.isVisible = true
        binding.progress.setMax(100f)
    }

    override fun onProgressChange(downloadId: Long, currentProgress: Long, totalProgress: Long) {
        // Example: 3 MB of 12 MB gives 25. totalProgress must not be zero.
        val percent = (currentProgress * 100 / totalProgress).toInt()
        binding.progress.setProgress(percent.toFloat())
        binding.tvProgress.text = "$percent%"
        // Once the received bytes reach the total, the install button replaces the progress bar.
        if (currentProgress >= totalProgress) {
            binding.groupDownload.isVisible = false
            binding.groupComplete.isVisible = true
        }
    }
}
