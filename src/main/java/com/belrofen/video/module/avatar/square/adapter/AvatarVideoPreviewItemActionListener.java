/*
 * Callback that reports an item click with only the item's position.
 */
package com.belrofen.video.module.avatar.square.adapter;

public interface AvatarVideoPreviewItemActionListener {
    void onItemClicked(int position);
}
