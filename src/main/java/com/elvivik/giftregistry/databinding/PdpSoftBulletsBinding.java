/*
 * Declares the abstract binding for the soft-bullets layout. It holds the expandable bullets text,
 * divider, button, title and root view, along with a header and a body CharSequence. Subclasses
 * pass the views to the protected constructor and implement setBulletsHeader and setBulletsBody.
 * In PdpSoftBulletsImplBinding those setters store into softBulletsHeader and softBulletsBody for
 * the getters here to return. The inflate methods build an instance from
 * R.layout.view_pdp_soft_bullets through DataBindingUtil.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.view.ExpandableTextView;

public abstract class PdpSoftBulletsBinding extends ViewDataBinding {
    public final ExpandableTextView bulletsText;
    public final View bulletsDivider;
    public final Button bulletsButton;
    public final TextView bulletsTitle;
    public final View bulletsRoot;
    /**
     * Written only by the subclass setters; the getters return whatever they last stored, or null
     * before any call.
     */
    protected CharSequence softBulletsHeader;
    protected CharSequence softBulletsBody;

    protected PdpSoftBulletsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ExpandableTextView bulletsText, View bulletsDivider, Button bulletsButton, TextView bulletsTitle, View bulletsRoot) {
        super(bindingComponent, root, localFieldCount);
        this.bulletsText = bulletsText;
        this.bulletsDivider = bulletsDivider;
        this.bulletsButton = bulletsButton;
        this.bulletsTitle = bulletsTitle;
        this.bulletsRoot = bulletsRoot;
    }
    public abstract void setBulletsHeader(CharSequence bulletsHeader);
    public CharSequence getBulletsHeader() {
        return softBulletsHeader;
    }

    public abstract void setBulletsBody(CharSequence bulletsBody);
    public CharSequence getBulletsBody() {
        return softBulletsBody;
    }

    /**
     * Shorthand for the four-argument overload, using DataBindingUtil's default component.
     */
    public static PdpSoftBulletsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static PdpSoftBulletsBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.view_pdp_soft_bullets, root, attachToRoot, bindingComponent);
    }
}
