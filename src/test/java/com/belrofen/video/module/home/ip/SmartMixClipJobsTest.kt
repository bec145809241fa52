package com.belrofen.video.module.home.ip

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.getCommonScenes
import com.belrofen.video.module.common.project.getTextData
import com.belrofen.video.module.home.ip.ui.clip.AITextActivity
import com.belrofen.video.module.home.ip.ui.clip.SmartMixClipActivity
import com.liulishuo.okdownload.OkDownloadProvider
import com.ws.libs.app.base.BaseApplication
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatFs

/** The smart mix clip's AI text, written from the user's topic and streamed in, then made a project for the editor. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class SmartMixClipJobsTest {
    @get:Rule
    val backend = AccountBackendRule()

    @Test
    fun theAiTextWrittenFromTheTopicBecomesTheProjectThatTheEditorOpens() {
        backend.login("13800000026")
        // the template's downloader (its library manifest isn't merged) and a device with room for it
        Robolectric.setupContentProvider(OkDownloadProvider::class.java)
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().dataDir, 1 shl 20, 1 shl 20, 1 shl 20)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SmartMixClipActivity.start(host)
        val clip = Robolectric.buildActivity(SmartMixClipActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        tap(clip.findViewById(R.id.viewAIText))
        val request = shadowOf(clip).nextStartedActivityForResult
        app.nextStartedActivity
        val aiText = Robolectric.buildActivity(AITextActivity::class.java, request.intent).setup().get()
        val topic = "Why cities plant trees. Shade cools the streets."
        aiText.findViewById<EditText>(R.id.etTitle).setText(topic)
        tap(aiText.findViewById(R.id.tvCreate))
        // the AI thinks it through, then hands its task back
        idleUntil { aiText.isFinishing }
        shadowOf(clip).receiveResult(request.intent, shadowOf(aiText).resultCode, shadowOf(aiText).resultIntent)

        val content = clip.findViewById<EditText>(R.id.etContent)
        idleUntil { !clip.isTextGenerating && content.text.isNotEmpty() }
        // the text and its title, streamed apart, both come from the topic
        assertEquals(topic, content.text.toString())
        assertEquals(topic, clip.findViewById<EditText>(R.id.etTitle).text.toString())
        // the first try asks a user without an own avatar to make one; the next creates the project
        val create = clip.findViewById<View>(R.id.tvCreate)
        tap(create)
        tap(create)
        idleUntil { app.peekNextStartedActivity() != null }
        val project = app.nextStartedActivity.getSerializableExtra("ARG_ENTRY") as ProjectConfigEntity
        assertEquals(content.text.toString(), project.getCommonScenes()[0].getTextData())
    }

    /** A tap after the tap guard's interval (its clock starts over in each test). */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        view.performClick()
    }
}
