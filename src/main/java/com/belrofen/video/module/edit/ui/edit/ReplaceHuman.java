package com.belrofen.video.module.edit.ui.edit;

import com.belrofen.video.module.common.extensions.ResExtKt;
import com.belrofen.video.module.res.R;

import org.jetbrains.annotations.NotNull;

public final class ReplaceHuman extends SubTabContent {

    @NotNull
    public static final ReplaceHuman INSTANCE = new ReplaceHuman();

    private ReplaceHuman() {
        // The title string is resolved once, when INSTANCE is created, and is not re-read.
        super(ResExtKt.getStr(R.string.replace_human), R.drawable.ic32_edit_avatar_normal, false, 4, null);
    }

}
