package com.belrofen.video.module.common.services;

import locator.ServiceLocator;

import org.jetbrains.annotations.Nullable;

public final class PictureSelectServiceKt {
	@Nullable
	public static final PictureSelectService pictureSelectService() {
		return ServiceLocator.getInstance().getService(PictureSelectService.class);
	}
}
