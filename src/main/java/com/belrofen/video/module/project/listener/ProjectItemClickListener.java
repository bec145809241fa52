/*
 * Callbacks from a project row: a tap on the row, which carries the list's current CreativeMode,
 * and a tap on its more button, which carries the row's title.
 */
package com.belrofen.video.module.project.listener;

import com.belrofen.video.module.common.creative.ProjectNode;
import com.belrofen.video.module.project.entity.CreativeMode;

import org.jetbrains.annotations.NotNull;

public interface ProjectItemClickListener {
    void onItemClick(@NotNull final ProjectNode project, final int position, @NotNull final CreativeMode mode);
    void onMoreClick(@NotNull final ProjectNode project, final int position, @NotNull final String title);
}
