/*
 * Declares an ARouter provider with two overloads of trackerExportTaskBegin. One takes no
 * arguments; the other carries a success flag, an optional message, a duration, a video type and a
 * video id.
 */
package com.belrofen.video.module.common.services;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.belrofen.video.module.common.creative.VideoCreateExtend;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface EditTrackerService extends IProvider {
	void trackerExportTaskBegin();

	void trackerExportTaskBegin(boolean success, @Nullable String msg, long duration, @NotNull VideoCreateExtend.VideoType videoType, @NotNull String videoId);
}
