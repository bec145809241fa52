package com.belrofen.video.module.home.ui.video_translate.feedback

import android.os.Looper
import android.view.ViewGroup
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.account.started
import com.belrofen.video.module.common.track.TrackManger
import com.belrofen.video.module.home.databinding.ActivityAiVideoTranslateBinding
import com.belrofen.video.module.home.databinding.ActivityAiVideoTranslateFeedbackBinding
import com.belrofen.video.module.home.ui.video_translate.AIVideoTranslateActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener
import com.ws.libs.app.base.BaseApplication
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The translation feedback page, opened from the translate screen: both groups answered, "Other" by its text, then sent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class AIVideoTranslateFeedbackJobsTest {
    @get:Rule
    val backend = AccountBackendRule()

    @Test
    fun theFeedbackNeedsBothGroupsAndSendsOtherAsItsText() {
        val app = RuntimeEnvironment.getApplication()
        TrackManger.init(app, false)
        val events = CopyOnWriteArrayList<JSONObject>()
        SensorsDataAPI.sharedInstance().addEventListener(object : SAEventListener {
            override fun trackEvent(event: JSONObject) { events.add(event) }
            override fun login() {}
            override fun logout() {}
            override fun identify() {}
            override fun resetAnonymousId() {}
        })
        val translate = Robolectric.buildActivity(AIVideoTranslateActivity::class.java).setup().get()
        ActivityAiVideoTranslateBinding.bind(translate.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).ivGoUserCollection.performClick()
        val page = Robolectric.buildActivity(AIVideoTranslateFeedbackActivity::class.java, started()).setup().get()
        val binding = ActivityAiVideoTranslateFeedbackBinding.bind(page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        fun chip(group: ViewGroup, text: Int) = (0 until group.childCount).map { group.getChildAt(it) }
            .single { (it as android.widget.TextView).text == page.getString(text) }.performClick()

        chip(binding.fbLType, com.belrofen.video.module.res.R.string.collect_product_introduction)
        assertFalse(binding.btnSubmit.isEnabled)
        chip(binding.fblNoSatisfied, com.belrofen.video.module.res.R.string.collect_other)
        // "Other" alone counts once its text is typed
        assertFalse(binding.btnSubmit.isEnabled)
        binding.etNoSatisfied.setText("  Lips out of sync ")
        assertTrue(binding.btnSubmit.isEnabled)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        binding.btnSubmit.performClick()
        assertTrue(page.isFinishing)
        idleUntil { events.any { it.optString("event") == "ai_localization_feedback" } }
        val sent = events.first { it.optString("event") == "ai_localization_feedback" }.getJSONObject("properties")
        assertEquals("Product introduction", sent.getString("video_type"))
        assertEquals("Lips out of sync", sent.getString("dissatisfied_reason"))
    }
}
