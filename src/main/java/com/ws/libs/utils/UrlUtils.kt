package com.ws.libs.utils

import android.net.Uri

object UrlUtils {

    /** The URL with each given query parameter set, replacing any value it already had. */
    @JvmStatic
    fun updateQuery(url: String, params: List<Pair<String, String>>): String {
        val uri = Uri.parse(url)
        val names = params.map { it.first }.toSet()
        val builder = uri.buildUpon().clearQuery()
        for (name in uri.queryParameterNames) {
            if (name in names) continue
            for (value in uri.getQueryParameters(name)) builder.appendQueryParameter(name, value)
        }
        params.forEach { (name, value) -> builder.appendQueryParameter(name, value) }
        return builder.build().toString()
    }
}
