/*
 * Binds a ChecklistHeaderViewModel to a header with a collapse icon, header text, a count text and
 * a clickable root, and keeps the views in step by observing the model. setItem registers the item
 * as observed local field 0 and sets dirty bit 0. After that, a change notification from the item
 * with field id 0 reaches onFieldChange, which sets the same bit and returns true so that a rebind
 * is scheduled. executeBindings takes and clears the bits under the lock and rewrites all four
 * views from the item's getters.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public class CollapseHeaderBinding extends CollapseHeaderBaseBinding{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;
    private final android.support.constraint.ConstraintLayout rootLayout;
    private final android.widget.TextView countText;
    /**
     * Bit 0 marks an item set or an item change notification, and bit 1 a full invalidation; the
     * constructor's invalidateAll leaves 2.
     */
    private long mDirtyFlags = -1L;

    public CollapseHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CollapseHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed here reserves one observed local field, slot 0, which setItem fills with
        // the item.
        super(bindingComponent, root, 1, (com.elvivik.giftregistry.view.CollapseIconView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.collapseIcon.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.countText = (android.widget.TextView) bindings[3];
        this.countText.setTag(null);
        this.headerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 113 is accepted; other ids return false.
        if (113 == variableId) {
            setItem((com.elvivik.giftregistry.ui.registry.checklist.ChecklistHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(com.elvivik.giftregistry.ui.registry.checklist.ChecklistHeaderViewModel item) {
        // Registration comes before the field is assigned. It drops any listener on the previous
        // item and, for a non-null item, listens to the new one, so a replaced item no longer
        // triggers rebinds; passing null only unregisters.
        updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 exists, so any other local field id returns false.
                return onItemChanged((com.elvivik.giftregistry.ui.registry.checklist.ChecklistHeaderViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true reports that the change needs a rebind; any fieldId other than 0 returns
     * false, and the views keep their values until the next set or invalidation.
     */
    private boolean onItemChanged(com.elvivik.giftregistry.ui.registry.checklist.ChecklistHeaderViewModel object, int fieldId) {
        switch (fieldId) {
            // field id 0: the whole item changed
            case 0:
                {
                    synchronized(this) {
                        mDirtyFlags |= 1L;
                    }
                    return true;
                }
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

        long dirtyFlags3 = dirtyFlags;
        int itemTextColorRes = 0;
        com.elvivik.giftregistry.binding.ResourceText itemDescriptionLabel = null;
        String itemHeaderText = null;
        android.view.View.OnClickListener itemClickListener = null;
        com.elvivik.giftregistry.ui.registry.checklist.ChecklistHeaderViewModel item = this.item;
        boolean itemIsCollapsed = false;
        com.elvivik.giftregistry.binding.ResourceText itemProgressLabel = null;

        // With a null item, the icon is bound as not collapsed, the texts and the listener as
        // null, and the color resource as 0.
        if ((dirtyFlags3 & 0x3)!=0) {

            if (item != null) {

                // read item.getDescriptionLabel()
                itemDescriptionLabel = item.getDescriptionLabel();
                // read item.getHeaderText()
                itemHeaderText = item.getHeaderText();
                // read item.getProgressLabel()
                itemProgressLabel = item.getProgressLabel();
                // read item.getClickListener()
                itemClickListener = item.getClickListener();
                // read item.isCollapsed()
                itemIsCollapsed = item.isCollapsed();
                // read item.getTextColorRes()
                itemTextColorRes = item.getTextColorRes();
            }
        }
        if ((dirtyFlags3 & 0x3) != 0) {

            this.collapseIcon.setCollapsed(itemIsCollapsed);
            this.rootLayout.setOnClickListener(itemClickListener);
            // countText shows the progress label colored by getTextColorRes; headerText gets no
            // color here.
            com.elvivik.giftregistry.binding.TextBindings.setTextOrEmpty(this.countText,itemProgressLabel);
            com.elvivik.giftregistry.binding.TextViewBindings.setTextColorRes(this.countText,itemTextColorRes);
            com.elvivik.giftregistry.binding.TextBindings.setContentDescriptionOrClear(this.headerText,itemDescriptionLabel);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.headerText,itemHeaderText);

        }
    }
}
