package com.belrofen.video.module.common

import com.alibaba.android.arouter.launcher.ARouter
import com.belrofen.video.module.common.account.AccountService
import com.belrofen.video.module.common.account.MessageBoxService
import com.belrofen.video.module.common.services.ICustomAvatarService
import com.belrofen.video.module.common.services.PushService

/**
 * as? gives null instead of throwing when the route does not yield an ICustomAvatarService.
 */
fun customAvatarService() = ARouter.getInstance().build("/module_customize_avatar/customize_avatar_service")
    .navigation() as? ICustomAvatarService

fun pushService() = ARouter.getInstance().build("/push/push_service")
    .navigation() as? PushService

/**
 * Each call returns a new Lazy; nothing is resolved until .value. The hard cast throws if the
 * route yields something else.
 */
fun accountService() = lazy {
    (ARouter.getInstance().build("/module_account/account_model").navigation() as AccountService).instance()
}

fun messageBoxService(): Lazy<MessageBoxService> = lazy {
    (ARouter.getInstance().build("/module_personal/message_box_model").navigation() as MessageBoxService).instance
}

/**
 * Resolved once on first access and then cached for the process.
 */
val account: AccountService by accountService()

@JvmName("getAccountService")
fun getAccount(): AccountService = account

val AccountService.isExportDurationOffset: Boolean
    get() = this.instance().bbaoPlanInfo.value?.isExportDurationOffset() ?: false
