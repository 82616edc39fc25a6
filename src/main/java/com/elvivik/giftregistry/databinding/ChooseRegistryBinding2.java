/*
 * Shows one RegistryRowItem in a five-view row: the date in titleView, the registrants in
 * subtitleView and the title resource in countView. The icon and its tint come from the item's
 * RegistryType, and the item's listener goes on the root layout. setItem and invalidateAll set
 * dirty bits and request a rebind. executeBindings takes and clears the bits under the lock and
 * writes every view when either bit is set.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public class ChooseRegistryBinding2 extends ChooseRegistryBaseBinding{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;
    private final android.support.constraint.ConstraintLayout rootLayout;
    /**
     * Bit 0 is set by setItem and bit 1 by invalidateAll; the constructor's invalidateAll replaces
     * the -1 start value with 2.
     */
    private long mDirtyFlags = -1L;

    public ChooseRegistryBinding2(DataBindingComponent bindingComponent, View root) {

        // Five views are mapped: root layout 0, icon 1, subtitle 2, count 3 and title 4; the base
        // constructor takes them in title, icon, subtitle, count order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ChooseRegistryBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        this.titleView.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        this.subtitleView.setTag(null);
        this.countView.setTag(null);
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
        // Only id 127 is handled; any other id returns false.
        if (127 == variableId) {
            setItem((com.elvivik.giftregistry.ui.choose_registry.adapter.RegistryRowItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(com.elvivik.giftregistry.ui.choose_registry.adapter.RegistryRowItem item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long dirtyFlags1 = dirtyFlags;

        String bindingsTextTitle = null;
        String itemRegistrantsText = null;
        int itemTitle2Res = 0;
        int androidGraphicsColorTransparentItemRegistryTypeColorResIconView = 0;
        int bindingsIconRes = 0;
        android.view.View.OnClickListener rootLayoutAndroidViewViewOnClickListener = null;
        com.elvivik.giftregistry.ui.choose_registry.adapter.RegistryRowItem viewModel = item;
        com.elvivik.giftregistry.data.model.RegistryType viewModelRegistryType2 = null;

        // With a null item or a null registry type, the color and icon resources stay 0, and the
        // texts and the listener stay null.
        if ((dirtyFlags1 & 0x3)!=0) {

            if (viewModel != null) {

                // read item.getDate()
                bindingsTextTitle = viewModel.getDate();
                // read item.getRegistrants()
                itemRegistrantsText = viewModel.getRegistrants();
                // read item.getTitle()
                itemTitle2Res = viewModel.getTitle();
                // read item.getRegistryType()
                viewModelRegistryType2 = viewModel.getRegistryType();
                // read item.getOnClickListener()
                rootLayoutAndroidViewViewOnClickListener = viewModel.getOnClickListener();
            }
            // The registry type is read only from a non-null item, and both resources come from
            // it, so this one null check guards both.
            if (viewModelRegistryType2 != null) {
                androidGraphicsColorTransparentItemRegistryTypeColorResIconView = viewModelRegistryType2.getColorRes();
                bindingsIconRes = viewModelRegistryType2.getIconRes();
            }
        }
        if ((dirtyFlags1 & 0x3) != 0) {

            // titleView shows getDate, not getTitle; the resource id from getTitle goes to
            // countView below.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView,bindingsTextTitle);
            this.rootLayout.setOnClickListener(rootLayoutAndroidViewViewOnClickListener);
            // Both the tint and the image are written to iconView, taken from the registry type's
            // two resource ids.
            com.elvivik.giftregistry.binding.ViewBindings.setBackgroundTint(this.iconView,androidGraphicsColorTransparentItemRegistryTypeColorResIconView
                    );
            com.elvivik.giftregistry.binding.ImageBindings.setImageResourceId(this.iconView,bindingsIconRes);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView,itemRegistrantsText);
            // setText(int) treats title as a string resource id, so the item must supply a
            // valid one. A null item passes 0.
            this.countView.setText(itemTitle2Res);

        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never reach this binding and false
        // is returned.
        return false;
    }
}
