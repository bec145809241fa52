/*
 * Walks through the dialogue feedback form. The chat's feedback button starts
 * AIDialogueFeedbackActivity, which the test builds from the intent that started() waits for. The
 * test checks when the submit button is enabled, then submits one picked reason plus a written
 * one. It reads the sent values from the ai_dialogue_feedback_submit event, recorded by a
 * TrackedEvents made before any tap.
 */
package com.belrofen.video.module.ai.dialogue

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.belrofen.video.R
import com.belrofen.video.app.App
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.started
import com.belrofen.video.module.ai.dialogue.ui.AIDialogueActivity
import com.belrofen.video.module.ai.dialogue.ui.AIDialogueFeedbackActivity
import com.belrofen.video.module.common.track.TrackedEvents
import java.time.Duration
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
import org.robolectric.shadows.ShadowToast

/** Feedback on the dialogue, from the chat's feedback button: picked reasons, an own reason under "Other" and a suggestion. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AIDialogueFeedbackTest {
    @get:Rule
    val backend = AccountBackendRule()

    @Test
    fun pickedReasonsWithAnOwnOneAreSubmittedAndOtherAloneNeedsItsText() {
        val app = RuntimeEnvironment.getApplication()
        val events = TrackedEvents()
        backend.login("13800000073")
        val chat = Robolectric.buildActivity(AIDialogueActivity::class.java).setup().get()
        chat.findViewById<View>(R.id.btn_feed_back).performClick()
        val page = Robolectric.buildActivity(AIDialogueFeedbackActivity::class.java, started()).setup().get()
        val form = page.binding
        // Finds the reason chip with exactly this text; single throws if no child matches or if
        // more than one does.
        val reason = { text: String -> (0 until form.fbLType.childCount).map { form.fbLType.getChildAt(it) as TextView }.single { it.text == text } }

        assertFalse(form.btnSubmit.isEnabled)
        reason("Other").performClick()
        assertEquals(View.VISIBLE, form.etType.visibility)
        assertFalse(form.btnSubmit.isEnabled) // "Other" alone, nothing written
        form.etType.setText("  Lip sync ")
        // Any written text makes Other acceptable, even with spaces around it.
        assertTrue(form.btnSubmit.isEnabled)
        reason("Slow response").performClick()
        form.etProductSuggestion.setText("More voices")

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1)) // past the tap guard's last tap
        form.btnSubmit.performClick()
        // A successful submit closes the page and shows the success toast.
        assertTrue(page.isFinishing)
        assertEquals(app.getString(R.string.collect_submit_success), ShadowToast.getTextOfLatestToast())
        val sent = events.properties("ai_dialogue_feedback_submit")
        // The own text is sent trimmed and after Slow response, although Other was tapped first: "
        // Lip sync " becomes "Lip sync".
        assertEquals("Slow response,Lip sync", sent.getString("feedback_type"))
        assertEquals("More voices", sent.getString("feedback_text_info"))
    }
}
