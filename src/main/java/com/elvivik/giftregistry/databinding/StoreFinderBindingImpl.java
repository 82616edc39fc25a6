/*
 * Shows one store suggestion: text in distanceText and a click listener on the row. Unlike the
 * other bindings here, it observes its variable. setStoreItem registers the model as local field
 * 0. When that model reports a change with field id 0, onChangeStoreItem sets the dirty bit and
 * the base class schedules executeBindings, which reads the listener and suggestion text again and
 * writes both.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.elvivik.giftregistry.ui.storefinder.SuggestionViewModel;

public class StoreFinderBindingImpl extends StoreFinderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // 0x1: variable changed, 0x2: full rebind requested
    private long dirtyFlags = -1L;
    // views
    private final ConstraintLayout rootLayout;

    public StoreFinderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private StoreFinderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1, reserving the single observed slot that setStoreItem registers as
        // field 0.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.distanceText.setTag(null);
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
        if (127 == variableId) {
            setStoreItem((SuggestionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setStoreItem(SuggestionViewModel StoreItem) {
        // updateRegistration moves the observer from any previous model to this one before the
        // field is assigned; with null it only drops the old registration.
        updateRegistration(0, StoreItem);
        this.storeItem = StoreItem;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0, the store item, is the only observed slot, so every other slot falls
                // through to false.
                return onChangeStoreItem((SuggestionViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStoreItem(SuggestionViewModel StoreItem, int fieldId) {
        switch (fieldId) {
            // Only a change reported with field id 0 marks the binding dirty; any other field id
            // returns false and causes no rebind. Returning true lets the base class request the
            // rebind, which is why there is no requestRebind call here.
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener viewModelOnClickListener = null;
        // Both stay null when storeItem is null, which clears the text and removes the row
        // listener.
        String viewModelBindViewModelDistanceFormattedDistanceTarget = null;
        SuggestionViewModel storeItem = this.storeItem;
        if ((dirtyFlags & 0x3L) != 0) {



                if (storeItem != null) {
                    // read storeItem.createOnClickListener()
                    viewModelOnClickListener = storeItem.createOnClickListener();
                    // read storeItem.getSuggestion()
                    viewModelBindViewModelDistanceFormattedDistanceTarget = storeItem.getSuggestion();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.rootLayout.setOnClickListener(viewModelOnClickListener);
            TextViewBindingAdapter.setText(this.distanceText, viewModelBindViewModelDistanceFormattedDistanceTarget);
        }
    }
}
