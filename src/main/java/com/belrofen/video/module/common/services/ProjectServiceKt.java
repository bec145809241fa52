package com.belrofen.video.module.common.services;

import locator.ServiceLocator;

import org.jetbrains.annotations.Nullable;

public final class ProjectServiceKt {
	@Nullable
	public static final ProjectService projectService() {
		return ServiceLocator.getInstance().getService(ProjectService.class);
	}
}
