package com.belrofen.video.module.edit.ui.edit;

import com.belrofen.video.module.common.extensions.ResExtKt;
import com.belrofen.video.module.res.R;

import org.jetbrains.annotations.NotNull;

public final class MoveBackMost extends SubTabContent {

    @NotNull
    public static final MoveBackMost INSTANCE = new MoveBackMost();

    private MoveBackMost() {
        // The title string is resolved once, when INSTANCE is created, and is not re-read.
        super(ResExtKt.getStr(R.string.edit_move_back_most), R.drawable.ic32_edit_move_forward_normal, false, 4, null);
    }

}
