/*
 * Ties a quantity spinner and a label to an observable quantity selector model in both directions.
 * Setting the model registers it for property callbacks, so a later text change on the model marks
 * a dirty bit without another setter call. executeBindings then updates only what those bits
 * cover. In the other direction, the spinner's selection listener writes the chosen position back
 * into the model as the added quantity. The listener is attached only on a full rebind, and the
 * spinner position is refreshed only when the model as a whole changes.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.AdapterViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.elvivik.giftregistry.binding.ResourceText;
import com.elvivik.giftregistry.binding.TextBindings;
import com.elvivik.giftregistry.view.QuantitySelectorViewModel;

/**
 * Binding class applied in XML to bind all members of the layout.
 * The variables will map to member that the class mapped to in setup
 */
public class QuantitySelectorBindingImpl extends QuantitySelectorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public QuantitySelectorBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three tagged slots: the root layout at 0, the quantity text at 1 and the spinner at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private QuantitySelectorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for observing the model, which
        // updateRegistration uses below.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (Spinner) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.quantityText.setTag(null);
        this.quantitySpinner.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (127 == variableId) {
            setQuantitySelector((QuantitySelectorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQuantitySelector(@Nullable QuantitySelectorViewModel QuantitySelector) {
        // Registers the new model under local field 0 before storing it, so its property callbacks
        // reach onFieldChange. Passing null just drops the earlier registration.
        updateRegistration(0, QuantitySelector);
        this.quantitySelector = QuantitySelector;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeQuantitySelector((QuantitySelectorViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a model notification to dirty bits and returns true to request a rebind. Field id 0
     * (all properties) sets 0x1 and id 102 sets 0x2; any other id returns false and is ignored.
     */
    private boolean onChangeQuantitySelector(QuantitySelectorViewModel QuantitySelector, int fieldId) {
        // field id 0 means all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 102) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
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
        int quantitySelectorAddedQuantity = 0;
        ResourceText quantitySelectorText = null;
        QuantitySelectorViewModel quantitySelector = this.quantitySelector;

        // Mask 0x7 means the text is reread for any change. Example: a 102 notification leaves
        // flags at 0x2, which passes here but fails the 0x5 test below, so the spinner keeps its
        // position.
        if ((dirtyFlags & 0x7L) != 0) {


                if (quantitySelector != null) {
                    // read quantitySelector.text
                    quantitySelectorText = quantitySelector.getText();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

                if (quantitySelector != null) {
                    // read quantitySelector.addedQuantity
                    quantitySelectorAddedQuantity = quantitySelector.getAddedQuantity();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            TextBindings.setTextOrEmpty(this.quantityText, quantitySelectorText);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The model's added quantity is used directly as the spinner position, so a quantity
            // of 3 selects item index 3.
            AdapterViewBindingAdapter.setSelectedItemPosition(this.quantitySpinner, quantitySelectorAddedQuantity);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on a full rebind (0x4), so the same listener is attached once rather than
            // on every update. Both selection callbacks are null, which leaves only the inverse
            // listener.
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.quantitySpinner, (AdapterViewBindingAdapter.OnItemSelected)null, (AdapterViewBindingAdapter.OnNothingSelected)null, selectionListener);
        }
    }
    // callback impls
    private final InverseBindingListener selectionListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the position the user picked and, if a model is bound, stores it as the added
            // quantity. With no model, the change is dropped.
            int spinnerPosition = quantitySpinner.getSelectedItemPosition();


            QuantitySelectorViewModel androidDatabindingAdaptersSpinnerBindingAdapterSelectionValueSELECTEDITEMPOSITIONNullPos0 = quantitySelector;
            // checking if not null
            if ((androidDatabindingAdaptersSpinnerBindingAdapterSelectionValueSELECTEDITEMPOSITIONNullPos0 != null)) {
                androidDatabindingAdaptersSpinnerBindingAdapterSelectionValueSELECTEDITEMPOSITIONNullPos0.setAddedQuantity(spinnerPosition);
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): quantitySelector
        flag 1 (0x2L): quantitySelector.text
        flag 2 (0x4L): null
    flag mapping end*/
}
