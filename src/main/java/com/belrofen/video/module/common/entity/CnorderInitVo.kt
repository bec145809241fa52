/*
 * Serializable holder for a session id and a numeric ws id.
 */
package com.belrofen.video.module.common.entity

import java.io.Serializable

data class CnorderInitVo(val session_id: String, val ws_id: Long) : Serializable
