/*
 * Runs the smart mix clip with the user's own picture. It builds SmartMixClipActivity from a bare
 * host, types two sentences, and returns a picker result of one picture copied from
 * stubs/server/data/media/cover.png into the cache dir. After the single material in
 * UploadMaterialView finishes uploading successfully, create is tapped twice. The project sent to
 * the editor must hold one scene per sentence, each with exactly one image layer carrying the
 * uploaded material's fileId. The clock moves two minutes before each tap so the tap guard lets it
 * through.
 */
package com.belrofen.video.module.home.ip

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.getCommonScenes
import com.belrofen.video.module.common.project.getTextData
import com.belrofen.video.module.common.project.isImage
import com.belrofen.video.module.home.ip.entity.MaterialLocalInfo
import com.belrofen.video.module.home.ip.entity.MaterialSelectInfo
import com.belrofen.video.module.home.ip.ui.clip.SmartMixClipActivity
import com.belrofen.video.module.home.ip.ui.material.view.UploadMaterialView
import com.liulishuo.okdownload.OkDownloadProvider
import com.ws.libs.app.base.BaseApplication
import java.io.File
import java.time.Duration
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
import org.robolectric.shadows.ShadowStatFs

/** The smart mix clip with the user's own media: picked, uploaded, then placed on the scenes the text is cut into. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class SmartMixClipMediaJobsTest {
    @get:Rule
    val backend = AccountBackendRule()

    @Test
    fun theUploadedPictureIsPlacedOnEverySentenceOfTheText() {
        backend.login("13800000027")
        Robolectric.setupContentProvider(OkDownloadProvider::class.java)
        val context = RuntimeEnvironment.getApplication()
        // 1 shl 20 (1,048,576) is used as the total, free and available block counts of the data
        // dir.
        ShadowStatFs.registerStats(context.dataDir, 1 shl 20, 1 shl 20, 1 shl 20)
        val app = shadowOf(context)
        // Media read permissions are granted before the picker is asked for.
        app.grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SmartMixClipActivity.start(host)
        val clip = Robolectric.buildActivity(SmartMixClipActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val text = "Shade cools the streets. Trees clean the air."
        clip.findViewById<EditText>(R.id.etContent).setText(text)
        // the upload button opens the material picker (after this screen's own start), which hands back a picture from the album
        shadowOf(clip).nextStartedActivityForResult
        tap(clip.findViewById(R.id.btn_upload))
        // peek does not consume the entry, so the request is still there to read on the next line.
        idleUntil { shadowOf(clip).peekNextStartedActivityForResult() != null }
        val request = shadowOf(clip).nextStartedActivityForResult
        // Drops the picker's start from the application's queue as well, so the later peek waits
        // only for the editor's start.
        app.nextStartedActivity
        val picture = File(context.cacheDir, "tree.png").apply { writeBytes(File("stubs/server/data/media/cover.png").readBytes()) }
        // One picked picture, 720 wide and 1280 tall, pointing at the copied file.
        val picked = arrayListOf(MaterialSelectInfo(0, id = 7L, localPath = picture.path, width = 720, height = 1280))
        // Delivered to the clip screen as if the picker had returned RESULT_OK with the list under
        // "selectItems".
        shadowOf(clip).receiveResult(request.intent, Activity.RESULT_OK, Intent().putParcelableArrayListExtra("selectItems", picked))
        // single() fails if the result added no material or more than one.
        val material = clip.findViewById<UploadMaterialView>(R.id.uploadMaterialView).getMaterialList().single() as MaterialLocalInfo
        // The upload stops for failure as well as for success, so success is checked separately
        // below.
        idleUntil { !material.isUploading() }
        assertTrue(material.isUploadSuccess())

        // as with the AI text, the first try asks for an own avatar; the next sends text and media
        val create = clip.findViewById<View>(R.id.tvCreate)
        tap(create)
        tap(create)
        idleUntil { app.peekNextStartedActivity() != null }
        val project = app.nextStartedActivity.getSerializableExtra("ARG_ENTRY") as ProjectConfigEntity
        val scenes = project.getCommonScenes()
        // The text is cut at its sentence ends into two scenes, and each keeps its full stop.
        assertEquals(listOf("Shade cools the streets.", "Trees clean the air."), scenes.map { it.getTextData() })
        // single() also requires each scene to hold exactly one image layer.
        scenes.forEach { scene -> assertEquals(material.fileId, scene.layers.single { it.isImage() }.resource?.fileId) }
    }

    private fun tap(view: View) {
        // Two minutes of looper time put each tap outside the guard's interval.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        view.performClick()
    }
}
