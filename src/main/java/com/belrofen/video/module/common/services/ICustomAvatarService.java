/*
 * Declares an ARouter provider that can preload custom configuration. DefaultImpls holds a static
 * no-op init, which is the form Kotlin gives interface default bodies when they are called from
 * Java.
 */
package com.belrofen.video.module.common.services;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ICustomAvatarService extends IProvider  {

    void preloadCustomConfig();

    @Override
    void init(@Nullable Context context);

    final class DefaultImpls {
        public static void init(@NotNull ICustomAvatarService service, @Nullable Context context) {}
    }
}
