/*
 * Each test signs in, opens AvatarSubmitMaterialActivity and fills in the nickname, phone and link
 * fields. The backend's acceptance is read from the submit-success toast. The first test ticks the
 * agreement before submitting. The second submits unticked, taps the terms tip, waits past the tap
 * guard and submits again. routerAndTapGuardOnThisApp runs before each test.
 */
package com.belrofen.video.module.customize_avatar

import android.widget.EditText
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.account.routerAndTapGuardOnThisApp
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.ws.libs.app.base.BaseApplication
import org.robolectric.shadows.ShadowToast
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

/** The custom-avatar material form: filled in, terms agreed, sent to the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class AvatarSubmitMaterialTest {
    @get:Rule
    val backend = AccountBackendRule()

    @Before
    fun tapGuard() = routerAndTapGuardOnThisApp()

    private fun filledForm(): AvatarSubmitMaterialActivity {
        backend.login("13800000032")
        val activity = Robolectric.buildActivity(AvatarSubmitMaterialActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.etNicknameInput).setText("Ann")
        activity.findViewById<EditText>(R.id.etPhoneInput).setText("13800000032")
        activity.findViewById<EditText>(R.id.etLink).setText("https://example.com/clip")
        return activity
    }

    private fun awaitSubmitted(activity: AvatarSubmitMaterialActivity) {
        val success = activity.getString(com.belrofen.video.module.res.R.string.collect_submit_success)
        // The wait ends only when the newest toast is the success text, so a failure toast shown
        // last keeps it waiting.
        idleUntil { ShadowToast.getTextOfLatestToast() == success }
    }

    @Test
    fun filledFormIsSubmitted() {
        val activity = filledForm()
        activity.findViewById<android.view.View>(R.id.ivAgreement).performClick()
        activity.findViewById<android.view.View>(R.id.llSubmit).performClick()
        awaitSubmitted(activity)
    }

    @Test
    fun tappingTheTermsTipAgreesSoTheFormIsSubmitted() {
        val activity = filledForm()
        // submitting without the tick shows the terms tip; tapping the tip agrees
        activity.findViewById<android.view.View>(R.id.llSubmit).performClick()
        // The first submit tap leaves the form open with the tip on screen; this tap on the tip
        // counts as agreeing.
        activity.findViewById<android.view.View>(R.id.tvReadTeamsTips).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // past the tap guard
        activity.findViewById<android.view.View>(R.id.llSubmit).performClick()
        awaitSubmitted(activity)
    }
}
