/*
 * Declares the binding for the fragment_return_barcode layout. It holds the app bar, toolbar and
 * list, the nested header binding, a presenter and a state item. The two static inflate overloads
 * pass the layout id to DataBindingUtil, which returns the concrete binding for that layout. The
 * three-argument overload supplies the default binding component. The setters are abstract, so the
 * concrete class can mark its own dirty bits and request a rebind when a variable changes, while
 * the getters return whatever was last stored.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.makereturn.ReturnBarcodePresenter;
import com.elvivik.giftregistry.ui.makereturn.ReturnBarcodeState;

public abstract class FragmentReturnBarcodeBinding extends ViewDataBinding {

    public final AppBarLayout appBar;

    public final MakeReturnBaseBinding header;

    public final RecyclerView recyclerView;

    public final Toolbar toolbar;

    /**
     * Receives binding variable 181; the concrete class reads it only when a toolbar click
     * arrives.
     */
    protected ReturnBarcodePresenter presenter;

    /**
     * Receives binding variable 127; its state decides whether the header is expanded and whether
     * the loading overlay shows.
     */
    protected ReturnBarcodeState item;

    protected FragmentReturnBarcodeBinding(final DataBindingComponent bindingComponent,
                                           final View root,
                                           final int localFieldCount,
                                           final AppBarLayout appBar,
                                           final MakeReturnBaseBinding header,
                                           final RecyclerView recyclerView,
                                           final Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.header = header;
        // Ties the header binding to this one as a child, so the concrete class can invalidate it,
        // query it for pending work and run its bindings along with its own; the header argument
        // must therefore be non-null.
        setContainedBinding(this.header);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setPresenter(ReturnBarcodePresenter presenter);

    public abstract void setItem(ReturnBarcodeState item);

    public static FragmentReturnBarcodeBinding inflate(final LayoutInflater inflater,
                                                       final ViewGroup parent,
                                                       final boolean attach) {
        // Same as the four-argument overload with DataBindingUtil's default component.
        return inflate(inflater, parent, attach, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentReturnBarcodeBinding inflate(final LayoutInflater inflater,
                                                       final ViewGroup parent,
                                                       final boolean attach,
                                                       final DataBindingComponent component) {
        // attach has the usual LayoutInflater meaning: whether the inflated root is added to
        // parent or only measured against it.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_return_barcode, parent, attach, component);
    }

    public ReturnBarcodePresenter getPresenter() {
        return presenter;
    }

    public ReturnBarcodeState getItem() {
        return item;
    }
}
