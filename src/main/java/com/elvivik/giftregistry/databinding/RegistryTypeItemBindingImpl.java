/*
 * Binds a RegistryTypeItem onto a four-view row made of a root layout, an icon, a label and a
 * created marker. setItem, or setVariable with id 127, stores the item and sets dirty bit 0x1, and
 * invalidateAll sets 0x2. executeBindings runs after requestRebind, clears the mask, and rewrites
 * all four views if either bit was set. Icon, tint and label come from the resource ids of the
 * item's RegistryType, so a null item or type yields zeros.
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
import com.elvivik.giftregistry.binding.VisibilityBindings;
import com.elvivik.giftregistry.data.model.RegistryType;
import com.elvivik.giftregistry.ui.registry_type.adapter.RegistryTypeItem;

public class RegistryTypeItemBindingImpl extends RegistryTypeItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * No view ids are needed, because mapBindings finds all four views by tag and fills slots 0 to
   * 3.
   */
  private static final SparseIntArray sViewsWithIds = null;

  private final LinearLayout rootLayout;

  private final ImageView typeIcon;

  private final TextView typeLabel;

  private final TextView createdLabel;

  public RegistryTypeItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private RegistryTypeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.typeIcon = (ImageView) bindings[1];
    this.typeIcon.setTag(null);
    this.typeLabel = (TextView) bindings[2];
    this.typeLabel.setTag(null);
    this.createdLabel = (TextView) bindings[3];
    this.createdLabel.setTag(null);
    setRootTag(root);
    // Starts with the full-rebind bit set, so the first pass writes every view.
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
    // 127 is the only id accepted; any other id returns false without touching state.
    if (127 == variableId) {
      setItem((RegistryTypeItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(RegistryTypeItem Item) {
    // Null is accepted. The next pass then clears the listener and content description and passes
    // 0 resource ids onward.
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
      // Takes and clears the mask under the lock, so a setter called during the pass schedules
      // another one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    RegistryTypeItem viewModel = mItem;
    RegistryType viewModelType = null;
    String viewModelModelDescription = null;
    int viewModelTypeIconRes = 0;
    View.OnClickListener viewModelOnClickListener = null;
    int viewModelTypeColorRes = 0;
    boolean viewModelIsCreated = false;
    int viewModelTypeLabelRes = 0;

    // Either bit triggers a full read, and a null item or null type leaves the defaults in place.
    if ((dirtyFlags & 0x3L) != 0) {
        if (viewModel != null) {
            viewModelType = viewModel.getType();
            viewModelIsCreated = viewModel.getCreated();
            viewModelModelDescription = viewModel.getDescription();
            viewModelOnClickListener = viewModel.getOnClickListener();
        }
        if (viewModelType != null) {
            viewModelTypeLabelRes = viewModelType.getLabelRes();
            viewModelTypeColorRes = viewModelType.getColorRes();
            viewModelTypeIconRes = viewModelType.getIconRes();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The whole row is the click target, and it takes its content description from the item's
      // description below.
      this.rootLayout.setOnClickListener(viewModelOnClickListener);
      ImageBindings.setImageResourceId(this.typeIcon, viewModelTypeIconRes);
      ViewBindings.setBackgroundTint(this.typeIcon, viewModelTypeColorRes);
      // The label resource id comes straight from the type; with no type it is 0.
      this.typeLabel.setText(viewModelTypeLabelRes);
      // createdLabel's visibility follows getCreated, which is false when the item is null.
      this.createdLabel.setVisibility(VisibilityBindings.visibilityFlagToInt(viewModelIsCreated));
      // setContentDescription is only called on platform API level 4 or later.
      if (getBuildSdkInt() >= 4) {
        this.rootLayout.setContentDescription(viewModelModelDescription);
      }
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Overwritten with 0x2 by the invalidateAll call in the constructor.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
