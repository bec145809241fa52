/*
 * Checks the upgrade offer on MainActivity. After privacy consent and sign-in, the test waits
 * until the cached custom data holds an upgrade detail. Pausing and resuming the screen then shows
 * no UpgradeDialog while the app reports its own version. Once the package's versionName is
 * lowered to 0.9.0, the next pause and resume must show exactly one dialog naming V1.0.0.
 */
package com.belrofen.video.module.common.upgrade

import android.widget.TextView
import com.belrofen.video.app.App
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.common.R
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The main screen offers the version that the product's remote config (stand-in: 1.0.0) names, when it is newer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AppUpgradeTest {
    @get:Rule
    val account = AccountBackendRule()

    /**
     * Dialogs shown during the test are filtered to upgrade dialogs, so any other dialog the main
     * screen shows is not counted.
     */
    private fun upgradeDialogs() = ShadowDialog.getShownDialogs().filterIsInstance<UpgradeDialog>()

    @Test
    fun mainScreenOffersANewerVersionAndNothingAtTheSameVersion() {
        MMKVManger.privacyAgree = true
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        account.login("13800000012")
        idleUntil { MMKVManger.getCBSCustomData()?.upgradeDetail != null }
        // The pause and resume come only after the upgrade detail is cached, so an empty list here
        // reflects the version comparison.
        controller.pause().resume()
        assertEquals(emptyList<UpgradeDialog>(), upgradeDialogs())

        val app = RuntimeEnvironment.getApplication()
        // Changing the package info in place makes the installed app look older than the offered
        // version.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "0.9.0"
        controller.pause().resume()
        // single() fails on zero dialogs or on more than one, so the earlier resume must not have
        // left one behind.
        val dialog = upgradeDialogs().single()
        assertTrue(dialog.isShowing)
        assertEquals("V1.0.0", dialog.findViewById<TextView>(R.id.tvVersion).text.toString())
    }
}
