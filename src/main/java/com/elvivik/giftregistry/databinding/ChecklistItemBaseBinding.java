/*
 * Declares the six views of a checklist category row and the ChecklistCategoryRowViewModel field
 * that a concrete subclass fills in its setItem and reads while binding; the views arrive already
 * resolved through the constructor and never change.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ChecklistItemBaseBinding extends ViewDataBinding {
    public final android.widget.ImageView arrowView;
    public final android.widget.CheckBox checkBox;
    public final android.widget.ImageView iconView;
    public final android.widget.TextView subtitleView;
    public final android.widget.TextView detailView;
    public final android.widget.TextView statusView;

    /**
     * ChecklistItemBinding.setItem writes this and its executeBindings reads it, binding default
     * values when it is null.
     */
    protected com.elvivik.giftregistry.ui.registry.checklist.ChecklistCategoryRowViewModel item;

    protected ChecklistItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView arrowView
        , android.widget.CheckBox checkBox
        , android.widget.ImageView iconView
        , android.widget.TextView subtitleView
        , android.widget.TextView detailView
        , android.widget.TextView statusView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.arrowView = arrowView;
        this.checkBox = checkBox;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.statusView = statusView;
    }

}
