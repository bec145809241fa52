/*
 * Interface offering an SDK init configuration and an Android Context.
 */
package app.context;

import android.content.Context;

import rich.InitResponse;

public interface AppEnv {

    InitResponse getSdkConfig();

    Context getContext();
}
