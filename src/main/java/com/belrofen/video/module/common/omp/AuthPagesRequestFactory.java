/*
 * Fetches one page of resources for a paged list through the Omp API's authResource call, sending
 * the fixed type given at construction with every request.
 */
package com.belrofen.video.module.common.omp;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AuthPagesRequestFactory extends PagesRequestFactory {
	private final int type;

	public AuthPagesRequestFactory(int type) {
		this.type = type;
	}

	public final int getType() {
		return type;
	}

	@Nullable
	@Override
	public Object request(int page, int start, int size, @NotNull Continuation<? super ResourceVo> continuation) {
		// Only start and size reach the API, so the page index is ignored here. The result is
		// whatever the suspend call returns: either the ResourceVo or the coroutine suspension
		// marker.
		return Omp.Companion.getApi().authResource(start, size, type, continuation);
	}
}
