package com.belrofen.video.module.home.ip.ui.assistant

import com.google.gson.reflect.TypeToken
import com.belrofen.video.module.common.api.Choices
import com.belrofen.video.module.common.http.BaseResponse

// Gson type of a single response parsed from the IP stream
class FensaVoViewModelIpStreamResponseType : TypeToken<BaseResponse<Choices>>()
