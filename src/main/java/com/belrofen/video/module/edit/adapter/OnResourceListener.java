/*
 * Lets a resource list send item clicks to its host and query the host's current selection.
 */
package com.belrofen.video.module.edit.adapter;

public interface OnResourceListener {
    /**
     * 资源列表项点击事件
     */
    void onResourceItemClick(int resId);
    /**
     * 获取当前选中的资源ID
     */
    int getCurrentResourceId();
    /**
     * 检查当前选中的资源是否为空
     */
    void checkResourceIsEmpty();
}
