/*
 * Declares the view fields and bindable variables for the event details home cell, and inflates
 * its layout. A subclass passes in the mapped views through the protected constructor and applies
 * a click handler and an event details model to them.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.registry.home.feed.EventDetailsCell;

/**
 * Base binding class for the home event details cell layout, extending {@link ViewDataBinding}.
 */
public abstract class HomeEventDetailsCellBinding extends ViewDataBinding {

    @NonNull
    public final TextView dateText;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView detailsText;
    @Bindable
    protected View.OnClickListener clickHandler;
    /**
     * Model variable for the cell. Like clickHandler, it is protected, so binding subclasses write
     * it directly.
     */
    @Bindable
    protected EventDetailsCell.ViewModel eventDetails;

    /**
    * setting up binding for the layout.
    */
    protected HomeEventDetailsCellBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView dateText,  Button actionButton,  ImageView iconImage,  TextView detailsText
    ) {
        // The super call records the root and the number of observed local fields before the view
        // references are stored.
        super(bindingComponent, root, localFieldCount );
        this.dateText = dateText;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.detailsText = detailsText;
    }

    /**
     * Inflates the layout with the default binding component.
    */
    @NonNull
    public static HomeEventDetailsCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout with the given binding component.
     */
    @NonNull
    public static HomeEventDetailsCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        // The cast holds only if the cell_home_event_details layout maps to this binding type;
        // otherwise it throws ClassCastException.
        return (HomeEventDetailsCellBinding)DataBindingUtil.inflate(inflater, R.layout.cell_home_event_details, root, attachToRoot, bindingComponent);

    }

}
