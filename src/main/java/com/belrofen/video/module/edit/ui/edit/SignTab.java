package com.belrofen.video.module.edit.ui.edit;

import com.belrofen.video.module.common.extensions.ResExtKt;
import com.belrofen.video.module.res.R;

import org.jetbrains.annotations.NotNull;

public final class SignTab extends SubTabContent {

    @NotNull
    public static final SignTab INSTANCE = new SignTab();
    /**
     * Icons for the signed and unsigned states. The default icon passed to the constructor is the
     * same resource as noSignIcon.
     */
    private static final int hasSignIcon = R.drawable.ic32_edit_replacepic_selected;
    private static final int noSignIcon = R.drawable.ic32_edit_replacepic_normal;

    private SignTab() {
        super(ResExtKt.getStr(R.string.edit_sign), R.drawable.ic32_edit_replacepic_normal, false, 4, null);
    }

    public final int getHasSignIcon() {
        return hasSignIcon;
    }

    public final int getNoSignIcon() {
        return noSignIcon;
    }
}
