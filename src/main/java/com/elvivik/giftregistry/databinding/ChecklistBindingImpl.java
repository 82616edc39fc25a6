/*
 * Keeps the checklist screen in step with a ChecklistViewState and routes the floating button's
 * click to a ChecklistPresenter. Setters and observed field changes record bits in dirtyFlags and
 * request a rebind. executeBindings then calls only the view-model getters whose group is dirty
 * and updates three groups of views: the header image from the cover drawable; the visibility of
 * the header background, loading spinner and list from the view state; and the progress bar and
 * its label from the progress object. There are no included layouts, so the only child binding it
 * runs is an error stub binding, once that stub has been inflated.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.binding.ImageBindings;
import com.elvivik.giftregistry.binding.ResourceText;
import com.elvivik.giftregistry.binding.TextBindings;
import com.elvivik.giftregistry.binding.VisibilityBindings;
import com.elvivik.giftregistry.ui.listener.ViewClickListener;
import com.elvivik.giftregistry.ui.common.ViewState;
import com.elvivik.giftregistry.ui.registry.checklist.ChecklistPresenter;
import com.elvivik.giftregistry.ui.registry.checklist.ChecklistProgressViewModel;
import com.elvivik.giftregistry.ui.registry.checklist.ChecklistViewState;
import com.elvivik.giftregistry.view.CollapsingHeaderLayout;
import com.elvivik.giftregistry.view.scroll.NestedScrollableFrameLayout;

public class ChecklistBindingImpl extends ChecklistBinding implements ViewClickListener.ItemClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes =
      null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
        // Views with ids but no expressions. Slot 0 is the root, and slots 1 to 7 hold the seven
        // views that expressions update.
        sViewsWithIds.put(R.id.checklist_appbar, 8);
        sViewsWithIds.put(R.id.checklist_collapsing_header, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.checklist_header, 11);
        sViewsWithIds.put(R.id.background_circle, 12);
        sViewsWithIds.put(R.id.non_content_states, 13);
        sViewsWithIds.put(R.id.networkErrorStub, 14);
        sViewsWithIds.put(R.id.nested_scroll_containe, 15);
        sViewsWithIds.put(R.id.swipe_refresh, 16);
  }

  /**
   * Bits: 0x1 view model, 0x2 handler, 0x4 field 55 or 132, 0x8 field 41, 0x10 field 149, 0x40
   * full invalidation.
   */
  private long dirtyFlags = -1;

  private final View.OnClickListener navigationClickListener;

  public ChecklistBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 17 slots: the root, seven expression-bound views and nine views that have only ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private ChecklistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. The bindings
        // index alone ties each argument to its view.
        super(bindingComponent, root, 1
        , (View) bindings[12]
        , (AppBarLayout) bindings[8]
        , (CollapsingHeaderLayout) bindings[9]
        , (CoordinatorLayout) bindings[0]
        , (ConstraintLayout) bindings[11]
        , (FloatingActionButton) bindings[4]
        , (ImageView) bindings[1]
        , (ImageView) bindings[6]
        , (ProgressBar) bindings[5]
        , (NestedScrollableFrameLayout) bindings[15]
        , new ViewStubProxy((ViewStub) bindings[14])
        , (ConstraintLayout) bindings[13]
        , (ProgressBar) bindings[2]
        , (TextView) bindings[3]
        , (RecyclerView) bindings[7]
        , (SwipeRefreshLayout) bindings[16]
        , (Toolbar) bindings[10]
        );
    // Clears the tags that the mapping step read, on the root and on each expression-bound view.
    this.coordinator.setTag(null);
    this.floatingButton.setTag(null);
    this.headerImage.setTag(null);
    this.headerBackground.setTag(null);
    this.loadingProgress.setTag(null);
    // Gives the proxy its owning binding, so that a later inflation of the stub can be bound along
    // with this one.
    errorStub.setContainingBinding(this);
    this.progressBar.setTag(null);
    this.messageText.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    // listeners
        navigationClickListener = new ViewClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Every group mask in executeBindings contains 0x40, so this one bit refreshes all
            // three view groups and attaches the button listener.
            dirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // This layout has no include, so only this binding's own bits are checked.
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (181 == variableId) {
      setHandler((ChecklistPresenter) variable);
    }
    else if (127 == variableId) {
      setViewModel((ChecklistViewState) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  
  @Override
  public void setHandler(ChecklistPresenter Handler) {
    // No mask in executeBindings contains 0x2, so a new handler causes no view work. onItemClicked
    // reads the field at click time.
    this.handler = Handler;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(181);
    super.requestRebind();
  }
  @Override
  public void setViewModel(ChecklistViewState ViewModel) {
    // Re-points the observer at the new view model, so its field changes reach onFieldChange as
    // local 0.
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
        return onChangeViewModel((ChecklistViewState) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(ChecklistViewState ViewModel, int fieldId) {
      // Fields 55 and 132 share bit 0x4, so a change to either one re-applies the cover image. An
      // unrecognised field returns false and schedules nothing.
      if (fieldId == 0) {
        synchronized(this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
      else if (fieldId == 55) {
        synchronized(this) {
          dirtyFlags |= 0x4L;
        }
        return true;
      }
      else if (fieldId == 132) {
        synchronized(this) {
          dirtyFlags |= 0x4L;
        }
        return true;
      }
      else if (fieldId == 41) {
        synchronized(this) {
          dirtyFlags |= 0x8L;
        }
        return true;
      }
      else if (fieldId == 149) {
        synchronized(this) {
          dirtyFlags |= 0x10L;
        }
        return true;
      }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and resets the bits under the lock, so bits set during this pass survive until the
      // next one.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ChecklistPresenter Handler = this.handler;
    ChecklistViewState ViewModel = this.viewModel;
    int viewModelCoverDrawableRes = 0;
    boolean viewModelStateContentVisible = false;
    boolean viewModelStateEmptyVisible = false;
    int viewModelProgressProgress = 0;
    boolean viewModelStateLoadingVisible = false;
    ResourceText viewModelProgressProgressLabel = null;
    ViewState viewModelState = null;
    ChecklistProgressViewModel viewModelProgress = null;

    // 0x7d covers every group mask. Example: a field 41 change gives 0x8. Since 0x8 & 0x49 is
    // nonzero, the progress and its label are re-read and set; since 0x8 & 0x45 and 0x8 & 0x51 are
    // both zero, the image and the visibilities are left alone.
    if ((dirtyFlags & 0x7dL) != 0) {
    if ((dirtyFlags & 0x45L) != 0) {
          // With a null view model the cover resource stays 0, every visibility flag stays false,
          // and the progress stays 0 with a null label. These defaults are still applied below.
          if (ViewModel != null) {
            viewModelCoverDrawableRes = ViewModel.getCoverDrawableRes();
          }
    }
    if ((dirtyFlags & 0x51L) != 0) {
          if (ViewModel != null) {
            viewModelState = ViewModel.getState();
          }
      
          // All three flags come from a single ViewState read, so they are updated together in one
          // pass.
          if (viewModelState != null) {
            viewModelStateContentVisible = viewModelState.isContentVisible();
            viewModelStateEmptyVisible = viewModelState.isEmptyVisible();
            viewModelStateLoadingVisible = viewModelState.isLoadingVisible();
          }
    }
    if ((dirtyFlags & 0x49L) != 0) {
          if (ViewModel != null) {
            viewModelProgress = ViewModel.getProgress();
          }
      
          if (viewModelProgress != null) {
            viewModelProgressProgress = viewModelProgress.getProgress();
            viewModelProgressProgressLabel = viewModelProgress.getProgressLabel();
          }
    }
    }
    if ((dirtyFlags & 0x40L) != 0) {
      // The listener instance never changes, so it is attached only after a full invalidation.
      this.floatingButton.setOnClickListener(this.navigationClickListener);
    }
    if ((dirtyFlags & 0x45L) != 0) {
      ImageBindings.setImageResourceId(this.headerImage, viewModelCoverDrawableRes);
    }
    if ((dirtyFlags & 0x51L) != 0) {
      // Each visibility follows one state flag, converted by visibilityFlagToInt: empty drives the
      // header background, loading drives the spinner, and content drives the list.
      this.headerBackground.setVisibility(VisibilityBindings.visibilityFlagToInt(viewModelStateEmptyVisible));
      this.loadingProgress.setVisibility(VisibilityBindings.visibilityFlagToInt(viewModelStateLoadingVisible));
      this.recyclerView.setVisibility(VisibilityBindings.visibilityFlagToInt(viewModelStateContentVisible));
    }
    if ((dirtyFlags & 0x49L) != 0) {
      this.progressBar.setProgress(viewModelProgressProgress);
      // When the progress object was null, the label passed here is null.
      TextBindings.setTextOrEmpty(this.messageText, viewModelProgressProgressLabel);
    }
    // Only a stub that has already been inflated has a binding to run.
    if (this.errorStub.getBinding() != null) {
      executeBindingsOn(this.errorStub.getBinding());
    }
  }



  @Override
  public final void onItemClicked(int arg0, View arg1) {
    boolean HandlerJavaLangObjectNull = false;
    ChecklistPresenter Handler = this.handler;

    HandlerJavaLangObjectNull = (Handler) != (null);
    if (HandlerJavaLangObjectNull) {
      Handler.onDetailsClicked();
    }
  }
}
