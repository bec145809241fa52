/*
 * A guide step that can run, advance and hold a nullable mask.
 */
package com.belrofen.video.module.edit.ui.guide;

import org.jetbrains.annotations.Nullable;

public interface GuideStep {
    void onGuide();
    void onNext();
    void setMask(@Nullable GuideMask viewMask);
    @Nullable
    GuideMask getMask();
}
