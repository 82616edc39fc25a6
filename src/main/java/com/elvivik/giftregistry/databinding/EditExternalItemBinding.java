/*
 * Declares the views, presenter and view model that the external-item edit bindings share, and
 * inflates R.layout.fragment_edit_external_item through DataBindingUtil, casting the result to
 * this type. Subclasses pass every mapped view into the constructor, which stores each one in a
 * public final field. They also implement the two setters, which store the presenter and view
 * model and schedule a rebind.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.Barrier;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.view.NotesView;

/**
 * Abstract so that a subclass supplies the setters and the binding work. Each view is set once in
 * the constructor and exposed as a public final field.
 */
public abstract class EditExternalItemBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final FrameLayout addToRegistryButtonBar;

    public final ImageView imageView;

    public final View infoDividerView;

    public final ConstraintLayout extItemLinkLayout;

    public final Barrier mostWantedBarrier;

    public final View mostWantedDividerView;

    public final SwitchCompat mostWantedSwitch;

    public final TextView mostWantedTextView;

    public final NotesView notesView;

    public final TextView visibilityInfoText;

    public final Barrier visibleBarrier;

    public final View visibleDividerView;

    public final SwitchCompat visibleSwitch;

    public final TextView visibleTextView;

    public final TextView extItemSecondaryLabel;

    public final ScrollView registryItemDetailContainer;

    public final ConstraintLayout registryItemLayout;

    public final TextView extItemCustomLabel;

    public final Button addToRegistryButton;

    public final TextView extItemGiftType;

    public final Toolbar toolbar;
    /**
     * Written by the subclass setters and read when bindings or clicks run; protected so that
     * subclasses can reach them directly.
     */
    protected com.elvivik.giftregistry.ui.edit_item.external.EditExternalItemPresenter mPresenter;
    protected com.elvivik.giftregistry.ui.edit_item.external.ExternalItemViewModel mViewModel;

    /**
     * localFieldCount is the number of objects the subclass observes; EditRegistryItemBinding
     * passes 2. Each argument is stored as given, so the subclass must pass the views in exactly
     * this order.
     */
    protected EditExternalItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            FrameLayout addToRegistryButtonBar, AppBarLayout appBar,
            ImageView imageView, View infoDividerView, ConstraintLayout extItemLinkLayout,
            Barrier mostWantedBarrier, View mostWantedDividerView, SwitchCompat mostWantedSwitch,
            TextView mostWantedTextView, NotesView notesView, TextView visibilityInfoText,
            Barrier visibleBarrier, View visibleDividerView, SwitchCompat visibleSwitch,
            TextView visibleTextView, TextView extItemSecondaryLabel, ScrollView registryItemDetailContainer,
            ConstraintLayout registryItemLayout, TextView extItemCustomLabel, Button addToRegistryButton,
            TextView extItemGiftType, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.addToRegistryButtonBar = addToRegistryButtonBar;
        this.appBar = appBar;
        this.imageView = imageView;
        this.infoDividerView = infoDividerView;
        this.extItemLinkLayout = extItemLinkLayout;
        this.mostWantedBarrier = mostWantedBarrier;
        this.mostWantedDividerView = mostWantedDividerView;
        this.mostWantedSwitch = mostWantedSwitch;
        this.mostWantedTextView = mostWantedTextView;
        this.notesView = notesView;
        this.visibilityInfoText = visibilityInfoText;
        this.visibleBarrier = visibleBarrier;
        this.visibleDividerView = visibleDividerView;
        this.visibleSwitch = visibleSwitch;
        this.visibleTextView = visibleTextView;
        this.extItemSecondaryLabel = extItemSecondaryLabel;
        this.registryItemDetailContainer = registryItemDetailContainer;
        this.registryItemLayout = registryItemLayout;
        this.extItemCustomLabel = extItemCustomLabel;
        this.addToRegistryButton = addToRegistryButton;
        this.extItemGiftType = extItemGiftType;
        this.toolbar = toolbar;
    }

    /**
     * In EditRegistryItemBinding this stores the presenter, sets its dirty bit and requests a
     * rebind.
     */
    public abstract void setPresenter(com.elvivik.giftregistry.ui.edit_item.external.EditExternalItemPresenter Presenter);

    /**
     * In EditRegistryItemBinding this also starts observing the view model, so that its property
     * changes trigger rebinds.
     */
    public abstract void setViewModel(com.elvivik.giftregistry.ui.edit_item.external.ExternalItemViewModel ViewModel);

    /**
     * Returns the last view model set, or null if none has been set.
     */
    public com.elvivik.giftregistry.ui.edit_item.external.ExternalItemViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default DataBindingComponent, which stays null unless the app installs one through
     * DataBindingUtil.setDefaultComponent.
     */
    public static EditExternalItemBinding inflate(
            LayoutInflater inflater,
            ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only while the binding for this layout is a subclass of this type.
     * attachToRoot follows LayoutInflater rules, so when it is true the inflated view is added to
     * root.
     */
    public static EditExternalItemBinding inflate(
            LayoutInflater inflater,
            ViewGroup root,
            boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (EditExternalItemBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_edit_external_item, root, attachToRoot,
                bindingComponent);
    }
}
