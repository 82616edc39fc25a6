/*
 * Base binding for the home checklist progress cell. It exposes the cell's icon, label, percent,
 * progress bar and count views, and holds a CardViewModel2 field for a subclass to bind. The
 * static inflate methods are the entry point: both inflate the cell layout through DataBindingUtil
 * and return the binding it produces.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.registry.home.feed.CardViewModel2;

public abstract class HomeChecklistProgressBinding extends ViewDataBinding {

    protected CardViewModel2 mViewModel;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;
    @NonNull
    public final TextView percent;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView count;

    protected HomeChecklistProgressBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , TextView label
        , TextView percent
        , ProgressBar progressBar
        , TextView count
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.label = label;
        this.percent = percent;
        this.progressBar = progressBar;
        this.count = count;
    }

    @NonNull
    public static HomeChecklistProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable
     ViewGroup root, boolean attachToRoot) {
        // Falls back to the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeChecklistProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable
     ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only if the cell_home_checklist_progress layout is bound by a subclass of
        // this class; attachToRoot has the usual LayoutInflater meaning.
        return (HomeChecklistProgressBinding)DataBindingUtil.inflate(inflater, R.layout.cell_home_checklist_progress, root, attachToRoot, bindingComponent);
    }

}
