/*
 * Declares the views and the two variables of the fragment_lens_results layout; a subclass
 * supplies the setters and the binding logic. inflate loads the layout through DataBindingUtil and
 * casts the result. The constructor stores each resolved view in a final public field. The setters
 * write the protected presenter fields, and the getters return whatever was last set, or null
 * before any setter runs.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.common.ViewState;
import com.elvivik.giftregistry.ui.lens.results.LensResultsPresenter2;
import com.elvivik.giftregistry.view.MultiInsetListenerCollapsingToolbarLayout;
import com.elvivik.giftregistry.view.TintableMenuToolbar;

/**
 * Binding for the fragment_lens_results layout
 */
public abstract class LensResultsFragmentBinding extends ViewDataBinding {

    /**
     * Public and final: callers reach the views directly, and each reference is fixed once the
     * constructor runs.
     */
    public final AppBarLayout appBar;
    public final MultiInsetListenerCollapsingToolbarLayout collapsingToolbar;
    public final ImageView previewImage;
    public final ProgressBar progressBar;
    public final ImageView croppedImage;
    public final RecyclerView recyclerView;
    public final CoordinatorLayout coordinator;
    public final TintableMenuToolbar toolbar;
    /**
     * Holds the ViewState whose loading and content flags drive view visibility in the subclass.
     */
    protected ViewState commonPresenter;
    /**
     * Receives toolbar navigation clicks in the subclass.
     */
    protected LensResultsPresenter2 resultsPresenter;

    protected LensResultsFragmentBinding(final DataBindingComponent bindingComponent,
                                         final View view,
                                         final int localFieldCount,
                                         final AppBarLayout appBar,
                                         final MultiInsetListenerCollapsingToolbarLayout collapsingToolbar,
                                         final ImageView previewImage,
                                         final ProgressBar progressBar,
                                         final ImageView croppedImage,
                                         final RecyclerView recyclerView,
                                         final CoordinatorLayout coordinator,
                                         final TintableMenuToolbar toolbar) {

        // localFieldCount tells the base class how many observable fields this binding may track.
        super(bindingComponent, view, localFieldCount);

        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.previewImage = previewImage;
        this.progressBar = progressBar;
        this.croppedImage = croppedImage;
        this.recyclerView = recyclerView;
        this.coordinator = coordinator;
        this.toolbar = toolbar;
    }

    public static LensResultsFragmentBinding inflate(final LayoutInflater inflater,
                                                     final ViewGroup viewGroup,
                                                     final boolean attach) {

        // Falls back to the app-wide default DataBindingComponent, which is null unless one has
        // been set.
        return inflate(inflater, viewGroup, attach, DataBindingUtil.getDefaultComponent());
    }

    public static LensResultsFragmentBinding inflate(final LayoutInflater inflater,
                                                     final ViewGroup viewGroup,
                                                     final boolean attach,
                                                     final DataBindingComponent bindingComponent) {

        // With attach true the inflated root is added to viewGroup; the cast expects the binding
        // DataBindingUtil builds for fragment_lens_results.
        return (LensResultsFragmentBinding) DataBindingUtil.inflate(inflater,
                R.layout.fragment_lens_results,
                viewGroup,
                attach,
                bindingComponent);
    }

    /**
     * Subclasses store the value, mark it dirty and request a rebind.
     */
    public abstract void setCommonPresenter(ViewState commonPresenter);

    public abstract void setResultsPresenter(LensResultsPresenter2 loadingPresenter);

    /**
     * Returns the field itself, so callers share the instance the binding uses.
     */
    public ViewState getCommonPresenter() {
        return commonPresenter;
    }

    public LensResultsPresenter2 getResultsPresenter() {
        return resultsPresenter;
    }
}
