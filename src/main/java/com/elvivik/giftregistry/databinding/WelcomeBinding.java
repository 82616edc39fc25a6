/*
 * Binds the welcome screen to a WelcomePresenter without observing any data. The only thing it
 * sets on views is one click listener on each of two buttons. Each listener is built with this
 * binding as its callback and a source id, and onItemClicked switches on that id to call the
 * presenter held at click time. Listeners are attached only on the pass after invalidateAll (bit
 * 0x2). Setting a presenter raises bit 0x1, which changes no view.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.listener.ViewClickListener;
import com.elvivik.giftregistry.ui.welcome.WelcomePresenter;
import com.elvivik.giftregistry.view.GreetingView;

public class WelcomeBinding extends WelcomeBaseBinding implements ViewClickListener.ItemClickCallback {

    // this layout has no included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // binding indexes of the views that are looked up by id
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These three views are found by id at indices 3, 4 and 5. The buttons at 1 and 2 and the
        // root at 0 come from binding tags.
        sViewsWithIds.put(R.id.welcome_text, 3);
        sViewsWithIds.put(R.id.imageView, 4);
        sViewsWithIds.put(R.id.find_registry_container, 5);
    }

    private final ConstraintLayout rootLayout;
    private final View.OnClickListener callback1;
    private final View.OnClickListener callback2;

    // track when variables are bound to generated view
    private long mDirtyFlags = -1;

    public WelcomeBinding(
            final android.databinding.DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, mapBindings(
                bindingComponent, view, 6,
                sIncludes, sViewsWithIds));
    }
    private WelcomeBinding(
            final android.databinding.DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Local field count 0 means nothing is observed, which is why onFieldChange returns false.
        super(bindingComponent, view, 0
                , (Button) bindings[2]
                , (LinearLayout) bindings[5]
                , (Button) bindings[1]
                , (ImageView) bindings[4]
                , (GreetingView) bindings[3]
        );
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);

        // Source id 1 leads to onManageRegistryClicked and id 2 to onGettingStartedClicked. Both
        // listeners exist before invalidateAll, so the first pass has them to attach.
        callback1 = new ViewClickListener(this, 1);
        callback2 = new ViewClickListener(this, 2);
        invalidateAll();
    } // constructor

    /*
     * Data Binding boilerplate starts here
     */

    // mark every binding dirty and schedule a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Value 2 replaces any pending bits, and it is the only bit that leads to listeners
            // being attached.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    // query for pending bindings
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // set the presenter variable declared in the layout
        boolean variableSet = true;
        if (181 == variableId) {
            setPresenter((WelcomePresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /*
     * Data Binding boilerplate ends here
     */

    // presenter
    @Override
    public void setPresenter(final WelcomePresenter presenter) {
        // Clicks read this field directly, so a new presenter takes effect on the next click
        // without a rebind.
        this.presenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WelcomePresenter presenter = this.presenter;
        // callback2 goes on primaryButton and callback1 on secondaryButton, matching the ids 2 and
        // 1 that onItemClicked switches on.
        if ((dirtyFlags & 0x2) != 0) {
            // button click handlers
            primaryButton.setOnClickListener(callback2);
            secondaryButton.setOnClickListener(callback1);
        }
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /*
     * IMPLEMENTS ViewClickListener.ItemClickCallback
     */

    // click handler forwarded to presenter
    @Override
    public final void onItemClicked(int sourceId, View view) {
        switch(sourceId) {
            case 1:
                // viewmodel null check
                WelcomePresenter presenter = this.presenter;
                // A click that arrives before any presenter is set is ignored.
                if (presenter != null) {
                    // secondary button click
                    presenter.onManageRegistryClicked();
                }
                break;
            case 2:
                // viewmodel null check
                presenter = this.presenter;
                if (presenter != null) {
                    // primary button click
                    presenter.onGettingStartedClicked();
                }
                break;
        }
    }
}
