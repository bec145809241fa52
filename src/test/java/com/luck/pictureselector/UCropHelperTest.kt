/*
 * Covers both ways of opening the UCrop page. The helper test writes a 200 by 100 source image and
 * asks for a 1:1 crop into a target file. It checks the started intent, then runs the crop
 * activity itself and presses its confirm control until the listener reports the target path. The
 * second test calls the picker's crop engine from a fragment and checks that the ratio and the
 * free-style flag arrive as intent extras.
 */
package com.luck.pictureselector

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.belrofen.video.module.common.services.OnCropResultListener
import com.luck.pictureselector.engine.ImageFileCropEngine
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UCropHelperTest {

    @Test
    fun cropWritesTheCentredSquareAndReportsItsPath() {
        val dir = RuntimeEnvironment.getApplication().cacheDir
        val source = File(dir, "wide.png")
        source.outputStream().use { Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val target = File(dir, "crop.jpg")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var result: String? = null
        UCropHelper().crop(activity, source.path, target.path, 1f to 1f, false, object : OnCropResultListener {
            override fun onResult(path: String) {
                result = path
            }
        })

        val request = shadowOf(activity).nextStartedActivityForResult
        // The helper starts the crop page with request code 11 and the target file as UCrop's
        // output URI.
        assertEquals(11, request.requestCode)
        assertEquals(UCropActivity::class.java.name, request.intent.component?.className)
        assertEquals(Uri.fromFile(target), UCrop.getOutput(request.intent))

        // The crop activity is built from the intercepted intent, so it gets the same source,
        // target and options.
        val crop = Robolectric.buildActivity(UCropActivity::class.java, request.intent).setup().get()
        // The confirm control is found by position: the content root's first child, then its
        // second child, whose own second child is clicked below. A change to the crop page layout
        // breaks this lookup.
        val done = (crop.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content)
            .getChildAt(0) as LinearLayout).getChildAt(1) as LinearLayout
        // The crop engine decodes the source with Glide off the main thread.
        for (i in 0 until 200) {
            if (result != null) break
            shadowOf(Looper.getMainLooper()).idle()
            done.getChildAt(1).performClick()
            Thread.sleep(10)
        }
        assertEquals(target.path, result)
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        val out = BitmapFactory.decodeFile(target.path)
        // A 1:1 crop of a 200 by 100 image keeps the full height, giving a 100 by 100 square.
        assertEquals(100 to 100, out.width to out.height)
    }

    @Test
    fun pickerCropPassesTheRatioAndFreeStyleToTheCropPage() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        // commitNow attaches the fragment at once, so onStartCrop can start an activity from it
        // straight away.
        activity.supportFragmentManager.beginTransaction().add(fragment, "picker").commitNow()
        val src = Uri.parse("content://media/external/images/1")
        val dst = Uri.fromFile(File(activity.cacheDir, "out.jpg"))

        // The engine gets a 16:9 ratio and free style true when it is built; the assertions read
        // these back from the AspectRatioX, AspectRatioY and FreeStyleCrop extras.
        ImageFileCropEngine(activity, 16f to 9f, true).onStartCrop(fragment, src, dst, arrayListOf(src.toString()), 69)
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(UCropActivity::class.java.name, request.component?.className)
        assertEquals(dst, UCrop.getOutput(request))
        assertEquals(16f to 9f, request.getFloatExtra("com.yalantis.ucrop.AspectRatioX", 0f) to
            request.getFloatExtra("com.yalantis.ucrop.AspectRatioY", 0f))
        assertEquals(true, request.getBooleanExtra("com.yalantis.ucrop.FreeStyleCrop", false))
    }
}
