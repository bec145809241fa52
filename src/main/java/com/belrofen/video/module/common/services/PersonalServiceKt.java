package com.belrofen.video.module.common.services;

import locator.ServiceLocator;

import org.jetbrains.annotations.Nullable;

public final class PersonalServiceKt {
	@Nullable
	public static final PersonalService personalService() {
		return ServiceLocator.getInstance().getService(PersonalService.class);
	}
}
