/*
 * Captures the generic type BaseResponse<Choices> so Gson can parse each streamed chunk into it.
 */
package com.belrofen.video.module.home.ip.ui.topic.vm

import com.google.gson.reflect.TypeToken
import com.belrofen.video.module.common.api.Choices
import com.belrofen.video.module.common.http.BaseResponse

class ChoicesResponseType : TypeToken<BaseResponse<Choices>>()
