/*
 * Connects the legal list layout to a LegalListPresenter. The public constructor resolves the
 * layout's views into a seven-slot array, and the private one stores them and creates one
 * ViewClickListener per clickable view. executeBindings attaches those listeners to the toolbar
 * and four text views. Each click comes back through onItemClicked with the listener's id, which
 * picks the presenter method to call. A dirty-flag word guarded by this object's lock records
 * pending work: bit 2 marks a full invalidation and bit 1 a new presenter, and only bit 2 leads to
 * listener binding.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.legal.list.LegalListPresenter;
import com.elvivik.giftregistry.ui.listener.ViewClickListener;

/**
 * Binding implementation for the legal list layout
 */
public class LegalListBinding2 extends LegalListBinding implements ViewClickListener.ItemClickCallback {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lets mapBindings place the app_bar view, found by its id, into slot 6 of the bindings array;
     * mapBindings fills the other slots from the layout itself.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.app_bar, 6);
    }
    // views
    private final LinearLayout contentLayout;
    private final TextView headerText;
    private final TextView bodyText;
    private final TextView linkText;
    private final TextView footerText;
    // listeners
    private final View.OnClickListener navigationListener;
    private final View.OnClickListener secondaryActionListener;
    private final View.OnClickListener tertiaryActionListener;
    private final View.OnClickListener firstActionListener;
    private final View.OnClickListener secondActionListener;
    // property id flags
    private long mDirtyFlags = -1L;

    public LegalListBinding2(final DataBindingComponent bindingComponent, final View root) {

        // Seven slots, indexes 0 to 6; the cast indexes in the private constructor must match
        // these positions.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LegalListBinding2(final DataBindingComponent bindingComponent,
                              final View root,
                              final Object[] bindings) {

        // Slot 6 is the app bar and slot 1 the toolbar handed to the base class; a cast to the
        // wrong type would throw ClassCastException here.
        super(bindingComponent,
                root,
                0,
                (AppBarLayout) bindings[6],
                (Toolbar) bindings[1]);

        // view setup
        this.contentLayout = (LinearLayout) bindings[0];
        // Clearing the tag removes the marker the layout used so mapBindings could find the view,
        // leaving the tag free for other use.
        this.contentLayout.setTag(null);
        this.headerText = (TextView) bindings[2];
        this.headerText.setTag(null);
        this.bodyText = (TextView) bindings[3];
        this.bodyText.setTag(null);
        this.linkText = (TextView) bindings[4];
        this.linkText.setTag(null);
        this.footerText = (TextView) bindings[5];
        this.footerText.setTag(null);
        this.toolbar.setTag(null);
        // internal setup
        this.setRootTag(root);
        // Each listener carries a fixed id that onItemClicked switches on: 1 back, 2 terms, 3
        // privacy, 4 California privacy, 5 licenses. They are created once here, so every
        // rebinding reuses the same objects.
        this.navigationListener = new ViewClickListener(this, 1);
        this.secondaryActionListener = new ViewClickListener(this, 5);
        this.tertiaryActionListener = new ViewClickListener(this, 4);
        this.firstActionListener = new ViewClickListener(this, 2);
        this.secondActionListener = new ViewClickListener(this, 3);
        // Sets bit 2 before the first pass, replacing the field's initial -1, so the first
        // executeBindings attaches all listeners.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // Assigning replaces any pending bits; only bit 2 is tested by executeBindings, so it
            // covers everything.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            // True from any setter or invalidateAll until the next executeBindings resets the
            // flags to 0.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {

        boolean variableSet = true;

        // Only variable id 181 is accepted; for any other id nothing is stored and false tells the
        // caller the layout has no such variable.
        if (181 == variableId) {
            setViewModel((LegalListPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(final LegalListPresenter viewModel) {
        // store model
        this.viewModel = viewModel;
        // update flags
        synchronized (this) {
            // Marks bit 1 under the lock. executeBindings tests only bit 2, so a new presenter
            // binds nothing by itself; clicks still reach it because onItemClicked reads viewModel
            // at click time.
            this.mDirtyFlags |= 1L;
        }
        // tell data binding about change
        this.notifyPropertyChanged(181);
        // tell views their data changed
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;

        synchronized (this) {
            // Snapshot and reset happen under one lock, so a setter that runs after this block
            // leaves its bit for the next pass instead of losing it.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        final LegalListPresenter itemAdapter = this.viewModel;

        // True after invalidateAll (flags 2, and 2 & 2 = 2), false after only setViewModel (flags
        // 1, and 1 & 2 = 0).
        if ((dirtyFlags & 2L) != 0) {
            // bind listeners
            this.headerText.setOnClickListener(this.firstActionListener);
            this.bodyText.setOnClickListener(this.secondActionListener);
            this.linkText.setOnClickListener(this.tertiaryActionListener);
            this.footerText.setOnClickListener(this.secondaryActionListener);
            this.toolbar.setNavigationOnClickListener(this.navigationListener);
        }
    }

    @Override
    public final void onItemClicked(final int clickId, final View view) {

        // clickId is the id given to the ViewClickListener in the constructor; an id outside 1 to
        // 5 matches no case and nothing runs.
        switch (clickId) {
            case 1: {
                // navigateBackClicked
                final LegalListPresenter presenter = this.viewModel;
                // viewModel is read when the click happens, so a click before setViewModel, or
                // after it was set to null, is ignored.
                if (presenter != null) {
                    presenter.onBackClicked();
                }
                break;
            }
            case 2: {
                final LegalListPresenter presenter = this.viewModel;
                if (presenter != null) {
                    presenter.onTermsClicked();
                }
                break;
            }
            case 3: {
                final LegalListPresenter presenter = this.viewModel;
                if (presenter != null) {
                    presenter.onPrivacyClicked();
                }
                break;
            }
            case 4: {
                final LegalListPresenter presenter = this.viewModel;
                if (presenter != null) {
                    presenter.onCaliforniaPrivacyClicked();
                }
                break;
            }
            case 5: {
                final LegalListPresenter presenter = this.viewModel;
                if (presenter != null) {
                    presenter.onLicensesClicked();
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {

        // localFieldCount is 0, so no observable field is ever registered and there is no change
        // to act on.
        return false;
    }
}
