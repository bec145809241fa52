package com.cydalin.core.av.exception;

/**
 * A failure while decoding, encoding or muxing media.
 */
public class MediaException extends Exception {
    public MediaException(String message) {
        super(message);
    }
}
