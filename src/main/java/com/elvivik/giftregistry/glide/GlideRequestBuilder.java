/*
 * Extends Glide's RequestBuilder so every chained call returns GlideRequestBuilder and its options
 * can be moved into GlideRequestOptions. The overridden superclass methods load, listener, apply
 * and thumbnail forward to typed with* methods, which call the super versions and cast the result.
 * The option setters first check whether the builder's options are already a GlideRequestOptions.
 * If not, they copy them into a new one before changing them, and they store the result in
 * requestOptions. GlideRequestManager.as is where instances are constructed.
 */
package com.elvivik.giftregistry.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * {@link RequestBuilder} that keeps its options as {@link GlideRequestOptions}
 * and returns {@link GlideRequestBuilder} from chained calls.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

  @Override
  public RequestBuilder<TranscodeType> load(Bitmap option) {
    // withBitmap calls super.load, not load, so this override and its typed twin never call each
    // other in a loop; the other load, listener, apply and thumbnail overrides rely on the same
    // rule.
    return withBitmap(option);
  }

  @Override
  public RequestBuilder<TranscodeType> load(Uri option) {
    return withUriModel(option);
  }

  @Override
  public RequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> option) {
    return withRequestListener(option);
  }

  @Override
  public RequestBuilder<TranscodeType> apply(RequestOptions option) {
    // Routing through applyOptions keeps the result typed as GlideRequestBuilder for callers that
    // use the typed method directly.
    return applyOptions(option);
  }

  @Override
  public RequestBuilder<TranscodeType> thumbnail(RequestBuilder<TranscodeType> option) {
    return withThumbnail(option);
  }

  @Override
  public RequestBuilder<TranscodeType> load(Integer option) {
    return withIntegerModel(option);
  }

  @Override
  public RequestBuilder<TranscodeType> load(Object option) {
    return withModel(option);
  }

  @Override
  public RequestBuilder<TranscodeType> load(String option) {
    return withStringModel(option);
  }

  /**
   * Returns copy() so a clone keeps this subclass type.
   */
  @SuppressWarnings({"MethodDoesntCallSuperMethod", "CloneDoesntCallSuperClone"})
  @Override
  public RequestBuilder<TranscodeType> clone() {
    return copy();
  }

  GlideRequestBuilder(Glide glide,
                      RequestManager requestManager, Class<TranscodeType> transcodeClass,
                      Context context) {
    // The constructor is package-private, so GlideRequestManager.as in this package is how
    // instances are obtained.
    super(glide, requestManager, transcodeClass, context);
  }

  /**
   * Every typed setter follows these two branches. The result is assigned back to requestOptions because the
   * returned object, not the receiver, is what is kept.
   */
  public GlideRequestBuilder<TranscodeType> withEngineStrategy(DiskCacheStrategy persistentId) {
    // The type test is made on getMutableOptions(), and in the first branch that same object
    // receives the new setting.
    if (this.getMutableOptions() instanceof GlideRequestOptions) {
      this.requestOptions = ((GlideRequestOptions) this.getMutableOptions())
              .withEngineStrategy(persistentId);
    } else {
      // We must convert the base RequestOptions up to apply extensions
      this.requestOptions = new GlideRequestOptions()
              .applyOptions(this.requestOptions)
              .withEngineStrategy(persistentId);
    }
    // Returns this builder rather than the options, so callers can keep chaining builder calls.
    return this;
  }

  /**
   * Sets the fallback resource through GlideRequestOptions.withIntResource, which calls
   * RequestOptions.fallback.
   */
  public GlideRequestBuilder<TranscodeType> fallback(int persistentId) {
    if (this.getMutableOptions() instanceof GlideRequestOptions) {
      this.requestOptions = ((GlideRequestOptions) this.getMutableOptions())
              .withIntResource(persistentId);
    } else {
      this.requestOptions = new GlideRequestOptions()
              .applyOptions(this.requestOptions)
              .withIntResource(persistentId);
    }
    return this;
  }

  /**
   * Sets the error resource: withIntPlaceholder ends in RequestOptions.error, so the int reaches
   * Glide unchanged.
   */
  public GlideRequestBuilder<TranscodeType> error(int
                                                                                  exception) {
    if (this.getMutableOptions() instanceof GlideRequestOptions) {
      this.requestOptions = ((GlideRequestOptions) this.getMutableOptions())
              .withIntPlaceholder(exception);
    } else {
      this.requestOptions = new GlideRequestOptions()
              .applyOptions(this.requestOptions)
              .withIntPlaceholder(exception);
    }
    return this;
  }

  /**
   * The flag goes to RequestOptions.skipMemoryCache through GlideRequestOptions.withBooleanOption.
   */
  public GlideRequestBuilder<TranscodeType> withBooleanOption(boolean option) {
    if (this.getMutableOptions() instanceof GlideRequestOptions) {
      this.requestOptions = ((GlideRequestOptions) this.getMutableOptions())
              .withBooleanOption(option);
    } else {
      this.requestOptions = new GlideRequestOptions()
              .applyOptions(this.requestOptions)
              .withBooleanOption(option);
    }
    return this;
  }

  /**
   * Applies RequestOptions.dontTransform through withDefaultsD; no argument is needed.
   */
  public GlideRequestBuilder<TranscodeType> withDefaultOptions() {
    if (this.getMutableOptions() instanceof GlideRequestOptions) {
      this.requestOptions = ((GlideRequestOptions) this.getMutableOptions())
              .withDefaultsD();
    } else {
      this.requestOptions = new GlideRequestOptions()
              .applyOptions(this.requestOptions)
              .withDefaultsD();
    }
    return this;
  }

  /**
   * The transformation reaches RequestOptions.transform through withBitmapTransform.
   */
  public GlideRequestBuilder<TranscodeType> withBitmapTransform(Transformation<Bitmap> transformation) {
    if (this.getMutableOptions() instanceof GlideRequestOptions) {
      this.requestOptions = ((GlideRequestOptions) this.getMutableOptions())
              .withBitmapTransform(transformation);
    } else {
      this.requestOptions = new GlideRequestOptions()
              .applyOptions(this.requestOptions)
              .withBitmapTransform(transformation);
    }
    return this;
  }

  public GlideRequestBuilder<TranscodeType> applyOptions(RequestOptions option) {
    // The cast succeeds only if super.apply returns a GlideRequestBuilder; any other type throws
    // ClassCastException.
    return (GlideRequestBuilder<TranscodeType>) super.apply(option);
  }

  public GlideRequestBuilder<TranscodeType> withRequestListener(
          RequestListener<TranscodeType> option) {
    // Listener, thumbnail and the model-loading methods below use the same cast-on-return pattern,
    // so each returns the typed builder for further chaining.
    return (GlideRequestBuilder<TranscodeType>) super.listener(option);
  }

  public GlideRequestBuilder<TranscodeType> withThumbnail(
                                                                         RequestBuilder<TranscodeType> option) {
    // Only the return value is cast; the thumbnail builder passed in may be a plain
    // RequestBuilder.
    return (GlideRequestBuilder<TranscodeType>) super.thumbnail(option);
  }

  public GlideRequestBuilder<TranscodeType> withModel(Object option) {
    // The Object overload accepts any model; the typed overloads below select the matching
    // superclass load by static type.
    return (GlideRequestBuilder<TranscodeType>) super.load(option);
  }

  public GlideRequestBuilder<TranscodeType> withBitmap(Bitmap option) {
    return (GlideRequestBuilder<TranscodeType>) super.load(option);
  }

  public GlideRequestBuilder<TranscodeType> withStringModel(String option) {
    return (GlideRequestBuilder<TranscodeType>) super.load(option);
  }

  public GlideRequestBuilder<TranscodeType> withUriModel(Uri option) {
    return (GlideRequestBuilder<TranscodeType>) super.load(option);
  }

  public GlideRequestBuilder<TranscodeType> withIntegerModel(
                                                                                    Integer option) {
    return (GlideRequestBuilder<TranscodeType>) super.load(option);
  }

  /**
   * clone() reaches this cast, which throws ClassCastException if super.clone() yields
   * another class.
   */
  public GlideRequestBuilder<TranscodeType> copy() {
    return (GlideRequestBuilder<TranscodeType>) super.clone();
  }
}
