package com.elvivik.giftregistry.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * The Glide entry point for the app, as the Glide annotation processor generates it from
 * {@link GlideConfigModule}: hands out {@link GlideRequestManager}s.
 */
public final class GlideApp {
  private GlideApp() {
  }

  @NonNull
  public static GlideRequestManager with(@NonNull Context context) {
    return (GlideRequestManager) Glide.with(context);
  }
}
