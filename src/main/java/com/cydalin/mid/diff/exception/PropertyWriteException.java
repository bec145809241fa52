package com.cydalin.mid.diff.exception;

/**
 * A property setter failed while a value was written through a PropertyAccessor.
 */
public class PropertyWriteException extends RuntimeException {
    public PropertyWriteException(String propertyName, Class<?> targetType, Object value, Throwable cause) {
        super("Failed to write " + propertyName + " of " + targetType.getName() + " with " + value, cause);
    }
}
