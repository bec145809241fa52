package com.cydalin.core.av.exception;

/**
 * A track holds data that cannot be used.
 */
public class BadTrackException extends MediaException {
    public BadTrackException(String message) {
        super(message);
    }
}
