/*
 * Callback contract for a VideoListNode item. Its item and more clicks mirror the text listener's
 * pair, and onAccelerate receives only a long generateId and an int projectId, not the node.
 */
package com.belrofen.video.module.project.listener;

import com.belrofen.video.module.common.creative.VideoListNode;
import com.belrofen.video.module.project.entity.CreativeMode;

import org.jetbrains.annotations.NotNull;

public interface VideoItemListener {
    void onItemClick(@NotNull final VideoListNode node, final int pos, @NotNull final CreativeMode mode);
    void onMoreClick(@NotNull final VideoListNode node, final int pos);
    void onAccelerate(final long generateId, final int projectId);
}
