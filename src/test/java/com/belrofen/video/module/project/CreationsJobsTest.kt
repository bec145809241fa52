package com.belrofen.video.module.project

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belrofen.video.R
import com.belrofen.video.app.App
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.common.api.ProjectApi
import com.belrofen.video.module.common.api.ProjectBody
import com.belrofen.video.module.common.creative.Creative
import com.belrofen.video.module.common.creative.VideoCreateBody
import com.belrofen.video.module.common.http.RetrofitClient
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.widget.dialog.CommonEditDialog
import com.belrofen.video.module.main.MainActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The creations tab: a finished video renamed, then deleted, from its sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CreationsJobsTest {
    @get:Rule
    val account = AccountBackendRule()

    @Test
    fun aFinishedVideoIsRenamedThenDeletedFromItsSheet() {
        MMKVManger.privacyAgree = true
        account.login("13800000009")
        val videoId = runBlocking {
            val project = RetrofitClient.create(ProjectApi::class.java).create(ProjectBody(title = "draft"))!!.id
            val id = Creative.api.videoCreate(VideoCreateBody("first cut", project))!!.video_id
            while (Creative.api.videoDetail(id)!!.isGenerating()) Unit // an export finishes as it is polled
            id
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.llTabProject).performClick()
        val list = { main.supportFragmentManager.fragments.filterIsInstance<MainCreativeFragment>().single().videoListFragment!! }
        idleUntil { runCatching { list().model.dataFetch.size == 1 }.getOrDefault(false) }
        val sheet = {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1)) // past the tap guard's last tap
            list().view!!.findViewById<RecyclerView>(R.id.rv1).findViewHolderForAdapterPosition(0)!!.itemView
                .findViewById<View>(R.id.ivMore).performClick()
            idleUntil { list().childFragmentManager.findFragmentByTag("VideoConfigFragment")?.view != null }
            list().childFragmentManager.findFragmentByTag("VideoConfigFragment")!!.requireView()
        }

        sheet().findViewById<View>(R.id.tvRename).performClick()
        val rename = ShadowDialog.getLatestDialog() as CommonEditDialog
        rename.editText.setText("final cut")
        rename.findViewById<View>(R.id.btnYes).performClick()
        idleUntil { runBlocking { Creative.api.videoDetail(videoId) }!!.title == "final cut" }
        idleUntil { list().model.dataFetch.single().title == "final cut" }

        sheet().findViewById<View>(R.id.tvDelete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnYes).performClick()
        idleUntil { list().model.dataFetch.isEmpty() }
        assertEquals(0, runBlocking { Creative.api.videoList(1, 10) }!!.list.orEmpty().size)
    }
}
