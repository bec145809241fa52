/*
 * Provides the personal module's service, reached through the router path, that opens the
 * group-chat invite page. It fetches the community config in a coroutine tied to the activity's
 * lifecycle and opens a dynamic web page when an invite URL exists. After the coroutine ends, a
 * network error toast appears only for a real failure while offline.
 */
package com.belrofen.video.module.personal.services

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrofen.video.module.common.extensions.hasNetwork
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.services.PersonalService
import com.belrofen.video.module.common.utils.ArouterHelper
import com.belrofen.video.module.personal.ui.AICommunityConfigHelper
import com.belrofen.video.module.res.R
import com.xiaocydx.sample.launchSafely
import java.util.concurrent.CancellationException

@Route(path = "/module_personal/service")
class PersonalServiceImpl : PersonalService {
    override fun init(context: Context) {
        super.init(context)
    }

    override fun forwardJoinGroupChatActivity(activity: ComponentActivity) {
        // Runs in the activity's lifecycleScope, so the request is cancelled when the activity is
        // destroyed.
        activity.lifecycleScope.launchSafely {
            // Navigation happens only when the config, its invite and its web URL are all
            // non-null; a missing title becomes an empty string.
            AICommunityConfigHelper.getAICommunityConfig()?.invite?.let {
                it.getActivityWebUrl()?.let { url ->
                    ArouterHelper.toDynamicPage(
                        activity,
                        url,
                        title = it.title.orEmpty(),
                    )
                }
            }
        }.invokeOnCompletion {
            // Normal completion and cancellation show nothing; any other failure shows the toast
            // only when hasNetwork reports no network.
            if (it != null && it !is CancellationException && !hasNetwork()) {
                showToast(R.string.net_error)
            }
        }
    }
}
