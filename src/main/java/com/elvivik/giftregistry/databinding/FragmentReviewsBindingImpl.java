/*
 * Binds the reviews screen. It turns a ViewState into visibility for the progress bar, list and
 * error or empty stub. Setters OR a bit into dirtyFlags and request a rebind. executeBindings
 * takes those bits and adds one of two internal bits depending on whether a network error shows,
 * which decides whether the empty flag is read at all. It then applies only the affected views. A
 * toolbar navigation click reaches onItemClicked, which calls retry on the presenter.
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
import android.widget.ProgressBar;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.listener.ViewClickListener;
import com.elvivik.giftregistry.ui.common.ViewState;
import com.elvivik.giftregistry.ui.reviews.ReviewsPresenter;
import com.elvivik.giftregistry.binding.VisibilityBindings;

public class FragmentReviewsBindingImpl extends FragmentReviewsBinding implements ViewClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 0x1 view model set, 0x2 state set, 0x4 full refresh. 0x8 and 0x10 never live in this
     * field; they are added only to the local copy inside executeBindings.
     */
    private long dirtyFlags = -1;

    private final ConstraintLayout root;

    private final View.OnClickListener callback;

    static {
        sIncludes = null;
        // The error stub goes to index 3 and the app bar to index 5 by id; mapBindings fills the
        // other indexes (root 0, toolbar 1, list 2, progress bar 4) from the layout's bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.error_view_stub, 3);
        sViewsWithIds.put(R.id.app_bar, 5);
    }

    public FragmentReviewsBindingImpl(final DataBindingComponent bindingComponent,
                                      final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentReviewsBindingImpl(final DataBindingComponent bindingComponent,
                                       final View root,
                                       final Object[] bindings) {
        super(bindingComponent,
                root,
                0,
                (AppBarLayout) bindings[5],
                new ViewStubProxy((ViewStub) bindings[3]),
                (ProgressBar) bindings[4],
                (RecyclerView) bindings[2],
                (Toolbar) bindings[1]);
        // Lets the proxy tie the stub's binding to this binding once the stub inflates.
        this.loadingStub.setContainingBinding(this);
        this.progressBar.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.recyclerView.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        this.callback = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies inside the 0x6 mask and is also tested alone, so a full refresh recomputes
            // every visibility and installs the toolbar listener.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own flags count; the stub's binding is not consulted.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        if (181 == variableId) {
            setViewModel((ReviewsPresenter) variable);
        }else if (11 == variableId) {
            setState((ViewState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(final ReviewsPresenter viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x1 is not tested by executeBindings, so a new view model changes no view, only what
            // a click calls.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }

    @Override
    public void setState(final ViewState state) {
        this.state = state;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        boolean emptyVisible = false;
        boolean contentVisible = false;
        boolean networkErrorVisible = false;
        boolean loadingVisible = false;
        final ReviewsPresenter viewModel = this.viewModel;
        final ViewState state = this.state;

        // For example, a state with a network error sets local bit 0x10 and skips isEmptyVisible;
        // without an error, bit 0x8 is set. A null state leaves every flag false and takes the 0x8
        // path, where emptyVisible also stays false.
        if ((dirtyFlags & 0x6L) != 0) {
            if (state != null) {

                networkErrorVisible = state.isNetworkErrorVisible();
                loadingVisible = state.isLoadingVisible();
                contentVisible = state.isContentVisible();
            }
            if (networkErrorVisible) {
                dirtyFlags |= 0x10L;
            } else {
                dirtyFlags |= 0x8L;
            }
        }
        // the empty state is only read when no network error is shown
        if ((dirtyFlags & 0x8L) != 0) {
            if (state != null) {

                emptyVisible = state.isEmptyVisible();
            }
        }
        boolean errorOrEmptyVisible = false;
        // The stub shows for either a network error or an empty result: error true gives true,
        // while error false with empty true also gives true.
        if ((dirtyFlags & 0x6L) != 0) {
            if (networkErrorVisible) {
                errorOrEmptyVisible = true;
            } else {
                errorOrEmptyVisible = emptyVisible;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Once inflated, a ViewStub is replaced in the hierarchy, so its visibility is set
            // only beforehand.
            if (!this.loadingStub.isInflated()) {
                this.loadingStub.getViewStub().setVisibility(VisibilityBindings.visibilityFlagToInt(errorOrEmptyVisible));
            }
            this.progressBar.setVisibility(VisibilityBindings.visibilityFlagToInt(loadingVisible));
            this.recyclerView.setVisibility(VisibilityBindings.visibilityFlagToInt(contentVisible));
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.toolbar.setNavigationOnClickListener(this.callback);
        }

        // The stub's binding is null until inflation, so its own bindings run only once it exists.
        if (this.loadingStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.loadingStub.getBinding());
        }
    }

    @Override
    public final void onItemClicked(final int position, final View view) {
        final ReviewsPresenter viewModel = this.viewModel;
        // A click before any view model is set does nothing.
        if (viewModel != null) {
            viewModel.retry();
        }
    }
}
