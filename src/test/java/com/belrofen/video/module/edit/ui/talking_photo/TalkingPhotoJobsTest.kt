package com.belrofen.video.module.edit.ui.talking_photo

import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.belrofen.video.app.App
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.account.started
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.getCommonScenes
import com.belrofen.video.module.common.utils.DeepLinkHandler
import com.belrofen.video.module.edit.R
import com.belrofen.video.module.edit.ui.simple.SimpleEditActivity
import com.belrofen.video.module.edit.ui.talking_photo.main.TalkingPhotoMainActivity
import com.belrofen.video.module.edit.ui.talking_photo.preview.TalkingPhotoPreviewActivity
import com.belrofen.video.module.main.MainActivity
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.google.android.material.appbar.AppBarLayout
import com.liulishuo.okdownload.OkDownloadProvider
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs

private val app get() = RuntimeEnvironment.getApplication()

/** The talking photo screen as a bobao://talking_photo link opens it on the main screen. */
private fun openByLink(): TalkingPhotoMainActivity {
    MMKVManger.privacyAgree = true
    val main = Robolectric.buildActivity(MainActivity::class.java).setup()
    generateSequence { shadowOf(app).nextStartedActivity }.count()
    DeepLinkHandler.globalUrlScheme = "bobao://talking_photo"
    main.newIntent(Intent())
    val intent = started()
    assertEquals(TalkingPhotoMainActivity::class.java.name, intent.component?.className)
    return Robolectric.buildActivity(TalkingPhotoMainActivity::class.java, intent).setup().get()
}

private val Intent.project get() = getSerializableExtra("ARG_ENTITY") as ProjectConfigEntity
private val ProjectConfigEntity.human get() =
    getCommonScenes().single().layers.single { it.type == LayerEntity.LayerTypeEnum.HUMAN.value }

/** Talking photo, opened by its link: a picked face is checked, uploaded and leads to the one-click editor. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class TalkingPhotoJobsTest {
    @get:Rule
    val backend = AccountBackendRule()

    private fun photo(side: Int) = File(app.cacheDir, "face$side.png").apply {
        ImageIO.write(BufferedImage(side, side, BufferedImage.TYPE_INT_RGB), "png", this)
    }

    private fun tapAndPick(screen: TalkingPhotoMainActivity, photo: File) {
        // the tap guard keeps the last tap's time across taps, on a clock that starts over in each test
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        screen.findViewById<View>(R.id.viewUploadPic).performClick()
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.run {
            findViewById<View>(R.id.cbAgreement).performClick()
            findViewById<View>(R.id.btn_upload).performClick()
        }
        assertEquals("com.luck.picture.lib.basic.PictureSelectorSupporterActivity", started().component?.className)
        SelectorProviders.getInstance().selectorConfig.onResultCallListener
            .onResult(arrayListOf(LocalMedia().apply { realPath = photo.path }))
    }

    @Test
    fun aPickedFaceIsCheckedUploadedAndOpensTheOneClickEditor() {
        backend.login(MOBILE)
        val screen = openByLink()
        val face = photo(400)
        tapAndPick(screen, face)
        val editor = started()
        assertEquals(SimpleEditActivity::class.java.name, editor.component?.className)
        assertEquals(face.path, editor.getStringExtra("ARG_PATH"))
        val human = editor.project.human
        assertEquals(face.path, human.resource!!.path)
        assertEquals(true, human.resource!!.fileId!!.isNotEmpty())
        assertEquals(400, editor.project.width)
    }

    private companion object {
        const val MOBILE = "13800000051"
    }
}

/** A template of the talking photo screen leads through its preview to the one-click editor (its own JVM: the download library keeps its first context). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h640dp-xhdpi") // the start's screen
class TalkingPhotoTemplateJobsTest {
    @get:Rule
    val backend = AccountBackendRule()

    @Test
    fun aTemplateOpensItsPreviewAndCreatesWithItsAvatarAndVoice() {
        Robolectric.setupContentProvider(OkDownloadProvider::class.java) // the library's manifest starts it in the app
        // a disk with room for the template's files
        ShadowStatFs.registerStats(app.filesDir, 1_000, 1_000, 1_000)
        val screen = openByLink()
        val rv = screen.findViewById<RecyclerView>(R.id.rv)
        // the list has room below the header: its first template's picture is laid out with a size
        idleUntil { rv.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.ivPic)?.isShown == true }
        val pic = rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivPic)
        assertEquals(true, pic.width > 0 && pic.height > 0)
        // the header collapses to the collapsed bar
        screen.findViewById<AppBarLayout>(R.id.appBarLayout).setExpanded(false, false)
        idleUntil { screen.findViewById<View>(R.id.clCollapseLayout).alpha == 1f }
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = started()
        assertEquals(TalkingPhotoPreviewActivity::class.java.name, intent.component?.className)

        val preview = Robolectric.buildActivity(TalkingPhotoPreviewActivity::class.java, intent).setup().get()
        val pager = preview.findViewById<ViewPager2>(R.id.viewPager)
        // the pager is the refresh layout's content, which loads more pages
        assertEquals(preview.findViewById<View>(R.id.refreshLayout), pager.parent)
        val page = pager.getChildAt(0) as RecyclerView
        idleUntil { page.findViewHolderForAdapterPosition(0) != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        val create = page.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.flCreateVideo)
        assertEquals(true, create.getGlobalVisibleRect(Rect())) // the page has room to show its Create video button
        create.performClick()
        val editor = started()
        assertEquals(SimpleEditActivity::class.java.name, editor.component?.className)
        assertEquals("1", editor.getStringExtra("ARG_ENTRY"))
        assertEquals("303", editor.project.human.resource!!.resourceId)
        assertEquals("401", editor.project.getCommonScenes().single().voice!!.resourceId)
    }
}
