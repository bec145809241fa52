/*
 * Reads and writes one bean property through a reflective getter and setter, either of which may
 * be null. Both methods are made accessible once, at construction. A read that fails in any way is
 * logged and returns null. A write that fails throws instead. The property type is taken from the
 * getter's return type.
 */
package com.cydalin.mid.diff.accessor;

import android.util.Log;

import com.cydalin.mid.diff.exception.PropertyWriteException;

import java.lang.reflect.Method;

/**
 * Accesses a bean property through its getter and setter methods.
 */
public class PropertyAccessor implements IAccessor {
    private static final String TAG = "PropertyAccessor";
    private final String mPropertyName;
    private final Method mReadMethod;
    private final Method mWriteMethod;
    private final Class<?> mType;

    public PropertyAccessor(String name, Method readMethod, Method writeMethod) {
        this.mPropertyName = name;
        this.mReadMethod = makeAccessible(readMethod);
        this.mWriteMethod = makeAccessible(writeMethod);
        // Without a getter the type is null; PropertyBeanComparator skips properties whose type is
        // null.
        this.mType = null == mReadMethod ? null : mReadMethod.getReturnType();
    }

    /**
     * Null passes through unchanged, and setAccessible lets non-public getters and setters be
     * invoked later.
     */
    private static Method makeAccessible(Method method) {
        if (method != null && !method.isAccessible())
            method.setAccessible(true);
        return method;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object get(Object object, boolean canonicalAccess) {
        // A null owner reads as a null property value instead of throwing.
        if (object == null) {
            return null;
        }

        if (mReadMethod == null) {
            Log.e(TAG, "get(), mReadMethod is null");
            return null;
        }

        // Any reflective failure, including an exception thrown inside the getter, is logged and
        // yields null, so callers cannot tell it apart from a property whose value is null.
        try {
            return mReadMethod.invoke(object);
        } catch (Exception e) {
            Log.e(TAG, "get(), cause: " + e);
        }

        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void set(Object target, Object value, boolean canonicalAccess) {
        // Writing to a null target does nothing, whereas a missing setter is treated as an error.
        if (target == null) {
            return;
        }

        if (mWriteMethod == null) {
            throw new IllegalStateException("No set method for property " + mPropertyName);
        }

        try {
            mWriteMethod.invoke(target, value);
        } catch (Exception e) {
            // The wrapper records the property name, the target class and the value that was
            // rejected.
            throw new PropertyWriteException(mPropertyName, target.getClass(), value, e);
        }
    }

    public String getPropertyName() {
        return mPropertyName;
    }

    /**
     * Return the method that reads the property value.
     */
    public Method getReadMethod() {
        return mReadMethod;
    }

    public Class<?> getType() {
        return mType;
    }

    public Method getWriteMethod() {
        return mWriteMethod;
    }

}
