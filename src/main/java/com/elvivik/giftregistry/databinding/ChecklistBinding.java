/*
 * The base type for the checklist screen's binding. It keeps the views of fragment_checklist as
 * final fields and declares the view model and presenter variables, which the concrete subclass
 * stores through the abstract setters. The constructor only stores what the subclass passes after
 * mapping the layout, and inflate returns that subclass through DataBindingUtil.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.registry.checklist.ChecklistPresenter;
import com.elvivik.giftregistry.ui.registry.checklist.ChecklistViewState;
import com.elvivik.giftregistry.view.CollapsingHeaderLayout;
import com.elvivik.giftregistry.view.scroll.NestedScrollableFrameLayout;

public abstract class ChecklistBinding extends ViewDataBinding {
  /**
   * Assigned by the subclass's setViewModel. It is protected so the subclass can read it during
   * its binding pass.
   */
  protected ChecklistViewState viewModel;
  protected ChecklistPresenter handler;
  public final View backgroundCircle;
  public final AppBarLayout appBar;
  public final CollapsingHeaderLayout collapsingHeader;
  public final CoordinatorLayout coordinator;
  public final ConstraintLayout header;
  public final FloatingActionButton floatingButton;
  public final ImageView headerImage;
  public final ImageView headerBackground;
  public final ProgressBar loadingProgress;
  public final NestedScrollableFrameLayout nestedScrollContainer;
  /**
   * A proxy rather than a view. The stub's layout is inflated lazily, and the proxy exposes that
   * layout's binding once inflation has happened.
   */
  public final ViewStubProxy errorStub;
  public final ConstraintLayout nonContentStates;
  public final ProgressBar progressBar;
  public final TextView messageText;
  public final RecyclerView recyclerView;
  public final SwipeRefreshLayout swipeRefresh;
  public final Toolbar toolbar;

  /**
   * The parameter order must match the subclass's super call, which chooses views by slot index.
   * Swapping two arguments of the same type, such as the two ImageViews or the two ProgressBars,
   * would still compile but bind the wrong view.
   */
  protected ChecklistBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      View backgroundCircle, AppBarLayout appBar, CollapsingHeaderLayout collapsingHeader,
      CoordinatorLayout coordinator, ConstraintLayout header, FloatingActionButton floatingButton,
      ImageView headerImage, ImageView headerBackground, ProgressBar loadingProgress,
      NestedScrollableFrameLayout nestedScrollContainer, ViewStubProxy errorStub,
      ConstraintLayout nonContentStates, ProgressBar progressBar, TextView messageText,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, Toolbar toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.backgroundCircle = backgroundCircle;
    this.appBar = appBar;
    this.collapsingHeader = collapsingHeader;
    this.coordinator = coordinator;
    this.header = header;
    this.floatingButton = floatingButton;
    this.headerImage = headerImage;
    this.headerBackground = headerBackground;
    this.loadingProgress = loadingProgress;
    this.nestedScrollContainer = nestedScrollContainer;
    this.errorStub = errorStub;
    this.nonContentStates = nonContentStates;
    this.progressBar = progressBar;
    this.messageText = messageText;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }
  /**
   * Inflates with the process-wide default binding component.
   */
  public static ChecklistBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static ChecklistBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    // The cast relies on DataBindingUtil returning the binding class for fragment_checklist. As
    // with LayoutInflater, root becomes the parent only when attachToRoot is true.
    return (ChecklistBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_checklist, root, attachToRoot, bindingComponent);
  }
  public abstract void setViewModel(ChecklistViewState viewModel);
  public abstract void setHandler(ChecklistPresenter handler);
}
