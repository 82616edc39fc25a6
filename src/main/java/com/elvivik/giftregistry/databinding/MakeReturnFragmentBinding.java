/*
 * Declares the twelve views and the single presenter variable of the fragment_make_a_return
 * layout, leaving setMakeReturnPresenter to a subclass. inflate loads that layout through
 * DataBindingUtil, which produces the binding. The subclass constructor resolves the views and
 * passes them here in the parameter order below, where each is kept in a final public field.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.makereturn.ReturnInstructionPresenter;

/**
 * Binding for the fragment_make_a_return layout
 */
public abstract class MakeReturnFragmentBinding extends ViewDataBinding {

    /**
     * Public and final, so callers use the views directly and each reference stays fixed after
     * construction.
     */
    public final ScrollView scrollView;
    public final Button actionButton;
    public final TextView detailText;
    public final TextView headerText;
    public final TextView infoText;
    public final TextView noReceiptDetail;
    public final ImageView noReceiptIcon;
    public final TextView noReceiptTitle;
    public final TextView receiptDetail;
    public final ImageView receiptIcon;
    public final TextView receiptTitle;
    public final Toolbar toolbar;
    /**
     * Written by setMakeReturnPresenter in the subclass and read when a click arrives; null until
     * set.
     */
    protected ReturnInstructionPresenter makeReturnPresenter;

    protected MakeReturnFragmentBinding(final DataBindingComponent bindingComponent,
                                        final View view,
                                        final int localFieldCount,
                                        final ScrollView scrollView,
                                        final Button actionButton,
                                        final TextView detailText,
                                        final TextView headerText,
                                        final TextView infoText,
                                        final TextView noReceiptDetail,
                                        final ImageView noReceiptIcon,
                                        final TextView noReceiptTitle,
                                        final TextView receiptDetail,
                                        final ImageView receiptIcon,
                                        final TextView receiptTitle,
                                        final Toolbar toolbar) {

        // localFieldCount tells the base class how many observable fields this binding may track.
        super(bindingComponent, view, localFieldCount);

        // The subclass passes positional casts, so reordering these parameters means reordering
        // its casts too.
        this.scrollView = scrollView;
        this.actionButton = actionButton;
        this.detailText = detailText;
        this.headerText = headerText;
        this.infoText = infoText;
        this.noReceiptDetail = noReceiptDetail;
        this.noReceiptIcon = noReceiptIcon;
        this.noReceiptTitle = noReceiptTitle;
        this.receiptDetail = receiptDetail;
        this.receiptIcon = receiptIcon;
        this.receiptTitle = receiptTitle;
        this.toolbar = toolbar;
    }

    public static MakeReturnFragmentBinding inflate(final LayoutInflater inflater,
                                                    final ViewGroup viewGroup,
                                                    final boolean attach) {

        // Uses the app-wide default DataBindingComponent, which is null unless one has been set.
        return inflate(inflater, viewGroup, attach, DataBindingUtil.getDefaultComponent());
    }

    public static MakeReturnFragmentBinding inflate(final LayoutInflater inflater,
                                                    final ViewGroup viewGroup,
                                                    final boolean attach,
                                                    final DataBindingComponent bindingComponent) {

        // With attach true the inflated root is added to viewGroup; the cast expects the binding
        // built for fragment_make_a_return.
        return (MakeReturnFragmentBinding) DataBindingUtil.inflate(inflater,
                R.layout.fragment_make_a_return,
                viewGroup,
                attach,
                bindingComponent);
    }

    /**
     * The subclass stores the presenter, marks it dirty and requests a rebind.
     */
    public abstract void setMakeReturnPresenter(ReturnInstructionPresenter makeReturnPresenter);
}
