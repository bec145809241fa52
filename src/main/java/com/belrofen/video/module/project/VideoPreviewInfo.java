/*
 * Immutable value pairing a file ID string with an int position; being Serializable lets it be
 * passed where Java serialization is accepted, such as Bundle extras.
 */
package com.belrofen.video.module.project;

import java.io.Serializable;

public final class VideoPreviewInfo implements Serializable {
    private final String fileID;
    private final int position;

    public VideoPreviewInfo(String fileID, int position) {
        this.fileID = fileID;
        this.position = position;
    }

    public final String getFileID() {
        return this.fileID;
    }

    public final int getPosition() {
        return this.position;
    }
}
