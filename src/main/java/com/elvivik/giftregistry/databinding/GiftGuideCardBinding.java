/*
 * Abstract binding for the gift-guide card layout. Only the action button is exposed as a public
 * field; four text lines, an icon and a selected flag live in protected fields. Each has an
 * abstract setter for a subclass to implement, no getters are declared, and inflate builds
 * view_gift_guide_card through DataBindingUtil.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.binding.ResourceText;

public abstract class GiftGuideCardBinding extends ViewDataBinding {
    public final Button actionButton;
    protected ResourceText firstLine;
    protected ResourceText fourthLine;
    protected Drawable icon;
    protected boolean selected;
    protected ResourceText secondLine;
    protected ResourceText thirdLine;

    /**
     * localFieldCount is passed unchanged to ViewDataBinding, which sizes its observer slots from
     * it.
     */
    protected GiftGuideCardBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button actionButton) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
    }

    public abstract void setFirstLine(ResourceText resourceText);

    public abstract void setFourthLine(ResourceText resourceText);

    public abstract void setIcon(Drawable drawable);

    public abstract void setSecondLine(ResourceText resourceText);

    public abstract void setSelected(boolean selected);

    public abstract void setThirdLine(ResourceText resourceText);

    /**
     * Uses DataBindingUtil's default component.
     */
    public static GiftGuideCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static GiftGuideCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast assumes the layout's generated binding is a subclass of this type.
        return (GiftGuideCardBinding) DataBindingUtil.inflate(inflater, R.layout.view_gift_guide_card, root, attachToRoot, bindingComponent);
    }
}
