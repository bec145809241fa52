package com.cydalin.mid.export;

/**
 * Told how an export goes: progress in percent, success, failure, and the exporter's status.
 */
public interface ExportCallBack {
    void onProgress(long exportProgress);

    void onSuccess(long exportProgress);

    void onFail();

    void onStatusChange(int previewStatus);
}
