/*
 * Declares an ARouter provider that shows a video download confirmation dialog on a BaseActivity.
 * The caller passes the current state of the no-further-hint box and two callbacks: one runs when
 * that box is checked, the other on confirmation. DefaultImpls gives init an empty default body.
 */
package com.belrofen.video.module.common.services;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.belrofen.video.module.common.base.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ProjectService extends IProvider {

    void showVideoDownloadConfirmDialog(
            @NotNull BaseActivity activity,
            boolean isKeepNoHintChecked,
            @NotNull Function0<Unit> keepHintChecked,
            @NotNull Function0<Unit> onConfirm
    );
    @Override
    void init(@Nullable Context context);

    final class DefaultImpls {
        /**
         * Ignores both arguments, so an implementation that delegates here does no setup.
         */
        public static void init(@NotNull ProjectService service, @Nullable Context context) {}
    }
}
