/*
 * Enumerates the failure reasons described beside each constant: content and generation checks,
 * project and voice setup, cloud resource and import access, free-user and VIP quota limits, and
 * general export errors.
 */
package com.belrofen.video.module.export;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ExportErrorCode {

    TEXT_ILLEGAL, //内容非法

    GPT_TIMES_LIMIT, //免费用户GPT今日次数用完

    GPT_GENERATE_FAILURE, //GPT生成内容失败

    LANGUAGE_MATCH_ERROR, //匹配语言失败

    PARSE_TEMPLATE_ERROR, //解析模板失败

    CREATE_PROJECT_ERROR, //创建工程失败

    MATCH_VOICE_ERROR, //匹配音色失败

    CLOUD_RESOURCE_INVALID, //云资源非法（原始文件非法）

    IMPORT_AUTH_FAILURE, //导入鉴权失败

    CLOUD_SPACE_ACQUIRE_FAILURE, //获取云空间失败（云空间鉴权失败）

    FREE_USER_CONTAIN_VIP_RESOURCE, //免费用户所选工程素材有VIP

    FREE_USER_NOT_ENOUGH_TIME, //免费用户导出次数不足

    FREE_USER_EXCEEDED_EXPORT_TIME, //免费用户已超出导出视频次数（没有可导出次数）

    FREE_USER_NOT_ENOUGH_SPACE, //免费用户空间不足

    FREE_USER_EXCEED_TWO_MINUTE, //免费用户所选视频已超过2分钟

    VIP_NOT_ENOUGH_TIME, //VIP用户导出时长不足

    VIP_NOT_ENOUGH_SPACE, //VIP用户空间不足

    VIP_EXCEED_TWO_MINUTE, //VIP用户所选视频已超过2分钟

    VIP_NEED_UPGRADE, //VIP用户升级版本之后无法导出

    EXPORT_ERROR, //导出失败/错误

    SPECIAL_CHARACTERS_ERROR, //分享内容包含敏感词

    OTHER_ERROR; //其他错误

    /**
     * Built once from values() when the enum loads, so getEntries gives every caller the same
     * read-only list in declaration order; inserting a constant mid-list shifts the ordinals of
     * every constant after it.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ExportErrorCode> getEntries() {
        return $ENTRIES;
    }
}
