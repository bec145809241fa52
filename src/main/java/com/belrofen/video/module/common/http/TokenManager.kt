/*
 * Chooses the token for an outgoing OkHttp request. A logged-in user with a non-empty access token
 * gets that token. Otherwise the caller gets a temporary token fetched through Omp.api and cached
 * for up to 30 minutes, unless the request path matches filterPath, which yields an empty token.
 * cleanTempToken empties the cache so the next call fetches again.
 */
package com.belrofen.video.module.common.http

import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.account.AccountService
import com.belrofen.video.module.common.lang.LanguageInstance
import com.belrofen.video.module.common.omp.Omp
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Request

object TokenManager {
    val account: AccountService by accountService()

    @Volatile
    private var tempToken = ""

    private var lastTime = -1L

    private val mutex: Mutex = Mutex()

    private suspend fun getTempToken(): String {
        val diff = System.currentTimeMillis() - lastTime
        if (tempToken.isNotEmpty() && diff <= maxTokenTimeOut) {
            return tempToken
        }

        // The fetch is capped at 16 seconds and serialized by the mutex; a failed or timed-out
        // fetch returns the previous token, which may be empty.
        val token = withTimeoutOrNull(16 * 1000L) {
            mutex.withLock {
                runCatching {
                    Omp.api.tempToken().access_token
                }.getOrNull()
            }
        }
        if (token != null) {
            tempToken = token
            lastTime = System.currentTimeMillis()
        }
        return tempToken
    }

    suspend fun getToken(request: Request): String? {
        val userInfo = account.userInfo
        val accessToken = userInfo.access_token
        val isLogin = account.instance().isLogin()
        if (!isLogin || accessToken.isEmpty()) {
            // Matching uses a substring of the URL path, and any match returns an empty token.
            val filter = filterPath.firstOrNull { request.url.toUrl().path.contains(it) }
            if (filter != null) {
                return ""
            }
            return getTempToken()
        }
        return accessToken
    }

    fun cleanTempToken() {
        tempToken = ""
    }

    private const val maxTokenTimeOut = 30 * 60 * 1000
    private val filterPath = listOf(
        "v3/user/account/auto-login",
        "v3/user/client/token",
        "v1/product/" + LanguageInstance.productId()
    )
}
