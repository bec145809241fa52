// What Glide's annotation processor would generate for the app's @GlideModule: Glide looks this class up by name when it starts.
package com.bumptech.glide;

import android.content.Context;

import com.belrofen.video.module.common.glide.AppRequestManager;
import com.belrofen.video.module.common.glide.VirtualAppGlideModule;
import com.bumptech.glide.integration.webp.WebpGlideLibraryModule;
import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Collections;
import java.util.Set;

/**
 * Delegates options and components to the app's module, and registers the WebP library's
 * components before the app module's.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final VirtualAppGlideModule appGlideModule = new VirtualAppGlideModule();

    /**
     * The Context argument is not used.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // The library registers first, so the app module's components are registered after WebP's.
        new WebpGlideLibraryModule().registerComponents(context, glide, registry);
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Whether Glide also reads modules from the manifest is left to the app module.
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Every RequestManager Glide builds through this factory is an AppRequestManager.
        return AppRequestManager::new;
    }
}
