package com.belrofen.video.module.edit.ui.edit;

import com.belrofen.video.module.common.extensions.ResExtKt;
import com.belrofen.video.module.res.R;

import org.jetbrains.annotations.NotNull;

public final class Remove extends SubTabContent {

    @NotNull
    public static final Remove INSTANCE = new Remove();

    private Remove() {
        // The title is read once when INSTANCE is created and never refreshed.
        super(ResExtKt.getStr(R.string.delete), R.drawable.ic32_edit_delete_normal, false, 4, null);
    }

}
