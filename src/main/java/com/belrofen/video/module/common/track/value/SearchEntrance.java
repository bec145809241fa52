/*
 * Enumerates four search entry points, each carrying a fixed string code from "0" to "3" in
 * declaration order and returned by getValue.
 */
package com.belrofen.video.module.common.track.value;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SearchEntrance {

    VOICE("0"),
    LOCAL_VIDEO("1"),
    TTS_TO_VOICE("2"),
    DISCOVER("3"),
    ;

    /**
     * Built once from values() when the enum class loads, so getEntries returns this same list on
     * every call instead of a fresh array.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String value;

    SearchEntrance(String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<SearchEntrance> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }
}
