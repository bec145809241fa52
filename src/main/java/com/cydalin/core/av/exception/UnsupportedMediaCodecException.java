package com.cydalin.core.av.exception;

/**
 * No codec on this device handles the requested format.
 */
public class UnsupportedMediaCodecException extends MediaException {
    public UnsupportedMediaCodecException(String message) {
        super(message);
    }
}
