/*
 * Declares the current-address screen binding. It holds view references for the name, the two
 * address lines, the city line, the edit button, the icon, the progress bar and the headings, plus
 * a stub proxy for a network error view and protected presenter and view model slots. Static
 * inflate helpers build it from the current address layout through DataBindingUtil, and a subclass
 * supplies both setters.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.shipping_address.current.AddressViewModel;
import com.elvivik.giftregistry.ui.shipping_address.current.CurrentAddressPresenter;

public abstract class CurrentAddressBinding extends ViewDataBinding {
    public final TextView addressText;

    public final TextView addressLine2Text;

    public final TextView cityStateZipText;

    public final Button editButton;

    public final ImageView addressIcon;

    public final ProgressBar progressBar;

    public final TextView nameText;

    /**
     * Wraps a ViewStub: the network error view and any binding for it exist only after the stub
     * inflates.
     */
    public final ViewStubProxy networkErrorStub;

    public final TextView subhead;

    public final TextView title;

    /**
     * Both slots stay null until their setter runs. Subclasses read them during rebinds and
     * clicks.
     */
    protected CurrentAddressPresenter mPresenter;

    protected AddressViewModel mViewModel;

    /**
     * Each view is stored once in a final field after the superclass has allocated
     * _localFieldCount observer slots.
     */
    protected CurrentAddressBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            TextView addressText, TextView addressLine2Text, TextView cityStateZipText,
            Button editButton, ImageView addressIcon, ProgressBar progressBar,
            TextView nameText, ViewStubProxy networkErrorStub, TextView subhead,
            TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressText = addressText;
        this.addressLine2Text = addressLine2Text;
        this.cityStateZipText = cityStateZipText;
        this.editButton = editButton;
        this.addressIcon = addressIcon;
        this.progressBar = progressBar;
        this.nameText = nameText;
        this.networkErrorStub = networkErrorStub;
        this.subhead = subhead;
        this.title = title;
    }

    public abstract void setPresenter(CurrentAddressPresenter presenter);

    public abstract void setViewModel(AddressViewModel viewModel);

    public static CurrentAddressBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Falls back to the app-wide default DataBindingComponent, which is null unless one has
        // been registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CurrentAddressBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
            DataBindingComponent _bindingComponent) {
        // The cast holds only if DataBindingUtil produces a CurrentAddressBinding for this layout.
        return (CurrentAddressBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_current_address, root, attachToRoot, _bindingComponent);
    }
}
