/*
 * Exposes customize-avatar setup through an ARouter-registered ICustomAvatarService: init forwards
 * to the interface's DefaultImpls, and preloadCustomConfig starts the CustomizeConfigUtils
 * singleton's config load.
 */
package com.belrofen.video.module.customize_avatar;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belrofen.video.module.common.services.ICustomAvatarService;

import org.jetbrains.annotations.Nullable;

@Route(path = "/module_customize_avatar/customize_avatar_service")
public final class CustomAvatarService implements ICustomAvatarService {

    @Override
    public void init(@Nullable Context context) {
        DefaultImpls.init(this, context);
    }

    @Override
    public void preloadCustomConfig() {
        CustomizeConfigUtils.INSTANCE.loadCustomizeConfig();
    }
}
