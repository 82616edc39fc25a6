/*
 * Binds a FacetItem to a row made of a radio button and two text views, and keeps the row in step
 * with the item. setFacet stores the item, registers it for change callbacks and marks it dirty.
 * onChangeFacet turns each property change into dirty bits. executeBindings then reads only the
 * values those bits cover and pushes them into the views. The dirty bits are shared state guarded
 * by this object's lock, so several updates made before the next pass are merged into one rebind.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.elvivik.giftregistry.binding.AccessibilityBindings;
import com.elvivik.giftregistry.binding.ResourceText;
import com.elvivik.giftregistry.binding.TextBindings;
import com.elvivik.giftregistry.ui.filter.facet.FacetCheckableItem;
import com.elvivik.giftregistry.ui.filter.facet.FacetItem;
import com.elvivik.giftregistry.view.TightWrapTextView;

public class FacetItemBinding extends RadioFacetBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout mRoot;
    /**
     * Dirty bits: 0x1 means a new or wholly changed facet, 0x2 and 0x4 come from single property
     * changes, and 0x8 means full invalidation. The initial -1 keeps every bit set until the
     * constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1;

    public FacetItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a four-slot array. Slot 0 is the root row and slots 1 to 3 are the
        // views passed to the base constructor. There is no id map here because sViewsWithIds is
        // null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FacetItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (RadioButton) bindings[1]
                , (TextView) bindings[3]
                , (TightWrapTextView) bindings[2]
        );
        // The views' tags are cleared once the views have been collected; invalidateAll below then
        // queues the first full bind.
        this.radioButton.setTag(null);
        this.title.setTag(null);
        this.description.setTag(null);
        mRoot = (ConstraintLayout) bindings[0];
        mRoot.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x8 alone is enough for a full bind, because each of the masks 0x9, 0xb and
            // 0xd in executeBindings contains it.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only property id 127 is accepted. For any other id nothing changes and the method
        // returns false.
        if (127 == variableId) {
            setFacet((FacetItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFacet(FacetItem Facet) {
        // Registering the item in observable slot 0 sends its later property changes to
        // onFieldChange with local id 0.
        updateRegistration(0, Facet);
        this.mFacet = Facet;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFacet((FacetItem) object, fieldId);
        }
        return false;
    }

    /**
     * Returns true when a change touches a bound value. Field id 0 sets 0x1, which every mask
     * matches. Field id 198 sets 0x2, which only the 0xb mask matches, so only the content
     * description is rebound. Field id 173 sets 0x6, which matches 0xd and 0xb, so the checked
     * state and the content description are rebound while text and listeners stay as they are. Any
     * other id returns false.
     */
    private boolean onChangeFacet(FacetItem Facet, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 198) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 173) {
            synchronized (this) {
                mDirtyFlags |= 0x6L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so a change that arrives during the
            // bind sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        boolean facetChecked = false;
        FacetCheckableItem.CheckableAccessibilityDelegate facetGroup = null;
        String facetTitle = null;
        // The field is read once. A null facet leaves every local at its default: null text,
        // unchecked and no listener.
        FacetItem facet = mFacet;
        String facetDescription = null;
        android.view.View.OnClickListener facetOnClick = null;
        ResourceText facetDescriptionRes = null;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                if (facet != null) {
                    // read facet.countLabel: the title view is facet_extra, at the row's end
                    facetTitle = facet.getCountLabel();
                    // read facet.facetLabel: the description view is facet_label, beside the button
                    facetDescription = facet.getFacetLabel();
                    // read facet.group
                    facetGroup = facet.getAccessibilityDelegate();
                }
                if (facet != null) {
                    // read facet.onClick
                    facetOnClick = facet.getClickListener();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (facet != null) {
                    // read facet.checked
                    facetChecked = facet.getChecked();
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (facet != null) {
                    // read facet.contentDescription
                    facetDescriptionRes = facet.getDescription();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButton, facetChecked);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The same listener goes on the radio button and on the whole row, so a tap on either
            // reaches one handler.
            this.radioButton.setOnClickListener(facetOnClick);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, facetTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.description, facetDescription);
            this.mRoot.setOnClickListener(facetOnClick);
            AccessibilityBindings.setAccessibilityDelegate(this.mRoot, facetGroup);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextBindings.setContentDescriptionOrClear(this.mRoot, facetDescriptionRes);
        }
    }
}
