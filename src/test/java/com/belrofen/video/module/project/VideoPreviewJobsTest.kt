/*
 * A single Robolectric test for a signed-in user without a plan. It creates a project and a video
 * through the APIs, polls until the export finishes, opens the creations tab, and taps the video's
 * row. The preview screen is then built from the intent that tap launched. There, saving must put
 * the watermarked copy in the album, and liking opens a feedback dialog whose first reason is
 * submitted.
 */
package com.belrofen.video.module.project

import android.Manifest
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belrofen.video.R
import com.belrofen.video.app.App
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.account.started
import com.belrofen.video.module.common.api.ProjectApi
import com.belrofen.video.module.common.api.ProjectBody
import com.belrofen.video.module.common.creative.CloudDownloadMgr
import com.belrofen.video.module.common.creative.Creative
import com.belrofen.video.module.common.creative.VideoCreateBody
import com.belrofen.video.module.common.http.RetrofitClient
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.main.MainActivity
import com.belrofen.video.module.project.preview.PreviewVideoFeedbackDialog
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** A finished video opened from the creations tab: saved to the album with its watermark (no plan), then liked with a reason. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class VideoPreviewJobsTest {
    @get:Rule
    val account = AccountBackendRule()

    @Test
    fun theOpenedVideoIsSavedWithItsWatermarkAndLiked() {
        MMKVManger.privacyAgree = true
        // No VIP is granted after this login, so the user has no plan.
        account.login("13800000072")
        val app = RuntimeEnvironment.getApplication()
        // Media read permissions are granted before the save is tapped.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val id = runBlocking {
            // The project's id is needed to create the video.
            val project = RetrofitClient.create(ProjectApi::class.java).create(ProjectBody(title = "draft"))!!.id
            val id = Creative.api.videoCreate(VideoCreateBody("cut", project, width = 720, height = 1280))!!.video_id
            while (Creative.api.videoDetail(id)!!.isGenerating()) Unit // an export finishes as it is polled
            id
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.llTabProject).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Finds the tab fragment again on every call, so a fragment replaced since the last call
        // is not used.
        val videos = { main.supportFragmentManager.fragments.filterIsInstance<MainCreativeFragment>().single().videoListFragment!! }
        // Exceptions while the list is not ready count as false, so polling continues until one
        // video has been fetched.
        idleUntil { runCatching { videos().model.dataFetch.size == 1 }.getOrDefault(false) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1)) // past the tap guard's last tap
        // Tapping the row itself, not its more button, opens the preview.
        videos().requireView().findViewById<RecyclerView>(R.id.rv1).findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<View>(com.belrofen.video.module.project.R.id.clItemView).performClick()
        val opened = started()
        // The preview is handed the id as "video-" followed by the video id.
        assertEquals("video-$id", opened.getStringExtra("file_id"))
        val preview = Robolectric.buildActivity(VideoPreviewActivity::class.java, opened).setup().get()

        // without a plan the watermarked copy is the one saved
        preview.findViewById<View>(com.belrofen.video.module.project.R.id.vwSave).performClick()
        // The toast signals that the save has finished.
        idleUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.project_saved_to_album) }
        // Exactly one insert is recorded, into the external video collection.
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, shadowOf(app.contentResolver).insertStatements.single().uri)
        // The watermarked export sits under the file name it was asked for, so id 7 gives a path
        // ending in "/video-7-watermark.mp4".
        assertTrue(CloudDownloadMgr.exportVideoFilePath("video-$id-watermark").endsWith("/video-$id-watermark.mp4"))
        assertEquals("", CloudDownloadMgr.exportVideoFilePath("video-$id"))

        val like = preview.findViewById<View>(com.belrofen.video.module.project.R.id.ivLike)
        // A minute of looper time passes before the like is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        like.performClick()
        val feedback = ShadowDialog.getLatestDialog() as PreviewVideoFeedbackDialog
        // Picks the first reason in the dialog's flexbox.
        feedback.findViewById<ViewGroup>(com.belrofen.video.module.project.R.id.flexboxLayout).getChildAt(0).performClick()
        // Time passes again before submit, so this tap is not blocked like the previous one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        feedback.findViewById<View>(com.belrofen.video.module.project.R.id.btn_submit).performClick()
        // The dialog closes after submit; the success toast and the selected like icon confirm the
        // result.
        idleUntil { !feedback.isShowing }
        assertEquals(app.getString(R.string.video_feedback_success), ShadowToast.getTextOfLatestToast())
        assertTrue(like.isSelected)
    }
}
