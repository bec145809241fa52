package com.belrofen.video.module.common.oss

import java.io.Serializable

/**
 * Temporary object-store credentials of one upload, with the callback the store calls when done.
 */
data class OssStsEntity(
    val bucket_endpoint: String? = null,
    val bucket_name: String? = null,
    val access_key_id: String? = null,
    val access_key_secret: String? = null,
    val security_token: String? = null,
    val auth_path: String? = null,
    val wsid: Long? = null,
    val region: String? = null,
    val save_time: Long? = null,
    val callback_url: String? = null,
    val callback_host: String? = null,
    val callback_body: String? = null,
    val callback_body_type: String? = null,
) : Serializable
