package com.belrofen.video.module.common.services;

import com.alibaba.android.arouter.launcher.ARouter;

import org.jetbrains.annotations.Nullable;

public final class CropServiceKt {

	@Nullable
	public static final CropService cropService() {
		return ARouter.getInstance().navigation(CropService.class);
	}
	
}
