package com.belrofen.video.module.common.track

import com.belrofen.video.app.App
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.common.utils.ArouterHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Events reach the analytics SDK that TrackManger starts after the privacy consent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class TrackTest {

    @Test
    fun aBannerLinkToAvatarCustomizationIsTrackedWithItsEntrance() {
        val app = RuntimeEnvironment.getApplication()
        TrackManger.init(app, false)
        val events = CopyOnWriteArrayList<JSONObject>()
        SensorsDataAPI.sharedInstance().addEventListener(object : SAEventListener {
            override fun trackEvent(event: JSONObject) { events.add(event) }
            override fun login() {}
            override fun logout() {}
            override fun identify() {}
            override fun resetAnonymousId() {}
        })
        ArouterHelper.toDynamicPage(app, "bobao://custom_ai_avatar?source=banner")
        idleUntil { events.any { it.optString("event") == "custom_avatar" } }
        val properties = events.first { it.optString("event") == "custom_avatar" }.getJSONObject("properties")
        assertEquals("banner", properties.getString("click_entrance"))
        // with the properties TrackManger registers for every event
        assertEquals("UA-Virbo-Android", properties.getString("tid"))
    }
}
