/*
 * Declares the abstract binding for the fragment_offers layout. It holds public final references
 * to the layout's views, two bindable variables, and static inflate helpers. A concrete subclass
 * supplies the view instances by position through the constructor and implements the two setters.
 * Callers inflate through inflate and then call setOffersViewModel and setOffersHeaderModel; the
 * getters return whatever the protected fields currently hold.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.offers.OffersPresenter;
import com.elvivik.giftregistry.ui.offers.OffersViewModel;
import com.elvivik.giftregistry.view.expandable.ExpandableView;

/**
 * Extends ViewDataBinding, which drives observation and rebinding; this class itself only keeps
 * references and declares the variable accessors.
 */
public abstract class OffersBinding extends ViewDataBinding {
    public final View separatorView;
    /**
     * ViewStubProxy wraps a ViewStub so the binding can reach the stub's view once it has been
     * inflated; until then only the stub exists.
     */
    public final ViewStubProxy emptyStateStub;
    public final Button actionButton;
    public final ConstraintLayout containerLayout;
    public final TextView titleText;
    public final CardView headerCard;
    public final TextView subtitleText;
    public final TextView descriptionText;
    public final ImageView iconImage;
    public final TextView labelText;
    public final TextView priceText;
    public final TextView quantityText;
    public final TextView dateText;
    public final TextView addressText;
    public final TextView phoneText;
    /**
     * A second stub, handled the same way as emptyStateStub.
     */
    public final ViewStubProxy secondaryStateStub;
    public final CardView detailCard;
    public final TextView nameText;
    public final TextView statusText;
    public final TextView totalText;
    public final TextView shippingText;
    public final LinearLayout detailsLayout;
    public final TextView noteText;
    public final TextView codeText;
    public final TextView footerText;
    public final LinearLayout footerLayout;
    public final ConstraintLayout footerContainer;
    public final TextView expiryText;
    public final View dividerTop;
    public final View dividerBottom;
    public final View topSpacer;
    public final View bottomSpacer;
    public final TextView giftText;
    public final LinearLayout giftLayout;
    public final TextView giftPriceText;
    public final TextView giftCountText;
    public final LinearLayout summaryLayout;
    public final TextView summaryLabelText;
    public final TextView summaryValueText;
    public final ConstraintLayout actionContainer;
    public final CardView actionCard;
    public final TextView actionText;
    public final ExpandableView expandableSection;
    public final TextView expandableTitle;
    public final ImageView expandableIcon;
    public final TextView optionText;
    public final TextView optionSubText;
    public final TextView optionValueText;
    public final CardView offerCard;
    public final TextView offerText;
    public final ExpandableView offerExpandable;
    public final TextView offerLabelText;
    public final Toolbar toolbar;
    public final Button closeButton;
    /**
     * Holds the OffersPresenter variable. Both variables are protected so subclass setters can
     * assign them, and they stay null until assigned.
     */
    protected OffersPresenter offersViewModel;
    /**
     * Holds the OffersViewModel variable under the name offersHeaderModel.
     */
    protected OffersViewModel offersHeaderModel;

    /**
     * Arguments are positional, and their order differs from the field order. dividerTop,
     * dividerBottom, topSpacer and bottomSpacer come after offerLabelText here, although their
     * fields sit after expiryText, so a subclass must follow this signature rather than the field
     * list.
     */
    protected OffersBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            View separatorView, ViewStubProxy emptyStateStub, Button actionButton,
            ConstraintLayout containerLayout, TextView titleText, CardView headerCard,
            TextView subtitleText, TextView descriptionText, ImageView iconImage, TextView labelText,
            TextView priceText, TextView quantityText, TextView dateText, TextView addressText,
            TextView phoneText, ViewStubProxy secondaryStateStub, CardView detailCard, TextView nameText,
            TextView statusText, TextView totalText, TextView shippingText, LinearLayout detailsLayout,
            TextView noteText, TextView codeText, TextView footerText, LinearLayout footerLayout,
            ConstraintLayout footerContainer, TextView expiryText, TextView giftText, LinearLayout giftLayout,
            TextView giftPriceText, TextView giftCountText, LinearLayout summaryLayout, TextView summaryLabelText,
            TextView summaryValueText, ConstraintLayout actionContainer, CardView actionCard, TextView actionText,
            ExpandableView expandableSection, TextView expandableTitle, ImageView expandableIcon,
            TextView optionText, TextView optionSubText, TextView optionValueText, CardView offerCard,
            TextView offerText, ExpandableView offerExpandable, TextView offerLabelText, View dividerTop,
            View dividerBottom, View topSpacer, View bottomSpacer, Toolbar toolbar, Button closeButton) {
        // Java requires the super call first; localFieldCount sets how many observed-field slots
        // ViewDataBinding keeps for the subclass.
        super(bindingComponent, root, localFieldCount);
        // Each view is stored once and never reassigned, because every field is final; a null
        // argument stays null for the life of the binding.
        this.separatorView = separatorView;
        this.emptyStateStub = emptyStateStub;
        this.actionButton = actionButton;
        this.containerLayout = containerLayout;
        this.titleText = titleText;
        this.headerCard = headerCard;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.priceText = priceText;
        this.quantityText = quantityText;
        this.dateText = dateText;
        this.addressText = addressText;
        this.phoneText = phoneText;
        this.secondaryStateStub = secondaryStateStub;
        this.detailCard = detailCard;
        this.nameText = nameText;
        this.statusText = statusText;
        this.totalText = totalText;
        this.shippingText = shippingText;
        this.detailsLayout = detailsLayout;
        this.noteText = noteText;
        this.codeText = codeText;
        this.footerText = footerText;
        this.footerLayout = footerLayout;
        this.footerContainer = footerContainer;
        this.expiryText = expiryText;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.topSpacer = topSpacer;
        this.bottomSpacer = bottomSpacer;
        this.giftText = giftText;
        this.giftLayout = giftLayout;
        this.giftPriceText = giftPriceText;
        this.giftCountText = giftCountText;
        this.summaryLayout = summaryLayout;
        this.summaryLabelText = summaryLabelText;
        this.summaryValueText = summaryValueText;
        this.actionContainer = actionContainer;
        this.actionCard = actionCard;
        this.actionText = actionText;
        this.expandableSection = expandableSection;
        this.expandableTitle = expandableTitle;
        this.expandableIcon = expandableIcon;
        this.optionText = optionText;
        this.optionSubText = optionSubText;
        this.optionValueText = optionValueText;
        this.offerCard = offerCard;
        this.offerText = offerText;
        this.offerExpandable = offerExpandable;
        this.offerLabelText = offerLabelText;
        this.toolbar = toolbar;
        this.closeButton = closeButton;
    }

    /**
     * Uses the process-wide default DataBindingComponent, the one set through
     * DataBindingUtil.setDefaultComponent.
     */
    public static OffersBinding inflate(LayoutInflater inflater, ViewGroup root, boolean
            attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static OffersBinding inflate(LayoutInflater inflater, ViewGroup root, boolean
            attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_offers and returns the binding registered for that
        // layout; with attachToRoot false, the root only supplies layout parameters and the new
        // view is not added to it.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_offers, root, attachToRoot, bindingComponent);
    }

    /**
     * Returns the offersViewModel field as it stands, null unless a subclass has assigned it.
     */
    public OffersPresenter getOffersViewModel() {
        return offersViewModel;
    }

    /**
     * Abstract so the concrete subclass, which knows the layout's binding expressions, decides how
     * a new value is stored and bound.
     */
    public abstract void setOffersViewModel(OffersPresenter offersViewModel);

    /**
     * Follows the same contract as setOffersViewModel, but for the OffersViewModel variable.
     */
    public abstract void setOffersHeaderModel(OffersViewModel offersHeaderModel);

    /**
     * Returns the protected field as it stands, null unless a subclass has assigned it.
     */
    public OffersViewModel getOffersHeaderModel() {
        return offersHeaderModel;
    }
}
