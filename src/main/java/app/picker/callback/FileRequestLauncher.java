/*
 * Starts a request for a named file and answers through a PairCallback.
 */
package app.picker.callback;

import android.content.Context;

/**
 * 文件请求启动器。
 */
public interface FileRequestLauncher {
    void request(Context context, String fileName, PairCallback callback);
}
