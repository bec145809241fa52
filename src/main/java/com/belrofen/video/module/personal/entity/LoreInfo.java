/*
 * Immutable serializable holder for an optional title and an optional des string. Both are set
 * once in the constructor and only read back.
 */
package com.belrofen.video.module.personal.entity;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public final class LoreInfo implements Serializable {
    @Nullable
    private final String title;
    @Nullable
    private final String des;

    /**
     * Either argument may be null and is stored as given with no checks or defaults, so both
     * getters can return null.
     */
    public LoreInfo(@Nullable String title, @Nullable String des) {
        this.title = title;
        this.des = des;
    }

    @Nullable
    public final String getDes() {
        return des;
    }

    @Nullable
    public final String getTitle() {
        return title;
    }
}
