package com.belrofen.video.module.home

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.idleUntil
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.getCommonScenes
import com.belrofen.video.module.common.project.getSubTittleLayer
import com.belrofen.video.module.common.services.videoProjectService
import com.belrofen.video.module.home.adapter.TemplateAdapter
import com.belrofen.video.module.home.ui.TemplateDetailsActivity
import com.belrofen.video.module.home.databinding.ActivitySmartScriptBinding
import com.belrofen.video.module.home.ui.script.SmartScriptActivity
import com.belrofen.video.module.home.ui.script.SmartScriptResultActivity
import com.ws.libs.app.base.BaseApplication
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** The smart script and the template details against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class ScriptTemplateJobsTest {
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

    @Test
    fun templateDetailsShowsTheSearchedTemplatesAndBuildsTheProjectOfOne() {
        backend.login(MOBILE)
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, TemplateDetailsActivity::class.java).putExtra("ARG_KEY", "news")
        val activity = Robolectric.buildActivity(TemplateDetailsActivity::class.java, intent).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        idleUntil { (pager.adapter?.itemCount ?: 0) > 0 }
        val template = (pager.adapter as TemplateAdapter).data.first { it.type == ResourceType.TEMPLATE.value }

        // the project the create button hands to the editor
        var made: Pair<Long, ProjectConfigEntity>? = null
        activity.lifecycleScope.launch { made = videoProjectService().value.createTemplateProject(template, "home") }
        idleUntil { made != null }
        assertEquals(template.id!!.toLong(), made!!.first)
        val project = made!!.second
        assertFalse(project.isInValid())
        assertTrue(project.getCommonScenes().all { it.getSubTittleLayer()?.visible == true })
    }

    private companion object {
        const val MOBILE = "13800000022"
    }
}
