/*
 * Checks the app's start through SplashActivity and the login screen's consent prompt under
 * Robolectric. One BackendServer serves the whole class, and its address goes into the
 * app.backend.url system property. Each test builds a screen and drives the privacy dialog or a
 * prompt link. It then reads where the app went next from the application's queue of started
 * activities. The router and tap guard are reset before every test, because each test gets a
 * different Application.
 */
package com.belrofen.video.app

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.belrofen.video.module.account.routerAndTapGuardOnThisApp
import com.belrofen.video.module.account.ui.LoginActivity
import com.belrofen.video.module.common.R
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.utils.DeepLinkHandler
import com.belrofen.video.module.common.web.WebViewActivity
import com.belrofen.video.module.main.MainActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.BackendServer

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class StartTest {

    companion object {
        /**
         * Shared by every test in the class; started in startBackend and stopped in stopBackend.
         */
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = BackendServer.start(0)
            // Set once, before the first test builds any activity, so every screen in the class
            // gets the same address.
            System.setProperty("app.backend.url", server.url())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = server.stop()
    }

    @Before
    fun routerOnThisApp() {
        // Runs before every test, because each test gets its own Application instance.
        routerAndTapGuardOnThisApp()
    }

    /**
     * Takes the oldest started activity off the application's queue, so two calls return two
     * different starts; null when nothing was started.
     */
    private fun nextStarted(): String? =
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className

    private fun consentButton(id: Int) {
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(id).performClick()
        // Runs the work the click posted to the main thread, such as starting the next screen,
        // before the caller asserts on it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun firstLaunchAsksConsentAndAgreeingGoesOnToLogin() {
        // Agreeing starts the analytics SDK, which reads the device's id: Robolectric has none.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        consentButton(R.id.btn_agree)
        assertTrue(MMKVManger.privacyAgree)
        assertEquals(LoginActivity::class.java.name, nextStarted())
        assertTrue(splash.isFinishing)
    }

    @Test
    fun loginWithoutTheBoxAsksConsentInTheGivenPromptThatLinksBothDocuments() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.etUserId).setText("13800138000")
        login.findViewById<View>(R.id.btnLogin).performClick()
        val prompt = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvTop)
        val text = prompt.text as Spanned
        assertEquals("进入下一步前，请阅读并同意星光视频的《用户协议》与《隐私政策》", text.toString())
        val links = text.getSpans(0, text.length, ClickableSpan::class.java)
        // The clickable spans must cover exactly the two bracketed titles, in this order, so that
        // each title is a link.
        assertEquals(listOf("用户协议", "隐私政策"), links.map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) })
        for ((link, title) in links.zip(listOf("用户协议", "隐私政策"))) {
            // Each span click must start WebViewActivity with the matching title extra; zip pairs
            // the first span with the first title.
            link.onClick(prompt)
            val page = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, page.component?.className)
            assertEquals(title, page.getStringExtra(WebViewActivity.EXTRA_TITLE))
        }
    }

    @Test
    fun decliningOpensTheMainScreen() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        consentButton(R.id.btn_not_agree)
        // Declining stores no agreement, but the app still goes on to the main screen and finishes
        // the splash.
        assertFalse(MMKVManger.privacyAgree)
        assertEquals(MainActivity::class.java.name, nextStarted())
        assertTrue(splash.isFinishing)
    }

    @Test
    fun laterLaunchKeepsTheDeepLinkAndOpensTheMainScreen() {
        // With agreement already stored, the splash shows no dialog, as the next assertions check,
        // and it passes the link's URI to DeepLinkHandler.
        MMKVManger.privacyAgree = true
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("bobao://purchase_pro"))
        Robolectric.buildActivity(SplashActivity::class.java, link).setup()
        assertEquals(null, ShadowDialog.getLatestDialog())
        assertEquals("bobao://purchase_pro", DeepLinkHandler.globalUrlScheme)
        assertEquals(MainActivity::class.java.name, nextStarted())
    }
}
