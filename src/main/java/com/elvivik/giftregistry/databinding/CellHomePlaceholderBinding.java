/*
 * Abstract binding for the home placeholder cell, which carries no variables or named views. Both
 * inflate overloads end in DataBindingUtil.inflate with the cell_home_placeholder layout, the
 * shorter one filling in the default binding component.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvivik.GuestRegistry.R;

public abstract class CellHomePlaceholderBinding extends ViewDataBinding {
    protected CellHomePlaceholderBinding(DataBindingComponent component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    public static CellHomePlaceholderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The result is cast to this type, so the layout must resolve to a CellHomePlaceholderBinding
     * subclass.
     */
    public static CellHomePlaceholderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
        return (CellHomePlaceholderBinding) DataBindingUtil.inflate(inflater, R.layout.cell_home_placeholder, root, attachToRoot, component);
    }
}
