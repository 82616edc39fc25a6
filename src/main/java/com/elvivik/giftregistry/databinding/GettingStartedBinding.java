/*
 * Declares the view handles and two bindable variables for the layout
 * R.layout.fragment_getting_started. The views are a title, a subtitle, a progress bar, primary
 * and secondary buttons, and an included toolbar that has its own binding. Instances come from the
 * inflate overloads through DataBindingUtil. A CreateNameSessionPresenter and a ViewState are then
 * supplied through the abstract setters of a concrete subclass.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.common.ViewState;
import com.elvivik.giftregistry.ui.create.CreateNameSessionPresenter;

public abstract class GettingStartedBinding extends ViewDataBinding {
    /**
     * The included toolbar layout comes with its own AbstractCreateBinding rather than a plain
     * view.
     */
    public final AbstractCreateBinding toolbar;

    public final TextView title;

    public final TextView subtitle;

    public final ProgressBar progress;

    public final Button primaryButton;

    public final Button secondaryButton;

    /**
     * Presenter for the getting-started screen.
     */
    protected CreateNameSessionPresenter createViewModel;

    /**
     * Holds the shared view state for the screen.
     */
    protected ViewState commonViewModel;

    protected GettingStartedBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                    AbstractCreateBinding toolbar, TextView title, TextView subtitle, ProgressBar progress, Button primaryButton, Button secondaryButton) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        // Registers this binding as the toolbar binding's container, so the toolbar's rebind
        // requests are scheduled through this binding and happen together with it.
        setContainedBinding(this.toolbar);
        this.title = title;
        this.subtitle = subtitle;
        this.progress = progress;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    public static GettingStartedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast relies on DataBindingUtil mapping fragment_getting_started to a subclass of this
     * type.
     */
    public static GettingStartedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (GettingStartedBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_getting_started, root, attachToRoot, bindingComponent);
    }

    public abstract void setCommonViewModel(ViewState commonViewModel);

    public abstract void setCreateViewModel(CreateNameSessionPresenter createViewModel);
}
