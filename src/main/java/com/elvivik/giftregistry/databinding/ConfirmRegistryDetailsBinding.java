/*
 * Abstract holder for the confirm-registry-details fragment: final references to its eighteen
 * views, two protected bindable variables, and static inflate methods. A subclass supplies the
 * views through the constructor and implements setPresenter and setDetails; the inflate overloads
 * route through DataBindingUtil with the fragment_confirm_registry_details layout and cast the
 * result to this type.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.confirm_registry_details.ConfirmRegistryDetailsPresenter;
import com.elvivik.giftregistry.ui.confirm_registry_details.ConfirmRegistryDetailsViewModel;

public abstract class ConfirmRegistryDetailsBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final TextView summaryText;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView registryNameText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView registryTypeText;
    @NonNull
    public final LinearLayout detailsLayout;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final CheckBox agreeCheckBox;
    @NonNull
    public final Button secondaryButton;
    /**
     * No getter reads these back here; setPresenter and setDetails are the abstract entry points
     * that a subclass uses to store them.
     */
    protected ConfirmRegistryDetailsPresenter setDetailsHandler;
    protected ConfirmRegistryDetailsViewModel setDetailsViewModel;

    /**
     * A subclass must pass views in exactly this order; eight parameters are TextViews and two are
     * Buttons, so swapping two of the same type still compiles but binds the wrong view.
     */
    protected ConfirmRegistryDetailsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView titleText
        , TextView subtitleText
        , TextView dateText
        , AppBarLayout appBar
        , ImageButton closeButton
        , ConstraintLayout rootLayout
        , Button primaryButton
        , TextView summaryText
        , FrameLayout contentFrame
        , NestedScrollView scrollView
        , TextView registryNameText
        , TextView footerText
        , Toolbar toolbar
        , TextView registryTypeText
        , LinearLayout detailsLayout
        , TextView descriptionText
        , CheckBox agreeCheckBox
        , Button secondaryButton
        ) {
        // The base class records the component, root and observable slot count before the view
        // fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.appBar = appBar;
        this.closeButton = closeButton;
        this.rootLayout = rootLayout;
        this.primaryButton = primaryButton;
        this.summaryText = summaryText;
        this.contentFrame = contentFrame;
        this.scrollView = scrollView;
        this.registryNameText = registryNameText;
        this.footerText = footerText;
        this.toolbar = toolbar;
        this.registryTypeText = registryTypeText;
        this.detailsLayout = detailsLayout;
        this.descriptionText = descriptionText;
        this.agreeCheckBox = agreeCheckBox;
        this.secondaryButton = secondaryButton;
    }
    /**
     * Both setters accept null, which clears the stored variable.
     */
    public abstract void setPresenter(@Nullable ConfirmRegistryDetailsPresenter DetailsHandler);
    public abstract void setDetails(@Nullable ConfirmRegistryDetailsViewModel DetailsViewModel);

    @NonNull
    public static ConfirmRegistryDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component so both overloads end in the same DataBindingUtil call.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ConfirmRegistryDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, builds its binding and returns it; the cast narrows
        // that to this type.
        return (ConfirmRegistryDetailsBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_confirm_registry_details, root, attachToRoot, bindingComponent);
    }

}
