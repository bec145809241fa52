package com.belrofen.video.module.edit.ui.edit;

import com.belrofen.video.module.common.extensions.ResExtKt;
import com.belrofen.video.module.res.R;

import org.jetbrains.annotations.NotNull;

public final class TextTemplate extends SubTabContent {

    @NotNull
    public static final TextTemplate INSTANCE = new TextTemplate();

    private TextTemplate() {
        // Same label string as the "template" resource tab. It is read once at INSTANCE creation.
        super(ResExtKt.getStr(R.string.edit_template), R.drawable.ic32_edit_template_normal, false, 4, null);
    }

}
