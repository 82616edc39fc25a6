/*
 * Binds an observable FacetItem to a row with a checkbox, two text views and a clickable
 * container. setFacet registers the item as observed local field 0, so its property changes reach
 * onFacetChanged, which maps each field id to dirty bits. executeBindings then refreshes only the
 * views whose bits are set. The bits are 0x1 for the whole facet, 0x2 for the description, 0x4 for
 * checked and 0x8 for a full refresh, all guarded by this object's lock.
 */
package com.elvivik.giftregistry.databinding;

import android.view.View;

public class FacetCheckBinding extends CheckBoxFacetBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.support.constraint.ConstraintLayout mboundView0;

    public FacetCheckBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the container, 1 the checkbox, 2 the description and 3 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FacetCheckBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives room for the single facet observed through setFacet.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.elvivik.giftregistry.view.TightWrapTextView) bindings[2]
            );
        this.checkBox.setTag(null);
        this.title.setTag(null);
        this.description.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (127 == variableId) {
            setFacet((com.elvivik.giftregistry.ui.filter.facet.FacetItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFacet(com.elvivik.giftregistry.ui.filter.facet.FacetItem Facet) {
        // observe the facet as local field 0
        updateRegistration(0, Facet);
        this.mFacet = Facet;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other slot returns false and asks for no rebind.
        switch (localFieldId) {
            case 0 :
                return onFacetChanged((com.elvivik.giftregistry.ui.filter.facet.FacetItem) object, fieldId);
        }
        return false;
    }
    private boolean onFacetChanged(com.elvivik.giftregistry.ui.filter.facet.FacetItem Facet, int fieldId) {
        // Field id 0 marks the whole facet dirty (0x1). Id 173 marks both 0x2 and 0x4, and id 198
        // marks only 0x2. Any other id returns false and is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 173) {
            synchronized(this) {
                    mDirtyFlags |= 0x6L;
            }
            return true;
        }
        else if (fieldId == 198) {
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
        boolean facetChecked = false;
        com.elvivik.giftregistry.ui.filter.facet.FacetItem Facet = mFacet;
        java.lang.String facetCountLabelString = null;
        java.lang.String facetFacetLabelString = null;
        com.elvivik.giftregistry.ui.filter.facet.FacetCheckableItem.CheckableAccessibilityDelegate facetAccessibilityDelegate = null;
        android.view.View.OnClickListener facetClickListener = null;
        com.elvivik.giftregistry.binding.ResourceText facetDescription = null;

        // The masks combine bits: 0x9 is facet or full refresh, 0xd adds checked, and 0xb adds
        // description. Example: a change with field id 198 leaves dirtyFlags at 0x2. Only the 0xb
        // mask matches it, so only the content description is recomputed.
        if ((dirtyFlags & 0xfL) != 0) {

                // A null facet leaves every value at null or false, which clears the listeners,
                // texts and delegate.
                if ((dirtyFlags & 0x9L) != 0 && Facet != null) {
                    // read facet.countLabel
                    facetCountLabelString = Facet.getCountLabel();
                    // read facet.facetLabel
                    facetFacetLabelString = Facet.getFacetLabel();
                    // read facet.accessibilityDelegate
                    facetAccessibilityDelegate = Facet.getAccessibilityDelegate();
                    // read facet.clickListener
                    facetClickListener = Facet.getClickListener();
                }
                if ((dirtyFlags & 0xdL) != 0 && Facet != null) {
                    // read facet.checked
                    facetChecked = Facet.getChecked();
                }
                if ((dirtyFlags & 0xbL) != 0 && Facet != null) {
                    // read facet.description
                    facetDescription = Facet.getDescription();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

                android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, facetChecked);
        }
        if ((dirtyFlags & 0x9L) != 0) {

                // The count label goes to title and the facet label goes to description. The same
                // listener serves both the checkbox and the container, so a tap on either acts the
                // same.
                this.checkBox.setOnClickListener(facetClickListener);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.title, facetCountLabelString);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.description, facetFacetLabelString);
                this.mboundView0.setOnClickListener(facetClickListener);
                com.elvivik.giftregistry.binding.AccessibilityBindings.setAccessibilityDelegate(this.mboundView0, facetAccessibilityDelegate);
        }
        if ((dirtyFlags & 0xbL) != 0) {

                com.elvivik.giftregistry.binding.TextBindings.setContentDescriptionOrClear(this.mboundView0, facetDescription);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): facet
        flag 1 (0x2L): facet.description
        flag 2 (0x4L): facet.checked
        flag 3 (0x8L): null
        flag mapping end*/
}
