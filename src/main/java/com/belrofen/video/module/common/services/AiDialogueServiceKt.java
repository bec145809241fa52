package com.belrofen.video.module.common.services;

import locator.ServiceLocator;

import org.jetbrains.annotations.Nullable;

public final class AiDialogueServiceKt {

	@Nullable
	public static final AiDialogueService aiDialogueService() {
		return ServiceLocator.getInstance().getService(AiDialogueService.class);
	}
}
