/*
 * Holds typed references to the four views of the cell_home_coupon_available layout, plus a
 * protected click-handler slot, and inflates that layout through DataBindingUtil. The view fields
 * are set once in the constructor and never change afterwards.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;

public abstract class CellHomeCouponAvailableBinding extends ViewDataBinding {
  public final Button couponButton;

  public final TextView couponTitle;

  public final ImageView couponIcon;

  public final TextView couponSubtitle;

  /**
   * Stays null until something assigns a handler; nothing in this class reads or writes it after
   * construction.
   */
  protected View.OnClickListener mClickHandler;

  protected CellHomeCouponAvailableBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      Button couponButton, TextView couponTitle, ImageView couponIcon, TextView couponSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponButton = couponButton;
    this.couponTitle = couponTitle;
    this.couponIcon = couponIcon;
    this.couponSubtitle = couponSubtitle;
  }

  /**
   * Uses DataBindingUtil's default binding component and delegates to the four-argument overload
   * below.
   */
  public static CellHomeCouponAvailableBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast only succeeds if the binding DataBindingUtil creates for
   * R.layout.cell_home_coupon_available is a subclass of this type. attachToRoot keeps its usual
   * LayoutInflater meaning.
   */
  public static CellHomeCouponAvailableBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, DataBindingComponent bindingComponent) {
    return (CellHomeCouponAvailableBinding)DataBindingUtil.inflate(inflater, R.layout.cell_home_coupon_available, root, attachToRoot, bindingComponent);
  }
}
