/*
 * Holds one row of the assistant chat list. viewType picks how the row is drawn, and the derived
 * flags read ipStatus, action and the companion constants.
 */
package com.belrofen.video.module.home.ip.ui.assistant

import android.text.TextUtils

data class Conversation(
    val viewType: Int,
    var msgId: String? = null,
    var message:CharSequence? = null,
    var content:CharSequence? = null,
    var code:Int = 0,
    var status: Int = STATUS_SUCCESS,
    var auxiliaryTips: List<String>? = null,
    var action:String? = null,
    var ipStatus:Int = IP_STATUS_IN_CONVERSATION,
    var ipId:Long? = null,
    val showMenus: Boolean = false,
    var isClicked: Boolean = false,
    var isGuideMessage: Boolean = false,
    var highlight: String? = null,
    var step: String? = null,
) {
    /**
     * A row counts as valid only while ipStatus is IP_STATUS_IN_CONVERSATION, so the completed,
     * reset and free-chat values all make it false.
     */
    val isValid: Boolean get() = ipStatus == IP_STATUS_IN_CONVERSATION

    /**
     * TextUtils.equals handles null, so a null action gives false instead of throwing.
     */
    val isSummarize: Boolean get() = TextUtils.equals(action, "summarize")

    // View type 4 marks a divider row
    val isDivider: Boolean get() = viewType == 4

    // View type 3 marks a message sent by the user
    val isUser: Boolean get() = viewType == 3


    companion object {

        /**
         * These are the values for ipStatus, kept apart from the STATUS_ values that status uses.
         */
        const val IP_STATUS_IN_CONVERSATION = 1
        const val IP_STATUS_COMPLETED = 2
        const val IP_STATUS_ALREADY_RESET = 3
        const val IP_STATUS_FREE_CHAT = 4

        const val ROLE_USER = "user"

        const val ROLE_ASSISTANT = "assistant"

        const val STATUS_WAITING = 1
        const val STATUS_SUCCESS = 2
        const val STATUS_FAILURE = 3
        const val STATUS_GENERATING = 4
    }
}
