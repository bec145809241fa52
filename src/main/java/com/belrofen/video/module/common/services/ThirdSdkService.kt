package com.belrofen.video.module.common.services

import android.app.Application

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Third-party SDKs (route /app/third_sdk): started once the user agrees to the privacy policy.
 */
interface ThirdSdkService : IProvider {
    fun initSDK(app: Application)
}
