/*
 * Remembers which screen element a project was entered from, as one of four int codes, in a single
 * static field reached through the INSTANCE singleton.
 */
package com.belrofen.video.module.common.project;

import org.jetbrains.annotations.NotNull;

public final class ProjectEntrance {
	@NotNull
	public static final ProjectEntrance INSTANCE = new ProjectEntrance();
	private ProjectEntrance() {}

	public static final int HOME_BUTTON = 0;

	public static final int CREATIVE_BUTTON = 1;

	public static final int CREATIVE_ADD  = 2;

	public static final int HOME_AVATAR_CARD   = 3;

	/**
	 * The field is static, so the value is shared by the whole process. It starts at 0, which is
	 * the same as HOME_BUTTON until it is set, and setEntrance does no range check.
	 */
	private static int entrance;

	public final int getEntrance() {
		return entrance;
	}

	public final void setEntrance(int entrance) {
		ProjectEntrance.entrance = entrance;
	}
}
