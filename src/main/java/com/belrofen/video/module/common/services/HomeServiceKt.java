package com.belrofen.video.module.common.services;

import com.alibaba.android.arouter.launcher.ARouter;

import org.jetbrains.annotations.Nullable;

public final class HomeServiceKt {
	@Nullable
	public static final HomeService homeService() {
		return ARouter.getInstance().navigation(HomeService.class);
	}
}
