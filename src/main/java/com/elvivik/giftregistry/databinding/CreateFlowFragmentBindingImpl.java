/*
 * Binds the create-flow screen to two view models. A CreateNameSessionPresenter is passed on to an
 * included toolbar binding and receives button clicks. A ViewState supplies loading and content
 * flags that set the visibility of a progress bar and a content group. Setters and the toolbar
 * field callback record what changed as bits in mDirtyFlags and request a rebind. executeBindings
 * then takes and clears those bits under the lock and updates only the views whose mask matches.
 * Clicks reach onItemClicked through two ViewClickListener instances keyed by ids 1 and 2.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.binding.VisibilityBindings;
import com.elvivik.giftregistry.ui.listener.ViewClickListener;

public class CreateFlowFragmentBindingImpl extends GettingStartedBinding implements ViewClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array has 8 slots, matching the 8 passed to mapBindings. Slot 0, the root, contains
        // one include, inflated from include_create_flow_toolbar, whose binding lands in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(
            0, new String[] {"include_create_flow_toolbar"},
            new int[] {5}, new int[] {R.layout.include_create_flow_toolbar});
        // These views are found by resource id rather than by binding tag; the two text views take
        // slots 6 and 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hello_there_tv, 6);
        sViewsWithIds.put(R.id.have_registry_tv, 7);
    }
    /**
     * Bits: 0x1 toolbar field changed, 0x2 createViewModel set, 0x4 commonViewModel set, 0x8
     * listener setup. The field starts with every bit set, but the constructor's invalidateAll
     * replaces that with 0x8.
     */
    private long mDirtyFlags = -1L;
    // views
    private final ConstraintLayout rootLayout;
    private final Group contentGroup;
    // listeners
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;

    public CreateFlowFragmentBindingImpl(final android.databinding.DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    /**
     * mapBindings fills slots 0 to 7. Slot 5 is the included toolbar binding and slots 6 and 7 are
     * the text views registered by id. The 1 passed as localFieldCount reserves observed field 0,
     * which onFieldChange routes to the toolbar.
     */
    private CreateFlowFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (AbstractCreateBinding) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (ProgressBar) bindings[4]
            , (Button) bindings[3]
            , (Button) bindings[2]
            );
        // Clears the tags on the mapped views; setRootTag then ties the root view to this binding.
        this.progress.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentGroup = (Group) bindings[1];
        this.contentGroup.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        setRootTag(root);
        // listeners
        this.firstClickListener = new ViewClickListener(this, 1);
        this.secondClickListener = new ViewClickListener(this, 2);
        // Runs last so the listener-setup bit is pending once all final fields are assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so bits from earlier setter calls are dropped. 0x8 alone still
        // reaches every block in executeBindings because each mask there includes 0x8.
        synchronized(this) {
                // bit 0x8 requests the one-time listener setup
                mDirtyFlags = 0x8L;
        }
        // Also marks the included toolbar dirty so it rebinds along with this layout.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending here too.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than 181 and 149, so the caller can tell the variable is
        // not used by this layout. The casts throw ClassCastException for a value of the wrong
        // type.
        if (181 == variableId) {
            setCreateViewModel((com.elvivik.giftregistry.ui.create.CreateNameSessionPresenter) variable);
        }
        else if (149 == variableId) {
            setCommonViewModel((com.elvivik.giftregistry.ui.common.ViewState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCreateViewModel(com.elvivik.giftregistry.ui.create.CreateNameSessionPresenter CreateViewModel) {
        this.createViewModel = CreateViewModel;
        synchronized(this) {
            // Example: starting from 0x0, this makes the flags 0x2. executeBindings then passes
            // the 0xa test and hands the presenter to the toolbar, but skips the visibility and
            // listener blocks.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }
    @Override
    public void setCommonViewModel(com.elvivik.giftregistry.ui.common.ViewState CommonViewModel) {
        this.commonViewModel = CommonViewModel;
        synchronized(this) {
            // Bit 0x4 falls only within mask 0xc, so a new ViewState re-reads both visibility
            // flags without touching the toolbar or the listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only observed field 0, the included toolbar, is handled; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeToolbar((AbstractCreateBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(AbstractCreateBinding IncludeToolbar, int fieldId) {
        // Only field id 0 counts as a change, and returning true reports that a rebind is needed.
        // Bit 0x1 is in none of the masks in executeBindings, so such a change leads only to the
        // final executeBindingsOn(toolbar).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed under the lock. A setter running meanwhile sets its bit
        // after the reset and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.elvivik.giftregistry.ui.create.CreateNameSessionPresenter createViewModel = this.createViewModel;
        com.elvivik.giftregistry.ui.common.ViewState commonViewModel = this.commonViewModel;
        // commonViewModel.isLoadingVisible()
        boolean showProgress = false;
        // commonViewModel.isContentVisible()
        boolean commonViewModelIsLoadModelSuccess = false;

        // 0xc is 0x4 | 0x8: a new ViewState or a full invalidate. With a null commonViewModel both
        // flags stay false, so progress and content both get the visibility for false.
        if ((dirtyFlags & 0xcL) != 0) {



                if (commonViewModel != null) {
                    // read commonViewModel.isLoadingVisible()
                    showProgress = commonViewModel.isLoadingVisible();
                    // read commonViewModel.isContentVisible()
                    commonViewModelIsLoadModelSuccess = commonViewModel.isContentVisible();
                }
        }
        // 0xa is 0x2 | 0x8: a new presenter or a full invalidate. A null presenter is passed on as
        // is.
        if ((dirtyFlags & 0xaL) != 0) {

            this.toolbar.setViewModel(createViewModel);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.progress.setVisibility(VisibilityBindings.visibilityFlagToInt(showProgress));
            this.contentGroup.setVisibility(VisibilityBindings.visibilityFlagToInt(commonViewModelIsLoadModelSuccess));
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The primary button gets listener id 2, which calls loadMember(). The secondary button gets id
            // 1, which calls cancel().
            this.primaryButton.setOnClickListener(this.secondClickListener);
            this.secondaryButton.setOnClickListener(this.firstClickListener);
        }
        // Runs the toolbar's own pending bindings in the same pass, after its view model was set
        // above.
        executeBindingsOn(this.toolbar);
    }

    @Override
    public final void onItemClicked(int id, View view) {
        // localize variables for thread safety
        com.elvivik.giftregistry.ui.create.CreateNameSessionPresenter createViewModel = this.createViewModel;
        boolean createViewModelJavaLangObjectNull = false;


        createViewModelJavaLangObjectNull = (createViewModel) != (null);
        // Ids other than 1 and 2 do nothing, and with a null presenter the click is dropped.
        switch(id) {
            case 1: {

                if (createViewModelJavaLangObjectNull) {









                    createViewModel.cancel();
                }
                break;
            }
            case 2: {

                if (createViewModelJavaLangObjectNull) {









                    createViewModel.loadMember();
                }
                break;
            }
        }
    }
}
