/*
 * Declares the abstract binding for the product description layout. It holds typed references to
 * the expandable description text, icon, overlay, title, toggle button and a proxy for a warning
 * stub, plus the description value. Subclasses receive these views through the protected
 * constructor and must implement setDescription. getDescription returns whatever the subclass last
 * stored in descriptionText. The static inflate methods build an instance from
 * R.layout.view_pdp_description through DataBindingUtil, and the shorter overload uses the default
 * binding component.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.view.ExpandableTextView;

public abstract class PdpDescriptionBinding extends ViewDataBinding {
    public final ExpandableTextView descriptionView;
    public final ImageView descriptionIcon;
    public final View descriptionOverlay;
    public final TextView descriptionTitle;
    public final Button descriptionButton;
    /**
     * Wraps a ViewStub, so the warning views exist only after the stub is inflated; until then the
     * proxy has no binding to run.
     */
    public final ViewStubProxy warningStub;
    /**
     * Written only by a subclass's setDescription; this class never assigns it, so it is null
     * until that setter runs.
     */
    protected CharSequence descriptionText;

    protected PdpDescriptionBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ExpandableTextView descriptionView, ImageView descriptionIcon, View descriptionOverlay, TextView descriptionTitle, Button descriptionButton, ViewStubProxy warningStub) {
        super(bindingComponent, root, localFieldCount);
        this.descriptionView = descriptionView;
        this.descriptionIcon = descriptionIcon;
        this.descriptionOverlay = descriptionOverlay;
        this.descriptionTitle = descriptionTitle;
        this.descriptionButton = descriptionButton;
        this.warningStub = warningStub;
    }
    public abstract void setDescription(CharSequence description);
    public CharSequence getDescription() {
        return descriptionText;
    }

    /**
     * Shorthand for the four-argument overload, using DataBindingUtil's default component.
     */
    public static PdpDescriptionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static PdpDescriptionBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.view_pdp_description, root, attachToRoot, bindingComponent);
    }
}
