package com.belrofen.video.module.project

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.belrofen.video.R
import com.belrofen.video.app.App
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.common.api.ProjectApi
import com.belrofen.video.module.common.api.ProjectBody
import com.belrofen.video.module.common.api.RecordTopicContentBody
import com.belrofen.video.module.common.api.TopicApi
import com.belrofen.video.module.common.creative.Creative
import com.belrofen.video.module.common.creative.VideoCreateBody
import com.belrofen.video.module.common.http.RetrofitClient
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.widget.dialog.CommonEditDialog
import com.belrofen.video.module.main.MainActivity
import com.belrofen.video.module.project.ui.text.CreativeTextListAdapter
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Taps the more button of the list's first item and returns the sheet it opens. */
private fun Fragment.sheet(tag: String, list: Int = R.id.rv1): View {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1)) // past the tap guard's last tap
    requireView().findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(0)!!.itemView
        .findViewById<View>(R.id.ivMore).performClick()
    idleUntil { childFragmentManager.findFragmentByTag(tag)?.view != null }
    return childFragmentManager.findFragmentByTag(tag)!!.requireView()
}

/** Taps the sheet's Delete and confirms it. */
private fun View.delete() {
    findViewById<View>(R.id.tvDelete).performClick()
    // the list's loading dialog shows first, while the draft's export count is asked; then the confirmation
    idleUntil { ShadowDialog.getLatestDialog().let { it?.isShowing == true && it !is CommonEditDialog && it.findViewById<View>(R.id.btnYes) != null } }
    ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnYes).performClick()
}

/** The creations tab of a new main screen, as its tab button opens it. */
private fun openCreations(): MainCreativeFragment {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    main.findViewById<View>(R.id.llTabProject).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    return main.supportFragmentManager.fragments.filterIsInstance<MainCreativeFragment>().single()
}

/** The creations tab: a draft and its finished video, each renamed, then deleted, from its sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CreationsJobsTest {
    @get:Rule
    val account = AccountBackendRule()

    private fun View.rename(title: String) {
        findViewById<View>(R.id.tvRename).performClick()
        val dialog = ShadowDialog.getLatestDialog() as CommonEditDialog
        dialog.editText.setText(title)
        dialog.findViewById<View>(R.id.btnYes).performClick()
    }

    @Test
    fun aDraftAndItsFinishedVideoAreRenamedThenDeletedFromTheirSheets() {
        MMKVManger.privacyAgree = true
        account.login("13800000009")
        val videoId = runBlocking {
            val project = RetrofitClient.create(ProjectApi::class.java).create(ProjectBody(title = "draft", duration = 9))!!.id
            val id = Creative.api.videoCreate(VideoCreateBody("first cut", project))!!.video_id
            while (Creative.api.videoDetail(id)!!.isGenerating()) Unit // an export finishes as it is polled
            id
        }
        val creations = openCreations()
        val pages = creations.requireView().findViewById<ViewPager2>(R.id.viewPager2)

        pages.currentItem = 2 // the drafts
        val drafts = { creations.projectListFragment!! }
        val draftList = { (drafts().requireView().findViewById<RecyclerView>(R.id.rv1).adapter as ProjectListItemAdapter).currentList }
        idleUntil { runCatching { draftList().size == 1 }.getOrDefault(false) }
        // the row shows the draft's length, which the editor saves in seconds
        assertEquals("00:09", drafts().requireView().findViewById<RecyclerView>(R.id.rv1).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<TextView>(R.id.tvDuration).text.toString())
        drafts().sheet("ProjectConfigFragment").rename("final draft")
        idleUntil { draftList().singleOrNull()?.title == "final draft" }
        drafts().sheet("ProjectConfigFragment").delete() // its video is done, so the draft may go
        idleUntil { draftList().isEmpty() }
        assertEquals(0, runBlocking { Creative.api.projectList(1, 10) }!!.list.orEmpty().size)

        pages.currentItem = 0 // the videos
        val videos = { creations.videoListFragment!! }
        idleUntil { runCatching { videos().model.dataFetch.size == 1 }.getOrDefault(false) }
        videos().sheet("VideoConfigFragment").rename("final cut")
        idleUntil { runBlocking { Creative.api.videoDetail(videoId) }!!.title == "final cut" }
        idleUntil { videos().model.dataFetch.single().title == "final cut" }
        videos().sheet("VideoConfigFragment").delete()
        idleUntil { videos().model.dataFetch.isEmpty() }
        assertEquals(0, runBlocking { Creative.api.videoList(1, 10) }!!.list.orEmpty().size)
    }
}

/** The creations tab's texts: a saved text deleted from its sheet (a class of its own: the app's SDKs start in a later test of one JVM). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CreationsTextJobsTest {
    @get:Rule
    val account = AccountBackendRule()

    @Test
    fun aSavedTextIsDeletedFromItsSheet() {
        MMKVManger.privacyAgree = true
        account.login("13800000009")
        runBlocking { RetrofitClient.create(TopicApi::class.java).postRecordTopicContent(RecordTopicContentBody("Battery news", "Phones last two days.")) }
        val creations = openCreations()
        creations.requireView().findViewById<ViewPager2>(R.id.viewPager2).currentItem = 1 // the texts
        val texts = { creations.creativeTextListFragment!! }
        idleUntil { runCatching { (texts().requireView().findViewById<RecyclerView>(R.id.rv).adapter as CreativeTextListAdapter).currentList.size == 1 }.getOrDefault(false) }
        val sheet = texts().sheet("CreativeTextConfigFragment", R.id.rv)
        val delete = sheet.findViewById<TextView>(R.id.tvDelete)
        assertTrue("Delete has its word and a size", delete.text.isNotEmpty() && delete.width > 0 && delete.height > 0)
        sheet.delete()
        idleUntil { runBlocking { RetrofitClient.create(TopicApi::class.java).getMineTopicList(1) }.list.isNullOrEmpty() }
    }
}

/** The creations tab's videos: a timeout retry whose create fails (a class of its own, as above). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CreationsTimeoutRetryJobsTest {
    @get:Rule
    val account = AccountBackendRule()

    @Test
    fun aTimeoutRetryWhoseCreateFailsKeepsTheVideo() {
        MMKVManger.privacyAgree = true
        account.login("13800000009")
        val videoId = runBlocking {
            val projects = RetrofitClient.create(ProjectApi::class.java)
            val project = projects.create(ProjectBody(title = "draft", duration = 9))!!.id
            val id = Creative.api.videoCreate(VideoCreateBody("first cut", project))!!.video_id
            projects.delete(project.toString()) // with its draft gone, the retry's create is refused
            id
        }
        val videos = openCreations().videoListFragment!!
        idleUntil { runCatching { videos.model.dataFetch.size == 1 }.getOrDefault(false) }
        videos.model.timeoutRetry(videoId)
        idleUntil { videos.model.timeoutRetryStatus.value?.status == 1 }
        assertEquals(listOf(videoId), runBlocking { Creative.api.videoList(1, 10) }!!.list.orEmpty().map { it.id })
    }
}
