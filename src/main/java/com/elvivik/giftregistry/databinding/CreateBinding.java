/*
 * Binds the create-flow header: the app bar, toolbar and back button are mapped from the view
 * tree, and two click callbacks forward taps to a CreateFlowActions model. Each callback is a
 * ViewClickListener carrying a source id that comes back through onItemClicked, which reads the
 * current model at tap time. Because the model is read only when a tap happens, setting a new
 * model needs no view update, and the listeners are attached only on a full invalidation.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import com.elvivik.giftregistry.ui.create.CreateFlowActions;

public class CreateBinding extends AbstractCreateBinding implements com.elvivik.giftregistry.ui.listener.ViewClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // listeners
    private final android.view.View.OnClickListener mCallback0;
    /**
     * mCallback0 carries source id 2 and goes on the back button; mCallback1 carries id 1 and goes
     * on the toolbar's navigation icon.
     */
    private final android.view.View.OnClickListener mCallback1;
    // runtime
    private long mDirtyFlags = -1;

    public CreateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: app bar at 0, toolbar at 1 and back button at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CreateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[0]
            , (ImageButton) bindings[2]
            , (Toolbar) bindings[1]
            );
        this.appBar.setTag(null);
        this.backButton.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback0 = new com.elvivik.giftregistry.ui.listener.ViewClickListener(this, 2);
        // Both callbacks are created before invalidateAll, because the first executeBindings
        // attaches them.
        this.mCallback1 = new com.elvivik.giftregistry.ui.listener.ViewClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 selects the model; any other id returns false.
        if (2 == variableId) {
            setViewModel((CreateFlowActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CreateFlowActions viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CreateFlowActions viewModel = mViewModel;
        // Only the full-invalidate bit 0x2 attaches the listeners. A later setViewModel sets only
        // 0x1, so this block is skipped and the existing listeners stay, which works because they
        // read mViewModel on each tap.
        if ((dirtyFlags & 0x2L) != 0) {

            this.backButton.setOnClickListener(mCallback0);
            this.toolbar.setNavigationOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClicked(int sourceId, android.view.View view) {
        // Source id 2 (back button) calls onClose and id 1 (toolbar navigation) calls onBack; any
        // other id does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                CreateFlowActions viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // A tap while no model is set is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClose();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                CreateFlowActions viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onBack();
                }
                break;
            }
        }
    }
}
