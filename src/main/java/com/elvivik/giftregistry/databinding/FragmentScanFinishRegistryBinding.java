/*
 * Declares the binding for the fragment_scan_finish_registry layout. It holds the toolbar, title,
 * ready-to-scan text, scan and burst icons, finish and cancel buttons, and four bound variables: a
 * presenter, a showFinish flag, registry text and a loading flag. The setters are abstract so the
 * concrete class can mark a dirty bit per variable. The getters return the stored values, so the
 * booleans read false until they are set. The two inflate overloads pass the layout id to
 * DataBindingUtil; the three-argument one supplies the default component.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.binding.ResourceText;
import com.elvivik.giftregistry.ui.scan.finish_registry.FinishRegistryPresenter;

public abstract class FragmentScanFinishRegistryBinding extends ViewDataBinding {

    public final AppBarLayout appBar;

    public final ImageView burstIcon;

    /**
     * Filled from root2; the constructor's root argument goes to the superclass as the binding's
     * root view.
     */
    public final ConstraintLayout root;

    public final Button finishButton;

    public final ConstraintLayout imageContainer;

    public final TextView title;

    public final TextView readyToScanText;

    public final ImageView scanIcon;

    public final Button cancelButton;

    public final Toolbar toolbar;

    /**
     * Receives binding variable 181; it is read only in click handling.
     */
    protected FinishRegistryPresenter viewModel;

    /**
     * Receives binding variable 148; it decides whether the finish button or the cancel button is
     * visible, never both.
     */
    protected boolean showFinish;

    /**
     * Receives binding variable 16; it supplies the title text.
     */
    protected ResourceText registry;

    /**
     * Receives binding variable 133; it is forwarded to the included loading layout.
     */
    protected boolean loading;

    protected FragmentScanFinishRegistryBinding(final DataBindingComponent bindingComponent,
                                                final View root,
                                                final int localFieldCount,
                                                final AppBarLayout appBar,
                                                final ImageView burstIcon,
                                                final ConstraintLayout root2,
                                                final Button finishButton,
                                                final ConstraintLayout imageContainer,
                                                final TextView title,
                                                final TextView readyToScanText,
                                                final ImageView scanIcon,
                                                final Button cancelButton,
                                                final Toolbar toolbar) {
        // The concrete class passes the index 0 view both as root and as root2.
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.burstIcon = burstIcon;
        this.root = root2;
        this.finishButton = finishButton;
        this.imageContainer = imageContainer;
        this.title = title;
        this.readyToScanText = readyToScanText;
        this.scanIcon = scanIcon;
        this.cancelButton = cancelButton;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(FinishRegistryPresenter viewModel);

    public abstract void setShowFinish(boolean showFinish);

    public abstract void setRegistry(ResourceText registry);

    public abstract void setLoading(boolean loading);

    public FinishRegistryPresenter getViewModel() {
        return viewModel;
    }

    public boolean getShowFinish() {
        return showFinish;
    }

    public ResourceText getRegistry() {
        return registry;
    }

    public boolean getLoading() {
        return loading;
    }

    public static FragmentScanFinishRegistryBinding inflate(final LayoutInflater inflater,
                                                            final ViewGroup parent, final boolean attach) {
        // Same as the four-argument overload with DataBindingUtil's default component.
        return inflate(inflater, parent, attach, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentScanFinishRegistryBinding inflate(final LayoutInflater inflater,
                                                            final ViewGroup parent,
                                                            final boolean attach,
                                                            final DataBindingComponent component) {
        // attach decides whether the inflated root is added to parent.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_scan_finish_registry, parent, attach, component);
    }
}
