package com.cydalin.stub;

import com.cydalin.jni.NativeCore;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;

/**
 * Stand-in for the engine's global natives: its resources live in the app's files dir under nle/.
 */
@Implements(value = NativeCore.class, isInAndroidSdk = false)
public class ShadowNativeCore {
    @Implementation
    protected static String getResourcePath() {
        return RuntimeEnvironment.getApplication().getFilesDir() + File.separator + "nle" + File.separator;
    }
}
