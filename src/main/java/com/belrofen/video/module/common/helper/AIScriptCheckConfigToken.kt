/*
 * Gson type token that captures the AIScriptCheckConfig type for deserialization.
 */
package com.belrofen.video.module.common.helper

import com.google.gson.reflect.TypeToken

class AIScriptCheckConfigToken : TypeToken<AIScriptCheckConfig>()
