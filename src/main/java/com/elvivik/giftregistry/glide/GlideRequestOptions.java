/*
 * Extends Glide's RequestOptions so every chained setter returns GlideRequestOptions. Each
 * overridden superclass method forwards to a final typed method, which calls the super version and
 * casts the result back. GlideRequestBuilder and GlideRequestManager.setRequestOptions use
 * applyOptions to copy a plain RequestOptions into a new instance of this class.
 */
package com.elvivik.giftregistry.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * {@link RequestOptions} whose chained calls return {@link GlideRequestOptions}.
 * The overrides below forward to the typed methods of this class.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {

  @Override
  public RequestOptions sizeMultiplier(float option) {
    // The typed method calls super.sizeMultiplier, not sizeMultiplier, so the override and its
    // typed partner never recurse. Every override in this class depends on that pairing.
    return withFloatMultiplier(option);
  }

  @Override
  public RequestOptions fallback(int option) {
    // The fallback resource id goes through withIntResource, the same method
    // GlideRequestBuilder.fallback calls.
    return withIntResource(option);
  }

  @Override
  public RequestOptions override(int option, int persistentId) {
    // Both ints pass unchanged, in the same order, to super.override.
    return withOverrideSize(option, persistentId);
  }

  @Override
  public RequestOptions apply(RequestOptions option) {
    // Takes a plain RequestOptions whose settings super.apply merges in, which is how a base
    // options object is converted.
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
    // The method is generic so the value type Y stays tied to the Option's type, both here and in
    // withOption.
    return withOption(option, thing);
  }

  @Override
  public RequestOptions transform(Transformation<Bitmap> option) {
    return withBitmapTransform(option);
  }

  @Override
  public RequestOptions useUnlimitedSourceGeneratorsPool(boolean option) {
    return withBooleanFlag(option);
  }

  /**
   * Returns copyOptions() so the copy keeps this subclass type.
   */
  @SuppressWarnings("CloneDoesntCallSuperClone")
  @Override
  public RequestOptions clone() {
    return copyOptions();
  }

  @Override
  public RequestOptions error(int option) {
    // The error resource id goes through withIntPlaceholder, which GlideRequestBuilder.error also
    // uses.
    return withIntPlaceholder(option);
  }

  @Override
  public RequestOptions diskCacheStrategy(DiskCacheStrategy option) {
    return withEngineStrategy(option);
  }

  @Override
  public RequestOptions signature(Key option) {
    return withKeyOption(option);
  }

  @Override
  public RequestOptions decode(Class<?> option) {
    return withClassResource(option);
  }

  @Override
  public RequestOptions skipMemoryCache(boolean option) {
    // skipMemoryCache maps to withBooleanOption, while useUnlimitedSourceGeneratorsPool above maps
    // to withBooleanFlag; the two boolean setters must not be swapped.
    return withBooleanOption(option);
  }

  @Override
  public RequestOptions optionalCenterCrop() {
    // The six no-argument overrides here map, in order, to withDefaultsA through withDefaultsF.
    return withDefaultsA();
  }

  @Override
  public RequestOptions optionalFitCenter() {
    return withDefaultsB();
  }

  @Override
  public RequestOptions optionalCenterInside() {
    return withDefaultsC();
  }

  @Override
  public RequestOptions dontTransform() {
    return withDefaultsD();
  }

  @Override
  public RequestOptions lock() {
    // lock and autoClone go through the same cast, so chaining continues with the typed class
    // after them.
    return withDefaultsE();
  }

  @Override
  public RequestOptions autoClone() {
    return withDefaultsF();
  }

  public final GlideRequestOptions withFloatMultiplier(float option) {
    // Each cast below holds only while the super method returns a GlideRequestOptions; any other
    // type throws ClassCastException.
    return (GlideRequestOptions) super.sizeMultiplier(option);
  }

  public final GlideRequestOptions withBooleanFlag(boolean option) {
    return (GlideRequestOptions) super.useUnlimitedSourceGeneratorsPool(option);
  }

  public final GlideRequestOptions withEngineStrategy(DiskCacheStrategy option) {
    return (GlideRequestOptions) super.diskCacheStrategy(option);
  }

  public final GlideRequestOptions withPriority(Priority option) {
    return (GlideRequestOptions) super.priority(option);
  }

  public final GlideRequestOptions withIntResource(int option) {
    return (GlideRequestOptions) super.fallback(option);
  }

  public final GlideRequestOptions withIntPlaceholder(
          int option) {
    return (GlideRequestOptions) super.error(option);
  }

  public final GlideRequestOptions withBooleanOption(boolean option) {
    return (GlideRequestOptions) super.skipMemoryCache(option);
  }

  public final GlideRequestOptions withOverrideSize(int option, int persistentId) {
    return (GlideRequestOptions) super.override(option, persistentId);
  }

  public final GlideRequestOptions withKeyOption(Key option) {
    return (GlideRequestOptions) super.signature(option);
  }

  /**
   * clone() routes here, so one cast covers every copy path.
   */
  public final GlideRequestOptions copyOptions() {
    return (GlideRequestOptions) super.clone();
  }

  public final <Y> GlideRequestOptions withOption(
          Option<Y> option,
          Y thing) {
    return (GlideRequestOptions) super.set(option, thing);
  }

  public final GlideRequestOptions withClassResource(Class<?> option) {
    // Accepts any Class; the wildcard lets callers pass a resource class without matching a type
    // parameter.
    return (GlideRequestOptions) super.decode(option);
  }

  public final GlideRequestOptions withDownsample(DownsampleStrategy option) {
    return (GlideRequestOptions) super.downsample(option);
  }

  public final GlideRequestOptions withDefaultsA() {
    return (GlideRequestOptions) super.optionalCenterCrop();
  }

  public final GlideRequestOptions withDefaultsB() {
    return (GlideRequestOptions) super.optionalFitCenter();
  }

  public final GlideRequestOptions withDefaultsC() {
    return (GlideRequestOptions) super.optionalCenterInside();
  }

  public final GlideRequestOptions withDefaultsD() {
    return (GlideRequestOptions) super.dontTransform();
  }

  public final GlideRequestOptions withBitmapTransform(
          Transformation<Bitmap> option) {
    return (GlideRequestOptions) super.transform(option);
  }

  public final GlideRequestOptions applyOptions(
          RequestOptions option) {
    // Called on a fresh instance to convert a plain RequestOptions: the argument's settings are
    // applied onto this object, and the cast keeps the subclass type for further chaining.
    return (GlideRequestOptions) super.apply(option);
  }

  public final GlideRequestOptions withDefaultsE() {
    return (GlideRequestOptions) super.lock();
  }

  public final GlideRequestOptions withDefaultsF() {
    return (GlideRequestOptions) super.autoClone();
  }
}
