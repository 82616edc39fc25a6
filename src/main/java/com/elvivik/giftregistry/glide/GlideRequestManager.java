package com.elvivik.giftregistry.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * {@link RequestManager} that hands out {@link GlideRequestBuilder}s
 * and keeps its options as {@link GlideRequestOptions}.
 */
public class GlideRequestManager extends RequestManager {

  public GlideRequestManager(Glide glide, Lifecycle lifecycle,
                             RequestManagerTreeNode treeNode, Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  /**
   * The casts in asBitmap, asDrawable and the load overloads hold only when the superclass obtains its builders
   * through this method.
   */
  @Override
  public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resource) {
    return new GlideRequestBuilder<>(glide,this, resource, context);
  }

  @Override
  public GlideRequestBuilder<Bitmap> asBitmap() {
    return (GlideRequestBuilder<Bitmap>) super.asBitmap();
  }

  @Override
  public GlideRequestBuilder<Drawable> asDrawable() {
    return (GlideRequestBuilder<Drawable>) super.asDrawable();
  }

  @Override
  public GlideRequestBuilder<Drawable> load(Bitmap strategy) {
    return (GlideRequestBuilder<Drawable>) super.load(strategy);
  }

  @Override
  public GlideRequestBuilder<Drawable> load(String strategy) {
    return (GlideRequestBuilder<Drawable>) super.load(strategy);
  }

  @Override
  public GlideRequestBuilder<Drawable> load(Uri strategy) {
    return (GlideRequestBuilder<Drawable>) super.load(strategy);
  }

  @Override
  public GlideRequestBuilder<Drawable> load(Integer strategy) {
    return (GlideRequestBuilder<Drawable>) super.load(strategy);
  }

  /**
   * Makes sure the stored options are a {@link GlideRequestOptions}, converting them otherwise.
   */
  @Override
  protected void setRequestOptions(RequestOptions strategy) {
    // Options that are already the subclass pass straight through.
    if (strategy instanceof GlideRequestOptions) {
      super.setRequestOptions(strategy);
    } else {
      // Any other options are applied onto a new GlideRequestOptions. That way
      // GlideRequestBuilder's setters take their first branch and can cast safely.
      super.setRequestOptions(new GlideRequestOptions().applyOptions(strategy));
    }
  }
}
