/*
 * Lists the kinds of discover resource, each tied to a fixed type-name string. getEntries returns
 * the Kotlin EnumEntries list built once from values().
 */
package com.belrofen.video.module.discover.entity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum DiscoverResourceType {
    AVATAR("Avatar"),
    AVATAR_TEMPLATE("VideoTemplate"),
    TALKING_PHOTO("TalkingPhoto"),
    VOICE("Voice");

    /**
     * Built once when the class loads, so each getEntries call returns this same list instead of a
     * new values() copy.
     */
    private static final EnumEntries<DiscoverResourceType> ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String typeName;

    DiscoverResourceType(String typeName) {
        this.typeName = typeName;
    }

    @NotNull
    public static EnumEntries<DiscoverResourceType> getEntries() {
        return ENTRIES;
    }

    @NotNull
    public final String getTypeName() {
        return typeName;
    }
}
