package com.cydalin.core.av.exception;

/**
 * The work was cancelled before it finished.
 */
public class CancelException extends MediaException {
    public CancelException(String message) {
        super(message);
    }
}
