/*
 * Binds the image zoom carousel. setViewModel and setCarouselVisible each store a value, set a
 * dirty bit and request a rebind, and executeBindings then shows or hides the thumbnail list from
 * the visibility flag. On the first pass after invalidateAll it also sets the pager's page margin
 * from a dimension resource and attaches the button's click listener. Clicks on that button reach
 * the presenter through onItemClicked.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.binding.VisibilityBindings;
import com.elvivik.giftregistry.ui.listener.ViewClickListener;
import com.elvivik.giftregistry.view.PhotoViewCompatViewPager;

public class ImageZoomCarouselBindingImpl extends ImageZoomCarouselBinding implements ViewClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null: all four views, slots 0 to 3, are found through binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bits: 0x1 viewModel, 0x2 carouselVisible, 0x4 margin and listener setup.
     */
    private long mDirtyFlags = -1L;
    // views
    private final ConstraintLayout rootLayout;
    private final FloatingActionButton fab;
    // listeners
    private final View.OnClickListener fabClickListener;

    public ImageZoomCarouselBindingImpl(final android.databinding.DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 0 is the root, 1 the pager, 2 the floating action button and 3 the thumbnail list; no
     * observed fields are tracked.
     */
    private ImageZoomCarouselBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (PhotoViewCompatViewPager) bindings[1]
            , (RecyclerView) bindings[3]
            );
        this.pager.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.fab = (FloatingActionButton) bindings[2];
        this.fab.setTag(null);
        this.thumbnails.setTag(null);
        setRootTag(root);
        // listeners
        this.fabClickListener = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // bit 0x4 requests the one-time setup of margin and listener
                mDirtyFlags = 0x4L;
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
        if (181 == variableId) {
            setViewModel((com.elvivik.giftregistry.ui.images.ImageZoomPresenter) variable);
        }
        else if (134 == variableId) {
            // The cast unboxes, so the value must be a non-null Boolean or this throws.
            setCarouselVisible((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.elvivik.giftregistry.ui.images.ImageZoomPresenter ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // No mask in executeBindings tests 0x1; the presenter is read only when the button is
            // clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }
    @Override
    public void setCarouselVisible(boolean CarouselVisible) {
        this.carouselVisible = CarouselVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.elvivik.giftregistry.ui.images.ImageZoomPresenter viewModel = this.viewModel;
        boolean carouselVisible = this.carouselVisible;

        if ((dirtyFlags & 0x4L) != 0) {

            // getDimension returns the resource converted to pixels as a float, using the pager's
            // display metrics.
            com.elvivik.giftregistry.binding.ViewPagerBindings.setPageMarginValue(this.pager, this.pager.getResources().getDimension(R.dimen.default_6x_padding_margin));
            this.fab.setOnClickListener(this.fabClickListener);
        }
        // 0x6 is 0x2 | 0x4. Example: setCarouselVisible(true) starting from 0x0 gives 0x2, which
        // passes this test but not the 0x4 one, so only the thumbnail visibility changes.
        if ((dirtyFlags & 0x6L) != 0) {

            this.thumbnails.setVisibility(VisibilityBindings.visibilityFlagToInt(carouselVisible));
        }
    }

    @Override
    public final void onItemClicked(int id, View view) {
        // localize variables for thread safety
        com.elvivik.giftregistry.ui.images.ImageZoomPresenter viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;


        // The id is not checked, since the button's listener (id 1) is the only one created. A
        // click with no presenter is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onCloseClicked();
        }
    }
}
