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

/** Starts the app's tracking and keeps each event that reaches the Sensors SDK. */
class TrackedEvents : SAEventListener {
    private val events = CopyOnWriteArrayList<JSONObject>()

    init {
        TrackManger.init(RuntimeEnvironment.getApplication(), false)
        SensorsDataAPI.sharedInstance().addEventListener(this)
    }

    override fun trackEvent(event: JSONObject) { events.add(event) }
    override fun login() {}
    override fun logout() {}
    override fun identify() {}
    override fun resetAnonymousId() {}

    /** Waits for the first event named [name]; hands back its properties. */
    fun properties(name: String): JSONObject {
        idleUntil { events.any { it.optString("event") == name } }
        return events.first { it.optString("event") == name }.getJSONObject("properties")
    }
}

/** Events reach the analytics SDK that TrackManger starts after the privacy consent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class TrackTest {

    @Test
    fun aBannerLinkToAvatarCustomizationIsTrackedWithItsEntrance() {
        val app = RuntimeEnvironment.getApplication()
        val events = TrackedEvents()
        ArouterHelper.toDynamicPage(app, "bobao://custom_ai_avatar?source=banner")
        val properties = events.properties("custom_avatar")
        assertEquals("banner", properties.getString("click_entrance"))
        // with the properties TrackManger registers for every event
        assertEquals("UA-Virbo-Android", properties.getString("tid"))
    }
}
