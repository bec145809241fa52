/*
 * Opens the picture picker through the service wrapper and checks the config it leaves in the
 * shared selector provider: images only, single selection, the crop engine and the query filter.
 * It then calls the picker's result listener directly, to see which path reaches the caller's
 * callback and that cancel runs the dismiss callback. The main looper is idled first so the
 * picker's repeat guard does not drop the open.
 */
package com.luck.pictureselector

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.belrofen.video.module.common.services.OnPickCallbackListener
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.pictureselector.engine.ImageFileCropEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PictureSelectServiceImplTest {

    @Test
    fun picksOpenTheGalleryAndHandBackTheFirstFile() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // PictureSelector ignores an open within 600 ms of the last one, counted from boot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val picks = mutableListOf<Pair<String, Int?>>()
        var dismissed = false
        PictureSelectServiceImpl().pictureSelect(
            activity,
            selectionRatio = 1f to 1f,
            maxSelectNum = 1,
            isSelectImage = true,
            filterProvider = { it.size > 1024 },
            dismissCallback = { dismissed = true },
            resultCallback = object : OnPickCallbackListener {
                override fun onResult(key: String, result: ArrayList<LocalMedia>?, originalPath: Boolean) {
                    // Records the key together with the list size, showing which path was chosen
                    // and how many items came back.
                    picks.add(key to result?.size)
                }
            })

        // The picker opens as its own activity, and the config read next comes from the provider
        // singleton that this call filled.
        assertEquals(PictureSelectorSupporterActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component?.className)
        val config = SelectorProviders.getInstance().selectorConfig
        assertEquals(SelectMimeType.ofImage(), config.chooseMode)
        assertEquals(SelectModeConfig.SINGLE, config.selectionMode)
        assertTrue(config.cropFileEngine is ImageFileCropEngine)
        assertTrue(config.onQueryFilterListener.onFilter(LocalMedia().apply { size = 2048 }))

        // A cropped pick hands back the cropped copy, an uncropped one its file.
        val cropped = LocalMedia().apply { realPath = "/sdcard/DCIM/a.jpg"; isCut = true; cutPath = "/cache/a_crop.jpg" }
        // Only the first item decides the key. The cropped item yields its cutPath even though an
        // empty item follows, and the list size of 2 is passed through.
        config.onResultCallListener.onResult(arrayListOf(cropped, LocalMedia()))
        // Without isCut the key is the item's realPath.
        config.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { realPath = "/sdcard/DCIM/b.jpg" }))
        assertEquals(listOf("/cache/a_crop.jpg" to 2, "/sdcard/DCIM/b.jpg" to 1), picks)

        config.onResultCallListener.onCancel()
        assertTrue(dismissed)
    }
}
