/*
 * Runs the voice-clone flow. A signed-in user granted VIP opens My assets on tab 1 and taps the
 * first row of the dub list, which starts CustomizeAudioActivity. The form must stay open when
 * submitted without a sample. A RESULT_OK from the record screen carrying a file URI selects the
 * sample, and then submitting finishes the page and returns to My assets. The test waits until the
 * upload queue is empty and the first assets page shows a training row named My voice. The
 * reopened assets page must then show the uploaded-audio dialog.
 */
package com.belrofen.video.module.customize_avatar

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.account.started
import com.belrofen.video.module.common.ARouterForwardEx
import com.belrofen.video.module.common.customize.CustomizeUploadTaskManager
import com.belrofen.video.module.customize_avatar.databinding.FragmentCustomizeAudioBinding
import com.belrofen.video.module.edit.databinding.FragmentMyDubBinding
import com.belrofen.video.module.edit.ui.assets.MyDubFragment
import com.belrofen.video.module.online.customize_avatar.CustomizeAvatarAudioRecordActivity
import com.belrofen.video.module.personal.ui.assets.MyAssetsActivity
import com.ws.libs.app.base.BaseApplication
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Voice clone from My assets with a plan that has a clone left: record a sample, name it, submit the clone task. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class CustomizeAudioJobsTest {
    @get:Rule
    val backend = AccountBackendRule()

    /** A training task's row (not an upload's) that shows [text]. */
    private fun trainingShows(root: View, text: String) = arrayListOf<View>().also {
        // Text matches are kept only when they sit in a visible tvProgressDes view, so an upload
        // row or a hidden view showing the same name doesn't count.
        root.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT)
    }.any { it.id == com.belrofen.video.module.edit.R.id.tvProgressDes && it.isShown }

    @Test
    fun recordedSampleIsNamedAndItsCloneTaskReachesTheBackend() {
        // login returns the account, and its uid is granted VIP before any screen opens.
        backend.server.grantVip(backend.login("13800000061").uid)
        ARouterForwardEx.forwardMyAssetsActivity(1)
        val assets = Robolectric.buildActivity(MyAssetsActivity::class.java, started()).setup().get()
        // The list is bound only once MyDubFragment has created its view; before that, requireView
        // would throw.
        idleUntil { assets.supportFragmentManager.fragments.any { it is MyDubFragment && it.view != null } }
        val voices = FragmentMyDubBinding.bind(assets.supportFragmentManager.fragments.first { it is MyDubFragment }.requireView())
        idleUntil { voices.rv.adapter!!.itemCount > 1 }
        // Idling the looper lets the RecyclerView lay out its rows, so position 0 has a view
        // holder to click.
        shadowOf(Looper.getMainLooper()).idle()
        voices.rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val page = Robolectric.buildActivity(CustomizeAudioActivity::class.java, started()).setup().get()
        val form = FragmentCustomizeAudioBinding.bind(page.supportFragmentManager.fragments.first { it is CustomizeAudioFragment }.requireView())
        assertEquals(View.VISIBLE, form.unSelectedGroup.visibility)
        form.etNicknameInput.setText("My voice")
        form.btnSubmit.performClick() // no sample yet
        // Without a sample, submitting leaves the page open.
        assertFalse(page.isFinishing)

        form.btnAddAudio.performClick()
        val record = started()
        assertEquals(CustomizeAvatarAudioRecordActivity::class.java.name, record.component!!.className)
        val sample = File.createTempFile("voice", ".m4a").apply { writeBytes(ByteArray(4096)) }
        // The record screen's result is delivered directly, with the sample file's URI as the
        // data.
        shadowOf(page).receiveResult(record, Activity.RESULT_OK, Intent().setData(Uri.fromFile(sample)))
        assertEquals(View.VISIBLE, form.selectedGroup.visibility)

        form.btnSubmit.performClick()
        // A complete form finishes the page, and the next started intent must lead back to My
        // assets.
        assertTrue(page.isFinishing)
        val back = started()
        assertEquals(MyAssetsActivity::class.java.name, back.component!!.className)
        // uploaded, the clone task is listed by the backend among the account's voice tasks
        idleUntil { CustomizeUploadTaskManager.customizeAudioInfoList.isEmpty() && trainingShows(voices.rv, "My voice") }
        // my assets' voices page, opened after the submit, tells of the upload
        val told = Robolectric.buildActivity(MyAssetsActivity::class.java, back).setup().get()
        // The uploaded-audio tip is read from the shared resource module's strings.
        val uploaded = told.getString(com.belrofen.video.module.res.R.string.material_uploaded_audio_tips_1)
        idleUntil {
            // The check looks only at the latest dialog that is still showing, and searches its
            // decor view for the tip text.
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { dialog ->
                arrayListOf<View>().also { dialog.findViewsWithText(it, uploaded, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
            } == true
        }
    }
}
