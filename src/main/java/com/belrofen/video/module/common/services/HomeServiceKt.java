package com.belrofen.video.module.common.services;

import locator.ServiceLocator;

import org.jetbrains.annotations.Nullable;

public final class HomeServiceKt {
	@Nullable
	public static final HomeService homeService() {
		return ServiceLocator.getInstance().getService(HomeService.class);
	}
}
