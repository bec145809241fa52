/*
 * Wraps the activity's checkCustomize in a suspending extension for coroutine callers.
 */
package com.belrofen.video.module.home.ip.ui.assistant

internal suspend fun FensaVoActivity.checkCustomizeCoroutine() {
    checkCustomize()
}
