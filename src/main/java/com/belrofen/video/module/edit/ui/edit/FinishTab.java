package com.belrofen.video.module.edit.ui.edit;

import org.jetbrains.annotations.NotNull;

public final class FinishTab extends SubTabContent {

    @NotNull
    public static final FinishTab INSTANCE = new FinishTab();

    private FinishTab() {
        // Has no title and passes -1 instead of a drawable resource id.
        super("", -1, false, 4, null);
    }

}
