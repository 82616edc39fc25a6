/*
 * Abstract binding for the view_color_swatch_more_text layout; it holds the bound string for a
 * subclass's setText, and inflate builds the layout through DataBindingUtil.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvivik.GuestRegistry.R;

public abstract class ColorSwatchMoreTextBinding extends ViewDataBinding {
    /**
     * Holds the last value given to setText; the subclass reads it when binding.
     */
    protected String text;

    protected ColorSwatchMoreTextBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setText(String text);

    /**
     * Uses DataBindingUtil's default component and defers to the overload below.
     */
    public static ColorSwatchMoreTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ColorSwatchMoreTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ColorSwatchMoreTextBinding) DataBindingUtil.inflate(inflater, R.layout.view_color_swatch_more_text, root, attachToRoot, bindingComponent);
    }
}
