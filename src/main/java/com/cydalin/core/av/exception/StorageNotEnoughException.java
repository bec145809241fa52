package com.cydalin.core.av.exception;

/**
 * There is not enough free storage for the output.
 */
public class StorageNotEnoughException extends MediaException {
    public StorageNotEnoughException(String message) {
        super(message);
    }
}
