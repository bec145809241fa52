/*
 * Declares an ARouter provider through which other modules load a project's configuration, get a
 * temporary cover file and post a TTS task by id. The two Object-returning methods are Kotlin
 * suspend functions seen from Java: each takes a Continuation and returns either its result or the
 * suspension marker.
 */
package com.belrofen.video.module.common.services;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.belrofen.video.module.common.creative.ProjectNode;
import com.belrofen.video.module.common.entity.TTSResultListEntity;
import com.belrofen.video.module.common.project.ProjectConfigEntity;

import java.io.File;
import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface EditService extends IProvider {
	@Nullable
	Object getProject(@NotNull ProjectNode projectNode, @NotNull Continuation<? super ProjectConfigEntity> continuation);

	@Nullable
	File getProjectTempCover(@NotNull ProjectNode projectNode);


	@Nullable
	Object postTTSTask(@NotNull String taskId, @NotNull Continuation<? super List<TTSResultListEntity>> continuation);
}
