/*
 * Exposes the app bar, toolbar and web view of the web view layout as public fields for screen
 * code to use directly, and declares no variable setters. The constructor passes the
 * observable-field count to ViewDataBinding and stores the three views. Both inflate() overloads
 * end in DataBindingUtil with R.layout.fragment_web_view and cast the result.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.elvivik.GuestRegistry.R;

public abstract class WebViewBaseBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final Toolbar toolbar;
    public final WebView webView;

    protected WebViewBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , AppBarLayout appBar
            , Toolbar toolbar
            , WebView webView
    ) {
        // WebViewBinding passes 0 here, since it observes nothing.
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    public static WebViewBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, with the component taken from DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static WebViewBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast fails with ClassCastException if the layout yields another binding type.
        return (WebViewBaseBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_web_view, root, attachToRoot, bindingComponent);
    }
}
