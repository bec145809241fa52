/*
 * A lazily created singleton AppEnv that forwards both getters to an assignable delegate, and
 * returns null from each while no delegate is set.
 */
package app.context;

import android.content.Context;

import rich.InitResponse;

public class AppEnvHolder implements AppEnv {

    /**
     * Public and unsynchronized, so whatever is assigned here decides what both getters return,
     * and it can be replaced at any time.
     */
    public AppEnv delegate;

    public static AppEnvHolder instance;

    public static AppEnvHolder getInstance() {
        if (AppEnvHolder.instance == null) {
            synchronized(AppEnvHolder.class) {
                if (AppEnvHolder.instance == null) {
                    AppEnvHolder.instance = new AppEnvHolder();
                }
            }
        }
        return AppEnvHolder.instance;
    }

    @Override
    public InitResponse getSdkConfig() {
        if (this.delegate == null) {
            return null;
        }
        return this.delegate.getSdkConfig();
    }

    @Override
    public Context getContext() {
        if (this.delegate == null) {
            return null;
        }
        return this.delegate.getContext();
    }
}
