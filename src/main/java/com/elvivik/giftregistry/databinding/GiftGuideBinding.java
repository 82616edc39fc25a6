/*
 * Base binding type for the gift guide screen. It holds the mapped views as public final fields
 * and the bound values as protected fields that a subclass's setters write. Two inflate overloads
 * build an instance from fragment_gift_guide. Callers push values through the abstract setters and
 * read the last stored value back through the getters.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.binding.ResourceText;
import com.elvivik.giftregistry.ui.gift_guide.GiftGuidePresenter;
import com.elvivik.giftregistry.view.GiftGuideCard;
import com.elvivik.giftregistry.view.GiftGuideRegistryGuidanceCard;

public abstract class GiftGuideBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final GiftGuideCard firstGuideCard;
    public final GiftGuideRegistryGuidanceCard guidanceCard;
    public final GiftGuideCard secondGuideCard;
    public final GiftGuideCard mainGuideCard;
    public final TextView subtitleView;
    public final TextView titleView;
    public final Toolbar toolbar;
    /**
     * Each bound value stays null until its setter stores one, and the matching getter returns it
     * unchanged.
     */
    protected GiftGuidePresenter viewModel;
    protected Drawable headerImage;
    protected ResourceText titleText;
    protected ResourceText subtitleText;
    protected String guidanceContent;
    protected Drawable cardImage;
    protected String cardTitle;
    protected String cardContent;

    /**
     * Only stores the views; localFieldCount goes to ViewDataBinding as the number of observed
     * fields the subclass tracks.
     */
    protected GiftGuideBinding(final android.databinding.DataBindingComponent bindingComponent, final View root,
                               final int localFieldCount, final AppBarLayout appBar, final GiftGuideCard firstGuideCard, final GiftGuideRegistryGuidanceCard guidanceCard, final GiftGuideCard secondGuideCard, final GiftGuideCard mainGuideCard, final TextView subtitleView, final TextView titleView, final Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.firstGuideCard = firstGuideCard;
        this.guidanceCard = guidanceCard;
        this.secondGuideCard = secondGuideCard;
        this.mainGuideCard = mainGuideCard;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.toolbar = toolbar;
    }

    /**
     * Delegates to the four-argument overload with DataBindingUtil's default component.
     */
    public static GiftGuideBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static GiftGuideBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on fragment_gift_guide producing a GiftGuideBinding; any other binding
        // type for that layout would throw ClassCastException here.
        return (GiftGuideBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_gift_guide, root, attachToRoot, bindingComponent);
    }

    /**
     * Abstract so the layout-specific subclass maps each value onto its own views; the getters
     * below read only the stored fields.
     */
    public abstract void setViewModel(com.elvivik.giftregistry.ui.gift_guide.GiftGuidePresenter viewModel);

    public abstract void setHeaderImage(android.graphics.drawable.Drawable headerImage);

    public abstract void setTitleText(com.elvivik.giftregistry.binding.ResourceText titleText);

    public abstract void setSubtitleText(com.elvivik.giftregistry.binding.ResourceText subtitleText);

    public abstract void setGuidanceContent(String guidanceContent);

    public abstract void setCardImage(android.graphics.drawable.Drawable cardImage);

    public abstract void setCardTitle(String cardTitle);

    public abstract void setCardContent(String cardContent);

    /**
     * Returns the stored presenter, which is null until setViewModel runs; no view is consulted.
     */
    public GiftGuidePresenter getViewModel() {
        return viewModel;
    }

    public Drawable getHeaderImage() {
        return headerImage;
    }

    public ResourceText getTitleText() {
        return titleText;
    }

    public ResourceText getSubtitleText() {
        return subtitleText;
    }

    public String getGuidanceContent() {
        return guidanceContent;
    }

    public Drawable getCardImage() {
        return cardImage;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public String getCardContent() {
        return cardContent;
    }
}
