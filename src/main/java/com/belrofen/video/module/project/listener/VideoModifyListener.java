/*
 * Callbacks for the actions on a generated video's more-sheet. Each one passes the row position,
 * and rename passes the whole node where the others pass only the id.
 */
package com.belrofen.video.module.project.listener;

import com.belrofen.video.module.common.creative.VideoListNode;

import org.jetbrains.annotations.NotNull;

/**
 * Actions of the more-sheet of a generated video.
 */
public interface VideoModifyListener {
    void onRemove(final long id, final int position);
    void onRename(@NotNull final VideoListNode videoListNode, final int position, @NotNull final String title);
    void onPublish(final long id, final int position);
    void onSave(final long id, final int position);
}
