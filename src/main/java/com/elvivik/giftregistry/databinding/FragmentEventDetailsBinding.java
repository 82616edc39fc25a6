/*
 * Declares the typed handle for the event-details layout: public final fields for its views, two
 * protected binding variables (a presenter and a view model), and static inflate helpers. The
 * constructor only hands the component, root view and observable-slot count to ViewDataBinding and
 * then stores the views it is given. Filling the variables and pushing their values into the views
 * is left to a subclass through the two abstract setters. Callers inflate first, then call
 * setViewModel and setListener; until the view model setter runs, getViewModel returns null.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.event_details.EventDetailPresenter;
import com.elvivik.giftregistry.ui.event_details.EventDetailsViewModel;
import com.elvivik.giftregistry.ui.event_details.detail.EventDetailView;

/**
 * Kept abstract: the variable setters and the work of applying values to views belong to a
 * subclass, while this class holds only the view references and the two variables.
 */
public abstract class FragmentEventDetailsBinding extends ViewDataBinding {

    // views
    public final AppBarLayout appBar;
    /**
     * Each view field is assigned once in the constructor from the caller's arguments and never
     * reassigned, so a reference read here stays the same object for the binding's lifetime.
     */
    public final Button submitButton;
    public final CardView cardView;
    public final ImageButton closeButton;
    public final Space topSpacer;
    public final TextView headerText;
    public final Space middleSpacer;
    public final TextView middleText;
    public final ScrollView scrollContainer;
    /**
     * Six detail rows of the same EventDetailView type, told apart only by field; code that drives
     * them must use the field the subclass pairs with each state and child model.
     */
    public final EventDetailView primaryDetail;
    public final EventDetailView secondaryDetail;
    public final EventDetailView tertiaryDetail;
    public final EventDetailView quaternaryDetail;
    public final EventDetailView quinaryDetail;
    public final EventDetailView senaryDetail;
    public final Space registrantSpacer;
    public final TextView registrantText;
    public final Space footerSpacer;
    public final TextView footerText;
    public final Space lowerSpacer;
    public final TextView lowerText;
    public final Space bottomSpacer;
    public final TextView bottomText;
    public final TextView dateText;
    public final Toolbar toolbar;

    // variables
    protected EventDetailPresenter listener;
    /**
     * Null until setViewModel is called; getViewModel returns this field as it is.
     */
    protected EventDetailsViewModel viewModel;

    /**
     * localFieldCount tells ViewDataBinding how many observable slots the subclass may register;
     * the views arrive already located, so nothing here searches the view hierarchy.
     */
    protected FragmentEventDetailsBinding(final DataBindingComponent bindingComponent, final View rootView, final int localFieldCount,
            final AppBarLayout appBar,
            final Button submitButton,
            final CardView cardView,
            final ImageButton closeButton,
            final Space topSpacer,
            final TextView headerText,
            final Space middleSpacer,
            final TextView middleText,
            final ScrollView scrollContainer,
            final EventDetailView primaryDetail,
            final EventDetailView secondaryDetail,
            final EventDetailView tertiaryDetail,
            final EventDetailView quaternaryDetail,
            final EventDetailView quinaryDetail,
            final EventDetailView senaryDetail,
            final Space registrantSpacer,
            final TextView registrantText,
            final Space footerSpacer,
            final TextView footerText,
            final Space lowerSpacer,
            final TextView lowerText,
            final Space bottomSpacer,
            final TextView bottomText,
            final TextView dateText,
            final Toolbar toolbar) {

        super(bindingComponent, rootView, localFieldCount);

        this.appBar = appBar;
        this.submitButton = submitButton;
        this.cardView = cardView;
        this.closeButton = closeButton;
        this.topSpacer = topSpacer;
        this.headerText = headerText;
        this.middleSpacer = middleSpacer;
        this.middleText = middleText;
        this.scrollContainer = scrollContainer;
        this.primaryDetail = primaryDetail;
        this.secondaryDetail = secondaryDetail;
        this.tertiaryDetail = tertiaryDetail;
        this.quaternaryDetail = quaternaryDetail;
        this.quinaryDetail = quinaryDetail;
        this.senaryDetail = senaryDetail;
        this.registrantSpacer = registrantSpacer;
        this.registrantText = registrantText;
        this.footerSpacer = footerSpacer;
        this.footerText = footerText;
        this.lowerSpacer = lowerSpacer;
        this.lowerText = lowerText;
        this.bottomSpacer = bottomSpacer;
        this.bottomText = bottomText;
        this.dateText = dateText;
        this.toolbar = toolbar;
    }

    /**
     * @return The bound view model, or null if none is set.
     */
    public EventDetailsViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * In the subclass shown, storing the presenter also marks a dirty bit and schedules a rebind,
     * while the close click reads the stored presenter at click time.
     */
    public abstract void setListener(final EventDetailPresenter listener);
    /**
     * In the subclass shown, the model is registered for change notifications before it is stored,
     * so later property changes on it trigger partial rebinds.
     */
    public abstract void setViewModel(final EventDetailsViewModel model);

    /**
     * Inflate a view backed by a data binding instance.
     * @param inflater LayoutInflater instance
     * @param container The parent ViewGroup to inflate into
     * @param attachToContainer Whether to attach to the container or not
     * @return Returns the data binding instance.
     */
    public static FragmentEventDetailsBinding inflate(final LayoutInflater inflater,
            final ViewGroup container,
            final boolean attachToContainer) {
        // Delegates with the component currently set as default in DataBindingUtil, which may be
        // null; a specific component can only be supplied through the four-argument overload.
        return inflate(inflater, container, attachToContainer, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate a view backed by a data binding instance.
     * @param inflater LayoutInflater instance
     * @param container The parent ViewGroup to inflate into
     * @param attachToContainer Whether to attach to the container or not
     * @param bindingComponent The binding component to use
     * @return Returns the data binding instance.
     */
    public static FragmentEventDetailsBinding inflate(final LayoutInflater inflater,
            final ViewGroup container,
            final boolean attachToContainer,
            final DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_event_details and returns the binding for that layout;
        // when attachToContainer is true the inflated root is added to container.
        return DataBindingUtil.inflate(
                inflater, R.layout.fragment_event_details, container, attachToContainer, bindingComponent);
    }
}
