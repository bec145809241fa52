package com.cydalin.mid.diff.node;

/**
 * Unwinds a diff tree walk once a visitor has stopped it.
 */
public class StopVisitationException extends RuntimeException {
    public StopVisitationException() {
        super(null, null, false, false);
    }
}
