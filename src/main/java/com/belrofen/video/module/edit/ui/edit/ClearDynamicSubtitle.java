package com.belrofen.video.module.edit.ui.edit;

import com.belrofen.video.module.common.extensions.ResExtKt;
import com.belrofen.video.module.res.R;

import org.jetbrains.annotations.NotNull;

public final class ClearDynamicSubtitle extends SubTabContent {

    @NotNull
    public static final ClearDynamicSubtitle INSTANCE = new ClearDynamicSubtitle();

    private ClearDynamicSubtitle() {
        // Uses the same delete icon as Remove. The title is read once when INSTANCE is created.
        super(ResExtKt.getStr(R.string.edit_clear_dynamic_subtitle), R.drawable.ic32_edit_delete_normal, false, 4, null);
    }

}
