/*
 * Delegates Glide's app module hooks to one GlideConfigModule created with this object, so
 * options, components and manifest parsing follow that module. No library module classes are
 * excluded, and each request for a request manager factory returns a fresh
 * GeneratedRequestManagerFactory.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.elvivik.giftregistry.glide.GlideConfigModule;

import java.util.Collections;
import java.util.Set;

/**
 * The app module that the Glide annotation processor generates from {@link GlideConfigModule};
 * Glide loads it by name and builds every RequestManager through its factory.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  /**
   * Built once in the constructor and used for every delegated call.
   */
  private final GlideConfigModule appGlideModule;

  GeneratedAppGlideModuleImpl() {
    appGlideModule = new GlideConfigModule();
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @Override
  @NonNull
  public Set<Class<?>> getExcludedModuleClasses() {
    // An empty set leaves no module excluded from registration.
    return Collections.emptySet();
  }

  @Override
  @NonNull
  GeneratedRequestManagerFactory getRequestManagerFactory() {
    // A new factory on each call; it holds no state shared between calls.
    return new GeneratedRequestManagerFactory();
  }
}
