/*
 * A concrete binding for a layout whose only mapped view, the root FrameLayout, becomes the base
 * class's fragmentContainer. It declares no variables and observes no fields, so its binding pass
 * only consumes the dirty flag and never touches a view.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

public class LoadingFrameBinding extends AddItemHomeFragmentBinding {
  /**
   * Null because there are no includes and no views with ids only, so mapBindings needs just one
   * slot, for the root.
   */
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  private static final SparseIntArray VIEWS_WITH_IDS = null;

  private long dirtyFlags = -1;

  public LoadingFrameBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, INCLUDES, VIEWS_WITH_IDS));
  }
  /**
   * Passes 0 observed locals, so onFieldChange never has anything to handle.
   */
  private LoadingFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[0]
        );
    this.fragmentContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // The only bit this binding uses. executeBindings clears it without doing any further
            // work.
            dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // There is nothing to bind. Clearing the flag lets hasPendingBindings return false afterwards.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

}
