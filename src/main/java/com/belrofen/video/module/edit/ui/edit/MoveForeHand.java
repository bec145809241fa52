package com.belrofen.video.module.edit.ui.edit;

import com.belrofen.video.module.common.extensions.ResExtKt;
import com.belrofen.video.module.res.R;

import org.jetbrains.annotations.NotNull;

public final class MoveForeHand extends SubTabContent {

    @NotNull
    public static final MoveForeHand INSTANCE = new MoveForeHand();

    private MoveForeHand() {
        // The title string is resolved once, when INSTANCE is created, and is not re-read.
        super(ResExtKt.getStr(R.string.edit_move_forc_hand), R.drawable.ic32_edit_move_back_normal, false, 4, null);
    }

}
