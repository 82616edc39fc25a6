/*
 * Binds the choose-registry screen to a ChooseRegistryState and sends toolbar navigation clicks to
 * a ChooseRegistryPresenter. Setters and observed field changes set bits in dirtyFlags and request
 * a rebind. executeBindings then re-reads only the groups that are dirty: it shows the list
 * according to getReady and drives the included loading layout from getLoading. In the same pass
 * it then runs the included loading binding and any error stub binding that has been inflated.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.binding.VisibilityBindings;
import com.elvivik.giftregistry.ui.listener.ViewClickListener;
import com.elvivik.giftregistry.ui.choose_registry.ChooseRegistryPresenter;
import com.elvivik.giftregistry.ui.choose_registry.ChooseRegistryState;

public class ChooseRegistryBindingImpl extends ChooseRegistryBinding implements ViewClickListener.ItemClickCallback {

  /**
   * Seven slots. The content frame in slot 2 contains the loading include, and that layout's
   * binding sits in slot 4.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes =
      new ViewDataBinding.IncludedLayouts(7);

  static {
        sIncludes.setIncludes(2, new String[]{"loading"}, new int[]{4}, new int[]{R.layout.loading});
  }

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
        sViewsWithIds.put(R.id.app_bar, 5);
        sViewsWithIds.put(R.id.errorStub, 6);
  }

  /**
   * Bits: 0x1 view model, 0x2 handler, 0x4 field 178, 0x8 field 133, 0x10 full invalidation.
   */
  private long dirtyFlags = -1;

  private final LinearLayout rootLayout;

  private final FrameLayout contentFrame;

  private final LoadingBaseBinding loadingInclude;

  private final View.OnClickListener navigationClickListener;

  public ChooseRegistryBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  /**
   * Slot layout: 0 root, 1 toolbar, 2 content frame, 3 list, 4 loading include, 5 app bar, 6 error
   * stub.
   */
  private ChooseRegistryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        , (AppBarLayout) bindings[5]
        , new ViewStubProxy((ViewStub) bindings[6])
        , (RecyclerView) bindings[3]
        , (Toolbar) bindings[1]
        );
    errorStub.setContainingBinding(this);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.contentFrame = (FrameLayout) bindings[2];
    this.contentFrame.setTag(null);
    this.loadingInclude = (LoadingBaseBinding) bindings[4];
    // Makes the loading binding a child of this one.
    setContainedBinding(loadingInclude);
    this.recyclerView.setTag(null);
    this.toolbar.setTag(null);
    setRootTag(root);
    // listeners
        navigationClickListener = new ViewClickListener(this, 1);
    // Runs after the listener exists, so the first pass can attach it to the toolbar.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Both group masks and the listener check contain 0x10, so this single bit refreshes
            // everything. The include is invalidated on its own in the next step.
            dirtyFlags = 0x10L;
    }
    this.loadingInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // A rebind pending inside the loading include counts as pending here too.
    if (this.loadingInclude.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Accepts only the handler id 181 and the view model id 127. Any other id returns false.
    if (181 == variableId) {
      setHandler((ChooseRegistryPresenter) variable);
    }
    else if (127 == variableId) {
      setViewModel((ChooseRegistryState) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  
  @Override
  public void setHandler(ChooseRegistryPresenter Handler) {
    // No view reads the handler, so bit 0x2 only records the change. Clicks read the field when
    // they happen.
    this.handler = Handler;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(181);
    super.requestRebind();
  }
  @Override
  public void setViewModel(ChooseRegistryState ViewModel) {
    // Moves the observer to the new state object before the field changes.
    updateRegistration(0, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(127);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((ChooseRegistryState) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(ChooseRegistryState ViewModel, int fieldId) {
      // Field 0 is handled like a new view model and refreshes both groups. Unrecognised fields
      // return false.
      if (fieldId == 0) {
        synchronized(this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
      else if (fieldId == 178) {
        synchronized(this) {
          dirtyFlags |= 0x4L;
        }
        return true;
      }
      else if (fieldId == 133) {
        synchronized(this) {
          dirtyFlags |= 0x8L;
        }
        return true;
      }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the bits under the lock, so changes made during the pass carry over to
      // the next one.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ChooseRegistryPresenter Handler = this.handler;
    ChooseRegistryState ViewModel = this.viewModel;
    boolean viewModelLoading = false;
    boolean viewModelReady = false;

    // Example: a field 133 change sets 0x8. Since 0x8 & 0x15 is zero, getReady is not called;
    // since 0x8 & 0x19 is nonzero, getLoading is read and passed to the include.
    if ((dirtyFlags & 0x1dL) != 0) {
    if ((dirtyFlags & 0x15L) != 0) {
          // With a null view model both flags stay false, and those values are still applied.
          if (ViewModel != null) {
            viewModelReady = ViewModel.getReady();
          }
    }
    if ((dirtyFlags & 0x19L) != 0) {
          if (ViewModel != null) {
            viewModelLoading = ViewModel.getLoading();
          }
    }
    }
    if ((dirtyFlags & 0x19L) != 0) {
      this.loadingInclude.setLoading(viewModelLoading);
    }
    if ((dirtyFlags & 0x15L) != 0) {
      // The list's visibility follows the ready flag through visibilityFlagToInt.
      this.recyclerView.setVisibility(VisibilityBindings.visibilityFlagToInt(viewModelReady));
    }
    if ((dirtyFlags & 0x10L) != 0) {
      // The listener never changes, so it is attached only after a full invalidation.
      this.toolbar.setNavigationOnClickListener(this.navigationClickListener);
    }
    // Runs the include's pending bindings in the same pass as this binding's own views.
    executeBindingsOn(this.loadingInclude);
    if (this.errorStub.getBinding() != null) {
      executeBindingsOn(this.errorStub.getBinding());
    }
  }



  @Override
  public final void onItemClicked(int arg0, View arg1) {
    boolean HandlerJavaLangObjectNull = false;
    ChooseRegistryPresenter Handler = this.handler;

    HandlerJavaLangObjectNull = (Handler) != (null);
    if (HandlerJavaLangObjectNull) {
      Handler.onNewRegistryClick();
    }
  }
}
