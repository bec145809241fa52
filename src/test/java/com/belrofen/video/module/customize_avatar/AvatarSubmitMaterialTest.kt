package com.belrofen.video.module.customize_avatar

import android.widget.EditText
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.idleUntil
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.ws.libs.app.base.BaseApplication
import org.robolectric.shadows.ShadowToast

/** The custom-avatar material form: filled in, terms agreed, sent to the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class AvatarSubmitMaterialTest {
    @get:Rule
    val backend = AccountBackendRule()

    @Test
    fun filledFormIsSubmitted() {
        backend.login("13800000032")
        val activity = Robolectric.buildActivity(AvatarSubmitMaterialActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.etNicknameInput).setText("Ann")
        activity.findViewById<EditText>(R.id.etPhoneInput).setText("13800000032")
        activity.findViewById<EditText>(R.id.etLink).setText("https://example.com/clip")
        activity.findViewById<android.view.View>(R.id.ivAgreement).performClick()
        activity.findViewById<android.view.View>(R.id.llSubmit).performClick()
        val success = activity.getString(com.belrofen.video.module.res.R.string.collect_submit_success)
        idleUntil { ShadowToast.getTextOfLatestToast() == success }
    }
}
