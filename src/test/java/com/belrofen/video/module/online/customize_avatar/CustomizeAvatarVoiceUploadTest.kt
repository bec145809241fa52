/*
 * Signs in, grants that account VIP on the rule's server, and opens the basic avatar form. The add
 * button on the audio item must start the recording screen, whose result is then delivered by hand
 * as a file URI to a small sample. After the form is filled and submitted with the agreement
 * checked, the test waits for the first audio entry in CustomizeUploadTaskManager to stop
 * uploading.
 */
package com.belrofen.video.module.online.customize_avatar

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.account.started
import com.belrofen.video.module.common.customize.CustomizeUploadTaskManager
import com.belrofen.video.module.customize_avatar.R
import com.ws.libs.app.base.BaseApplication
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Customise an avatar with a recorded voice: the recording is uploaded and its clone task submitted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class CustomizeAvatarVoiceUploadTest {
    @get:Rule
    val backend = AccountBackendRule()

    @Test
    fun recordedVoiceIsUploadedWithTheAvatar() {
        // login returns an object whose uid identifies the account to grant.
        backend.server.grantVip(backend.login(MOBILE).uid)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val page = Robolectric.buildActivity(
            CustomizeAvatarBasicActivity::class.java, CustomizeAvatarBasicActivity.getIntent(host, "test")
        ).setup().get()
        page.binding.itemAudioView.findViewById<View>(R.id.btn_add).performClick()
        val record = started()
        assertEquals(CustomizeAvatarAudioRecordActivity::class.java.name, record.component!!.className)
        val sample = File.createTempFile("voice", ".m4a").apply { writeBytes(ByteArray(4096)) }
        // receiveResult delivers the recording screen's answer to the page as if that screen had
        // finished. The sample is 4096 zero bytes.
        shadowOf(page).receiveResult(record, Activity.RESULT_OK, Intent().setData(Uri.fromFile(sample)))

        val video = File.createTempFile("train", ".mp4").absolutePath
        page.viewModel.apply {
            videoUri.value = video
            authorizeVideoUri.value = video
            avatarName.value = "Anna"
            photoNumber.value = MOBILE
        }
        page.binding.ivAgreement.performClick()
        page.binding.btnSubmitMaterial.performClick()
        val voice = CustomizeUploadTaskManager.customizeAudioInfoList.first()
        idleUntil { !voice.isUploading() }
        // Status 2 is the value the test expects once uploading has stopped.
        assertEquals(2, voice.uploadStatus)
    }

    private companion object {
        /**
         * The same number signs in and fills the form.
         */
        const val MOBILE = "13800000071"
    }
}
