package com.belrofen.video.module.common.services;

import com.alibaba.android.arouter.launcher.ARouter;

import org.jetbrains.annotations.Nullable;

public final class PictureSelectServiceKt {
	@Nullable
	public static final PictureSelectService pictureSelectService() {
		return ARouter.getInstance().navigation(PictureSelectService.class);
	}
}
