package com.ws.libs.utils

import org.json.JSONObject

object JsonObjectParser {

    @JvmStatic
    fun parse(json: String): JSONObject = JSONObject(json)
}
