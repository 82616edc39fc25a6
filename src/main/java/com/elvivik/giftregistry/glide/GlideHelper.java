/*
 * Wraps Glide.with for a Context or a View and casts the result to GlideRequestManager. The cast
 * throws ClassCastException if Glide returns any other RequestManager.
 */
package com.elvivik.giftregistry.glide;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;

/**
 * Entry points returning the app's {@link GlideRequestManager}.
 */
public final class GlideHelper {
  public static GlideRequestManager with(Context context) {
    return (GlideRequestManager) Glide.with(context);
  }

  public static GlideRequestManager with(View view) {
    return (GlideRequestManager) Glide.with(view);
  }
}
