package com.belrofen.video.module.edit.ui.edit;

import com.belrofen.video.module.common.extensions.ResExtKt;
import com.belrofen.video.module.res.R;

import org.jetbrains.annotations.NotNull;

public final class TextStyle extends SubTabContent {

    @NotNull
    public static final TextStyle INSTANCE = new TextStyle();

    private TextStyle() {
        // The title string is resolved once, when INSTANCE is created, and is not re-read.
        super(ResExtKt.getStr(R.string.edit_style), R.drawable.ic32_edit_color_fill_normal, false, 4, null);
    }

}
