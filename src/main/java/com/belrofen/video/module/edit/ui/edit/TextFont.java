package com.belrofen.video.module.edit.ui.edit;

import com.belrofen.video.module.common.extensions.ResExtKt;
import com.belrofen.video.module.res.R;

import org.jetbrains.annotations.NotNull;

public final class TextFont extends SubTabContent {

    @NotNull
    public static final TextFont INSTANCE = new TextFont();

    private TextFont() {
        // Shares its icon with TextFontSize. The title is read once at INSTANCE creation.
        super(ResExtKt.getStr(R.string.edit_font), R.drawable.ic32_edit_text_normal, false, 4, null);
    }

}
