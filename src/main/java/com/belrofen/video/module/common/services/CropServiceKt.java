package com.belrofen.video.module.common.services;

import locator.ServiceLocator;

import org.jetbrains.annotations.Nullable;

public final class CropServiceKt {

	@Nullable
	public static final CropService cropService() {
		return ServiceLocator.getInstance().getService(CropService.class);
	}
	
}
