/*
 * Serves the message box through a Retrofit API; each call returns null or does nothing when the
 * account is not logged in. Each read of api sets the current account token on the shared
 * RetrofitClient before creating the service, so calls carry the token current at that moment. The
 * unread count lives in a companion LiveData, into which getUnreadMessageCount posts the server's
 * answer.
 */
package com.belrofen.video.module.personal.services

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrofen.video.module.common.account.MessageBoxService
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.api.MessageBoxApi
import com.belrofen.video.module.common.api.MessageList
import com.belrofen.video.module.common.api.UnreadMessageCount
import com.belrofen.video.module.common.api.UpdateUnreadBody
import com.belrofen.video.module.common.http.RetrofitClient
import com.belrofen.video.module.common.lang.LanguageInstance

/**
 * The message box of the logged-in user: its pages of messages and the unread count. A logged-out
 * user has no messages. The unread count is one for the whole app, whichever instance posts it.
 */
@Route(path = "/module_personal/message_box_model")
class MessageBoxModel : MessageBoxService {

    /**
     * A getter, not a stored service: each use refreshes the token and creates a new API object.
     */
    private val api: MessageBoxApi
        get() {
            RetrofitClient.setToken(account.token())
            return RetrofitClient.create(MessageBoxApi::class.java)
        }
    private val account by accountService()

    override val instance: MessageBoxService get() = this

    /**
     * Any value assigned here must be a MutableLiveData, because getUnreadMessageCount casts it to
     * post into it.
     */
    override var unreadMessageCount: LiveData<UnreadMessageCount>
        get() = unread
        set(value) {
            unread = value
        }

    override fun init(context: Context?) {
    }

    override suspend fun getMessageList(page: Int, pageSize: Int, type: Int, id: Int?): MessageList? {
        if (!account.isLogin()) return null
        // page is sent as current and type as templateType; id is sent as templateCategory.
        return api.getMessageList(account.userInfo.uid, templateType = type, current = page, pageSize = pageSize, templateCategory = id)
    }

    override suspend fun getUnreadMessageCount() {
        // postValue lets this suspend function run off the main thread; observers receive the
        // count later on the main thread.
        if (!account.isLogin()) return
        (unread as MutableLiveData).postValue(api.getUnreadMessageCount(account.userInfo.uid))
    }

    /** Marks [ids] read; status 1 marks every message read. */
    override suspend fun updateUnreadMessages(ids: List<String>, status: Int?, type: Int?) {
        if (!account.isLogin()) return
        // The body carries the uid as a string and the product id from LanguageInstance.
        api.updateUnreadMessages(
            UpdateUnreadBody(account.userInfo.uid.toString(), LanguageInstance.productId(), ids, status, type)
        )
    }

    private companion object {
        var unread: LiveData<UnreadMessageCount> = MutableLiveData()
    }
}
