/*
 * Exercises the translation guide under Robolectric, from sign-in to the translate screen. After
 * routing to the guide and tapping its start view, the test reads the filter and result listeners
 * that the tap left in the picker's shared selector config, and calls them itself instead of going
 * through the picker's own screen. The filter calls pin down the size limit and the mp4-only rule.
 * The result call must start the translate screen carrying the picked path.
 */
package com.belrofen.video.module.home.ui.video_translate

import android.os.Looper
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.started
import com.belrofen.video.module.home.databinding.ActivityAiVideoTranslateGuideBinding
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.ws.libs.app.base.BaseApplication
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The translation guide: its start button picks an mp4 clip of at most 100 MB and opens the translate screen on it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class AIVideoTranslateGuideJobsTest {
    @get:Rule
    val backend = AccountBackendRule()

    @Test
    fun aClipPickedFromTheGuideOpensTheTranslateScreenOnIt() {
        backend.login("13800000051")
        ARouter.getInstance().build("/module_home/ai_video_translate_guide").navigation()
        // started() yields the intent of the screen the router just launched, so the guide is
        // built on the extras that navigation set.
        val guide = Robolectric.buildActivity(AIVideoTranslateGuideActivity::class.java, started()).setup().get()
        // PictureSelector ignores an open within 600 ms of the last one, counted from boot
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The content view's first child is the inflated layout root, which the binding needs in
        // order to find the start view.
        ActivityAiVideoTranslateGuideBinding.bind(guide.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).viewStartTranslate.performClick()
        // The tap is expected to launch the picker's host activity.
        assertEquals(PictureSelectorSupporterActivity::class.java.name, started().component?.className)

        val config = SelectorProviders.getInstance().selectorConfig
        val filter = config.onQueryFilterListener
        // 100L shl 20 is 104,857,600 bytes, exactly 100 MB. A false answer keeps the clip, so a
        // clip of exactly the limit is allowed.
        assertFalse(filter.onFilter(LocalMedia().apply { mimeType = PictureMimeType.ofMP4(); size = 100L shl 20 }))
        // One byte over, 104,857,601, is answered true and so left out.
        assertTrue(filter.onFilter(LocalMedia().apply { mimeType = PictureMimeType.ofMP4(); size = (100L shl 20) + 1 }))
        // A 1 KB 3gpp clip is left out too, so size alone does not decide.
        assertTrue(filter.onFilter(LocalMedia().apply { mimeType = "video/3gpp"; size = 1024 }))
        // Handing the listener a result list directly takes the place of choosing in the picker.
        // The 8000 duration travels with the path.
        config.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { realPath = "/sdcard/DCIM/clip.mp4"; duration = 8000 }))
        val next = started()
        assertEquals(AIVideoTranslateActivity::class.java.name, next.component?.className)
        assertEquals("/sdcard/DCIM/clip.mp4", next.getStringExtra("ARG_PATH"))
    }
}
