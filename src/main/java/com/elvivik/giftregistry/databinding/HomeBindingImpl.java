/*
 * Binds fragment_home by locating its views and holding two view models, without pushing any value
 * into the views. The four named views are found by resource id and the root FrameLayout by
 * binding tag. The dirty-flag cycle reduces to invalidateAll setting one bit and executeBindings
 * clearing it.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.common.ViewState;

import nl.dionsegijn.konfetti.KonfettiView;

public class HomeBindingImpl extends HomeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Toolbar, refresh layout, feed and confetti views take slots 1 to 4 of the size-5
        // mapBindings array, leaving slot 0 for the root.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_toolbar, 1);
        sViewsWithIds.put(R.id.swipe_refresh, 2);
        sViewsWithIds.put(R.id.home_feed, 3);
        sViewsWithIds.put(R.id.konfetti, 4);
    }

    private long mDirtyFlags = -1L;
    // views
    private final FrameLayout rootLayout;

    public HomeBindingImpl(final android.databinding.DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Passes 0 observed fields. Only the root's tag is cleared here, since the other views are
     * mapped by id.
     */
    private HomeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[3]
                , (Toolbar) bindings[1]
                , (KonfettiView) bindings[4]
                , (SwipeRefreshLayout) bindings[2]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This single bit only keeps hasPendingBindings true until the first executeBindings
            // pass clears it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids other than 181 and 149 return false and store nothing.
        if (181 == variableId) {
            setHomeViewModel((com.elvivik.giftregistry.ui.registry.home.HomeViewModel) variable);
        } else if (149 == variableId) {
            setCommonViewModel((ViewState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHomeViewModel(com.elvivik.giftregistry.ui.registry.home.HomeViewModel HomeViewModel) {
        // Stores the reference only; executeBindings does not read it.
        this.homeViewModel = HomeViewModel;
    }

    @Override
    public void setCommonViewModel(ViewState CommonViewModel) {
        this.commonViewModel = CommonViewModel;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags under the lock; there are no view updates to run afterwards.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
}
