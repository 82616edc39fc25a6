package com.elvivik.giftregistry.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.g;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * {@link RequestOptions} whose chained calls return {@link GlideRequestOptions}.
 * The overrides below forward to the typed methods of this class.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {

  /**
   * Each override delegates to a typed method that calls super and narrows the result. Inherited
   * chains therefore keep returning this subclass.
   */
  @Override
  public RequestOptions sizeMultiplier(float option) {
    return withFloatMultiplier(option);
  }

  /**
   * a(int), a(boolean) and a(Transformation) differ only by parameter type. Changing a signature
   * can silently bind a call to a different overload.
   */
  @Override
  public RequestOptions a(int option) {
    return withIntResource(option);
  }

  @Override
  public RequestOptions override(int option, int persistentId) {
    return withOverrideSize(option, persistentId);
  }

  @Override
  public RequestOptions apply(RequestOptions option) {
    return applyOptions(option);
  }

  @Override
  public RequestOptions priority(Priority option) {
    return withPriority(option);
  }

  @Override
  public RequestOptions downsample(DownsampleStrategy option) {
    return withDownsample(option);
  }

  @Override
  public <Y> RequestOptions set(Option<Y> option, Y thing) {
    return withOption(option, thing);
  }

  @Override
  public RequestOptions a(Transformation<Bitmap> option) {
    return withBitmapTransform(option);
  }

  @Override
  public RequestOptions a(boolean option) {
    return withBooleanFlag(option);
  }

  @Override
  public RequestOptions b() {
    return copyOptions();
  }

  @Override
  public RequestOptions b(int option) {
    return withIntPlaceholder(option);
  }

  @Override
  public RequestOptions diskCacheStrategy(DiskCacheStrategy option) {
    return withEngineStrategy(option);
  }

  @Override
  public RequestOptions b(g option) {
    return withKeyOption(option);
  }

  @Override
  public RequestOptions decode(Class<?> option) {
    return withClassResource(option);
  }

  @Override
  public RequestOptions b(boolean option) {
    return withBooleanOption(option);
  }

  /**
   * Returns copyOptions() so the copy keeps this subclass type. super.clone() is never called.
   */
  @SuppressWarnings("CloneDoesntCallSuperClone")
  @Override
  public Object clone() throws CloneNotSupportedException {
    return copyOptions();
  }

  @Override
  public RequestOptions e() {
    return withDefaultsA();
  }

  @Override
  public RequestOptions f() {
    return withDefaultsB();
  }

  @Override
  public RequestOptions g() {
    return withDefaultsC();
  }

  @Override
  public RequestOptions h() {
    return withDefaultsD();
  }

  @Override
  public RequestOptions i() {
    return withDefaultsE();
  }

  @Override
  public RequestOptions j() {
    return withDefaultsF();
  }

  /**
   * Each typed method casts the superclass result and throws ClassCastException unless it is a
   * GlideRequestOptions.
   */
  public final GlideRequestOptions withFloatMultiplier(float option) {
    // This must call super, not this. The sizeMultiplier override routes back here, so calling it
    // on this would recurse without end.
    return (GlideRequestOptions) super.sizeMultiplier(option);
  }

  public final GlideRequestOptions withBooleanFlag(boolean option) {
    // These typed methods all call super for the same reason: calling the matching override on
    // this would loop back into the method itself.
    return (GlideRequestOptions) super.a(option);
  }

  public final GlideRequestOptions withEngineStrategy(DiskCacheStrategy option) {
    return (GlideRequestOptions) super.diskCacheStrategy(option);
  }

  public final GlideRequestOptions withPriority(Priority option) {
    return (GlideRequestOptions) super.priority(option);
  }

  public final GlideRequestOptions withIntResource(int option) {
    return (GlideRequestOptions) super.a(option);
  }

  public final GlideRequestOptions withIntPlaceholder(
          int option) {
    return (GlideRequestOptions) super.b(option);
  }

  public final GlideRequestOptions withBooleanOption(boolean option) {
    return (GlideRequestOptions) super.b(option);
  }

  public final GlideRequestOptions withOverrideSize(int option, int persistentId) {
    return (GlideRequestOptions) super.override(option, persistentId);
  }

  public final GlideRequestOptions withKeyOption(g option) {
    return (GlideRequestOptions) super.b(option);
  }

  /**
   * clone() and b() both route here, so one cast covers every copy path.
   */
  public final GlideRequestOptions copyOptions() {
    return (GlideRequestOptions) super.b();
  }

  public final <Y> GlideRequestOptions withOption(
          Option<Y> option,
          Y thing) {
    return (GlideRequestOptions) super.set(option, thing);
  }

  public final GlideRequestOptions withClassResource(Class<?> option) {
    return (GlideRequestOptions) super.decode(option);
  }

  public final GlideRequestOptions withDownsample(DownsampleStrategy option) {
    return (GlideRequestOptions) super.downsample(option);
  }

  public final GlideRequestOptions withDefaultsA() {
    return (GlideRequestOptions) super.e();
  }

  public final GlideRequestOptions withDefaultsB() {
    return (GlideRequestOptions) super.f();
  }

  public final GlideRequestOptions withDefaultsC() {
    return (GlideRequestOptions) super.g();
  }

  /**
   * GlideRequestBuilder.withDefaultOptions relies on this method.
   */
  public final GlideRequestOptions withDefaultsD() {
    return (GlideRequestOptions) super.h();
  }

  public final GlideRequestOptions withBitmapTransform(
          Transformation<Bitmap> option) {
    return (GlideRequestOptions) super.a(option);
  }

  public final GlideRequestOptions applyOptions(
          RequestOptions option) {
    return (GlideRequestOptions) super.apply(option);
  }

  public final GlideRequestOptions withDefaultsE() {
    return (GlideRequestOptions) super.i();
  }

  public final GlideRequestOptions withDefaultsF() {
    return (GlideRequestOptions) super.j();
  }
}
