/*
 * Abstract binding for the empty most-wanted cell: it exposes a description, a subtitle and a
 * button as public fields and holds a CardViewModel for the subclass to bind. Both inflate
 * overloads resolve to DataBindingUtil.inflate with the cell_home_most_wanted_empty layout, the
 * shorter form using the default binding component.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.registry.home.feed.CardViewModel;

public abstract class CellHomeMostWantedEmptyBinding extends ViewDataBinding {
    public final TextView description;
    public final TextView subtitle;
    public final Button button;
    protected CardViewModel viewModel;


    /**
     * The views arrive as button, subtitle, description, the reverse of the field order, so a
     * subclass must pass them in this parameter order.
     */
    protected CellHomeMostWantedEmptyBinding(DataBindingComponent component, View root, int localFieldCount, Button button, TextView subtitle, TextView description) {
        super(component, root, localFieldCount);
        this.button = button;
        this.subtitle = subtitle;
        this.description = description;
    }

    public static CellHomeMostWantedEmptyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CellHomeMostWantedEmptyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
        return (CellHomeMostWantedEmptyBinding) DataBindingUtil.inflate(inflater, R.layout.cell_home_most_wanted_empty, root, attachToRoot, component);
    }
}
