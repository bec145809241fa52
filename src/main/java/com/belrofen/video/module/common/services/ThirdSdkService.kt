package com.belrofen.video.module.common.services

import android.app.Application
import com.alibaba.android.arouter.facade.template.IProvider

/** Starts the third-party SDKs once the user has agreed to the privacy terms (route /app/third_sdk). */
interface ThirdSdkService : IProvider {
    fun initSDK(app: Application)
}
