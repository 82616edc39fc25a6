/*
 * Binds fragment_make_a_return to a ReturnInstructionPresenter through three click listeners. The
 * constructor resolves thirteen view slots, gives twelve to the base class, keeps slot 0 as a
 * private LinearLayout and creates listeners with ids 1 to 3. executeBindings attaches them to the
 * toolbar, the action button and the header text when the invalidation bit 2 is set, and
 * onItemClicked routes each id to a presenter method. Setting the presenter sets only bit 1, which
 * attaches nothing; the presenter is looked up at click time.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.listener.ViewClickListener;
import com.elvivik.giftregistry.ui.makereturn.ReturnInstructionPresenter;

/**
 * Binding implementation for the fragment_make_a_return layout
 */
public class MakeReturnFragmentBindingImpl extends MakeReturnFragmentBinding implements ViewClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.return_receipt_icon, 5);
        sViewsWithIds.put(R.id.return_receipt_title, 6);
        sViewsWithIds.put(R.id.return_receipt_detail, 7);
        sViewsWithIds.put(R.id.return_no_receipt_icon, 8);
        sViewsWithIds.put(R.id.return_no_receipt_title, 9);
        sViewsWithIds.put(R.id.return_no_receipt_detail, 10);
        sViewsWithIds.put(R.id.return_info, 11);
        // Slots 4 to 12 are filled by view id; mapBindings fills slots 0 to 3 from the layout
        // itself.
        sViewsWithIds.put(R.id.return_detail, 12);
    }

    // views
    private final LinearLayout contentLayout;
    // listeners
    private final View.OnClickListener secondaryClickListener;
    private final View.OnClickListener navigateUpListener;
    private final View.OnClickListener tertiaryClickListener;
    // property id flags
    private long mDirtyFlags = -1;

    public MakeReturnFragmentBindingImpl(final DataBindingComponent bindingComponent, final View root) {

        // Thirteen slots, indexes 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private MakeReturnFragmentBindingImpl(final DataBindingComponent bindingComponent,
                                          final View root,
                                          final Object[] bindings) {

        // Slot 4, the content id, is cast to ScrollView and becomes scrollView; the casts follow
        // the base constructor's parameter order.
        super(bindingComponent,
                root,
                0,
                (ScrollView) bindings[4],
                (Button) bindings[2],
                (TextView) bindings[12],
                (TextView) bindings[3],
                (TextView) bindings[11],
                (TextView) bindings[10],
                (ImageView) bindings[8],
                (TextView) bindings[9],
                (TextView) bindings[7],
                (ImageView) bindings[5],
                (TextView) bindings[6],
                (Toolbar) bindings[1]);

        // view setup
        this.actionButton.setTag(null);
        // The root in slot 0 has no field in the base class, so it is stored here.
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.headerText.setTag(null);
        this.toolbar.setTag(null);
        // internal setup
        this.setRootTag(root);
        // Ids pair with onItemClicked: 1 navigateBack on the toolbar, 2 openStoreFinder on the
        // action button, 3 openReturnHelp on the header text.
        this.secondaryClickListener = new ViewClickListener(this, 3);
        this.navigateUpListener = new ViewClickListener(this, 1);
        this.tertiaryClickListener = new ViewClickListener(this, 2);
        // Sets the flags to 2 so the first pass attaches all three listeners.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment replaces any pending bit 1; only bit 2 is tested by executeBindings.
            this.mDirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any setter or invalidateAll until executeBindings resets the flags to 0.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;

        // Only variable id 181 is accepted; any other id returns false and stores nothing.
        if (181 == variableId) {
            setMakeReturnPresenter((ReturnInstructionPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMakeReturnPresenter(final ReturnInstructionPresenter makeReturnPresenter) {
        // store model
        this.makeReturnPresenter = makeReturnPresenter;
        // update flags
        synchronized (this) {
            // Bit 1 is never tested in executeBindings; a new presenter takes effect through the
            // click-time lookup in onItemClicked.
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
            // Snapshot and reset under one lock, so a bit set afterwards survives to the next
            // pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        final ReturnInstructionPresenter makePresenter = this.makeReturnPresenter;

        // Example: after invalidateAll the flags are 2 and 2 & 2 = 2, so listeners attach; after
        // only setMakeReturnPresenter they are 1 and 1 & 2 = 0.
        if ((dirtyFlags & 2) != 0) {
            // set listeners
            this.actionButton.setOnClickListener(this.tertiaryClickListener);
            this.headerText.setOnClickListener(this.secondaryClickListener);
            this.toolbar.setNavigationOnClickListener(this.navigateUpListener);
        }
    }

    @Override
    public final void onItemClicked(final int clickId, final View view) {
        // Ids outside 1 to 3 match no case and nothing runs.
        switch (clickId) {
            case 1: {
                // navigateBackClicked
                final ReturnInstructionPresenter presenter = this.makeReturnPresenter;
                // With no presenter set, the click is dropped.
                if (presenter != null) {
                    presenter.navigateBack();
                }
                break;
            }
            case 2: {
                final ReturnInstructionPresenter presenter = this.makeReturnPresenter;
                if (presenter != null) {
                    presenter.openStoreFinder();
                }
                break;
            }
            case 3: {
                final ReturnInstructionPresenter presenter = this.makeReturnPresenter;
                if (presenter != null) {
                    presenter.openReturnHelp();
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {

        // localFieldCount is 0, so no observable field ever reports a change.
        return false;
    }
}
