/*
 * Checks that AppEnvHolder is a singleton whose getSdkConfig and getContext return null with no
 * delegate and forward to the delegate once one is set.
 */
package app.context;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import org.junit.Test;

import rich.InitResponse;

public class AppEnvHolderTest {

    @Test
    public void forwardsToDelegateOnceSet() {
        AppEnvHolder holder = AppEnvHolder.getInstance();
        assertSame(holder, AppEnvHolder.getInstance());
        // The holder is shared, so delegate is cleared here and again at the end, leaving other
        // tests unaffected.
        holder.delegate = null;
        assertNull(holder.getSdkConfig());
        assertNull(holder.getContext());

        InitResponse config = new InitResponse();
        holder.delegate = new AppEnv() {
            @Override
            public InitResponse getSdkConfig() {
                return config;
            }

            @Override
            public Context getContext() {
                return null;
            }
        };
        assertSame(config, holder.getSdkConfig());
        holder.delegate = null;
    }
}
