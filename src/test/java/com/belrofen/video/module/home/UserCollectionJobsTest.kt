/*
 * Checks the survey that is opened from the smart script page. Send stays disabled until both a
 * type and a platform are checked. Sending shows a toast and stores the chosen texts in
 * MMKVManger.userCollect. The survey is then opened a second time with the same intent, and it
 * must show the platform still checked and send disabled. survey() builds a new activity each time
 * and binds its layout.
 */
package com.belrofen.video.module.home

import android.view.ViewGroup
import android.widget.CheckedTextView
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.started
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.home.databinding.ActivitySmartScriptBinding
import com.belrofen.video.module.home.databinding.ActivityUserCollectionBinding
import com.belrofen.video.module.home.ui.script.SmartScriptActivity
import com.belrofen.video.module.home.ui.script.UserCollectionActivity
import com.ws.libs.app.base.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The smart script's survey: the user's video types and platforms, kept for that user and shown as sent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class UserCollectionJobsTest {
    @get:Rule
    val backend = AccountBackendRule()

    @Test
    fun theChosenTypeAndPlatformAreKeptForTheUserAndShownAsSent() {
        backend.login("13800000028")
        val script = Robolectric.buildActivity(SmartScriptActivity::class.java).setup().get()
        ActivitySmartScriptBinding.bind(script.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).ivGoUserCollection.performClick()
        // The survey's intent is kept, so the second opening at the end uses the same extras.
        val intent = started()
        val survey = survey(intent)
        assertFalse(survey.btnSuggest.isEnabled)
        val type = survey.fbLType.getChildAt(0) as CheckedTextView
        type.performClick()
        // a type alone isn't enough; a platform too
        assertFalse(survey.btnSuggest.isEnabled)
        // The platform at index 1, which the check after reopening looks for again.
        val platform = survey.fbLPlatform.getChildAt(1) as CheckedTextView
        platform.performClick()
        survey.btnSuggest.performClick()
        assertEquals("Submitted", ShadowToast.getTextOfLatestToast())

        // Compares the stored lists with the checked views' texts, one entry each.
        val saved = MMKVManger.userCollect!!
        assertEquals(listOf(type.text.toString()), saved.typeList)
        assertEquals(listOf(platform.text.toString()), saved.platformList)
        // opened again, the survey shows what was sent and can't be sent twice
        val again = survey(intent)
        assertFalse(again.btnSuggest.isEnabled)
        assertTrue((again.fbLPlatform.getChildAt(1) as CheckedTextView).isChecked)
    }

    /**
     * Builds and resumes a new survey activity from the intent, then binds the content frame's
     * first child.
     */
    private fun survey(intent: android.content.Intent): ActivityUserCollectionBinding {
        val activity = Robolectric.buildActivity(UserCollectionActivity::class.java, intent).setup().get()
        return ActivityUserCollectionBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }
}
