package com.belrofen.video.module.edit.ui.edit;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class SubTabContentKt {

    /**
     * Returns a fresh list on each call, but the entries are the shared INSTANCE singletons, so
     * one object appears in every list. FinishTab comes first in this order.
     */
    @NotNull
    public static final List<SubTabContent> getDefaultSubTabs() {
        return CollectionsKt.arrayListOf(
                FinishTab.INSTANCE,
                PreViewTab.INSTANCE,
                AdjustTab.INSTANCE,
                RetryTab.INSTANCE,
                CropTab.INSTANCE,
                VolumeTab.INSTANCE,
                SignTab.INSTANCE,
                CutOut.INSTANCE,
                ReplaceTab.INSTANCE,
                TextFont.INSTANCE,
                TextFontSize.INSTANCE,
                TextTemplate.INSTANCE,
                TextStyle.INSTANCE,
                TextAnimationTab.INSTANCE,
                ReplaceHuman.INSTANCE,
                MaskTab.INSTANCE,
                MoveFrontTab.INSTANCE,
                MoveForeHand.INSTANCE,
                MoveBackTab.INSTANCE,
                MoveBackMost.INSTANCE,
                Remove.INSTANCE,
                ClearDynamicSubtitle.INSTANCE
        );
    }
}
