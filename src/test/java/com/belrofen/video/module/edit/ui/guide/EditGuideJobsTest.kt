package com.belrofen.video.module.edit.ui.guide

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.belrofen.video.app.App
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.account.started
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.edit.R
import com.belrofen.video.module.edit.ui.EditActivity
import com.liulishuo.okdownload.OkDownloadProvider
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import com.belrofen.video.module.common.R as CommonR
import com.belrofen.video.module.home.ip.R as HomeR

/** The editor's first-use guide, from the home tab's free create to its end. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class EditGuideJobsTest {
    @get:Rule
    val backend = AccountBackendRule()

    /** Taps free create, then create in the orientation dialog. */
    private fun freeCreate(home: Fragment) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        home.requireView().findViewById<RecyclerView>(HomeR.id.rvTools).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        home.childFragmentManager.findFragmentByTag("HomeTempleteDialog")!!.requireView()
            .findViewById<View>(CommonR.id.createText).performClick()
    }

    @Test
    fun freeCreateShowsTheGuideOnceOnTheGuideProject() {
        backend.login("13800000171")
        MMKVManger.setPrivacyAgree(true)
        // the downloader's provider (its library manifest isn't merged) and a device with room for the packs
        Robolectric.setupContentProvider(OkDownloadProvider::class.java)
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().filesDir, 1 shl 20, 1 shl 20, 1 shl 20)
        val home = ARouter.getInstance().build("/module_home_ip/home").navigation() as Fragment
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()

        freeCreate(home)
        val intent = started()
        // create_video_guide names template 105 for vertical videos: its two scenes
        assertEquals(2, (intent.getSerializableExtra("ARG_ENTRY") as ProjectConfigEntity).scenes!!.size)
        // the editor opens within the tap guard's interval after the tap on create: the guide's first step is no tap
        val editor = Robolectric.buildActivity(EditActivity::class.java, intent).setup().get()
        val guide = { editor.supportFragmentManager.findFragmentById(R.id.container) }
        val target = ViewModelProvider(editor)[GuideViewModel::class.java].showHollow
        // step 1 points at an avatar: a tap on it moves to step 2, which points at the AI script
        idleUntil { guide() is EditGuide1Fragment && target.value != null }
        val at = IntArray(2).also { target.value!!.getLocationOnScreen(it) }
        guide()!!.requireView().findViewById<View>(R.id.hollow)
            .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 1f, at[1] + 1f, 0))
        idleUntil { guide() is EditGuide2Fragment }
        guide()!!.requireView().findViewById<View>(R.id.tvSkip).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(MMKVManger.isEditGuideShow())
        assertNull(guide())

        // the second free create is set up as from home, yet takes the path without the guide
        freeCreate(home)
        assertFalse(GuideManager.isShowGuide)
    }
}
