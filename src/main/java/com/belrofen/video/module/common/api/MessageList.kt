/*
 * Holds one page of messages and its paging data, either of which may be null.
 */
package com.belrofen.video.module.common.api

import java.io.Serializable

data class MessageList(
    val list: List<MessageData>? = null,
    val page: MessagePageData? = null
) : Serializable
