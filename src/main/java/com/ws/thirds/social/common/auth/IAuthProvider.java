/*
 * Single no-argument auth() contract; @Keep stops shrinkers from removing or renaming it.
 */
package com.ws.thirds.social.common.auth;

import androidx.annotation.Keep;

@Keep
public interface IAuthProvider {
    void auth();
}
