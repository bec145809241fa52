/*
 * Recovers a push payload from an Intent, preferring a serialized PushData under "data" and
 * falling back to a bare targetUri string, and reads an optional message text.
 */
package com.belrofen.video.push

import android.content.Intent

import java.io.Serializable

data class PushData(
    var urlScheme: String? = null,
    val type: String? = null
):Serializable{
    companion object {
        private const val JIGUANG_TARGET_URI = "targetUri"
        fun parsePushData(intent: Intent?): PushData? {
            if (intent == null) return null
            var data: PushData? = intent.getSerializableExtra("data") as? PushData
            if (data == null) {
                // Only a non-empty targetUri yields a payload, with a null type; otherwise null is
                // returned.
                val targetUri = intent.getStringExtra(JIGUANG_TARGET_URI).orEmpty()
                if (targetUri.isNotEmpty()) {
                    data = PushData(targetUri, null)
                }
            }
            return data
        }

        fun getPushMessage(intent: Intent?): String {
            if (intent == null) return ""
            return intent.getStringExtra("message").orEmpty()
        }
    }
}
