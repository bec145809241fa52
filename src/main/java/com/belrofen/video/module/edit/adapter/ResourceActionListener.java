/*
 * Lets a resource list read and update the host's selected resource id.
 */
package com.belrofen.video.module.edit.adapter;

public interface ResourceActionListener {
    /**
     * 获取当前选中的资源ID
     */
    int getSelectedResId();

    /**
     * 资源被选中时的回调
     */
    void onResourceSelected(int resId);
}
