/*
 * Declares an ARouter provider with two suspend calls seen from Java. checkHasIp yields a Boolean,
 * and getUserIp yields a list of UserIp.
 */
package com.belrofen.video.module.common.services;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.belrofen.video.module.common.api.UserIp;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FensaVoService extends IProvider {
    @Nullable
    Object checkHasIp(@NotNull Continuation<? super Boolean> continuation);

    @Nullable
    Object getUserIp(@NotNull Continuation<? super List<UserIp>> continuation);
}
