/*
 * Binds a RegistryTypeItem onto a three-view selector row made of a root layout, a tinted icon and
 * a label. It uses a dirty-bit cycle: setItem sets 0x1, invalidateAll sets 0x2, and
 * executeBindings takes and clears the mask before writing. It sets no click listener, and it
 * clears the label whenever no label resource is available.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvivik.giftregistry.binding.ImageBindings;
import com.elvivik.giftregistry.binding.ViewBindings;
import com.elvivik.giftregistry.data.model.RegistryType;
import com.elvivik.giftregistry.ui.registry_type.adapter.RegistryTypeItem;

public class RegistryTypeSelectBindingImpl extends RegistryTypeSelectBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * All three views are found by tag, filling slots 0 to 2, so no id table is needed.
   */
  private static final SparseIntArray sViewsWithIds = null;

  private final LinearLayout rootLayout;

  private final ImageView typeIcon;

  private final TextView typeLabel;

  public RegistryTypeSelectBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private RegistryTypeSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.typeIcon = (ImageView) bindings[1];
    this.typeIcon.setTag(null);
    this.typeLabel = (TextView) bindings[2];
    this.typeLabel.setTag(null);
    setRootTag(root);
    // The full-rebind bit makes the first pass write every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only id 127 is handled; other ids return false and leave the item unchanged.
    if (127 == variableId) {
      setItem((RegistryTypeItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(RegistryTypeItem Item) {
    // Overrides the abstract setter in RegistryTypeSelectBinding. Null is accepted and clears the
    // row on the next pass.
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(127);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the bits atomically means an item set during the pass triggers a
      // further rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    RegistryTypeItem viewModel = mItem;
    RegistryType viewModelType = null;
    int viewModelTypeColorRes = 0;
    String viewModelModelDescription = null;
    int viewModelTypeIconRes = 0;
    int viewModelTypeLabelRes = 0;

    // Either bit causes a full read; a null item or a null type keeps every resource id at 0.
    if ((dirtyFlags & 0x3L) != 0) {
        if (viewModel != null) {
            viewModelType = viewModel.getType();
            viewModelModelDescription = viewModel.getDescription();
        }
        if (viewModelType != null) {
            viewModelTypeLabelRes = viewModelType.getLabelRes();
            viewModelTypeColorRes = viewModelType.getColorRes();
            viewModelTypeIconRes = viewModelType.getIconRes();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The content description is only applied on platform API level 4 or later.
      if (getBuildSdkInt() >= 4) {
        this.rootLayout.setContentDescription(viewModelModelDescription);
      }
      // The tint is applied before the icon image, and both receive 0 when there is no type.
      ViewBindings.setBackgroundTint(this.typeIcon, viewModelTypeColorRes);
      ImageBindings.setImageResourceId(this.typeIcon, viewModelTypeIconRes);
      // A label id of 0 means the item or its type was null. TextView.setText(int) cannot resolve
      // id 0, so the text is set to null instead.
      if (viewModelTypeLabelRes != 0) {
        this.typeLabel.setText(viewModelTypeLabelRes);
      } else {
        this.typeLabel.setText(null);
      }
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Replaced with 0x2 by the constructor's invalidateAll.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
