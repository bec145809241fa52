package com.belrofen.video.module.edit.ui.edit;

import com.belrofen.video.module.common.extensions.ResExtKt;
import com.belrofen.video.module.res.R;

import org.jetbrains.annotations.NotNull;

public final class RetryTab extends SubTabContent {

    @NotNull
    public static final RetryTab INSTANCE = new RetryTab();

    private RetryTab() {
        // The title is read once when INSTANCE is created and never refreshed.
        super(ResExtKt.getStr(R.string.retry), R.drawable.ic32_edit_retry, false, 4, null);
    }

}
