package com.belrofen.video.module.common.track.value

/**
 * How a human (avatar or voice) search was started, sent as human_search_type: typed in the search
 * field or picked from the search history.
 */
enum class HumanSearchType(val value: String) {
    COMMON_SEARCH("0"),
    HISTORY_SEARCH("1"),
}
