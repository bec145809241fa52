/*
 * Unchecked exception that carries an integer code along with an optional message and cause.
 * getMsg returns the message, or an empty string when no message was given.
 */
package com.belrofen.video.module.common.omp;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class OmpException extends RuntimeException {
    private final int code;

    /**
     * Bit 2 of mask replaces the message with null and bit 4 replaces the cause with null, so a
     * caller can leave either one out.
     */
    public /* synthetic */ OmpException(int code, String message, Throwable cause, int mask, DefaultConstructorMarker marker) {
        this(code, (mask & 2) != 0 ? null : message, (mask & 4) != 0 ? null : cause);
    }

    public final int getCode() {
        return this.code;
    }

    public final String getMsg() {
        String message = getMessage();
        return message == null ? "" : message;
    }

    public OmpException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
