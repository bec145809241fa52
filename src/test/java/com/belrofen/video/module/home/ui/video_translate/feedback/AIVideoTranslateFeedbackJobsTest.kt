/*
 * Opens the feedback page the way a user reaches it: by tapping the collection icon on a translate
 * screen built without a clip. The feedback activity is then built on the intent that tap started.
 * Each test taps option chips in the two groups, types any Other text, advances the clock past the
 * tap guard and submits. The answers are read back from the properties of the
 * ai_localization_feedback event that submit records. This shows how toggling, typing and trimming
 * shape what is sent.
 */
package com.belrofen.video.module.home.ui.video_translate.feedback

import android.os.Looper
import android.view.ViewGroup
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.routerAndTapGuardOnThisApp
import com.belrofen.video.module.account.started
import com.belrofen.video.module.common.track.TrackedEvents
import com.belrofen.video.module.home.databinding.ActivityAiVideoTranslateBinding
import com.belrofen.video.module.home.databinding.ActivityAiVideoTranslateFeedbackBinding
import com.belrofen.video.module.home.ui.video_translate.AIVideoTranslateActivity
import com.ws.libs.app.base.BaseApplication
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The translation feedback page, opened from the translate screen: both groups answered, "Other" by its text, then sent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class AIVideoTranslateFeedbackJobsTest {
    @get:Rule
    val backend = AccountBackendRule()

    @Before
    fun routerOnThisApp() {
        routerAndTapGuardOnThisApp()
    }

    /**
     * Set by openFeedbackFromTranslate. chip needs it to resolve string resources, so chip may be
     * called only after the page is open.
     */
    private lateinit var page: AIVideoTranslateFeedbackActivity

    private fun openFeedbackFromTranslate(): ActivityAiVideoTranslateFeedbackBinding {
        val translate = Robolectric.buildActivity(AIVideoTranslateActivity::class.java).setup().get()
        ActivityAiVideoTranslateBinding.bind(translate.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).ivGoUserCollection.performClick()
        page = Robolectric.buildActivity(AIVideoTranslateFeedbackActivity::class.java, started()).setup().get()
        return ActivityAiVideoTranslateFeedbackBinding.bind(page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    /**
     * Scans the group's direct children for the one TextView whose text equals the resource
     * string, and clicks it. single throws when none or several match. A second click on the same
     * chip unchecks it, which the second test relies on.
     */
    private fun chip(group: ViewGroup, text: Int) = (0 until group.childCount).map { group.getChildAt(it) }
        .single { (it as android.widget.TextView).text == page.getString(text) }.performClick()

    @Test
    fun theFeedbackNeedsBothGroupsAndSendsOtherAsItsText() {
        val events = TrackedEvents()
        val binding = openFeedbackFromTranslate()

        chip(binding.fbLType, com.belrofen.video.module.res.R.string.collect_product_introduction)
        // One answered group is not enough to submit.
        assertFalse(binding.btnSubmit.isEnabled)
        chip(binding.fblNoSatisfied, com.belrofen.video.module.res.R.string.collect_other)
        // "Other" alone counts once its text is typed
        assertFalse(binding.btnSubmit.isEnabled)
        // The surrounding spaces are typed on purpose: the event below carries the text trimmed.
        binding.etNoSatisfied.setText("  Lips out of sync ")
        assertTrue(binding.btnSubmit.isEnabled)

        // The clock moves on two minutes so the submit tap is not swallowed by the tap guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        binding.btnSubmit.performClick()
        // Submitting closes the page.
        assertTrue(page.isFinishing)
        val sent = events.properties("ai_localization_feedback")
        assertEquals("Product introduction", sent.getString("video_type"))
        assertEquals("Lips out of sync", sent.getString("dissatisfied_reason"))
    }

    @Test
    fun textTypedForAnOtherThatIsUncheckedAgainIsNotSent() {
        val events = TrackedEvents()
        val binding = openFeedbackFromTranslate()

        chip(binding.fbLType, com.belrofen.video.module.res.R.string.collect_other)
        // This text belongs to the Other chip just checked, which the next tap unchecks.
        binding.etType.setText("Vlog")
        chip(binding.fbLType, com.belrofen.video.module.res.R.string.collect_other)
        // Both groups are now answered by named chips, so the typed texts must not be sent.
        chip(binding.fbLType, com.belrofen.video.module.res.R.string.collect_product_introduction)
        chip(binding.fblNoSatisfied, com.belrofen.video.module.res.R.string.collect_other)
        binding.etNoSatisfied.setText("Lips out of sync")
        chip(binding.fblNoSatisfied, com.belrofen.video.module.res.R.string.collect_other)
        chip(binding.fblNoSatisfied, com.belrofen.video.module.res.R.string.translate_dub_effect)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        binding.btnSubmit.performClick()
        val sent = events.properties("ai_localization_feedback")
        assertEquals("Product introduction", sent.getString("video_type"))
        // The dissatisfied reason is the chip's own label, not the "Lips out of sync" typed
        // earlier.
        assertEquals(page.getString(com.belrofen.video.module.res.R.string.translate_dub_effect), sent.getString("dissatisfied_reason"))
    }
}
