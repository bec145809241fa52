/*
 * One callback method that delivers a pair of strings to its listener.
 */
package app.picker.callback;

/**
 * 输出双字符串结果的回调。
 */
public interface PairCallback {
    void onResult(String first, String second);
}
