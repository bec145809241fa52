/*
 * Holds one message-box row and gives the list its view type through itemType.
 */
package com.belrofen.video.module.personal.ui.message

import androidx.annotation.DrawableRes
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One message of the message box as the list shows it; createTime is in milliseconds.
 */
data class MessageBoxItem(
    val msgId: String?,
    val title: String?,
    val iconUrl: String? = null,
    @DrawableRes val iconResId: Int = 0,
    val remark: String? = null,
    val imageUrl: String? = null,
    val createTime: Long = 0,
    @MessageType val messageType: Int = MessageType.MESSAGE_TYPE_UNKNOWN,
    val url: String? = null,
    val isRead: Boolean = false,
) : MultiItemEntity {

    /**
     * The list adapter picks the row's provider from this value, so a row's view type is always
     * its messageType.
     */
    override val itemType: Int get() = messageType

    /**
     * A new formatter is built on every read, using the device's locale and time zone. A
     * createTime of 0 gives the epoch in that zone, for example 1970-01-01 00:00 in UTC.
     */
    val timeString: String
        get() = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(createTime))
}
