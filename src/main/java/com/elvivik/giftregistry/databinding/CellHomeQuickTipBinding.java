/*
 * Abstract binding for the quick-tip cell, exposing title, icon and subtitle views and holding two
 * variables: a QuickTipCell.ViewModel with the tip's content and the QuickTipCell itself. Both
 * inflate overloads go through DataBindingUtil.inflate with cell_home_quick_tip, the shorter one
 * using the default component.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.registry.home.feed.QuickTipCell;

public abstract class CellHomeQuickTipBinding extends ViewDataBinding {
    public final TextView title;
    public final ImageView icon;
    public final TextView subtitle;
    protected QuickTipCell.ViewModel viewModelItem;
    protected QuickTipCell viewModel;


    /**
     * Views are taken as title, icon, subtitle, matching the field order; the subclass supplies
     * them from mapped slots 3, 1 and 2.
     */
    protected CellHomeQuickTipBinding(DataBindingComponent component, View root, int localFieldCount, TextView title, ImageView icon, TextView subtitle) {
        super(component, root, localFieldCount);
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
    }

    public static CellHomeQuickTipBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CellHomeQuickTipBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
        return (CellHomeQuickTipBinding) DataBindingUtil.inflate(inflater, R.layout.cell_home_quick_tip, root, attachToRoot, component);
    }
}
