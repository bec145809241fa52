package com.belrofen.video.module.edit.ui.edit;

import com.belrofen.video.module.common.extensions.ResExtKt;
import com.belrofen.video.module.res.R;

import org.jetbrains.annotations.NotNull;

public final class MoveFrontTab extends SubTabContent {

    @NotNull
    public static final MoveFrontTab INSTANCE = new MoveFrontTab();

    private MoveFrontTab() {
        // The title string is resolved once, when INSTANCE is created, and is not re-read.
        super(ResExtKt.getStr(R.string.edit_move_front), R.drawable.ic32_edit_move_end_normal, false, 4, null);
    }

}
