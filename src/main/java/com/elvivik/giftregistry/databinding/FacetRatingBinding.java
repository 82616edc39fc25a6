/*
 * Binds a FacetRatingItem to a row with a radio button, a rating bar and two text views. setFacet
 * registers the item in observable slot 0 and marks it dirty. onChangeFacet maps property-change
 * ids to dirty bits. executeBindings copies and clears those bits under the lock, reads only the
 * affected properties and applies them. The title, subtitle, rating, click listener and
 * accessibility delegate share one group of bits, the checked state has a second group and the
 * content description a third, so small changes avoid rewriting the whole row.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.elvivik.giftregistry.binding.AccessibilityBindings;
import com.elvivik.giftregistry.binding.Resolvable;
import com.elvivik.giftregistry.binding.ResourceText;
import com.elvivik.giftregistry.binding.TextBindings;
import com.elvivik.giftregistry.ui.filter.facet.FacetCheckableItem;
import com.elvivik.giftregistry.ui.filter.facet.FacetRatingItem;

public class FacetRatingBinding extends FacetRatingBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout mRoot;
    /**
     * Same bit layout as the plain facet row: 0x1 facet, 0x2 and 0x4 from property changes, 0x8
     * full invalidation; -1 keeps everything dirty until the constructor runs invalidateAll.
     */
    private long mDirtyFlags = -1;

    public FacetRatingBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots are filled: the root in slot 0, the radio button in 1, the rating bar in 2,
        // the subtitle in 3 and the title in 4. The order in the call below must match these
        // indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FacetRatingBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (RadioButton) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (RatingBar) bindings[2]
        );
        this.radioButton.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        mRoot = (ConstraintLayout) bindings[0];
        mRoot.setTag(null);
        this.ratingBar.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of each mask tested in executeBindings, so this rebinds every view.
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
        if (127 == variableId) {
            setFacet((FacetRatingItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFacet(FacetRatingItem Facet) {
        // Without this registration, changes made inside the item would never reach onFieldChange,
        // and only a new setFacet call would refresh the row.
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
                return onChangeFacet((FacetRatingItem) object, fieldId);
        }
        return false;
    }

    /**
     * Worked case: field id 173 sets 0x6. Then 0x6 & 0xd = 0x4, so the checked state is rebound,
     * and 0x6 & 0xb = 0x2, so the content description is rebound, while 0x6 & 0x9 = 0 leaves the
     * text and rating untouched. Field id 198 sets 0x2 and refreshes only the content description.
     */
    private boolean onChangeFacet(FacetRatingItem Facet, int fieldId) {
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
        // Copying and clearing under the lock lets callbacks that arrive during binding queue
        // another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String facetTitle = null;
        int facetRating = 0;
        android.view.View.OnClickListener facetOnClick = null;
        ResourceText facetDescriptionText = null;
        boolean facetChecked = false;
        // For a null facet the rating stays 0, the texts stay null, the button is unchecked and no
        // listener or delegate is set.
        FacetRatingItem facet = mFacet;
        Resolvable facetDescriptionDescription = null;
        FacetCheckableItem.CheckableAccessibilityDelegate facetGroup = null;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                if (facet != null) {
                    // read facet.title
                    facetTitle = facet.getCountLabel();
                    // read facet.rating
                    facetRating = facet.getRating();
                    // read facet.descriptionText
                    facetDescriptionText = facet.getLabelText();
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
                    // read facet.descriptionDescription
                    facetDescriptionDescription = facet.getDescriptionText();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButton, facetChecked);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.radioButton.setOnClickListener(facetOnClick);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, facetTitle);
            TextBindings.setTextOrEmpty(this.subtitleText, facetDescriptionText);
            this.mRoot.setOnClickListener(facetOnClick);
            AccessibilityBindings.setAccessibilityDelegate(this.mRoot, facetGroup);
            // The int rating is widened to the float the rating-bar adapter takes.
            android.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingBar, facetRating);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Kept under its own mask so that the 0x2 bit from field id 198 can refresh only the
            // row's content description.
            TextBindings.setContentDescriptionOrClear(this.mRoot, facetDescriptionDescription);
        }
    }
}
