/*
 * Callback that reports an item click with its position and a non-null ResourceNode.
 */
package com.belrofen.video.module.avatar.square.adapter;

import com.belrofen.video.module.common.omp.ResourceNode;

import org.jetbrains.annotations.NotNull;

public interface AvatarVideoItemActionListener {
    void onItemClicked(int position, @NotNull ResourceNode node);
}
