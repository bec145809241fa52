/*
 * Opens the feedback screen through its startActivity helper with the backend rule and checks how
 * the submit button is gated. The button stays disabled until a type is chosen and the question
 * has text. A tap then sends the feedback and shows the success toast. The launch goes through a
 * plain Activity, so the intent the helper builds, with its extras, is captured and replayed into
 * the FeedBackActivity under test.
 */
package com.belrofen.video.module.common.feedback

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.common.databinding.ActivityFeedbackBinding
import com.belrofen.video.module.res.R
import com.ws.libs.app.base.BaseApplication
import java.time.Duration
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

/** Feedback against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class FeedBackActivityTest {
    /**
     * The rule supplies the backend that the submit request goes to.
     */
    @get:Rule
    val backend = AccountBackendRule()

    @Test
    fun submitNeedsATypeAndAQuestionThenSendsTheFeedback() {
        val app = RuntimeEnvironment.getApplication()
        // The helper starts the screen from a throwaway activity, and Robolectric records that
        // start instead of running it.
        FeedBackActivity.startActivity(Robolectric.buildActivity(Activity::class.java).setup().get(), "1")
        // nextStartedActivity takes the recorded intent, so the screen is built with exactly what
        // startActivity put in it.
        val controller = Robolectric.buildActivity(FeedBackActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val activity = controller.get()
        // The binding attaches to the content frame's first child, which is the inflated layout
        // root, so the form's views can be reached by name.
        val form = ActivityFeedbackBinding.bind((activity.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0))
        assertFalse(form.btnSubmit.isEnabled)

        // Choosing a type alone leaves submit disabled, as the next assertion checks.
        form.fbLType.getChildAt(0).performClick()
        assertFalse(form.btnSubmit.isEnabled)
        form.etQuestion.setText("The voice ends before the video")
        assertTrue(form.btnSubmit.isEnabled)

        // The tap guard keeps the last tap's time across tests, on a clock that starts over in each.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        // This tap is made after the two-minute idle, so the tap guard accepts it.
        form.btnSubmit.performClick()
        val sent = activity.getString(R.string.feedback_submit_success)
        // The send completes asynchronously; waiting for the exact success string ties the check
        // to the send having finished.
        idleUntil { ShadowToast.getTextOfLatestToast() == sent }
        // The controller is driven through to destroy so the screen does not stay alive past this
        // test.
        controller.pause().stop().destroy()
    }
}
