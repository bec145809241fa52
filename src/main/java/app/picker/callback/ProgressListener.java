/*
 * Receives integer progress updates and reports of a new width and height.
 */
package app.picker.callback;

public interface ProgressListener {
    void onProgress(int progress);

    void onSizeChanged(int width, int height);
}
