package com.cydalin.core.av.exception;

/**
 * The media has no track of the kind asked for.
 */
public class NoFoundTrackException extends MediaException {
    public NoFoundTrackException(String message) {
        super(message);
    }
}
