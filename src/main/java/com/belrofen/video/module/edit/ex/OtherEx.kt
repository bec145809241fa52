/*
 * Turns the callback-based getUserSpace into a suspend call and computes the remaining cloud space
 * as total minus used size, from either cached or freshly fetched disk info.
 */
package com.belrofen.video.module.edit.ex

import com.belrofen.video.module.common.account.AccountService
import com.cydalin.drive.bean.GetDiskInfoResult
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun getCloudInfo(service: AccountService) = suspendCancellableCoroutine<GetDiskInfoResult?> {
    service.getUserSpace { cloudResult ->
        it.resume(cloudResult)
    }
}

// Null when no cloud info is loaded or the total size is unknown
fun AccountService.getResidueCloudSpace(): Long? {
    return cloudInfo.value
        ?.let { if (it.total_size > 0) it else null }
        ?.let {
            it.total_size - it.used_size
        }
}

/**
 * Unlike the cached variant, a zero total size is not filtered out here.
 */
suspend fun suspendResidueCloudSpace(service: AccountService): Long? {
    return getCloudInfo(service)?.let {
        it.total_size - it.used_size
    }
}
