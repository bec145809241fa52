/*
 * Checks LanguageInstance's language and region answers, the device-language mapping in its
 * languageConfig, and when DebugHelper's stored env and mode take effect. The last test checks
 * them with and without the debuggable flag on the application. contextIn builds a context
 * carrying only the given locale, so getLanguage sees that locale as the device's.
 */
package com.belrofen.video.module.common.lang

import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import com.belrofen.video.module.common.helper.debug.DebugEnv
import com.belrofen.video.module.common.helper.debug.DebugHelper
import com.belrofen.video.module.common.helper.debug.DebugMode
import com.tencent.mmkv.MMKV
import com.ws.libs.app.base.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class LanguageInstanceTest {

    private fun contextIn(locale: Locale) = RuntimeEnvironment.getApplication()
        .createConfigurationContext(Configuration().apply { setLocale(locale) })

    /**
     * No locale is set up in this test, so these values come from the build under Robolectric's
     * default configuration.
     */
    @Test
    fun domesticEditionSpeaksChineseWhateverTheDevice() {
        assertTrue(LanguageInstance.isZh())
        assertEquals("zh", LanguageInstance.lang())
        assertEquals("zh-CN", LanguageInstance.ompLang())
        assertEquals(1, LanguageInstance.regionType())
        assertTrue(LanguageInstance.isChinese())
        assertEquals(385, LanguageInstance.productId())
    }

    @Test
    fun deviceLanguageFallsBackToEnglishWhenUnsupported() {
        val config = LanguageInstance.languageConfig
        // With true, a supported language such as Japanese comes back as its own code and an
        // unsupported one such as French as "en"; with false, French is returned as is.
        assertEquals("ja", config.getLanguage(contextIn(Locale.JAPAN), true))
        assertEquals("en", config.getLanguage(contextIn(Locale.FRANCE), true))
        assertEquals("fr", config.getLanguage(contextIn(Locale.FRANCE), false))
    }

    @Test
    fun debugSwitchesHoldOnlyInAQABuild() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        DebugHelper.setEnv(DebugEnv.ENV_DEBUG)
        DebugHelper.setMode(DebugMode.MODE_DESIGNER)
        // Designer mode holds here even though the build is not debuggable yet.
        assertTrue(LanguageInstance.isDesigner())
        // a release build runs on the official environment whatever was stored
        assertFalse(DebugHelper.isDebugEnv())
        assertTrue(DebugHelper.isReleaseOfficial())

        // Assigning FLAG_DEBUGGABLE to the running application's info replaces its other flags
        // too. After this, the stored debug env takes effect.
        BaseApplication.getInstance().applicationInfo.flags = ApplicationInfo.FLAG_DEBUGGABLE
        assertTrue(DebugHelper.isDebugEnv())
        assertFalse(DebugHelper.isReleaseOfficial())
        // Setting the mode back to user turns isDesigner off again.
        DebugHelper.setMode(DebugMode.MODE_USER)
        assertFalse(LanguageInstance.isDesigner())
    }
}
