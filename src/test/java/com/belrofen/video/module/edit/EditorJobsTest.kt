/*
 * Drives `EditActivity` end to end under Robolectric against a stub `BackendServer` that is
 * started once for the class. Each test builds a project of one subtitle scene, forwards it
 * through the editor route, and builds the activity from the started intent. It then acts as a
 * user does: selecting tabs, typing, and tapping list rows. The file's own `idleUntil` polls the
 * main looper while the view model, server and downloads catch up. Activities are closed after
 * every test so the next one starts from an empty stack.
 */
package com.belrofen.video.module.edit

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.belrofen.video.app.App
import com.belrofen.video.module.account.closeActivities
import com.belrofen.video.module.account.routerAndTapGuardOnThisApp
import com.belrofen.video.module.common.commercialization.viewmodel.PayViewModel
import com.belrofen.video.module.common.forwardEditActivity
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.SceneEntity
import com.belrofen.video.module.common.project.getBackGroundLayer
import com.belrofen.video.module.common.project.getCommonScenes
import com.belrofen.video.module.common.project.getTextData
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.project.isHuman
import com.belrofen.video.module.common.project.isSticker
import com.belrofen.video.module.common.project.isText
import com.belrofen.video.module.edit.databinding.BottomTabItemBinding
import com.belrofen.video.module.edit.di.addTextLayer
import com.belrofen.video.module.edit.ui.EditActivity
import com.belrofen.video.module.edit.ui.edit.ExportHelper
import com.belrofen.video.module.edit.ui.edit.ProjectViewModel
import com.liulishuo.okdownload.OkDownloadProvider
import java.time.Duration
import kotlinx.coroutines.MainScope
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatFs
import stubs.server.BackendServer

/** The editor: a project handed to its route is loaded, shown on the board, and checked before export. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class EditorJobsTest {
    companion object {
        /**
         * The server is assigned in `startBackend`, shared by every test of the class, and stopped
         * once in `stopBackend`.
         */
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Port 0 lets the system choose a free port; `url()` then reports the address actually
            // bound.
            server = BackendServer.start(0)
            System.setProperty("app.backend.url", server.url())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            // The property is cleared before the server stops, so no later test class reads an
            // address that no longer answers.
            System.clearProperty("app.backend.url")
            server.stop()
        }
    }

    /**
     * This getter reads the application Robolectric created for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun routerOnThisApp() {
        routerAndTapGuardOnThisApp()
    }

    @After
    fun closeScreens() {
        closeActivities()
    }

    /**
     * The project is a 1080×1920 canvas with a single scene holding one subtitle layer with the
     * given text.
     */
    private fun project(text: String) = ProjectConfigEntity(
        1080, 1920,
        scenes = arrayListOf(SceneEntity().apply { addTextLayer(LayerEntity.LayerTypeEnum.SUBTITLE, text, false) })
    )

    private fun openEditor(project: ProjectConfigEntity): EditActivity {
        forwardEditActivity(project, null, "99")
        val intent = shadowOf(app).nextStartedActivity
        // Checking the component first makes a wrong route fail here with a clear message instead
        // of inside `buildActivity`.
        assertEquals(EditActivity::class.java.name, intent.component?.className)
        val editor = Robolectric.buildActivity(EditActivity::class.java, intent).setup().get()
        // The project is loaded off the main thread, so the test waits until `projectFlow` has a
        // value.
        idleUntil { editor.projectViewModel.projectFlow.value != null }
        return editor
    }

    @Test
    fun theRouteOpensTheEditorOnTheGivenProject() {
        val editor = openEditor(project("Hello from the editor"))
        val loaded = editor.projectViewModel.projectFlow.value!!
        // `single()` also checks that the project ends up with exactly one common scene.
        assertEquals("Hello from the editor", loaded.getCommonScenes().single().getTextData())
        idleUntil { editor.projectViewModel.sceneFlow.value != null }
        // the board shows a view for the scene's subtitle layer
        idleUntil { editor.binding.previewer.childCount > 0 }
        assertTrue(editor.binding.previewer.childCount > 0)
    }

    @Test
    fun exportTakesSpokenTextAndRefusesPunctuationOnlyOrASubtitleAlone() {
        // the export helper as the AI dialogue task makes it, without a screen
        val helper = ExportHelper(
            coroutineScope = MainScope(), voiceHelper = null, enterType = "99",
            payViewModel = PayViewModel(), projectViewModel = ProjectViewModel()
        )
        // A scene given a 3,000 ms TTS duration has speech to export; with `withTitle`, it also
        // gets a `TEXT` layer beside the subtitle.
        fun spoken(text: String, withTitle: Boolean) = project(text).apply {
            val scene = scenes.single()
            scene.tempTtsDuration = 3_000
            if (withTitle) scene.addTextLayer(LayerEntity.LayerTypeEnum.TEXT, "Title", false)
        }
        // With `showTip = false`, the check only returns its verdict: spoken text with a title
        // passes, while full-width punctuation alone or a subtitle without a title fails.
        assertTrue(helper.checkProject(spoken("Hello there", true), showTip = false))
        assertFalse(helper.checkProject(spoken("，。！", true), showTip = false))
        assertFalse(helper.checkProject(spoken("Hello there", false), showTip = false))
    }

    /** Taps the editor's bottom tab with the given title, as a user opens a panel. */
    private fun EditActivity.openPanel(title: Int) {
        // past the tap guard's interval since the last tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        val tabs = binding.mainTab
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }
            .single { BottomTabItemBinding.bind(it.customView!!).tabText.text == getStr(title) }.select()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the text panel once the board shows, as a user does, and types "Big title" as its new text; returns the panel. */
    private fun EditActivity.addTextInItsPanel(): Fragment {
        // The panel opens only once the board has drawn the scene, as it would for a user.
        idleUntil { binding.previewer.childCount > 0 }
        openPanel(R.string.edit_text)
        // The panel's fragment inflates after the tab is selected, so the input only exists after
        // some idling.
        idleUntil { findViewById<EditText>(R.id.etText) != null }
        findViewById<EditText>(R.id.etText).setText("Big title")
        // The panel is found under a tag equal to its tab's title string.
        return supportFragmentManager.findFragmentByTag(getStr(R.string.edit_text))!!
    }

    @Test
    fun theTextPanelAddsATextLayerAndTheScriptChangesTheSubtitle() {
        val editor = openEditor(project("First script"))
        editor.addTextInItsPanel()
        val scene = editor.projectViewModel.sceneFlow.value!!
        // `isText()` leaves out the subtitle, so the new text is the scene's only text layer.
        assertEquals(listOf("Big title"), scene.layers.filter { it.isText() }.map { it.text?.textData })

        editor.findViewById<EditText>(R.id.etSubtitleInput).setText("Second script")
        // The check runs without idling, so the subtitle input's text must already have reached
        // the same scene object inside `setText`.
        assertEquals("Second script", scene.getTextData())
    }

    @Test
    fun theBoardsSubTabsOfTheNewTextOpenTheTextPanelsFontTemplateAndStylePages() {
        val editor = openEditor(project("A scene"))
        val panel = editor.addTextInItsPanel()
        // the panel stays open on its keyboard; each sub tab picked on the board turns it to its page
        for ((name, page) in listOf(R.string.edit_font to 1, R.string.edit_template to 2, R.string.edit_style to 3)) {
            // The clock jump passes the tap guard before each sub tab is selected.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
            val tabs = editor.binding.subTab
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.view.isVisible && it.customView?.findViewById<TextView>(R.id.tab_text)?.text == getStr(name) }.select()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(panel.childFragmentManager.findFragmentByTag("TextFragment$page")!!.isVisible)
        }
    }

    @Test
    fun theTextPanelsFontAndTemplatePagesRestyleTheNewText() {
        // Downloads need the downloader's provider set up by hand, plus `StatFs` stats that report
        // free room.
        Robolectric.setupContentProvider(OkDownloadProvider::class.java)
        // The stats give 1 shl 20 = 1,048,576 blocks each as total, free and available.
        ShadowStatFs.registerStats(app.filesDir, 1 shl 20, 1 shl 20, 1 shl 20)
        val editor = openEditor(project("A scene"))
        val panel = editor.addTextInItsPanel()
        // The layer is held once and then polled in place, because the picks change this same
        // object.
        val text = editor.projectViewModel.sceneFlow.value!!.layers.single { it.isText() }
        // the page's resource at that position, listed from the category of its type, fetched, then used
        fun pick(tab: Int, page: Int, position: Int) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
            editor.findViewById<View>(tab).performClick()
            // The page's list is looked up again on every poll, because switching pages can
            // replace its view.
            val list = { panel.childFragmentManager.findFragmentByTag("TextFragment$page")?.view?.findViewById<RecyclerView>(R.id.rv1) }
            idleUntil { list()?.findViewHolderForAdapterPosition(position) != null }
            list()!!.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        }
        pick(R.id.ivFont, 1, 0)
        // Waiting on the font id covers the listing, the download and the apply step together.
        idleUntil { text.text?.fontResourceId == "351" }
        pick(R.id.ivTemplate, 2, 0)
        idleUntil { text.resource?.resourceId == "491" }
        // A template sets the text colour as well as the resource.
        assertEquals("#FFFFD600", text.text?.textColor)
        // a second template replaces the first
        pick(R.id.ivTemplate, 2, 1)
        idleUntil { text.resource?.resourceId == "492" }
        // The second template's text and background colours replace those the first one set,
        // rather than mixing with them.
        assertEquals(listOf("#FFFFFFFF", "#FF2196F3"), listOf(text.text?.textColor, text.text?.backgroundColor))
    }

    @Test
    fun theSceneMenuCopiesTheSelectedSceneAndDeletesIt() {
        val editor = openEditor(project("The only scene"))
        val strip = editor.findViewById<RecyclerView>(R.id.rvScenes)
        // a tap on the selected scene of the strip opens its menu
        fun row() {
            // the placeholder layout leaves the strip no height: give it a row's
            strip.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
            strip.layout(strip.left, strip.top, strip.left + 320, strip.top + 100)
        }
        fun menu(position: Int, item: Int) {
            row()
            idleUntil { strip.findViewHolderForAdapterPosition(position) != null }
            strip.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            // The tap on the selected scene opens a menu popup, which is the latest popup when the
            // item is clicked.
            shadowOf(app).latestPopupWindow.contentView.findViewById<View>(item).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        val scenes = { editor.projectViewModel.projectFlow.value!!.getCommonScenes() }
        menu(0, R.id.tvCopy)
        // The copy is added asynchronously, so the test waits for the scene count to reach 2.
        idleUntil { scenes().size == 2 }
        // both scenes show side by side in the strip's row
        row()
        // Both rows have to lie within 0 to 320 px, so the copy sits beside the original rather
        // than off screen.
        assertTrue((0..1).all { strip.findViewHolderForAdapterPosition(it)?.itemView?.let { v -> v.left >= 0 && v.right <= 320 } == true })
        assertEquals(listOf("The only scene", "The only scene"), scenes().map { it.getTextData() })
        // The new copy becomes the selected scene, compared by identity.
        assertSame(scenes()[1], editor.projectViewModel.sceneFlow.value)

        // The copy is kept by reference so that, after deleting, the test can check that this
        // exact object is gone.
        val copy = scenes()[1]
        menu(1, R.id.tvDelete)
        assertEquals(1, scenes().size)
        assertFalse(scenes().contains(copy))
        // Deleting the selected copy leaves the remaining first scene selected.
        assertSame(scenes()[0], editor.projectViewModel.sceneFlow.value)
    }

    @Test
    fun theBackgroundAndStickerPanelsPutThePickedResourceOnTheScene() {
        // the downloader's provider (its library manifest isn't merged) and a device with room for the packs
        Robolectric.setupContentProvider(OkDownloadProvider::class.java)
        // `StatFs` reports 1,048,576 blocks each as total, free and available.
        ShadowStatFs.registerStats(app.filesDir, 1 shl 20, 1 shl 20, 1 shl 20)
        val editor = openEditor(project("A scene to dress"))
        // the first resource of the panel's first category, fetched from the resource platform, then used
        fun pick(panel: Int) {
            editor.openPanel(panel)
            // Each panel's fragment is tagged with its tab title string.
            val tag = getStr(panel)
            val list = { editor.supportFragmentManager.findFragmentByTag(tag)?.view?.findViewById<RecyclerView>(R.id.rv1) }
            idleUntil { list()?.findViewHolderForAdapterPosition(0) != null }
            list()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        }
        val scene = editor.projectViewModel.sceneFlow.value!!
        val board = editor.binding.previewer
        // each of the scene's layers shows in a view of its own on the board
        fun onBoard() = scene.layers.all { layer -> board.children.any { it.isVisible && board.getLayer(it) === layer } }
        pick(R.string.edit_background)
        idleUntil { scene.getBackGroundLayer()?.resource?.resourceId == "181" }
        // the scene had none: the new background goes under its other layers
        assertTrue(onBoard())
        // Child 0 is drawn first, so the new background sits beneath every other layer view.
        assertSame(scene.getBackGroundLayer(), board.getLayer(board.getChildAt(0)))
        pick(R.string.edit_sticker)
        idleUntil { scene.layers.any { it.isSticker() && it.resource?.resourceId == "121" } }
        assertTrue(onBoard())

        // the avatar panel: the first category after "mine" and "recently used"
        editor.openPanel(R.string.edit_avatar)
        val pager = { editor.supportFragmentManager.findFragmentByTag(getStr(R.string.edit_avatar))?.view?.findViewById<ViewPager2>(R.id.vp2) }
        // More than two pages means at least one category after "mine" and "recently used".
        idleUntil { (pager()?.adapter?.itemCount ?: 0) > 2 }
        pager()!!.currentItem = 2
        // A `ViewPager2`'s first child is its inner `RecyclerView`; page 2's holder carries its
        // own list of avatars.
        val avatars = { (pager()!!.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(2)?.itemView?.findViewById<RecyclerView>(R.id.rv1) }
        idleUntil { avatars()?.findViewHolderForAdapterPosition(0) != null }
        avatars()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil { scene.layers.any { it.isHuman() && it.resource?.resourceId == "301" } }
    }

    /**
     * Runs the main looper until `done` holds, checking again every 20 ms of real time so the
     * server and downloads can move on other threads. It throws `AssertionError` after 30 seconds
     * of wall time.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("it did not happen in time")
    }
}
