package com.belrofen.video.module.home

import android.os.Looper
import android.view.ViewGroup
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.home.databinding.ActivitySmartScriptBinding
import com.belrofen.video.module.home.ui.script.SmartScriptActivity
import com.belrofen.video.module.home.ui.script.SmartScriptResultActivity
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

/** The smart script against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class SmartScriptJobsTest {
    @get:Rule
    val backend = AccountBackendRule()

    @Test
    fun smartScriptWritesAScriptForAVipAndOpensTheResult() {
        val user = backend.login(MOBILE)
        backend.server.grantVip(user.uid)
        val activity = Robolectric.buildActivity(SmartScriptActivity::class.java).setup().get()
        val binding = ActivitySmartScriptBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // the plan with its AI script times arrives on resume
        idleUntil { accountService().value.instance().bbaoPlanInfo.value?.isVip() == true }
        binding.etSellingPoint.setText("a lamp that follows the sun")
        binding.btnCreateScript.performClick()

        val app = shadowOf(RuntimeEnvironment.getApplication())
        idleUntil { app.peekNextStartedActivity() != null }
        val next = app.nextStartedActivity
        assertEquals(SmartScriptResultActivity::class.java.name, next.component!!.className)
        assertTrue(next.getStringExtra("KEY_GPT_TEXT")!!.contains("lamp"))
    }

    @Test
    fun smartScriptOfAFreeUserWithoutTimesWritesNothing() {
        backend.login(MOBILE)
        val activity = Robolectric.buildActivity(SmartScriptActivity::class.java).setup().get()
        val binding = ActivitySmartScriptBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        idleUntil { binding.tvRemainExportTips.text.isNotEmpty() }
        binding.etSellingPoint.setText("a lamp that follows the sun")
        binding.btnCreateScript.performClick()
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    private companion object {
        const val MOBILE = "13800000022"
    }
}
