/*
 * Enum whose constants each carry a fixed string value, which getValue exposes.
 */
package com.belrofen.video.module.common.track.value;

public enum VoiceSearchEntrance {
    EDIT("0"),
    LOCAL_VIDEO("1");

    private final String value;

    VoiceSearchEntrance(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
