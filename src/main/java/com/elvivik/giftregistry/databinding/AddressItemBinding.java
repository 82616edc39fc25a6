/*
 * Binds one address row in a ConstraintLayout from an AddressDisplayModel. setViewModel records
 * the model, sets a dirty bit and schedules a rebind. executeBindings then reads every display
 * field once and writes the text, the second line's visibility, the radio's checked state and one
 * click listener shared by the row and its radio. The model is not observed, so changes inside it
 * appear only after it is set again or the binding is invalidated.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.elvivik.giftregistry.binding.VisibilityBindings;
import com.elvivik.giftregistry.ui.shipping_address.AddressDisplayModel;

public class AddressItemBinding extends AddressBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // runtime
    private long mDirtyFlags = -1;

    public AddressItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views are mapped: root at 0, radio at 1, phone from 2, name from 3, line1 from 4 and
        // line2 from 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AddressItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (RadioButton) bindings[1]
            );
        this.name.setTag(null);
        this.line1.setTag(null);
        this.line2.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.phone.setTag(null);
        this.selectedRadio.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 forces a full rebind and setViewModel adds 0x1; executeBindings acts when
                // either bit is set.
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
        // Only variable id 32 is accepted; any other id returns false.
        if (32 == variableId) {
            setViewModel((AddressDisplayModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable AddressDisplayModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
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
            // Snapshot and clear under the lock, so a model set during this pass marks the flags
            // again and gets its own rebind.
            mDirtyFlags = 0;
        }
        AddressDisplayModel viewModel = mViewModel;
        java.lang.CharSequence viewModelAddressLine1 = null;
        java.lang.CharSequence viewModelAddressLine2 = null;
        java.lang.CharSequence viewModelFullName = null;
        java.lang.CharSequence viewModelCityStateZip = null;
        boolean viewModelEditable = false;
        boolean viewModelHasAddressLine2 = false;
        android.view.View.OnClickListener viewModelClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model every local keeps its default: null text, an unchecked radio,
                // visibility from visibilityFlagToInt(false), and no click listener.
                if (viewModel != null) {
                    // read viewModel.addressLine1
                    viewModelAddressLine1 = viewModel.getAddressLine1();
                    // read viewModel.addressLine2
                    viewModelAddressLine2 = viewModel.getAddressLine2();
                    // read viewModel.fullName
                    viewModelFullName = viewModel.getFullName();
                    // read viewModel.cityStateZip
                    viewModelCityStateZip = viewModel.getCityStateZip();
                    // read viewModel.editable
                    viewModelEditable = viewModel.getEditable();
                    // read viewModel.hasAddressLine2
                    viewModelHasAddressLine2 = viewModel.getHasAddressLine2();
                    // read viewModel.clickListener
                    viewModelClickListener = viewModel.getClickListener();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.name, viewModelAddressLine1);
            TextViewBindingAdapter.setText(this.line1, viewModelAddressLine2);
            // visibilityFlagToInt turns the hasAddressLine2 flag into the visibility value given
            // to line1.
            this.line1.setVisibility(VisibilityBindings.visibilityFlagToInt(viewModelHasAddressLine2));
            TextViewBindingAdapter.setText(this.line2, viewModelCityStateZip);
            this.mboundView0.setOnClickListener(viewModelClickListener);
            TextViewBindingAdapter.setText(this.phone, viewModelFullName);
            // The radio's checked state follows the model's editable flag.
            CompoundButtonBindingAdapter.setChecked(this.selectedRadio, viewModelEditable);
            // The same listener goes on the row and on the radio, so tapping either one gives the
            // same callback.
            this.selectedRadio.setOnClickListener(viewModelClickListener);
        }
    }
}
