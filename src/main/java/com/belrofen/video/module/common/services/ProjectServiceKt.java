package com.belrofen.video.module.common.services;

import com.alibaba.android.arouter.launcher.ARouter;

import org.jetbrains.annotations.Nullable;

public final class ProjectServiceKt {
	@Nullable
	public static final ProjectService projectService() {
		return ARouter.getInstance().navigation(ProjectService.class);
	}
}
