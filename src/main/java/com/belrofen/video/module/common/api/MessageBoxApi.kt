package com.belrofen.video.module.common.api

import com.belrofen.video.module.common.lang.LanguageInstance
import com.ws.libs.app.base.BaseApplication
import com.ws.libs.utils.AppUtils
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 消息盒子API接口
 */
interface MessageBoxApi {

    /**
     * 获取消息列表
     */
    @GET("https://msgbox.avatar-studio.example/api/v1/prodweb/message/list")
    suspend fun getMessageList(
        @Query("wsid") wsid: Long,
        @Query("pid") pid: String = LanguageInstance.productId().toString(),
        @Query("template_type") templateType: Int = 0,
        @Query("current") current: Int = 1,
        @Query("page_size") pageSize: Int = 20,
        @Query("pname") pname: String = LanguageInstance.productName(),
        @Query("pver") pver: String = AppUtils.getAppVersion(BaseApplication.instance) ?: "1.0.0",
        @Query("template_category") templateCategory: Int? = null
    ): MessageList

    /**
     * 更新消息已读状态
     */
    @POST("https://msgbox.avatar-studio.example/api/v1/prodweb/message/update/unread")
    suspend fun updateUnreadMessages(
        @Body unreadBody: UpdateUnreadBody
    ): Any

    /**
     * 获取未读消息数量
     */
    @GET("https://msgbox.avatar-studio.example/api/v1/prodweb/message/exist/unread")
    suspend fun getUnreadMessageCount(
        @Query("wsid") wsid: Long,
        @Query("pid") pid: String = LanguageInstance.productId().toString()
    ): UnreadMessageCount
}
