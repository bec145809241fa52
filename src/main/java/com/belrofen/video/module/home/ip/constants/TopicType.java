/*
 * Lists two kinds of topic creation and exposes them as a Kotlin EnumEntries list built once from
 * values().
 */
package com.belrofen.video.module.home.ip.constants;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TopicType {

    NORMAL,       //常规创建话题

    HOT_SEARCH;   //热点搜索

    private static final EnumEntries<TopicType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<TopicType> getEntries() {
        return $ENTRIES;
    }
}
