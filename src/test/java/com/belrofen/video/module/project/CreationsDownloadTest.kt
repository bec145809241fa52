/*
 * A single Robolectric test in which a member exports a video, opens the creations tab, saves the
 * video without its watermark and then shares it with the watermark. The pick helper drives the
 * first video row's more sheet and the watermark dialog it opens, finding both through their
 * child-fragment tags. The shadow content resolver keeps every album insert, so the count carries
 * over from the save to the share and the second check expects two.
 */
package com.belrofen.video.module.project

import android.Manifest
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.belrofen.video.R
import com.belrofen.video.app.App
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.api.AccountModel
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.common.api.ProjectApi
import com.belrofen.video.module.common.api.ProjectBody
import com.belrofen.video.module.common.creative.Creative
import com.belrofen.video.module.common.creative.VideoCreateBody
import com.belrofen.video.module.common.http.RetrofitClient
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.widget.dialog.CommonShareDialog
import com.belrofen.video.module.main.MainActivity
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** A member's finished video on the creations tab: saved without its watermark, then shared with it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CreationsDownloadTest {
    /**
     * The rule signs the user in, and its server grants VIP to that uid.
     */
    @get:Rule
    val account = AccountBackendRule()

    /** Taps [item] of the first video's sheet, then [choice] of the watermark dialog it opens. */
    private fun Fragment.pick(item: Int, choice: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1)) // past the tap guard's last tap
        requireView().findViewById<RecyclerView>(R.id.rv1).findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<View>(R.id.ivMore).performClick()
        // Polls until the sheet fragment has been added and has a view, because it is attached
        // asynchronously.
        idleUntil { childFragmentManager.findFragmentByTag("VideoConfigFragment")?.view != null }
        childFragmentManager.findFragmentByTag("VideoConfigFragment")!!.requireView().findViewById<View>(item).performClick()
        idleUntil { childFragmentManager.findFragmentByTag("VideoDownloadConfirmDialog")?.view != null }
        // A minute of looper time passes again before the dialog's choice is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        childFragmentManager.findFragmentByTag("VideoDownloadConfirmDialog")!!.requireView().findViewById<View>(choice).performClick()
    }

    @Test
    fun aMemberSavesTheCleanCopyAndSharesTheWatermarkedOne() {
        MMKVManger.privacyAgree = true
        // VIP is granted on the uid of the login that just happened, so the member is the
        // signed-in user.
        account.server.grantVip(account.login("13800000071").uid)
        runBlocking { AccountModel.instance.getSuspendUserTime() } // the plan, as the app refreshes it
        val app = RuntimeEnvironment.getApplication()
        // Media read permissions are granted before any save is attempted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val id = runBlocking {
            // A project is created first because the video is created from its id.
            val project = RetrofitClient.create(ProjectApi::class.java).create(ProjectBody(title = "draft"))!!.id
            val id = Creative.api.videoCreate(VideoCreateBody("cut", project, width = 720, height = 1280))!!.video_id
            while (Creative.api.videoDetail(id)!!.isGenerating()) Unit // an export finishes as it is polled
            id
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.llTabProject).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails the test unless exactly one creations fragment is attached.
        val creations = main.supportFragmentManager.fragments.filterIsInstance<MainCreativeFragment>().single()
        // A lambda, so that videoListFragment is read again on every use.
        val videos = { creations.videoListFragment!! }
        // runCatching turns a missing fragment or model into false, so polling continues until
        // exactly one video has been fetched.
        idleUntil { runCatching { videos().model.dataFetch.size == 1 }.getOrDefault(false) }

        // The shadow records each insert made through the content resolver.
        val album = shadowOf(app.contentResolver)
        videos().pick(com.belrofen.video.module.project.R.id.tvSave, com.belrofen.video.module.project.R.id.no_watermark_item)
        idleUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.project_save_to_album_suc) }
        // The clean save makes exactly one insert, into the external video collection.
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, album.insertStatements.single().uri)

        videos().pick(com.belrofen.video.module.project.R.id.tvPublish, com.belrofen.video.module.project.R.id.tv_watermark_item)
        val sheet = { main.supportFragmentManager.fragments.filterIsInstance<CommonShareDialog>().singleOrNull() }
        idleUntil { sheet()?.view != null } // this edition shares through its own sheet
        // The shared file is named from the video id, so id 5 gives "video-5-watermark.mp4".
        assertEquals("video-$id-watermark.mp4", File(sheet()!!.requireArguments().getString("PATH")!!).name)
        assertEquals(2, album.insertStatements.size) // shared once in the album too
    }
}
