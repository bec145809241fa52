package com.belrofen.video.module.edit.ui.edit;

import com.belrofen.video.module.common.extensions.ResExtKt;
import com.belrofen.video.module.res.R;

import org.jetbrains.annotations.NotNull;

public final class TextAnimationTab extends SubTabContent {

    @NotNull
    public static final TextAnimationTab INSTANCE = new TextAnimationTab();

    private TextAnimationTab() {
        // The title string is resolved once, when INSTANCE is created, and is not re-read.
        super(ResExtKt.getStr(R.string.edit_text_animation), R.drawable.ic_edit_text_animation, false, 4, null);
    }

}
