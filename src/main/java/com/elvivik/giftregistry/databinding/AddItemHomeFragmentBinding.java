/*
 * Exposes the single FrameLayout of fragment_add_item_home and inflates that layout through
 * DataBindingUtil, which returns the concrete binding with the view already stored. The
 * three-argument inflate uses whatever default DataBindingComponent is registered with
 * DataBindingUtil, and the four-argument form lets a caller pass its own component to supply
 * binding adapters.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elvivik.GuestRegistry.R;

/** Inflates fragment_add_item_home.xml */
public abstract class AddItemHomeFragmentBinding
  extends ViewDataBinding
{

  // field variables
  public final FrameLayout fragmentContainer;

  /**
   * The subclass chooses localFieldCount as the number of observable slots it tracks;
   * fragmentContainer is final and assigned once here.
   */
  protected AddItemHomeFragmentBinding(final DataBindingComponent bindingComponent, @NonNull final View root, final int localFieldCount
  , final FrameLayout fragmentContainer
  ) {
    super(bindingComponent, root, localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static AddItemHomeFragmentBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddItemHomeFragmentBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
    // The layout resource is fixed, so every caller gets the same view tree.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_add_item_home, root, attachToRoot, bindingComponent);
  }

}
