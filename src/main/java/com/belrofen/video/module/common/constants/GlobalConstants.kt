/*
 * Holds app-wide keys and codes shared across modules: configuration keys, argument keys, push
 * payload fields, list and cutout type codes, feature and purchase identifiers, and fixed media
 * sizes. Nearly everything is a compile-time const, which Kotlin inlines into each caller. The few
 * plain vals are set once, when the object is first touched. Only the SKU pair changes with
 * runtime state, switching on FlagConstants.DEFAULT_FLAG.
 */
package com.belrofen.video.module.common.constants

import com.belrofen.video.module.common.FlagConstants

object GlobalConstants {
    /**
     * The value is picked when the object initializes. With DEFAULT_FLAG true it is "skuV4_high",
     * the same text as HIGH_SKU_CONFIG; otherwise it is "skuV7". Because it is a val and not a
     * const, it cannot appear in annotations or other constant expressions.
     */
    val SKU_CONFIG = if (FlagConstants.DEFAULT_FLAG) "skuV4_high" else "skuV7"
    /**
     * With the flag on, this array holds both the high and the low key, so loops over it see 2
     * entries. With the flag off, it holds only the SKU_CONFIG key, so loops see 1.
     */
    val SKU_CONFIG_KEYS = if (FlagConstants.DEFAULT_FLAG) arrayOf("skuV4_high", "skuV4_low") else arrayOf(SKU_CONFIG)
    const val HIGH_SKU_CONFIG = "skuV4_high"
    const val LOW_SKU_CONFIG = "skuV4_low"
    const val IP_HOME_CONFIG = "ip_home_config"
    const val NEW_GUIDE_CONFIG_KEY = "new_guide_config"
    const val EDIT_PREVIEW_CONFIG = "edit_preview_config"
    const val ENTER_TYPE = "ENTER_TYPE"
    const val EVENT_KEY_PRIVACY_CHANGED = "privacy_changed"
    const val UNIQUE_KEY = "UNIQUE_KEY"
    const val SOURCE_PAGE = "SOURCE_PAGE"
    const val TAB_INDEX = "TAB_INDEX"
    const val PRO_HEADER_VIDEO_CONFIG_KEY = "purchase_pro_video"

    const val WIDTH = "width"
    const val HEIGHT = "height"

    const val TITLE = "title"
    const val URL = "extraUrl"

    //push
    const val PUSH_DATA = "data"
    const val PUSH_MESSAGE = "message"

    /**
     * 0x63 is 99 in decimal.
     */
    const val RESULT_CODE = 0x63

    /**
     * 测试账号
     */
    const val TEST_USER_TOTAL_SPACE = 8 * 1024 * 1024L
    /**
     * Goes with TEST_USER_TOTAL_SPACE above, which works out to 8 * 1024 * 1024 = 8,388,608 and is
     * a Long because of the L suffix.
     */
    const val TEST_USER_VIDEO_TIME = 480

    /**
     * The landscape frame is 1920 wide by 1080 high; the vertical pair below swaps the two numbers
     * for portrait.
     */
    const val MEDIA_HORIZONTAL_WIDTH = 1920
    const val MEDIA_HORIZONTAL_HEIGHT = 1080

    const val MEDIA_VERTICAL_WIDTH = 1080
    const val MEDIA_VERTICAL_HEIGHT = 1920

    /**
     * These ids are kept as strings, and the same literals serve as the fallbacks for the white
     * background getters in ProjectConstants.
     */
    const val RES_HORIZONTAL_WHITE_BG_ID = "1365162"
    const val RES_VERTICAL_WHITE_BG_ID = "1367910"

    const val BUSINESS_ID = 78

    const val KEY_FINISH_ACTIVITY = "KEY_FINISH_ACTIVITY"

    const val ARG_FROM_WHERE = "ACTION_FROM_WHERE"

    /**
     * Source codes that go with ARG_FROM_WHERE, running from 0 for home to 2 for search result.
     */
    const val ACTION_FROM_HOME = 0
    const val ACTION_FROM_SEARCH_RECOMMEND = 1
    const val ACTION_FROM_SEARCH_RESULT = 2


    const val ARG_POSITION = "ARG_POSITION"

    const val ARG_BOOL = "ARG_BOOL"
    const val ARG_ADDITION = "ARG_ADDITION"
    const val ARG_ENTITY = "ARG_ENTITY"
    const val ARG_CONFIG = "ARG_CONFIG"
    const val ARG_OPEN_ALBUM = "ARG_OPEN_ALBUM"
    const val ARG_NODE = "ARG_NODE"

    const val ARG_NUM = "ARG_NUM"
    /**
     * The constant is named ARG_ but its key string is "KEY_CATEGORY_NODE", so writers and readers
     * must both use this constant rather than retyping the name.
     */
    const val ARG_CATEGORY_NODE = "KEY_CATEGORY_NODE"

    const val ARG_TITLE = "ARG_TITLE"

    const val ARG_TYPE = "ARG_TYPE"

    const val KEY_AVATAR_ID = "KEY_AVATAR_ID"
    const val KEY_DUB_RES = "KEY_DUB_RES"
    const val KEY_BACKGROUND_RES = "KEY_BACKGROUND_RES"
    /**
     * The key is just "id", not an ARG_-style string.
     */
    const val VIDEO_ID = "id"

    const val APP_SCHEME = "bobao"
    const val APP_SCHEME_HTTP = "http"
    const val APP_SCHEME_HTTPS = "https"

    /**
     * 主包 tab 顺序
     */
    const val MAIN_TAB_HOME = 0
    /**
     * Tab positions count from 0, with MAIN_TAB_HOME = 0 above, so reordering the tabs means
     * changing these three indices together.
     */
    const val MAIN_TAB_DISCOVER = 1
    const val MAIN_TAB_CREATE = 2

    const val MOBILE = "MOBILE"

    const val ERROR_CODE_ACTIVITY_NOT_FOUND = 600042
    const val ERROR_CODE_ACTIVITY_EXPIRED = 600049

    const val HOST_SAVE_SCREENSHOT_WXAPP = "save_screenshot_wxapp"

    const val SKU_PREFIX_TIME = "com.example.virbo.time"
    const val SKU_PREFIX_MONTH = "com.example.virbo.month"
    const val SKU_PREFIX_YEAR_ESSENTIAL = "com.example.virbo.year1"
    const val SKU_PREFIX_YEAR_PRO = "com.example.virbo.year2"


    const val ARG_ENTRY = "ARG_ENTRY"
    const val ARG_ID = "ARG_ID"
    const val ARG_KEY = "ARG_KEY"
    const val ARG_SLUG = "ARG_SLUG"
    const val ARG_SOURCE = "ARG_SOURCE"
    const val ARG_TIME = "ARG_TIME"

    const val ARG_IS_VERTICAL = "ARG_IS_VERTICAL"
    /**
     * As with ARG_CATEGORY_NODE, the key string, "IS_HORIZONTAL_SCREEN", differs from the
     * constant's name.
     */
    const val ARG_HORIZONTAL_SCREEN = "IS_HORIZONTAL_SCREEN"
    const val ARG_EXTRA = "ARG_EXTRA"

    const val ARG_SELECT_ID = "ARG_SELECT_ID"
    const val ARG_PAGE = "ARG_PAGE"
    const val ARG_PATH = "ARG_PATH"

    const val ARG_BIZ_TYPE = "ARG_BIZ_TYPE"
    const val ARG_ORIGIN_ID = "ARG_ORIGIN_ID"
    const val ARG_CREATE_SOURCE = "ARG_CREATE_SOURCE"

    const val ARG_NAME = "ARG_NAME"
    const val ARG_SUCCESS = "ARG_SUCCESS"

    const val ARG_SHOW_CUTOUT = "ARG_SHOW_CUTOUT"
    const val ARG_SHOW_TEMPLETE = "ARG_SHOW_TEMPLETE"
    const val ARG_OPEN_VOICE_LAYER = "ARG_OPEN_VOICE_LAYER"

    const val FILE_ID = "file_id"

    const val WATERMARK_FILE_ID = "watermarkFileId"
    const val WATERMARK_URL = "watermarkUrl"

    const val ARG_SHOW_SKIP = "ARG_SHOW_SKIP"


    const val SP_PAY_REPORT_DATA = "pay_report_data"


    /**
     * The suffixes start with an underscore so they can be appended straight onto a base name; for
     * example, "x" + this gives "x_vertical".
     */
    const val FLAG_VERTICAL_TEMPLATE_FLAG = "_vertical"

    const val FLAG_HORIZONTAL_TEMPLATE_FLAG = "_horizontal"

    const val CREATE_VIDEO_GUIDE_CONFIG_KEY = "create_video_guide"

    // Common configuration file key
    const val TOPIC_COMMON_CONFIG = "topic_common_config_v2"

    /**
     * TYPE_CUTOUT_REPLACE, TYPE_CUTOUT_TAB and TYPE_CUTOUT_PREVIEW are plain vals. Java reads them
     * through getters on INSTANCE, and they cannot be annotation arguments, unlike the const codes
     * around them.
     */
    val TYPE_CUTOUT_REPLACE = 0
    val TYPE_CUTOUT_TAB = 1
    const val TYPE_CUTOUT_PROGRESS = 2
    const val TYPE_CUTOUT_FINISH = 3
    const val TYPE_CUTOUT_FAILED = 4
    const val TYPE_CUTOUT_CLOSE = 5
    const val TYPE_CUTOUT_OVERTIME = 6
    const val TYPE_CUTOUT_WAITING = 1
    val TYPE_CUTOUT_PREVIEW = 3

    //------------------------个人中心--------------------
    const val TYPE_LIST_DATA = 0
    const val TYPE_LIST_END = 1
    const val TYPE_LIST_EMPTY = 2
    const val TYPE_LIST_ERROR = 3
    /**
     * 100 sits apart from the list-state codes 0 to 3, so an avatar card is never mistaken for one
     * of those states when the codes share a switch.
     */
    const val TYPE_HOME_AVATAR_CARD = 100

    const val TYPE_IMAGE_SETTINGS = 99

    //-------------------invite gift------------
    const val KEY_INVITE_GIFT = "invite_gift"

    /**
     * 1, 2 and 4 are separate bits, so they can be OR-ed together and tested with and; for
     * example, 1 or 4 gives 5, meaning hot plus VIP.
     */
    const val GLOBAL_HOT_SUBSCRIPT = 1
    const val GLOBAL_NEW_SUBSCRIPT = 2
    const val GLOBAL_VIP_SUBSCRIPT = 4

    const val GLOBAL_NET_REQUEST_NUM_10 = 10
    const val GLOBAL_NET_REQUEST_NUM_20 = 20
    const val FEATURE_CONFIG_KEY = "feature_list"
    const val FEATURE_CODE_TRIAL_VIP = "vb-cn-Trial-vip"
    const val FEATURE_CODE_TP_TIMES = "talking-photo-times"
    const val FEATURE_CODE_CLOUD_STORAGE = "cloud-storage"
    const val FEATURE_CODE_VIP = "vv-vip"

    const val ME_ITEMS_CONFIG_KEY = "me_items"
    const val ACTIVITY_CONFIG = "activity_config"
    const val CUSTOMIZE_TYPE_BASIC = 0
    const val CUSTOMIZE_TYPE_PRO = 1
    const val CUSTOMIZE_DEFAULT_DETAIL = "customize_default_detail"
    const val CODE_SEARCH_ACTIVITY = "code_search_activity"

    const val COMMERCIAL_OPERATION_DIALOG = "commercial_operation_dialog"

    const val UNIQUE_KEY_PRO = "vip-pro"
    /**
     * 2_000L is 2000 as a Long; the underscore is only a digit separator.
     */
    val POLL_DELAY = 2_000L
    const val TP_EVENT_NUMBER = "talking photo event 01"

    const val SCENE_CODE_PRO_ACTIVITY = 1

    val TRACE_TYPE_SUCCESS = 0
    val TRACE_TYPE_FAILED = 1

    const val TALKING_PHOTO_ACTIVITY_SKU_KEY = "tp_skuV1_high"

    const val SCENE_CODE_EXPORT_AUTH = 2
    const val SCENE_CODE_QUICK_BUY = 3

    const val TIME_BENEFIT_SOURCE = "TIME_BENEFIT_SOURCE"

    val VISIT_REACH_MOST = 600016

    /*------------------------------- AI Video Translate --------------------------------*/
    const val AI_VIDEO_TRANSLATE_CONFIG_KEY = "video_localization_default_tts"
    const val VIDEO_TRANSLATE_CONFIG_KEY = "video_translate_config"
    val TTS_RESULT_SUC = 1

    /*------------------------------- Talking Photo --------------------------------*/
    const val TALKING_PHOTO_VIDEO_CONFIG_KEY = "talking_photo_main_config"
}
