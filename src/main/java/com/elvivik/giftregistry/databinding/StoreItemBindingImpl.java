/*
 * Binds a StoreInfoRowViewModel to a store row. The address text goes into titleText, the store
 * name from the model's StoreInfo goes into storeNameText, and a click listener goes on the root.
 * setViewModel stores the model and requests a rebind. executeBindings reads the values in two
 * null-checked steps, first the model and then its StoreInfo, and writes all three targets on
 * every dirty pass. The chevron is only looked up by id.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.gram.model.location.StoreInfo;
import com.elvivik.giftregistry.ui.storefinder.StoreInfoRowViewModel;

public class StoreItemBindingImpl extends StoreItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 3 is filled by id, which is why the constructor clears tags only on slots 0 to 2.
        sViewsWithIds.put(R.id.chevron, 3);
    }
    // 0x1: variable changed, 0x2: full rebind requested
    private long dirtyFlags = -1L;
    // views
    private final ConstraintLayout rootLayout;

    public StoreItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root, 1 the store name, 2 the title and 3 the chevron.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private StoreItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's order of chevronView, titleText, storeNameText, so slot 3 goes
        // first and slot 1 last.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.storeNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 127 sets the view model; other ids return false.
        if (127 == variableId) {
            setViewModel((StoreInfoRowViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(StoreInfoRowViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelBindViewModelStoreName = null;
        View.OnClickListener viewModelOnClickListener = null;
        String viewModelBindViewModelFormattedAddressTitle = null;
        // Held in its own local so the store name is read only when a StoreInfo exists.
        StoreInfo viewModelBindViewModelStoreInfo = null;
        StoreInfoRowViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getAddressText()
                    viewModelBindViewModelFormattedAddressTitle = viewModel.getAddressText();
                    // read viewModel.getStoreInfo()
                    viewModelBindViewModelStoreInfo = viewModel.getStoreInfo();
                    // read viewModel.getClickListener()
                    viewModelOnClickListener = viewModel.getClickListener();
                }


                // A model whose getStoreInfo returns null still shows its address and listener but
                // sets storeNameText to null. For example, a null viewModel leaves the StoreInfo
                // null, so all three targets receive null.
                if (viewModelBindViewModelStoreInfo != null) {
                    // read viewModel.getStoreInfo().getStoreName()
                    viewModelBindViewModelStoreName = viewModelBindViewModelStoreInfo.getStoreName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null listener removes any earlier one from the row.
            this.rootLayout.setOnClickListener(viewModelOnClickListener);
            TextViewBindingAdapter.setText(this.titleText, viewModelBindViewModelFormattedAddressTitle);
            TextViewBindingAdapter.setText(this.storeNameText, viewModelBindViewModelStoreName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so the result is false.
        switch (localFieldId) {
        }
        return false;
    }
}
