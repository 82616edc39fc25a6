/*
 * Draws one filter group in an overview row: an icon tinted with the group's color, a count text,
 * an optional title, a close button and a click target on the whole row. setOverview stores the
 * item and marks bit 0x1, and invalidateAll marks 0x2. Either bit makes executeBindings read every
 * property of the item and rewrite every view in one pass. The item is not observed, so changes
 * inside it show only after setOverview or invalidateAll is called again.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvivik.giftregistry.binding.ImageBindings;
import com.elvivik.giftregistry.binding.ResourceText;
import com.elvivik.giftregistry.binding.TextBindings;
import com.elvivik.giftregistry.binding.VisibilityBindings;
import com.elvivik.giftregistry.ui.filter.overview.FilterGroupItem;

public class OverviewItemBinding extends OverviewItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout mRoot;
    private long mDirtyFlags = -1;

    public OverviewItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root, 1 the icon, 2 the count text, 3 the title and 4 the close button.
        // The constructor below relies on this order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private OverviewItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means there are no observable slots, which is why onFieldChange
        // never marks anything dirty.
        super(bindingComponent, root, 0
                , (ImageButton) bindings[4]
                , (TextView) bindings[3]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        this.closeButton.setTag(null);
        this.titleText.setTag(null);
        this.iconView.setTag(null);
        this.countText.setTag(null);
        mRoot = (ConstraintLayout) bindings[0];
        mRoot.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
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
        // Shares property id 127 with the other row bindings; any other id is refused with false.
        if (127 == variableId) {
            setOverview((FilterGroupItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOverview(FilterGroupItem Overview) {
        this.mOverview = Overview;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        int overviewColor = 0;
        boolean overviewHasClearAction = false;
        int overviewIcon = 0;
        ResourceText overviewClearDescription = null;
        ResourceText overviewTitle = null;
        boolean overviewHighlighted = false;
        android.view.View.OnClickListener overviewOnClick = null;
        android.view.View.OnClickListener overviewClearOnClick = null;
        // A null overview leaves icon and color at 0, both visibility flags false, the texts null
        // and both click listeners unset.
        FilterGroupItem overview = mOverview;
        String overviewGroupTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (overview != null) {
                // read overview.color
                overviewColor = overview.getColor();
                // read overview.hasClearAction
                overviewHasClearAction = overview.getHasClearAction();
                // read overview.icon
                overviewIcon = overview.getIcon();
                // read overview.clearDescription
                overviewClearDescription = overview.getClearDescription();
                // read overview.title
                overviewTitle = overview.getTitle();
                // read overview.highlighted
                overviewHighlighted = overview.isHighlighted();
                // read overview.onClick
                overviewOnClick = overview.getOnClick();
                // read overview.clearOnClick
                overviewClearOnClick = overview.getClearOnClick();
                // read overview.groupTitle
                overviewGroupTitle = overview.getGroupTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindings.setContentDescriptionOrClear(this.closeButton, overviewClearDescription);
            this.closeButton.setOnClickListener(overviewClearOnClick);
            // The close button's visibility follows hasClearAction, and its click and description
            // come from the clear action's own values.
            this.closeButton.setVisibility(VisibilityBindings.visibilityFlagToInt(overviewHasClearAction));
            TextBindings.setTextOrEmpty(this.titleText, overviewTitle);
            // The title's visibility follows the highlighted flag rather than whether a title
            // exists.
            this.titleText.setVisibility(VisibilityBindings.visibilityFlagToInt(overviewHighlighted));
            ImageBindings.setImageResourceId(this.iconView, overviewIcon);
            // Applied after the icon is set, so the tint uses the group's color.
            ImageBindings.setImageTint(this.iconView, overviewColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.countText, overviewGroupTitle);
            this.mRoot.setOnClickListener(overviewOnClick);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
