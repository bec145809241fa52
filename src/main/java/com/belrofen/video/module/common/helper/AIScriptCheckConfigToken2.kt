package com.belrofen.video.module.common.helper

import com.google.gson.reflect.TypeToken

/**
 * Captures the same AIScriptCheckConfig type as AIScriptCheckConfigToken for Gson.
 */
class AIScriptCheckConfigToken2 : TypeToken<AIScriptCheckConfig>()
