package com.belrofen.video.module.common.web

import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.started
import com.belrofen.video.module.common.R
import com.belrofen.video.module.common.http.UrlInstance
import com.belrofen.video.module.common.utils.ArouterHelper
import com.ws.libs.app.base.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** H5 pages: a link that asks for the login status opens the page, with room below its title, with the signed-in user's login code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class WebViewActivityTest {
    @get:Rule
    val backend = AccountBackendRule()

    @Test
    fun loginStatusLinkOpensTheCustomerServicePageSignedIn() {
        backend.login("13800000011")
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val page = UrlInstance.CUSTOMER_SERVICE
        ArouterHelper.toDynamicPage(host, "bobao://login_status_h5?url=" + Uri.encode(page), title = "Support")
        val intent = started()
        val url = intent.getStringExtra(WebViewActivity.EXTRA_URL)!!
        assertTrue(url, url.contains(page.substringBefore("?")) && url.contains("login_code="))

        val web = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        assertEquals(url, shadowOf(web.findViewById<WebView>(R.id.wv_content)).lastLoadedUrl)
        assertEquals("Support", web.findViewById<TextView>(R.id.tv_title).text.toString())
        // the page takes the screen below its title bar, to the screen's bottom (the keyboard's margin is taken from there)
        val content = web.findViewById<WebView>(R.id.wv_content)
        assertEquals((content.parent as View).height - web.findViewById<View>(R.id.stateView).bottom, content.measuredHeight)
    }
}
