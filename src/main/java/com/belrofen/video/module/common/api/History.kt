/*
 * Serializable history record with chat items, timestamps, an ip_id and a chat_type; every field
 * is nullable and defaults to null.
 */
package com.belrofen.video.module.common.api

import java.io.Serializable

data class History(
    val id: Long? = null,
    val status: Int? = null,
    val extra: Any? = null,
    val create_time: Long? = null,
    val update_time: Long? = null,
    val chat_items:  List<ChatItem>? = null,
    val ip_id: Long? = null,
    val chat_type: Int? = null, //2-章节
    val default_number: Int? = null,
) : Serializable
