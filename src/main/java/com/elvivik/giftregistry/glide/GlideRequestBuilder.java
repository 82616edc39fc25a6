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

  /**
   * These overrides route to typed methods that call super and cast, so chained calls stay typed
   * as GlideRequestBuilder.
   */
  @Override
  public RequestBuilder<TranscodeType> load(Bitmap option) {
    return withBitmap(option);
  }

  @Override
  public RequestBuilder<TranscodeType> load(Uri option) {
    return withUriModel(option);
  }

  @Override
  public RequestBuilder<TranscodeType> a(RequestListener<TranscodeType> option) {
    return withRequestListener(option);
  }

  @Override
  public RequestBuilder<TranscodeType> apply(RequestOptions option) {
    return applyOptions(option);
  }

  @Override
  public RequestBuilder<TranscodeType> a(RequestBuilder<TranscodeType> option) {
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

  @Override
  public RequestBuilder<TranscodeType> b() {
    return copy();
  }

  /**
   * Returns copy() so a clone keeps this subclass type. super.clone() is not called.
   */
  @SuppressWarnings({"MethodDoesntCallSuperMethod", "CloneDoesntCallSuperClone"})
  @Override
  public Object clone() throws CloneNotSupportedException {
    return copy();
  }

  /**
   * The constructor is package-private, so builders are created inside this package, as
   * GlideRequestManager.as does.
   */
  GlideRequestBuilder(Glide glide,
                      RequestManager requestManager, Class<TranscodeType> transcodeClass,
                      Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  /**
   * Every typed setter follows these two branches. The result is assigned back to b because the
   * returned object, not the receiver, is what is kept.
   */
  public GlideRequestBuilder<TranscodeType> withEngineStrategy(DiskCacheStrategy persistentId) {
    if (this.a() instanceof GlideRequestOptions) {
      this.b = ((GlideRequestOptions) this.a())
              .withEngineStrategy(persistentId);
    } else {
      // We must convert the base RequestOptions up to apply extensions
      this.b = new GlideRequestOptions()
              .applyOptions(this.b)
              .withEngineStrategy(persistentId);
    }
    return this;
  }

  public GlideRequestBuilder<TranscodeType> withIntResource(int persistentId) {
    if (this.a() instanceof GlideRequestOptions) {
      this.b = ((GlideRequestOptions) this.a())
              .withIntResource(persistentId);
    } else {
      this.b = new GlideRequestOptions()
              .applyOptions(this.b)
              .withIntResource(persistentId);
    }
    return this;
  }

  public GlideRequestBuilder<TranscodeType> withIntPlaceholder(int
                                                                                  exception) {
    if (this.a() instanceof GlideRequestOptions) {
      this.b = ((GlideRequestOptions) this.a())
              .withIntPlaceholder(exception);
    } else {
      this.b = new GlideRequestOptions()
              .applyOptions(this.b)
              .withIntPlaceholder(exception);
    }
    return this;
  }

  public GlideRequestBuilder<TranscodeType> withBooleanOption(boolean option) {
    if (this.a() instanceof GlideRequestOptions) {
      this.b = ((GlideRequestOptions) this.a())
              .withBooleanOption(option);
    } else {
      this.b = new GlideRequestOptions()
              .applyOptions(this.b)
              .withBooleanOption(option);
    }
    return this;
  }

  /**
   * Maps to withDefaultsD on GlideRequestOptions.
   */
  public GlideRequestBuilder<TranscodeType> withDefaultOptions() {
    if (this.a() instanceof GlideRequestOptions) {
      this.b = ((GlideRequestOptions) this.a())
              .withDefaultsD();
    } else {
      this.b = new GlideRequestOptions()
              .applyOptions(this.b)
              .withDefaultsD();
    }
    return this;
  }

  public GlideRequestBuilder<TranscodeType> withBitmapTransform(Transformation<Bitmap> transformation) {
    if (this.a() instanceof GlideRequestOptions) {
      this.b = ((GlideRequestOptions) this.a())
              .withBitmapTransform(transformation);
    } else {
      this.b = new GlideRequestOptions()
              .applyOptions(this.b)
              .withBitmapTransform(transformation);
    }
    return this;
  }

  /**
   * This must call super.apply. The apply override routes here, so calling it on this would
   * recurse.
   */
  public GlideRequestBuilder<TranscodeType> applyOptions(RequestOptions option) {
    return (GlideRequestBuilder<TranscodeType>) super.apply(option);
  }

  public GlideRequestBuilder<TranscodeType> withRequestListener(
          RequestListener<TranscodeType> option) {
    // These typed methods call super to avoid looping back through their own overrides. The casts
    // hold only while super returns this builder or an instance of this subclass.
    return (GlideRequestBuilder<TranscodeType>) super.a(option);
  }

  public GlideRequestBuilder<TranscodeType> withThumbnail(
                                                                         RequestBuilder<TranscodeType> option) {
    return (GlideRequestBuilder<TranscodeType>) super.a(option);
  }

  public GlideRequestBuilder<TranscodeType> withModel(Object option) {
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
   * Both clone() and b() reach this cast, which throws ClassCastException if super.b() yields
   * another class.
   */
  public GlideRequestBuilder<TranscodeType> copy() {
    return (GlideRequestBuilder<TranscodeType>) super.b();
  }
}
