/*
 * Wires the help dialog's action button to a ChecklistHelpPresenter. The constructor creates one
 * ViewClickListener that is given this binding as its ItemClickCallback, and executeBindings
 * attaches it only on a full invalidate. onItemClicked reads the current presenter and calls
 * onCancelClicked on it. Setting a presenter therefore only swaps the field and raises a dirty
 * bit, because no view value depends on it.
 */
package com.elvivik.giftregistry.databinding;

import android.view.View;

import com.elvivik.GuestRegistry.R;

public class DialogChecklistHelpBindingImpl extends DialogChecklistHelpBinding implements com.elvivik.giftregistry.ui.listener.ViewClickListener.ItemClickCallback {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These seven views are located by id rather than by binding tag, so mapBindings puts them
        // at indices 2 to 8.
        sViewsWithIds.put(R.id.header_image, 2);
        sViewsWithIds.put(R.id.arrow, 3);
        sViewsWithIds.put(R.id.add_items, 4);
        sViewsWithIds.put(R.id.items_instructions, 5);
        sViewsWithIds.put(R.id.checkmark, 6);
        sViewsWithIds.put(R.id.check_off_items, 7);
        sViewsWithIds.put(R.id.check_instructions, 8);
    }
    // views
    private final android.support.constraint.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener mCallback6;

    public DialogChecklistHelpBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots: 0 is the root ConstraintLayout, 1 the tagged action button, and 2 to 8 the
        // id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogChecklistHelpBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[1]
            );
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.elvivik.giftregistry.ui.listener.ViewClickListener(this, 1);
        // Called after mCallback6 is created, because the pass it schedules attaches that
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit executeBindings checks, and this is the only path that attaches
                // the click listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 181 is the only id handled here; any other id returns false.
        if (181 == variableId) {
            setViewModel((com.elvivik.giftregistry.ui.registry.checklist.ChecklistHelpPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.elvivik.giftregistry.ui.registry.checklist.ChecklistHelpPresenter ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 makes hasPendingBindings report a change, although executeBindings ignores
            // it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elvivik.giftregistry.ui.registry.checklist.ChecklistHelpPresenter viewModel = this.viewModel;
        // Only 0x2 matters here. After setViewModel alone the flags are 0x1, and 0x1 & 0x2 = 0, so
        // the listener is not set again; it never held the presenter anyway.
        if ((dirtyFlags & 0x2L) != 0) {
            this.actionButton.setOnClickListener(mCallback6);
        }
    }
    // Listener Stubs
    @Override
    public final void onItemClicked(int id, android.view.View view) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // Read at click time, so a click before any presenter is set, or after it is set to null,
        // does nothing.
        com.elvivik.giftregistry.ui.registry.checklist.ChecklistHelpPresenter viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // The id and view arguments are not consulted; every call leads to onCancelClicked.
            viewModel.onCancelClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
}
