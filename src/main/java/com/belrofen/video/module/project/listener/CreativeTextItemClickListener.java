/*
 * Callback contract for a MineTextEntity item: onItemClick passes the text, its position and a
 * CreativeMode, while onMoreClick passes only the text and its position.
 */
package com.belrofen.video.module.project.listener;

import com.belrofen.video.module.common.entity.MineTextEntity;
import com.belrofen.video.module.project.entity.CreativeMode;

import org.jetbrains.annotations.NotNull;

public interface CreativeTextItemClickListener {
    void onItemClick(@NotNull final MineTextEntity text, final int pos, @NotNull final CreativeMode mode);
    void onMoreClick(@NotNull final MineTextEntity text, final int pos);
}
