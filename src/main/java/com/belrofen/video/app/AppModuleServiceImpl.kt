package com.belrofen.video.app

import android.app.Activity
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrofen.video.module.common.services.IAppModuleService
import com.belrofen.video.module.personal.ui.assets.MyAssetsActivity

/** The app's answers about its own screens: my assets on its avatars (0) or voices (1) page. */
@Route(path = "/app/app_module_service")
class AppModuleServiceImpl : IAppModuleService {
    override fun isMyCustomizeAudioPage(activity: Activity) = (activity as? MyAssetsActivity)?.page == 1

    override fun isMyCustomizeAvatarPage(activity: Activity) = (activity as? MyAssetsActivity)?.page == 0
}
