/*
 * Binds fragment_lens_results to a ViewState that sets the progress bar and list visibility, and
 * to a LensResultsPresenter2 that receives toolbar navigation clicks. The constructor maps eight
 * view slots into the base class, clears tags and creates one click listener. Each setter stores
 * its value, sets a dirty bit (1 for the results presenter, 2 for the view state) and asks for a
 * rebind. executeBindings applies the ViewState flags when bit 2 or the invalidation bit 4 is
 * pending, and attaches the toolbar listener only on invalidation. A navigation click calls
 * showReadError on the current results presenter.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.binding.VisibilityBindings;
import com.elvivik.giftregistry.ui.common.ViewState;
import com.elvivik.giftregistry.ui.listener.ViewClickListener;
import com.elvivik.giftregistry.ui.lens.results.LensResultsPresenter2;
import com.elvivik.giftregistry.view.MultiInsetListenerCollapsingToolbarLayout;
import com.elvivik.giftregistry.view.TintableMenuToolbar;

/**
 * Binding implementation for the fragment_lens_results layout
 */
public class LensResultsFragmentBindingImpl extends LensResultsFragmentBinding implements ViewClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.app_bar, 4);
        sViewsWithIds.put(R.id.collapsing_toolbar, 5);
        sViewsWithIds.put(R.id.preview_image, 6);
        // Slots 4 to 7 are filled by view id; mapBindings fills slots 0 to 3 from the layout
        // itself.
        sViewsWithIds.put(R.id.cropped_image, 7);
    }

    // listeners
    private final View.OnClickListener navigationListener;
    // property id flags
    private long mDirtyFlags = -1;

    public LensResultsFragmentBindingImpl(final DataBindingComponent bindingComponent, final View root) {

        // Eight slots: the highest index used, 7, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LensResultsFragmentBindingImpl(final DataBindingComponent bindingComponent,
                                           final View root,
                                           final Object[] bindings) {

        // previewImage receives slot 6 (id preview_image) and croppedImage receives slot 7 (id
        // cropped_image).
        super(bindingComponent,
                root,
                0,
                (AppBarLayout) bindings[4],
                (MultiInsetListenerCollapsingToolbarLayout) bindings[5],
                (ImageView) bindings[6],
                (ProgressBar) bindings[3],
                (ImageView) bindings[7],
                (RecyclerView) bindings[2],
                (CoordinatorLayout) bindings[0],
                (TintableMenuToolbar) bindings[1]);

        // view setup
        this.progressBar.setTag(null);
        // The progress bar, list, coordinator and toolbar are cleared; the four views found by id
        // are left as they are.
        this.recyclerView.setTag(null);
        this.coordinator.setTag(null);
        this.toolbar.setTag(null);
        // internal setup
        this.setRootTag(root);
        // Click id 1 is the only one; onItemClicked does not check it.
        this.navigationListener = new ViewClickListener(this, 1);
        // Replaces the initial -1 with 4, so the first pass writes both visibilities and the
        // toolbar listener.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment drops pending bits 1 and 2; bit 4 already satisfies both masks in
            // executeBindings.
            this.mDirtyFlags = 4;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any setter or invalidateAll until executeBindings resets the flags to 0.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Id 181 maps to the results presenter and 149 to the view state; any other id returns
        // false with nothing stored.
        if (181 == variableId) {
            setResultsPresenter((LensResultsPresenter2) variable);
        } else if (149 == variableId) {
            setCommonPresenter((ViewState) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setResultsPresenter(final LensResultsPresenter2 resultsPresenter) {
        // store model
        this.resultsPresenter = resultsPresenter;
        // update flags
        synchronized (this) {
            // Bit 1 is outside masks 6 and 4, so this setter alone updates no view; onItemClicked
            // reads the field at click time.
            this.mDirtyFlags |= 1L;
        }
        // tell data binding about change
        this.notifyPropertyChanged(181);
        // tell views their data changed
        super.requestRebind();
    }

    @Override
    public void setCommonPresenter(final ViewState commonPresenter) {
        // store model
        this.commonPresenter = commonPresenter;
        // update flags
        synchronized (this) {
            // Bit 2 falls in mask 6, so the next pass rereads both ViewState flags.
            this.mDirtyFlags |= 2L;
        }
        // tell data binding about change
        this.notifyPropertyChanged(149);
        // tell views their data changed
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;

        synchronized (this) {
            // Snapshot and reset share one lock, so a bit set after this block is kept for the
            // next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        final LensResultsPresenter2 listener = this.resultsPresenter;
        final ViewState state = this.commonPresenter;

        // Both default to false, so with a null state each view receives
        // visibilityFlagToInt(false).
        boolean contentVisible = false;
        boolean loadingVisible = false;

        // Example: with flags 2 and a state where isLoadingVisible is true and isContentVisible
        // false, the progress bar gets visibilityFlagToInt(true) and the list gets
        // visibilityFlagToInt(false).
        if (((dirtyFlags & 6) != 0) && state != null) {
            loadingVisible = state.isLoadingVisible();
            contentVisible = state.isContentVisible();
        }

        // Tested again without the null check, so the views are written even when no state is set.
        if ((dirtyFlags & 6) != 0) {
            // update views

            // progress bar visibility
            this.progressBar.setVisibility(VisibilityBindings.visibilityFlagToInt(loadingVisible));
            // recycler view visibility
            this.recyclerView.setVisibility(VisibilityBindings.visibilityFlagToInt(contentVisible));
        }

        // Only invalidateAll sets bit 4.
        if ((dirtyFlags & 4) != 0) {
            // set listeners
            this.toolbar.setNavigationOnClickListener(this.navigationListener);
        }
    }

    @Override
    public final void onItemClicked(final int clickId, final View view) {
        // the only callback is the toolbar navigation click
        final LensResultsPresenter2 presenter = this.resultsPresenter;
        // A click with no results presenter set is ignored.
        if (presenter != null) {
            presenter.showReadError();
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {

        // No observable fields are tracked, since localFieldCount is 0.
        return false;
    }
}
