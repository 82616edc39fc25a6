/*
 * Declares the abstract binding for the warning layout, with a warning icon, a warning text view
 * and a String message. Subclasses pass the two views to the protected constructor and implement
 * setWarningMessage. getWarningMessage returns the warningMessage field, which stays null until a
 * subclass stores a value. The inflate methods build an instance from R.layout.view_pdp_warning
 * through DataBindingUtil, using the default binding component unless one is supplied.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;

public abstract class PdpWarningBinding extends ViewDataBinding {
    public final ImageView warningIcon;
    public final TextView warningText;
    protected String warningMessage;

    protected PdpWarningBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView warningIcon, TextView warningText) {
        super(bindingComponent, root, localFieldCount);
        this.warningIcon = warningIcon;
        this.warningText = warningText;
    }
    public abstract void setWarningMessage(String warningMessage);
    public String getWarningMessage() {
        return warningMessage;
    }

    /**
     * Delegates to the four-argument overload with DataBindingUtil's default component.
     */
    public static PdpWarningBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static PdpWarningBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.view_pdp_warning, root, attachToRoot, bindingComponent);
    }
}
