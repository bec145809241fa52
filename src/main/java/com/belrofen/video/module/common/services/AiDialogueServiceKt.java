package com.belrofen.video.module.common.services;

import com.alibaba.android.arouter.launcher.ARouter;

import org.jetbrains.annotations.Nullable;

public final class AiDialogueServiceKt {

	@Nullable
	public static final AiDialogueService aiDialogueService() {
		return ARouter.getInstance().navigation(AiDialogueService.class);
	}
}
