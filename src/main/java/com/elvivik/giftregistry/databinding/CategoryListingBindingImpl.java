/*
 * Connects the category listing screen to a BrowseListingState and a BrowseListingPresenter.
 * Setters and observed field changes only set bits in dirtyFlags and request a rebind.
 * executeBindings later copies and clears those bits, then updates only the views whose mask
 * matches: the toolbar title from the search text, the included loading layout from the status,
 * and the navigation listener after a full invalidation. A navigation click comes back through
 * onItemClicked, which reads the handler at click time. After its own views, the pass runs the
 * included loading binding and any error stub binding that has been inflated.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.binding.ToolbarBindings;
import com.elvivik.giftregistry.ui.listener.ViewClickListener;
import com.elvivik.giftregistry.ui.common.ViewState;
import com.elvivik.giftregistry.ui.registry.add_item.listing.BrowseListingPresenter;
import com.elvivik.giftregistry.ui.registry.add_item.listing.BrowseListingState;

public class CategoryListingBindingImpl extends CategoryListingBinding implements ViewClickListener.ItemClickCallback {

  /**
   * Six binding slots. The root in slot 0 contains one include, the loading layout, and that
   * layout's binding goes into slot 2.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes =
      new ViewDataBinding.IncludedLayouts(6);

  static {
        sIncludes.setIncludes(0, new String[]{"loading"}, new int[]{2}, new int[]{R.layout.loading});
  }

  /**
   * Views that have ids but no expressions, mapped to their slots so the constructor can hand them
   * to the base class.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
        sViewsWithIds.put(R.id.app_bar, 3);
        sViewsWithIds.put(R.id.categories, 4);
        sViewsWithIds.put(R.id.errorStub, 5);
  }

  /**
   * Bits: 0x1 view model replaced or wholly changed, 0x2 handler, 0x4 field 91, 0x8 field 149,
   * 0x10 full invalidation. It starts at -1, but the constructor's invalidateAll replaces that
   * with 0x10.
   */
  private long dirtyFlags = -1;

  private final ConstraintLayout rootLayout;

  private final LoadingBaseBinding loadingInclude;

  private final View.OnClickListener navigationClickListener;

  public CategoryListingBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings gathers the tagged views and includes into a 6-slot array, which the private
    // constructor unpacks by index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private CategoryListingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed locals. Local 0 is the view model that setViewModel
        // registers.
        super(bindingComponent, root, 1
        , (AppBarLayout) bindings[3]
        , (RecyclerView) bindings[4]
        , new ViewStubProxy((ViewStub) bindings[5])
        , (Toolbar) bindings[1]
        );
    errorStub.setContainingBinding(this);
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the tag that the mapping step used to find this view.
    this.rootLayout.setTag(null);
    this.loadingInclude = (LoadingBaseBinding) bindings[2];
    // Registers the loading include as a child binding of this one.
    setContainedBinding(loadingInclude);
    this.toolbar.setTag(null);
    setRootTag(root);
    // listeners
        navigationClickListener = new ViewClickListener(this, 1);
    // Runs after the listener exists, so the first binding pass can attach it to the toolbar.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Assigns the bit rather than ORing it. Every mask tested in executeBindings contains
            // 0x10, so this single bit refreshes every view on the next pass.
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
    // A rebind pending in the included loading layout counts as pending here too.
    if (this.loadingInclude.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (181 == variableId) {
      setHandler((BrowseListingPresenter) variable);
    }
    else if (127 == variableId) {
      setViewModel((BrowseListingState) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  
  @Override
  public void setHandler(BrowseListingPresenter Handler) {
    // executeBindings never reads the handler, so this only records bit 0x2. Clicks pick up the
    // new value because onItemClicked reads the field each time.
    this.handler = Handler;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(181);
    super.requestRebind();
  }
  @Override
  public void setViewModel(BrowseListingState ViewModel) {
    // Moves the change observer from the old view model to the new one before the field is
    // replaced.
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
    // Only local 0, the view model, is observed. Any other local reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((BrowseListingState) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(BrowseListingState ViewModel, int fieldId) {
      // Returning true tells the framework a rebind is due. Unrecognised field ids return false
      // and schedule nothing.
      if (fieldId == 0) {
        synchronized(this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
      else if (fieldId == 91) {
        synchronized(this) {
          dirtyFlags |= 0x4L;
        }
        return true;
      }
      else if (fieldId == 149) {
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
      // Copies and clears the bits under the lock, so a change that arrives while views are being
      // set adds fresh bits for the next pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    BrowseListingPresenter Handler = this.handler;
    BrowseListingState ViewModel = this.viewModel;
    boolean viewModelLoadingVisible = false;
    ViewState viewModelStatus = null;
    String viewModelTitle = null;

    // 0x1d is the union of the title mask 0x15 and the loading mask 0x19. Example: a field 91
    // change leaves 0x4. Since 0x4 & 0x15 is nonzero, the search text is re-read; since 0x4 & 0x19
    // is zero, the loading view is left as it is.
    if ((dirtyFlags & 0x1dL) != 0) {
    if ((dirtyFlags & 0x15L) != 0) {
          // With no view model the title stays null and loading stays false, and those defaults
          // are still pushed to the views below.
          if (ViewModel != null) {
            viewModelTitle = ViewModel.getSearchText();
          }
    }
    if ((dirtyFlags & 0x19L) != 0) {
          if (ViewModel != null) {
            viewModelStatus = ViewModel.getStatus();
          }
      
          if (viewModelStatus != null) {
            viewModelLoadingVisible = viewModelStatus.isLoadingVisible();
          }
    }
    }
    if ((dirtyFlags & 0x19L) != 0) {
      this.loadingInclude.setLoading(viewModelLoadingVisible);
    }
    if ((dirtyFlags & 0x15L) != 0) {
      ToolbarBindings.setHtmlTitle(this.toolbar, viewModelTitle);
    }
    // The listener object never changes, so it is attached only on a full invalidation and later
    // passes skip it.
    if ((dirtyFlags & 0x10L) != 0) {
      this.toolbar.setNavigationOnClickListener(this.navigationClickListener);
    }
    // Runs the include's pending bindings in the same pass as this binding's own views.
    executeBindingsOn(this.loadingInclude);
    // The stub has a binding only once it has been inflated.
    if (this.errorStub.getBinding() != null) {
      executeBindingsOn(this.errorStub.getBinding());
    }
  }



  @Override
  public final void onItemClicked(int arg0, View arg1) {
    boolean HandlerJavaLangObjectNull = false;
    BrowseListingPresenter Handler = this.handler;

    HandlerJavaLangObjectNull = (Handler) != (null);
    if (HandlerJavaLangObjectNull) {
      Handler.onShown();
    }
  }
}
