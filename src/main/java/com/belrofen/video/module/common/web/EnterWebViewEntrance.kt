package com.belrofen.video.module.common.web

/**
 * Where a web page was opened from; a questionnaire page closes itself once submitted.
 */
enum class EnterWebViewEntrance {
    DEFAULT,
    QUESTIONNAIRE,
}
