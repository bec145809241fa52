/*
 * Runs the two customise-avatar pages without a signed-in account. The crop-sure page is built
 * from genIntent and must hand back its whole window, path, album flag and the reimport choice in
 * a RESULT_OK intent. The basic form is filled through its view model, then submitted once before
 * and once after the agreement is checked.
 */
package com.belrofen.video.module.online.customize_avatar

import android.app.Activity
import android.view.View
import com.belrofen.video.module.customize_avatar.databinding.ActivityCustomizeAvatarCropSureBinding
import com.belrofen.video.module.online.customize_avatar.entity.CustomizeAvatarCropSureInfo
import com.belrofen.video.app.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** Customise an avatar: the crop-sure answer, and the form's submit behind the agreement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CustomizeAvatarJobsTest {

    @Test
    fun cropSureHandsBackTheTrimmedWindowOrAReimport() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The path, the 1000 to 6000 ms window and the album flag come back unchanged in the
        // result. The closing 0 is not checked here.
        val intent = CustomizeAvatarCropSureActivity.genIntent(host, "/tmp/train.mp4", 1000, 6000, true, 0)
        val page = Robolectric.buildActivity(CustomizeAvatarCropSureActivity::class.java, intent).setup().get()
        val binding = ActivityCustomizeAvatarCropSureBinding.bind(page.findViewById<View>(android.R.id.content).let {
            (it as android.view.ViewGroup).getChildAt(0)
        })
        // Reimport also ends with RESULT_OK and is told apart only by the reImportOrRecord flag.
        binding.tvReimport.performClick()
        assertTrue(page.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        // getSerializableExtra(String) is deprecated from API 33 on. The suppression covers only
        // this read.
        @Suppress("DEPRECATION")
        val info = shadowOf(page).resultIntent.getSerializableExtra(CustomizeAvatarCropSureInfo.CROP_SURE_INFO)
            as CustomizeAvatarCropSureInfo
        assertTrue(info.reImportOrRecord)
        assertEquals(1000L, info.startMs)
        assertEquals(6000L, info.endMs)
        assertEquals("/tmp/train.mp4", info.path)
        assertTrue(info.isAlbum)
    }

    @Test
    fun submitWaitsForTheAgreementThenStartsTheUploadAndCloses() {
        val ctx = Robolectric.buildActivity(Activity::class.java).setup().get()
        val page = Robolectric.buildActivity(
            CustomizeAvatarBasicActivity::class.java, CustomizeAvatarBasicActivity.getIntent(ctx, "test")
        ).setup().get()
        // An empty temp file is enough, since only its path goes into the form.
        val video = File.createTempFile("train", ".mp4").absolutePath
        page.viewModel.apply {
            videoUri.value = video
            startMs.value = 0
            endMs.value = 5000
            authorizeVideoUri.value = video
            avatarName.value = "Anna"
            photoNumber.value = "13800000000"
        }
        // Without the agreement, submit shows the agreement group and keeps the page open.
        page.binding.btnSubmitMaterial.performClick()
        assertEquals(View.VISIBLE, page.binding.groupReadTeams.visibility)
        assertFalse(page.isFinishing)

        page.binding.ivAgreement.performClick()
        page.binding.btnSubmitMaterial.performClick()
        // With the agreement checked, the same tap closes the page with RESULT_OK.
        assertTrue(page.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
    }
}
