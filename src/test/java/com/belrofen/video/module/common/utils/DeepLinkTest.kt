/*
 * Checks how stored links are routed to the running main screen. Each call to open writes a link
 * into DeepLinkHandler.globalUrlScheme, sends an empty new intent to MainActivity and returns the
 * intent of the screen that starts. Known link paths pick their screen and pass decoded query
 * values as extras, and a plain https link opens the web page. Chat and script links made while
 * signed out lead to login, and signing in then starts the screen of the last link.
 */
package com.belrofen.video.module.common.utils

import android.content.Intent
import com.belrofen.video.app.App
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.started
import com.belrofen.video.module.account.ui.LoginActivity
import com.belrofen.video.module.common.constants.EnterType
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.player.VideoActivity
import com.belrofen.video.module.common.web.WebViewActivity
import com.belrofen.video.module.home.ui.script.SmartScriptActivity
import com.belrofen.video.module.home.ui.video_translate.AIVideoTranslateGuideActivity
import com.belrofen.video.module.main.MainActivity
import com.belrofen.video.module.pay.ui.ProActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** Links kept by the launcher (DeepLinkHandler.globalUrlScheme) reach the running main screen as a new intent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class DeepLinkTest {

    @get:Rule
    val account = AccountBackendRule()

    private lateinit var main: ActivityController<MainActivity>

    @Before
    fun openMain() {
        MMKVManger.privacyAgree = true
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    /**
     * The new intent carries no data, so the link is read from the shared field; it must be set
     * before newIntent is sent.
     */
    private fun open(link: String): Intent {
        DeepLinkHandler.globalUrlScheme = link
        main.newIntent(Intent())
        return started()
    }

    private val Intent.screen get() = component?.className

    @Test
    fun eachLinkOpensItsScreenAndLoginGuardsChatAndScript() {
        assertEquals(AIVideoTranslateGuideActivity::class.java.name, open("bobao://video_translation").screen)
        // The url query value is percent-encoded in the link, and the extra holds its decoded
        // form.
        open("bobao://video_player?url=https%3A%2F%2Fcdn.example%2Fa.mp4&title=Intro").let {
            assertEquals(VideoActivity::class.java.name, it.screen)
            assertEquals("https://cdn.example/a.mp4", it.getStringExtra("url"))
            assertEquals("Intro", it.getStringExtra("title"))
        }
        // a pushed purchase link is told apart from other entries to the pro page
        open("bobao://purchase_pro").let {
            assertEquals(ProActivity::class.java.name, it.screen)
            // An extra missing under ENTER_TYPE would read as -1 and fail this check.
            assertEquals(EnterType.COMMERCIAL_PUSH, it.getIntExtra("ENTER_TYPE", -1))
        }
        open("https://help.example/faq").let {
            assertEquals(WebViewActivity::class.java.name, it.screen)
            assertEquals("https://help.example/faq", it.getStringExtra("extraUrl"))
        }
        // The links handled so far leave the shared field empty rather than keeping the last link.
        assertEquals("", DeepLinkHandler.globalUrlScheme)

        // No one has signed in yet in this test, so both links stop at login.
        assertEquals(LoginActivity::class.java.name, open("bobao://chat_video").screen)
        assertEquals(LoginActivity::class.java.name, open("bobao://smart_script").screen)
        // signing in goes on to the page of the latest link
        account.login("13800000000")
        // Only the script screen starts after sign-in, not the chat screen that was requested
        // first.
        assertEquals(SmartScriptActivity::class.java.name, started().screen)
    }
}
