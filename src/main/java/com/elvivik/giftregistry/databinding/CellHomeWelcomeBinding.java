/*
 * Declares the binding type for the cell_home_welcome layout. It exposes the welcome text, avatar
 * and date text views and holds the GreetingMessage that the concrete subclass binds. Static
 * inflate helpers create the binding from R.layout.cell_home_welcome.
 */
package com.elvivik.giftregistry.databinding;

import com.elvivik.GuestRegistry.R;

public abstract class CellHomeWelcomeBinding extends android.databinding.ViewDataBinding {

    /**
     * Set through the subclass's setFeedItem or setVariable. When it is null, the subclass binds
     * null texts and resource 0.
     */
    protected com.elvivik.giftregistry.ui.registry.home.feed.GreetingMessage feedItem;
    public final android.widget.TextView welcomeText;
    public final android.widget.ImageView avatar;
    public final android.widget.TextView dateText;
    protected CellHomeWelcomeBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView welcomeText
        , android.widget.ImageView avatar
        , android.widget.TextView dateText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.welcomeText = welcomeText;
        this.avatar = avatar;
        this.dateText = dateText;
    }
    public static CellHomeWelcomeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CellHomeWelcomeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The cast is valid because the binding built for R.layout.cell_home_welcome is a subclass
        // of this type.
        return (CellHomeWelcomeBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.cell_home_welcome, root, attachToRoot, bindingComponent);
    }

}
