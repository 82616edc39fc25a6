/*
 * Holds the collapse icon and header text views of a checklist section header, plus the
 * ChecklistHeaderViewModel that CollapseHeaderBinding registers, stores and binds from.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class CollapseHeaderBaseBinding extends ViewDataBinding {
    public final com.elvivik.giftregistry.view.CollapseIconView collapseIcon;
    public final android.widget.TextView headerText;

    /**
     * Binding a null item passes nulls, 0 and false to the views.
     */
    protected com.elvivik.giftregistry.ui.registry.checklist.ChecklistHeaderViewModel item;

    protected CollapseHeaderBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.elvivik.giftregistry.view.CollapseIconView collapseIcon
        , android.widget.TextView headerText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.collapseIcon = collapseIcon;
        this.headerText = headerText;
    }

}
