/*
 * Binds the my-registry fragment layout to two variables. A RegistryViewModel, held as
 * registryPresenter, is observed for changes. A MyRegistryPresenter, held as registryState, is
 * read only when the share button is clicked. Setters and field-change callbacks set bits in
 * mDirtyFlags under the object lock and request a rebind; executeBindings later takes and clears
 * those bits in one step and updates only the views whose bits are set. Bit 1 marks the view
 * model, bit 2 the state, and bit 4 a full invalidation that also installs the click listener,
 * which the constructor triggers through invalidateAll.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.Space;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.binding.ImageBindings;
import com.elvivik.giftregistry.binding.VisibilityBindings;
import com.elvivik.giftregistry.ui.listener.ViewClickListener;
import com.elvivik.giftregistry.ui.registry.my_registry.MyRegistryPresenter;
import com.elvivik.giftregistry.ui.registry.my_registry.RegistryViewModel;
import com.elvivik.giftregistry.view.CircularImageView;
import com.elvivik.giftregistry.view.scroll.NestedScrollableViewPager;

/**
 * Implements ItemClickCallback so the single ViewClickListener it creates can route
 * floating-button clicks back into this binding.
 */
public class MyRegistryBinding
        extends MyRegistryFragmentBinding
        implements ViewClickListener.ItemClickCallback {
    // Includes
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // Views
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views that have ids but no bindings get fixed slots 4 to 9 in the array mapBindings
        // fills; slots 0 to 3 hold the root and the three bound views, and the constructor casts
        // all of them by position.
        sViewsWithIds.put(R.id.my_registry_header, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.profile_photo_dummy, 6);
        sViewsWithIds.put(R.id.tab_spacer, 7);
        sViewsWithIds.put(R.id.tabs, 8);
        sViewsWithIds.put(R.id.pager, 9);
    }

    // Callbacks
    private final View.OnClickListener mCallback;


    // Fields
    private long mDirtyFlags = -1;


    public MyRegistryBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the six ids above plus the root and the three views that carry binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private MyRegistryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: only registryPresenter, at local id 0, is observed
        // through updateRegistration.
        super(bindingComponent, root, 1
                , (ImageView) bindings[1]
                , (CoordinatorLayout) bindings[0]
                , (AppBarLayout) bindings[4]
                , (NestedScrollableViewPager) bindings[9]
                , (CircularImageView) bindings[2]
                , (Space) bindings[6]
                , (FloatingActionButton) bindings[3]
                , (android.widget.Space) bindings[7]
                , (TabLayout) bindings[8]
                , (Toolbar) bindings[5]
        );
        // Clears the binding tags these views carry from layout processing; setRootTag then ties
        // the root view to this binding.
        this.headerImage.setTag(null);
        this.coordinator.setTag(null);
        this.avatarImage.setTag(null);
        this.floatingButton.setTag(null);
        setRootTag(root);
        // Created once and reused for every pass; it receives this as the callback together with
        // 1, a value onItemClicked does not read.
        this.mCallback = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending bits are replaced by 4; because mask 5
            // includes bit 4, the next pass refreshes the header views as well as the click
            // listener.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 181 routes to the state setter and 127 to the view-model setter; any other id returns
        // false so the caller knows the variable is not part of this layout.
        if (181 == variableId) {
            setRegistryState((MyRegistryPresenter) variable);
        } else if (127 == variableId) {
            setRegistryPresenter((RegistryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRegistryState(MyRegistryPresenter registryState) {
        this.registryState = registryState;
        synchronized (this) {
            // Bit 2 matches no check in executeBindings, so changing the state alone updates no
            // view; the click handler reads the field when the click happens.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }

    @Override
    public void setRegistryPresenter(RegistryViewModel registryPresenter) {
        // Registering at local id 0 before storing the field moves the change listener from the
        // old view model to the new one, so its later changes reach onFieldChange.
        updateRegistration(0, registryPresenter);
        this.registryPresenter = registryPresenter;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only local id 0 is registered, and the object passed here is that
                // RegistryViewModel.
                return onChangeSummary((RegistryViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSummary(RegistryViewModel SummaryObj, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets bit 1 and returns true so a rebind is requested; any other field id
            // is ignored.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the flags together under the lock means a change that arrives
            // during this pass sets fresh bits and is bound on the next pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyRegistryPresenter registryState = this.registryState;
        int coverImage3 = 0;
        int placeholderImage3 = 0;
        String profilePhotoUrl3 = null;
        RegistryViewModel registryViewModel = this.registryPresenter;
        boolean isSharable = false;

        // Mask 5 covers bit 1 and bit 4, that is a new or changed view model or a full
        // invalidation. With a null view model the defaults 0, 0, null and false are pushed to the
        // views.
        if ((dirtyFlags & 5) != 0) {
            if (registryViewModel != null) {
                coverImage3 = registryViewModel.getCoverImage();
                placeholderImage3 = registryViewModel.getPlaceholderImage();
                profilePhotoUrl3 = registryViewModel.getProfilePhotoUrl();
                isSharable = registryViewModel.isSharable();
            }
        }
        // Header image, avatar image and share button visibility
        if ((dirtyFlags & 5) != 0) {
            ImageBindings.setImageResourceId(this.headerImage, coverImage3);
            ImageBindings.loadImage(this.avatarImage, profilePhotoUrl3,
                    (Boolean) null, placeholderImage3);
            this.floatingButton.setVisibility(VisibilityBindings.visibilityFlagToInt(isSharable));
        }

        // Click bindings
        if ((dirtyFlags & 4) != 0) {
            // Only bit 4 sets the listener, so it is attached once per full invalidation and not
            // on every view-model change.
            this.floatingButton.setOnClickListener(mCallback);
        }
    }

    @Override
    public final void onItemClicked(int index, View receivedView) {
        // Fire the share action
        MyRegistryPresenter vm = this.registryState;
        // A click before any registryState is set does nothing.
        if (vm != null) {
            vm.shareRegistry();
        }
    }
}
