/*
 * Fetches one page of resources by building a request body from the page index, offset, size and
 * current language, then passing it to the Omp API's resourcePage call.
 */
package com.belrofen.video.module.common.omp;

import com.belrofen.video.module.common.lang.LanguageInstance;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NormalPagesRequestFactory extends PagesRequestFactory {
	@Nullable
	@Override
	public Object request(int page, int start, int size, @NotNull Continuation<? super ResourceVo> continuation) {
		// The page number is sent as a string. The language is read again on each call, so a
		// language change takes effect from the next page fetched.
		ResourcePageBody body = new ResourcePageBody(String.valueOf(page), start, size, LanguageInstance.INSTANCE.ompLang());
		return Omp.Companion.getApi().resourcePage(body, continuation);
	}
}
