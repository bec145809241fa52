package com.belrofen.video.module.common.services;

import com.alibaba.android.arouter.launcher.ARouter;

import org.jetbrains.annotations.Nullable;

public final class PersonalServiceKt {
	@Nullable
	public static final PersonalService personalService() {
		return ARouter.getInstance().navigation(PersonalService.class);
	}
}
