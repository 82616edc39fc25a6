/*
 * Declares the welcome layout's public views and a presenter variable whose setter a concrete
 * binding implements. The constructor hands the observable-field count to ViewDataBinding and
 * stores the five views. The inflate() overloads use DataBindingUtil with
 * R.layout.fragment_welcome and cast the result.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.welcome.WelcomePresenter;
import com.elvivik.giftregistry.view.GreetingView;

public abstract class WelcomeBaseBinding extends ViewDataBinding {
    /**
     * Protected and without a getter, so only subclasses and the package see it. It is set through
     * setPresenter().
     */
    protected WelcomePresenter presenter;
    public final Button primaryButton;
    public final LinearLayout buttonsContainer;
    public final Button secondaryButton;
    public final ImageView logoView;
    /**
     * A GreetingView, a view class of this app rather than a platform widget.
     */
    public final GreetingView greetingView;

    protected WelcomeBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , Button primaryButton
            , LinearLayout buttonsContainer
            , Button secondaryButton
            , ImageView logoView
            , GreetingView greetingView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.buttonsContainer = buttonsContainer;
        this.secondaryButton = secondaryButton;
        this.logoView = logoView;
        this.greetingView = greetingView;
    }

    public static WelcomeBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, with the component taken from DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static WelcomeBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast fails with ClassCastException if the layout is bound to another type.
        return (WelcomeBaseBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_welcome, root, attachToRoot, bindingComponent);
    }

    /**
     * Abstract, so the binding DataBindingUtil creates for this layout supplies how the presenter
     * is stored.
     */
    public abstract void setPresenter(WelcomePresenter presenter);
}
