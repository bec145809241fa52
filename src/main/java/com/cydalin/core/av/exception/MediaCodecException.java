package com.cydalin.core.av.exception;

/**
 * A media codec failed or was used in the wrong state.
 */
public class MediaCodecException extends MediaException {
    public MediaCodecException(String message) {
        super(message);
    }
}
