/*
 * Passes one result of type T to its caller through onCall.
 */
package app.picker.callback;

/**
 * 单值结果回调。
 */
public interface BooleanCallback<T> {
    void onCall(T result);
}
