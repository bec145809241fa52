package com.belrofen.video.module.project.listener;

import org.jetbrains.annotations.NotNull;

/**
 * Actions of the more-sheet of a draft or script row.
 */
public interface ProjectModifyListener {
    void onRemove(final long id, final int position);
    void onRename(final long id, final int position, @NotNull final String title);
}
