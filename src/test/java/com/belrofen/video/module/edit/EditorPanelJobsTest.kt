/*
 * Exercises the editor's bottom-tab panels for voice, templates, packaging, dynamic subtitles and
 * music, against one stub backend server shared by the whole class. Each test forwards a project,
 * builds EditActivity from the started intent and waits for sceneFlow. It then taps tabs and list
 * items and uses idleUntil to wait for the project or scene objects to change. openPanel picks a
 * bottom tab by its visible title, and pageList works through a panel's ViewPager2 down to the
 * inner list of one page. The @Before hook registers the download provider and disk stats so
 * resource packs can be fetched, and @After calls closeActivities.
 */
package com.belrofen.video.module.edit

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.belrofen.video.app.App
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.account.closeActivities
import com.belrofen.video.module.account.routerAndTapGuardOnThisApp
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.forwardEditActivity
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.MusicEntity
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.ResourceEntity
import com.belrofen.video.module.common.project.SceneEntity
import com.belrofen.video.module.common.project.getTextData
import com.belrofen.video.module.common.project.getCommonScenes
import com.belrofen.video.module.common.project.DynamicSubtitleEntity
import com.belrofen.video.module.edit.adapter.ColorSelectItemHolder
import com.belrofen.video.module.edit.databinding.BottomTabItemBinding
import com.belrofen.video.module.edit.databinding.ItemMusicNetworkBinding
import com.belrofen.video.module.edit.di.addTextLayer
import com.belrofen.video.module.edit.ui.EditActivity
import com.belrofen.video.module.edit.ui.music.MusicActivity
import com.belrofen.video.module.edit.ui.voice.VoiceSettingsBottomFragment
import com.liulishuo.okdownload.OkDownloadProvider
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.util.DataSource
import stubs.server.BackendServer
import com.belrofen.video.module.res.R as ResR

/** The editor's voice, template, dynamic subtitle and music panels, opened from its tabs as a user does */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class EditorPanelJobsTest {
    companion object {
        private lateinit var server: BackendServer

        // one backend for the class: the app's clients keep the address they were first given
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // BackendServer is started with 0, and its address is then read back through url()
            // rather than assumed.
            server = BackendServer.start(0)
            System.setProperty("app.backend.url", server.url())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            // Cleared before stopping, so later code in the same JVM doesn't read the address of a
            // stopped server.
            System.clearProperty("app.backend.url")
            server.stop()
        }
    }

    /**
     * A getter, so each access reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun routerOnThisApp() {
        routerAndTapGuardOnThisApp()
        // the downloader's provider (its library manifest isn't merged) and a device with room for the packs
        Robolectric.setupContentProvider(OkDownloadProvider::class.java)
        // Registers 1 shl 20 = 1,048,576 blocks as the total, free and available counts, so the
        // disk reports as empty.
        ShadowStatFs.registerStats(app.filesDir, 1 shl 20, 1 shl 20, 1 shl 20)
    }

    @After
    fun closeScreens() {
        closeActivities()
    }

    private fun openEditor(project: ProjectConfigEntity): EditActivity {
        forwardEditActivity(project, null, "99")
        // The intent is the application's most recently started activity, which
        // forwardEditActivity has just queued.
        val editor = Robolectric.buildActivity(EditActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // sceneFlow gets a value once the project is loaded. Tests read the current scene from it
        // right after.
        idleUntil { editor.projectViewModel.sceneFlow.value != null }
        return editor
    }

    /**
     * A bare scene holding one subtitle layer with the text. The dynamic-subtitle test relies on
     * there being exactly that one layer.
     */
    private fun scene(text: String) = SceneEntity().apply { addTextLayer(LayerEntity.LayerTypeEnum.SUBTITLE, text, false) }

    /** Taps the editor's bottom tab with the given title. */
    private fun EditActivity.openPanel(title: Int) {
        // Advances the clock two minutes first, so the tap guard doesn't swallow a tab pick made
        // soon after an earlier tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        // single fails if no tab, or more than one tab, shows the title, so titles must be unique
        // in the bottom bar.
        val tabs = binding.mainTab
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }
            .single { BottomTabItemBinding.bind(it.customView!!).tabText.text == getStr(title) }.select()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The list of the panel's page at [page] of its category pager, once it shows an item. */
    private fun EditActivity.pageList(panel: Int, page: Int): RecyclerView {
        // Looked up again on each call because the fragment and its pager may not exist yet.
        val pager = { supportFragmentManager.findFragmentByTag(getStr(panel))?.view?.findViewById<ViewPager2>(R.id.vp2) }
        // Waits until the pager has at least page + 1 pages; for example, page 2 needs three.
        idleUntil { (pager()?.adapter?.itemCount ?: 0) > page }
        pager()!!.currentItem = page
        // ViewPager2's first child is its internal RecyclerView. The holder at [page] there
        // contains that page's rv1 list.
        val list = { (pager()!!.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(page)?.itemView?.findViewById<RecyclerView>(R.id.rv1) }
        // Waits for the first item to bind, since that is the item the callers click.
        idleUntil { list()?.findViewHolderForAdapterPosition(0) != null }
        return list()!!
    }

    @Test
    fun theVoicePanelDubsTheSceneAndItsSettingsChangeTheVolume_thenForEveryScene() {
        val editor = openEditor(ProjectConfigEntity(1080, 1920, scenes = arrayListOf(scene("Read me aloud"), scene("And me"))))
        // The scene object captured here is the one the editor changes, and the waits below poll
        // its voice field.
        val scene = editor.projectViewModel.sceneFlow.value!!
        editor.openPanel(R.string.edit_voice)
        // the first voice of the first category after "mine" and "recently used", for the first scene
        editor.pageList(R.string.edit_voice, 2).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The first voice on page 2 is expected to carry resourceId 401 and language zh-CN.
        idleUntil { scene.voice?.resourceId == "401" }
        assertEquals("zh-CN", scene.voice!!.langCode)

        val panel = editor.supportFragmentManager.findFragmentByTag(getStr(R.string.edit_voice))!!
        panel.requireView().findViewById<View>(R.id.ivSettings).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The settings sheet is a child of the voice panel and is found by its tag.
        val settings = panel.childFragmentManager.findFragmentByTag("voice_settings_bottom_fragment") as VoiceSettingsBottomFragment
        // the volume slider dragged to 80 %, then confirmed
        val volume = settings.requireDialog().findViewById<SeekBar>(R.id.sbVolume)
        // Setting progress in code doesn't fire onStopTrackingTouch, so the callback is called
        // directly to commit the change.
        volume.progress = 8
        settings.onStopTrackingTouch(volume)
        // Slider position 8 is expected to store volume 3. The voice's resourceId must survive the
        // change.
        idleUntil { scene.voice?.volume == 3 }
        assertEquals("401", scene.voice!!.resourceId)

        // "apply to all", then the panel's check
        settings.requireDialog().findViewById<View>(R.id.ivCheck).performClick()
        panel.requireView().findViewById<View>(R.id.bottomLayout).performClick()
        panel.requireView().findViewById<View>(R.id.ivCheck).performClick()
        // Read after the confirm. Both scenes must end with voice 401 and volume 3, which shows
        // the settings reached every scene, not only the first.
        val scenes = editor.projectViewModel.projectFlow.value!!.getCommonScenes()
        idleUntil { scenes.all { it.voice?.resourceId == "401" } }
        assertEquals(listOf(3, 3), scenes.map { it.voice!!.volume })
    }

    @Test
    fun aVoiceFoundBySearchDubsTheScene() {
        val editor = openEditor(ProjectConfigEntity(1080, 1920, scenes = arrayListOf(scene("Read me aloud"))))
        val scene = editor.projectViewModel.sceneFlow.value!!
        editor.openPanel(R.string.edit_voice)
        // ivSearch opens a search dialog, which is then found as the latest dialog.
        editor.supportFragmentManager.findFragmentByTag(getStr(R.string.edit_voice))!!.requireView().findViewById<View>(R.id.ivSearch).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // setText alone doesn't search; onEditorAction with IME_ACTION_SEARCH triggers the search,
        // as the keyboard's search key would.
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.etSearch).run { setText("voice"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        val results = { ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv) }
        idleUntil { results().findViewHolderForAdapterPosition(1) != null }
        // the second voice found, Ming
        results().findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The voice at position 1 in the results is expected to carry resourceId 402.
        idleUntil { scene.voice?.resourceId == "402" }
    }

    @Test
    fun theTemplatePanelLaysTheTemplateOutOnTheScene() {
        val editor = openEditor(ProjectConfigEntity(1080, 1920, scenes = arrayListOf(scene("Under a template"))))
        val scene = editor.projectViewModel.sceneFlow.value!!
        editor.openPanel(R.string.edit_template)
        // Page 0 is the template panel's first category, and its first item is picked.
        editor.pageList(R.string.edit_template, 0).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The scene's own resource becomes the template's id, 171.
        idleUntil { scene.resource?.resourceId == "171" }
        // the template's layers, with the scene's own subtitle kept in front
        assertEquals("Under a template", scene.layers.last().text?.textData)
        // The previewer must show children again after the template changes the scene's layers.
        idleUntil { editor.binding.previewer.childCount > 0 }
    }

    @Test
    fun thePackagingPanelDressesEveryScene_andTheBrushTakesItOff() {
        val editor = openEditor(ProjectConfigEntity(1080, 1920, scenes = arrayListOf(scene("One"), scene("Two"))))
        val scenes = editor.projectViewModel.projectFlow.value!!.scenes
        editor.openPanel(R.string.edit_template_v2)
        val panel = editor.supportFragmentManager.findFragmentByTag(getStr(R.string.edit_template_v2))!!
        // The packaging list sits in a child fragment tagged template_container, not in a
        // ViewPager2 as in pageList.
        val list = { panel.childFragmentManager.findFragmentByTag("template_container")?.view?.findViewById<RecyclerView>(R.id.rv1) }
        idleUntil { list()?.findViewHolderForAdapterPosition(0) != null }
        list()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // One pick is expected to set resource 151 on both scenes.
        idleUntil { scenes.all { it.resource?.resourceId == "151" } }
        // each scene keeps its own script; the title and the author's name get their placeholders
        assertEquals(listOf("One", "Two"), scenes.map { it.getTextData() })
        // The first scene's layers run in this order: the two placeholders, then the original
        // subtitle last.
        assertEquals(listOf("编辑标题", "默认账号名", "One"), scenes[0].layers.map { it.text?.textData })

        // ivBrush undoes the packaging. Each scene goes back to its single subtitle and a null
        // resource.
        panel.requireView().findViewById<View>(R.id.ivBrush).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(listOf("One"), listOf("Two")), scenes.map { s -> s.layers.map { it.text?.textData } })
        assertEquals(listOf(null, null), scenes.map { it.resource })
    }

    @Test
    fun aDynamicSubtitleTakesAColourAndASize_andIsClearedFromEveryScene() {
        // subtitles made dynamic, as a packaging template leaves them
        fun dynamic(text: String) = scene(text).apply { layers.single().dynamicSubtitles = DynamicSubtitleEntity(resourceId = "851") }
        val editor = openEditor(ProjectConfigEntity(1080, 1920, scenes = arrayListOf(dynamic("One"), dynamic("Two"))))
        val scenes = editor.projectViewModel.projectFlow.value!!.getCommonScenes()
        // The first scene's only layer. Its dynamicSubtitles and text are what the swatch and the
        // slider change.
        val subtitle = scenes[0].layers.single()
        idleUntil { editor.binding.previewer.childCount > 0 }
        // These lambdas resolve the fragments again on every call, so later steps see fragments
        // created after the tab picks.
        val bottom = { editor.supportFragmentManager.findFragmentByTag("dynamic_subtitle")!! }
        val panel = { bottom().childFragmentManager }
        fun subTab(name: Int) {
            editor.binding.previewer.select(subtitle)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
            // The subtitle is selected and the clock advanced before each pick. Only a visible tab
            // whose text matches is accepted, and single fails if there is none or more than one.
            val tabs = editor.binding.subTab
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.view.isVisible && it.customView?.findViewById<TextView>(R.id.tab_text)?.text == getStr(name) }.select()
            shadowOf(Looper.getMainLooper()).idle()
        }
        subTab(ResR.string.edit_style)
        // The colour grid lives in the first child fragment of the fragment tagged
        // DynamicSubtitleBottomFragment1.
        val colours = { (panel().findFragmentByTag("DynamicSubtitleBottomFragment1")!!.childFragmentManager.fragments.first()).view?.findViewById<RecyclerView>(R.id.rvColor) }
        idleUntil {
            // the placeholder layout leaves the colour grid no height: give it a row's
            colours()?.run { measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY)); layout(0, 0, 320, 100) }
            // The holder at position 1 is the swatch used below.
            colours()?.findViewHolderForAdapterPosition(1) != null
        }
        val swatch = (colours()!!.findViewHolderForAdapterPosition(1) as ColorSelectItemHolder).colorBar
        // the swatch fills its square cell of the grid, so it shows and has room for a finger
        assertEquals(listOf((swatch.parent as View).width, (swatch.parent as View).width), listOf(swatch.width, swatch.height))
        swatch.performClick()
        // Picking a colour turns on normalWordsColorEnable at once, before ok is tapped.
        assertTrue(subtitle.dynamicSubtitles!!.normalWordsColorEnable)
        // ok closes the sheet before the next sub-tab is opened.
        bottom().requireView().findViewById<View>(R.id.ok).performClick()

        subTab(ResR.string.edit_font_size)
        // Progress 30 must give fontSize 36 on the subtitle's text, read straight after the set
        // with no idle in between.
        panel().findFragmentByTag("DynamicSubtitleBottomFragment0")!!.requireView().findViewById<SeekBar>(R.id.sbSize).progress = 30
        assertEquals(36f, subtitle.text!!.fontSize)
        // closed and opened again on the same page, the panel still shows it
        bottom().requireView().findViewById<View>(R.id.ok).performClick()
        subTab(ResR.string.edit_font_size)
        assertTrue(panel().findFragmentByTag("DynamicSubtitleBottomFragment0")?.isVisible == true)

        subTab(ResR.string.edit_clear_dynamic_subtitle)
        // Clearing asks for confirmation first. btnYes removes dynamicSubtitles from both scenes,
        // not just from the selected subtitle.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnYes).performClick()
        assertEquals(listOf(null, null), scenes.map { it.layers.single().dynamicSubtitles })
    }

    @Test
    fun theMusicPickedInThePickerBecomesTheProjectsMusic() {
        val project = ProjectConfigEntity(1080, 1920, scenes = arrayListOf(scene("With music")))
        // Music resource 462 at volume 0.5. The picker must receive 462 as the current music, and
        // 0.5 must carry over to the new track.
        project.music = MusicEntity(ResourceEntity("462"), 0.5f)
        val editor = openEditor(project)
        editor.openPanel(R.string.edit_music)
        // The music tab starts MusicActivity for a result instead of opening a panel.
        val ask = shadowOf(editor).nextStartedActivityForResult
        assertEquals(MusicActivity::class.java.name, ask.intent.component?.className)
        assertEquals("462", ask.intent.getStringExtra(MusicActivity.MUSIC_ID))

        // in the picker, the first track of the first category is used instead
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(4000, 0) }
        // Each player created is given the dummy source "none", so it has something to play.
        ShadowMediaPlayer.setCreateListener { _, shadow -> shadow.doSetDataSource(DataSource.toDataSource("none")) }
        val picker = Robolectric.buildActivity(MusicActivity::class.java, ask.intent).setup().get()
        val rows = { picker.findViewById<RecyclerView>(R.id.rvMusicNetwork) }
        idleUntil { rows()?.findViewHolderForAdapterPosition(0) != null }
        val first = ItemMusicNetworkBinding.bind(rows().findViewHolderForAdapterPosition(0)!!.itemView)
        // Tapping the row selects it first; tvUse then returns that track.
        first.root.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        first.tvUse.performClick()
        // The picker's result goes back to the editor by hand, with RESULT_OK.
        shadowOf(editor).receiveResult(ask.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        val music = editor.projectViewModel.projectFlow.value!!.music!!
        // Id 461 replaces 462, while the project's volume 0.5 is kept.
        assertEquals("461", music.resource?.resourceId)
        assertEquals(0.5f, music.volume)
    }
}
