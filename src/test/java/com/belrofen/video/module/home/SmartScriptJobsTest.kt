/*
 * Runs the smart script flow for a VIP user and for a free user. writeScript opens the script page
 * and waits for the plan information. It then enters a selling point and taps create. For the VIP,
 * the script handed to the result page is followed through the template dialog into the editor's
 * project. For the free user, a second request after the day's times are used up must start no
 * screen at all.
 */
package com.belrofen.video.module.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.account.started
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.getCommonScenes
import com.belrofen.video.module.common.project.getTextData
import com.belrofen.video.module.edit.ui.EditActivity
import com.belrofen.video.module.home.databinding.ActivitySmartScriptBinding
import com.belrofen.video.module.home.ui.script.SmartScriptActivity
import com.belrofen.video.module.home.ui.script.SmartScriptResultActivity
import com.liulishuo.okdownload.OkDownloadProvider
import com.ws.libs.app.base.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatFs

/** The smart script against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class SmartScriptJobsTest {
    @get:Rule
    val backend = AccountBackendRule()

    /** Opens the smart script once the plan with its AI script times is in, and asks for a script. */
    private fun writeScript() {
        val activity = Robolectric.buildActivity(SmartScriptActivity::class.java).setup().get()
        val binding = ActivitySmartScriptBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // Either field showing means the plan information has arrived. A free user gets the
        // remaining-times tip, and a VIP may not show it at all.
        idleUntil { binding.tvRemainExportTips.text.isNotEmpty() || accountService().value.instance().bbaoPlanInfo.value?.isVip() == true }
        binding.etSellingPoint.setText("a lamp that follows the sun")
        binding.btnCreateScript.performClick()
    }

    @Test
    fun smartScriptWritesAScriptForAVipWhoseResultMakesAVideo() {
        Robolectric.setupContentProvider(OkDownloadProvider::class.java) // the library's manifest starts it in the app
        // Registers 1 shl 20 (1,048,576) total, free and available blocks for filesDir, so a check
        // for free space there finds room.
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().filesDir, 1 shl 20, 1 shl 20, 1 shl 20)
        // The uid returned by the login identifies the user who is given VIP on the backend.
        backend.server.grantVip(backend.login(MOBILE).uid)
        writeScript()
        // The intent that writeScript's create tap started; its extra carries the generated
        // script.
        val next = started()
        assertEquals(SmartScriptResultActivity::class.java.name, next.component!!.className)
        val script = next.getStringExtra("KEY_GPT_TEXT")!!
        assertTrue(script.contains("lamp"))

        // make a video: the aiScript template of the chosen direction, its subtitle the script, in the editor
        val result = Robolectric.buildActivity(SmartScriptResultActivity::class.java, next).setup().get()
        result.findViewById<View>(R.id.llCreateVideo).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The template dialog is found by its tag once the looper has run the work from the click.
        result.supportFragmentManager.findFragmentByTag("HomeTemplateDialog")!!.requireView()
            .findViewById<View>(R.id.createText).performClick()
        val editor = started()
        assertEquals(EditActivity::class.java.name, editor.component!!.className)
        // The first common scene's text must be exactly the script that the result page received.
        assertEquals(script, (editor.getSerializableExtra("ARG_ENTRY") as ProjectConfigEntity).getCommonScenes().first().getTextData())
    }

    @Test
    fun smartScriptOfAFreeUserWritesWithinItsDailyTimesThenNothing() {
        backend.login(MOBILE)
        writeScript()
        assertEquals(SmartScriptResultActivity::class.java.name, started().component!!.className)
        // Uses up the day's AI times, so the second request has nothing left to spend.
        backend.spendAiTimes()
        writeScript()
        // There is no event to wait on here, so the test idles and sleeps 20 times, about 400 ms
        // in all. Work that runs late then still has a chance to start a screen before the check.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    private companion object {
        const val MOBILE = "13800000022"
    }
}
