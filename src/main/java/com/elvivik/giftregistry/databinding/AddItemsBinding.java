/*
 * Binds the add-items screen layout to an AddItemViewModel and an AddItemCategoryPresenter. The
 * constructor places each view by its index, wires in the included loading layout and the network
 * error stub, and marks everything dirty. Setters and view-model property changes set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes those bits and updates only the
 * views whose inputs changed. Clicks on the two buttons come back through onItemClicked, which
 * calls the presenter.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.binding.ImageBindings;
import com.elvivik.giftregistry.binding.ViewGroupBindings;
import com.elvivik.giftregistry.binding.VisibilityBindings;
import com.elvivik.giftregistry.ui.listener.ViewClickListener;
import com.elvivik.giftregistry.ui.common.ViewState;
import com.elvivik.giftregistry.ui.registry.add_item.custom.AddItemCategoryPresenter;
import com.elvivik.giftregistry.ui.registry.add_item.custom.AddItemViewModel;
import com.elvivik.giftregistry.view.CollapsingHeaderLayout;
import com.elvivik.giftregistry.view.gift_guide.GiftGuideCTAView;

import java.util.List;

/**
 * Implements ItemClickCallback so that both button listeners report clicks to onItemClicked, each
 * with the id it was built with.
 */
public class AddItemsBinding extends CustomCategoryBinding implements ViewClickListener.ItemClickCallback {

    /**
     * Describes the one layout included at root index 0: the include named loading, held at
     * binding index 8 and inflated from R.layout.loading.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives views that have ids but no bound values the fixed binding indices 9 to 15, so
     * mapBindings puts them where the private constructor expects them.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * One bit per input that can change: 0x1 is the view model, 0x2 the presenter, 0x4 to 0x20
     * single view-model properties and 0x40 a full rebind.
     */
    private long mDirtyFlags = -1;

    static {
        // The size 16 matches the count given to mapBindings and covers indices 0 to 15.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(
                0,
                new String[]{"loading"},
                new int[]{8},
                new int[]{R.layout.loading});

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.add_items_appbar, 9);
        sViewsWithIds.put(R.id.add_items_header_layout, 10);
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.header_title, 12);
        sViewsWithIds.put(R.id.add_item_content, 13);
        sViewsWithIds.put(R.id.popular_categories, 14);
        sViewsWithIds.put(R.id.networkErrorStub, 15);
    }

    // views
    private final LoadingBaseBinding mboundView1;
    /**
     * Click listeners for the secondary and apply buttons. They are built once and attached only
     * when bit 0x40 is set.
     */
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback2;

    public AddItemsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and returns a 16-slot array with each view at its
        // index, so the private constructor can cast slots by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private AddItemsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the view model, as local field 0, is
        // watched for property changes.
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[13], (CoordinatorLayout) bindings[0],
                (AppBarLayout) bindings[9], (CollapsingHeaderLayout) bindings[10], (ConstraintLayout) bindings[1],
                (GridLayout) bindings[6], (NestedScrollView) bindings[3], (GiftGuideCTAView) bindings[4], (ImageView) bindings[2],
                (TextView) bindings[12], new ViewStubProxy((ViewStub) bindings[15]), (TextView) bindings[14], (Toolbar) bindings[11],
                (Button) bindings[5], (Button) bindings[7]);

        // The tags used to find bound views are cleared once the views have been mapped.
        this.coordinator.setTag(null);
        this.headerContainer.setTag(null);
        this.categoryGrid.setTag(null);
        this.scrollView.setTag(null);
        this.guideCta.setTag(null);
        this.heroImage.setTag(null);
        // The included loading layout keeps its own binding. Registering it as contained lets
        // executeBindingsOn run it from this binding's passes.
        this.mboundView1 = (LoadingBaseBinding) bindings[8];
        setContainedBinding(mboundView1);

        // The network error stub may never be inflated. Linking it here lets executeBindings reach
        // its binding through getBinding once it exists.
        this.networkErrorStub.setContainingBinding(this);

        this.apply.setTag(null);
        this.secondary.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ViewClickListener(this, 2);
        // The two listeners are built with ids 2 and 1, the same values that onItemClicked
        // switches on.
        mCallback2 = new ViewClickListener(this, 1);
        // The first pass therefore binds every view and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Every mask in executeBindings contains 0x40, so this bit
            // alone makes each block run.
            mDirtyFlags = 0x40L;
        }
        // The loading binding keeps its own dirty state, so it has to be invalidated separately.
        mboundView1.invalidateAll();
        requestRebind();
    }


    /**
     * Reports pending work if this binding has any dirty bit, or if the included loading binding
     * still has work to do.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sends id 181 to the presenter setter and id 127 to the view model setter. Any other id
     * returns false, which tells the caller that this layout lacks that variable.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (181 == variableId) {
            setPresenter((com.elvivik.giftregistry.ui.registry.add_item.custom.AddItemCategoryPresenter) variable);
        } else if (127 == variableId) {
            setViewModel((AddItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The presenter is not observed, so nothing is registered for it. Its bit 0x2 is tested by no
     * block in executeBindings, because onItemClicked reads mPresenter at the moment a click
     * arrives.
     */
    @Override
    public void setPresenter(com.elvivik.giftregistry.ui.registry.add_item.custom.AddItemCategoryPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }

    /**
     * updateRegistration moves the property listener from the previous view model to the new one,
     * or drops it for null. Bit 0x1 is in every view-model mask, so every property is read again.
     */
    @Override
    public void setViewModel(AddItemViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    /**
     * Called by the base class when an observed object fires. Local field 0 is the view model, and
     * a true result makes the base class schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((AddItemViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Maps each property id to one dirty bit, and id 0 (the whole object) sets 0x1. Example: id
     * 149 sets 0x4, which only the 0x45 masks contain, so only the load state is read again and
     * only the header, scroll view and loading indicator change. Unknown ids return false and
     * cause no rebind.
     */
    private boolean onViewModelChanged(AddItemViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 149) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 209) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 194) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 120) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads the needed view-model values into locals first, then applies them to views. Each step
     * is gated by the mask of bits that can change it.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean loadStateVisibilityLoading = false;
        boolean loadStateVisibilityContent = false;
        AddItemCategoryPresenter presenter = mPresenter;
        int viewModelCoverImage = 0;
        com.elvivik.giftregistry.view.gift_guide.GiftGuideCTAViewModel viewModelGiftGuide = null;
        boolean viewModelIsGuideEnabled = false;
        ViewState loadState = null;
        List viewModelCategoryItems = null;
        AddItemViewModel viewModel = mViewModel;

        // Takes a copy of the bits and clears them under the lock. A change made while this pass
        // runs then sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x7d is every bit except the presenter's 0x2, so a change to the presenter alone skips
        // all view-model reads. With a null view model each local keeps its default of 0, false or
        // null, and those defaults are what gets bound.
        if ((dirtyFlags & 0x7dL) != 0) {
            if ((dirtyFlags & 0x41L) != 0) {
                if (viewModel != null) {
                    viewModelCoverImage = viewModel.getCoverImage();
                }
            }
            // Example: with only 0x4 set, 0x4 & 0x45 is nonzero, so the load state is read again
            // here. The masks 0x41, 0x49, 0x61 and 0x51 give zero and are skipped.
            if ((dirtyFlags & 0x45L) != 0) {
                if (viewModel != null) {
                    loadState = viewModel.getLoadState();
                }


                // A null load state leaves both visibility flags false.
                if (loadState != null) {
                    // read viewModel.loadState.visibilityContent
                    loadStateVisibilityContent = loadState.isContentVisible();
                    // read viewModel.loadState.visibilityLoading
                    loadStateVisibilityLoading = loadState.isLoadingVisible();
                }
            }
            if ((dirtyFlags & 0x49L) != 0) {
                if (viewModel != null) {
                    viewModelIsGuideEnabled = viewModel.getGuideEnabled();
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    viewModelCategoryItems = viewModel.getCategoryItems();
                }
            }
            if ((dirtyFlags & 0x51L) != 0) {
                if (viewModel != null) {
                    viewModelGiftGuide = viewModel.getGiftGuide();
                }
            }
        }
        // The content flag drives both the header and the scroll view, and the loading flag goes
        // to the included loading layout.
        if ((dirtyFlags & 0x45L) != 0) {
            this.headerContainer.setVisibility(VisibilityBindings.visibilityFlagToInt(loadStateVisibilityContent));
            this.scrollView.setVisibility(VisibilityBindings.visibilityFlagToInt(loadStateVisibilityContent));
            this.mboundView1.setLoading(loadStateVisibilityLoading);
        }
        // 0x61 covers bit 0x20 (field id 120) as well as the whole view model. Each match rebinds
        // the grid from the current list using R.layout.item_category_cell.
        if ((dirtyFlags & 0x61L) != 0) {
            ViewGroupBindings.bindItems(this.categoryGrid, viewModelCategoryItems, R.layout.item_category_cell);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            this.guideCta.setVisibility(VisibilityBindings.visibilityFlagToInt(viewModelIsGuideEnabled));
        }
        if ((dirtyFlags & 0x51L) != 0) {
            this.guideCta.setViewModel(viewModelGiftGuide);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            ImageBindings.setImageResourceId(this.heroImage, viewModelCoverImage);
        }
        // Listeners are attached only on a full rebind, since they never change after
        // construction.
        if ((dirtyFlags & 0x40L) != 0) {
            this.apply.setOnClickListener(mCallback2);
            this.secondary.setOnClickListener(mCallback3);
        }
        // The loading binding runs in every pass. The stub's binding runs only once the stub has
        // been inflated.
        executeBindingsOn(mboundView1);
        if (this.networkErrorStub.getBinding() != null) {
            executeBindingsOn(this.networkErrorStub.getBinding());
        }
    }

    /**
     * Handles clicks from both listeners: id 1 comes from the apply button and id 2 from the
     * secondary button. Each case calls onAllCategoriesClicked, and a click that arrives before a
     * presenter is set does nothing.
     */
    @Override
    public final void onItemClicked(int viewId, View view) {
        switch (viewId) {
            case 1 : {
                AddItemCategoryPresenter presenter = mPresenter;
                // presenter is not null
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onAllCategoriesClicked();
                }
                break;
            }
            case 2 : {
                AddItemCategoryPresenter presenter = mPresenter;
                // presenter is not null
                boolean presenterJavaLangObjectNull1 = false;
                presenterJavaLangObjectNull1 = (presenter) != (null);
                if (presenterJavaLangObjectNull1) {
                    presenter.onAllCategoriesClicked();
                }
                break;
            }
        }
    }
}
