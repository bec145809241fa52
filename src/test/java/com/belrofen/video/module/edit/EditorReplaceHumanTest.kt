/*
 * Checks that picking an avatar in the human layer's replace panel swaps the picked avatar in for
 * the human. A scene with a background, a human and a subtitle is forwarded, and the editor is
 * built from started(). The human is then selected and the ReplaceHuman sub-tab picked. The test
 * walks the panel's category pager to page 2 and taps the first avatar. It waits for a human layer
 * with resourceId 301 and then requires exactly one human. The download provider and disk stats
 * are set inside the test itself, since the class has no @Before.
 */
package com.belrofen.video.module.edit

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.belrofen.video.app.App
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.account.started
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.forwardEditActivity
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.LayerEntity.LayerTypeEnum
import com.belrofen.video.module.common.project.LayoutEntity
import com.belrofen.video.module.common.project.MediaEntity
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.ResourceEntity
import com.belrofen.video.module.common.project.SceneEntity
import com.belrofen.video.module.common.project.isHuman
import com.belrofen.video.module.edit.di.addTextLayer
import com.belrofen.video.module.edit.ui.EditActivity
import com.belrofen.video.module.edit.ui.edit.ReplaceHuman
import com.belrofen.video.module.edit.ui.edit.getDefaultSubTabs
import com.liulishuo.okdownload.OkDownloadProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatFs

/** The human's layer menu: its replace tab opens the avatar panel (alone in its class: the resource packs stay cached per JVM). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class EditorReplaceHumanTest {
    /**
     * Per-test backend. This test never logs in.
     */
    @get:Rule
    val backend = AccountBackendRule()

    @Test
    fun theReplaceHumanTabPutsTheAvatarPickedInItsPanelInPlaceOfTheHuman() {
        // the downloader's provider (its library manifest isn't merged) and a device with room for the packs
        Robolectric.setupContentProvider(OkDownloadProvider::class.java)
        // Registers 1 shl 20 = 1,048,576 blocks as the total, free and available counts.
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().filesDir, 1 shl 20, 1 shl 20, 1 shl 20)
        // The human starts as resource 302, and the pick is expected to bring 301.
        val human = LayerEntity(LayerTypeEnum.HUMAN.value, resource = ResourceEntity(resourceId = "302"),
            layout = LayoutEntity(0.5f, 0.6f, 0f, 0.5f, 0.8f), media = MediaEntity(1080f, 1920f, null))
        // over the scene's background, as templates lay it out
        val background = LayerEntity(LayerTypeEnum.BG.value, resource = ResourceEntity(resourceId = "181"), layout = LayoutEntity(0.5f, 0.5f, 0f, 1f, 1f))
        // The background comes first in the list, so the human sits above it.
        val scene = SceneEntity(layers = mutableListOf(background, human)).apply { addTextLayer(LayerTypeEnum.SUBTITLE, "Hosts", false) }
        forwardEditActivity(ProjectConfigEntity(1080, 1920, scenes = arrayListOf(scene)), null, "99")
        val editor = Robolectric.buildActivity(EditActivity::class.java, started()).setup().get()
        // More than two children means the background, the human and the subtitle are all on the
        // board.
        idleUntil { editor.binding.previewer.childCount > 2 }
        editor.binding.previewer.select(human)
        // The sub-tab index comes from getDefaultSubTabs, and the human must already be selected
        // for the replace tab to act on it.
        editor.binding.subTab.getTabAt(getDefaultSubTabs().indexOf(ReplaceHuman))!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        // the first avatar of the first category after "mine" and "recently used"
        val pager = { editor.supportFragmentManager.findFragmentByTag(getStr(R.string.edit_avatar))?.view?.findViewById<ViewPager2>(R.id.vp2) }
        // Page 2 needs at least three pages to exist before it can be shown.
        idleUntil { (pager()?.adapter?.itemCount ?: 0) > 2 }
        pager()!!.currentItem = 2
        // ViewPager2's first child is its internal RecyclerView. The page holder at 2 contains
        // that category's rv1 list.
        val avatars = { (pager()!!.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(2)?.itemView?.findViewById<RecyclerView>(R.id.rv1) }
        idleUntil { avatars()?.findViewHolderForAdapterPosition(0) != null }
        avatars()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val layers = editor.projectViewModel.sceneFlow.value!!.layers
        idleUntil { layers.any { it.isHuman() && it.resource?.resourceId == "301" } }
        // Waiting for 301 alone would also pass if the avatar were added next to the old human. A
        // count of exactly one shows it replaced the human.
        assertEquals(1, layers.count { it.isHuman() })
    }
}
