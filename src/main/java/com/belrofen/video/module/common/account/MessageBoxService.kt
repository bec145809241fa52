/*
 * Declares an ARouter provider for the message box: a paged message list, an unread count
 * published as LiveData, and updates to messages chosen by id.
 */
package com.belrofen.video.module.common.account

import androidx.lifecycle.LiveData
import com.alibaba.android.arouter.facade.template.IProvider
import com.belrofen.video.module.common.api.MessageList
import com.belrofen.video.module.common.api.UnreadMessageCount

interface MessageBoxService: IProvider {
    val instance: MessageBoxService

    var unreadMessageCount: LiveData<UnreadMessageCount>

    suspend fun getMessageList(
        page: Int=1,
        pageSize: Int=20,
        type: Int=0,
        id: Int?=null
    ): MessageList?


    suspend fun getUnreadMessageCount()

    /**
     * status and type default to null, so callers may pass only the ids.
     */
    suspend fun updateUnreadMessages(ids: List<String>, status: Int? = null, type: Int? = null)
}
