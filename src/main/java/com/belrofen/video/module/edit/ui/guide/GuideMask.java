/*
 * Declares a mask shown over an activity for a guide step, which can advance.
 */
package com.belrofen.video.module.edit.ui.guide;

import com.belrofen.video.module.common.base.BaseActivity;

import org.jetbrains.annotations.NotNull;

public interface GuideMask {
    void onShowMask(@NotNull BaseActivity activity, @NotNull GuideStep step);
    void next();
}
