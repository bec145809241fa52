/*
 * Opens the talking-photo category through ARouter, builds TalkingPhotoCategoryActivity from the
 * started intent and waits for the first card. The card's cover must span the card's width minus
 * its padding. Tapping the card must start TalkingPhotoPreviewActivity.
 */
package com.belrofen.video.module.discover

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.account.started
import com.belrofen.video.module.discover.ui.tp.TalkingPhotoCategoryActivity
import com.belrofen.video.module.edit.ui.talking_photo.preview.TalkingPhotoPreviewActivity
import com.ws.libs.app.base.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The discover tab's talking-photo category: the recommended templates, a tapped one opening its preview. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class TalkingPhotoCategoryJobsTest {
    @get:Rule
    val backend = AccountBackendRule()

    @Test
    fun aTappedTemplateOpensItsPreview() {
        ARouter.getInstance().build("/module_discover/tp_category_activity").navigation()
        // Robolectric only records the navigation's startActivity, so the activity is built here
        // from that recorded intent.
        val activity = Robolectric.buildActivity(TalkingPhotoCategoryActivity::class.java, started()).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.rv_talking_photo)
        // The first card is read only after its view holder exists, once the list has loaded and
        // laid out.
        idleUntil { rv.findViewHolderForAdapterPosition(0) != null }
        val card = rv.findViewHolderForAdapterPosition(0)!!.itemView
        // the template's picture fills its column
        assertEquals(card.width - card.paddingLeft - card.paddingRight, card.findViewById<View>(R.id.ivCover).width)
        card.performClick()
        assertEquals(TalkingPhotoPreviewActivity::class.java.name, started().component!!.className)
    }
}
