/*
 * Gives a VIP account a trained custom avatar and checks it on the avatars tab of My assets. A
 * coroutine on the main scope submits the customize task with media URLs from the test server,
 * then polls the task list until its single task reports training success, while the test idles
 * until that flag flips. Only after that is the page opened on tab 0. Its first row is checked for
 * title and thumbnail width, then tapped to reach the preview, whose loader must point at the same
 * avatar.
 */
package com.belrofen.video.module.edit.ui.assets

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.account.started
import com.belrofen.video.module.avatar.square.ui.AvatarVideoPreviewActivity
import com.belrofen.video.module.common.ARouterForwardEx
import com.belrofen.video.module.common.api.CustomizeApi
import com.belrofen.video.module.common.api.SubmitTaskInfo
import com.belrofen.video.module.common.http.RetrofitClient
import com.belrofen.video.module.edit.R
import com.belrofen.video.module.personal.ui.assets.MyAssetsActivity
import com.ws.libs.app.base.BaseApplication
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** My assets, avatars page: a customised avatar, once trained, is listed among the account's own and opens its preview. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class MyAvatarsJobsTest {
    @get:Rule
    val backend = AccountBackendRule()

    @Test
    fun trainedCustomAvatarIsListedAndPicked() {
        // The login's uid goes straight into the server grant, so the account is VIP before the
        // task is submitted.
        backend.server.grantVip(backend.login(MOBILE).uid)
        val media = "${backend.server.url()}/media"
        val api = RetrofitClient.create(CustomizeApi::class.java)
        var trained = false
        // MainScope dispatches on the main thread, so the loop only advances while idleUntil idles
        // the looper; single() fails if the list ever holds other than one task.
        MainScope().launch {
            api.submitCustomizeTask(SubmitTaskInfo(CustomizeApi.LITE_AVATAR, "Anna", MOBILE,
                trainVideoFileId = "$media/preview.mp4", coverImageFileId = "$media/avatar.png"))
            // the backend trains it while its task is watched
            while (!trained) trained = api.customizeTaskList(CustomizeApi.LITE_AVATAR)!!.body()!!.single().isTrainSuccess
        }
        idleUntil { trained }

        ARouterForwardEx.forwardMyAssetsActivity(0)
        val page = Robolectric.buildActivity(MyAssetsActivity::class.java, started()).setup().get()
        idleUntil { page.supportFragmentManager.fragments.any { it is MyHumanSetFragment && it.view != null } }
        val rv = (page.supportFragmentManager.fragments.first { it is MyHumanSetFragment } as MyHumanSetFragment).binding.rv
        // Waits for more than one item, not just the custom avatar.
        idleUntil { rv.adapter!!.itemCount > 1 }
        shadowOf(Looper.getMainLooper()).idle()
        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Anna", row.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals(row.width - row.paddingLeft - row.paddingRight, row.findViewById<View>(R.id.ivThumb).width) // the picture fills its column

        row.performClick()
        assertEquals(AvatarVideoPreviewActivity::class.java.name, started().component!!.className)
        // The loader is held on ARouterForwardEx after the tap; its position indexes the picked
        // entry in dataList.
        val loader = ARouterForwardEx.tempAvatarOmpResourceLoader!!
        assertEquals("Anna", loader.dataList[loader.position].title)
    }

    private companion object {
        const val MOBILE = "13800000072"
    }
}
