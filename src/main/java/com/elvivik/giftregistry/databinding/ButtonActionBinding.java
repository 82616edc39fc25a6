/*
 * Binds a LoadErrorParams to a layout that holds a title, a button and a container. setAction
 * stores the value and sets bit 0x1, and executeBindings later copies the title, message and retry
 * visibility into those views. mDirtyFlags is guarded by this object's lock and records what
 * changed between rebinds: 0x1 means a new action and 0x2 means a full refresh. A button click
 * reaches onItemClicked through mCallback1, which reads the current action at click time, not at
 * bind time.
 */
package com.elvivik.giftregistry.databinding;

import android.view.View;

public class ButtonActionBinding extends ButtonTextBinding implements com.elvivik.giftregistry.ui.listener.ViewClickListener.ItemClickCallback {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.support.constraint.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public ButtonActionBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings collects three views into an array: slot 0 is the root container, slot 1 the
        // title and slot 2 the button, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ButtonActionBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.button.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.elvivik.giftregistry.ui.listener.ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces every flag, including the all-ones start value, with only the
                // full-refresh bit, so the next executeBindings redoes every binding and attaches
                // the click listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 127 is taken; any other id returns false so the caller knows the value
        // was not stored. A wrong type for 127 fails with a ClassCastException.
        if (127 == variableId) {
            setAction((com.elvivik.giftregistry.ui.error.LoadErrorParams) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAction(com.elvivik.giftregistry.ui.error.LoadErrorParams Action) {
        this.mAction = Action;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the snapshot and clearing the flags under one lock means a setAction arriving
            // during the rebind sets its bit for the next pass instead of being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elvivik.giftregistry.ui.error.LoadErrorParams Action = mAction;
        int mboundView0VISIBLEMboundView01GONE = 0;
        com.elvivik.giftregistry.binding.ResourceText actionTitle = null;
        com.elvivik.giftregistry.binding.ResourceText actionMessageText = null;
        boolean actionShowRetry = false;

        // Runs for a new action (0x1) or a full refresh (0x2). With a null action the views get
        // null texts and showRetry stays false.
        if ((dirtyFlags & 0x3L) != 0) {

                if (Action != null) {
                    // read action.title
                    actionTitle = Action.getTitle();
                    // read action.message
                    actionMessageText = Action.getMessage();
                    // read action.showRetry
                    actionShowRetry = Action.getShowRetry();
                }

                com.elvivik.giftregistry.binding.TextBindings.setTextOrEmpty(this.button, actionMessageText);
                mboundView0VISIBLEMboundView01GONE = com.elvivik.giftregistry.binding.VisibilityBindings.visibilityFlagToInt(actionShowRetry);
                this.mboundView0.setVisibility(mboundView0VISIBLEMboundView01GONE);
                com.elvivik.giftregistry.binding.TextBindings.setTextOrEmpty(this.title, actionTitle);
        }
        // Only the full refresh attaches the listener. A later setAction leaves the flags at 0x1,
        // so the listener set in the first pass stays on the button.
        if ((dirtyFlags & 0x2L) != 0) {
                this.button.setOnClickListener(mCallback1);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClicked(int position, View v) {
        com.elvivik.giftregistry.ui.error.LoadErrorParams action = mAction;
        // action != null
        boolean actionJavaLangObjectNull = false;
        // action.retryListener != null
        boolean actionRetryListenerJavaLangObjectNull = false;

        // Nothing happens when no action is set or when the action carries no retry listener.
        actionJavaLangObjectNull = (action) != (null);
        if (actionJavaLangObjectNull) {

            kotlin.jvm.functions.Function0<kotlin.Unit> actionRetryListener = action.getRetryListener();
            // action.retryListener != null
            actionRetryListenerJavaLangObjectNull = (actionRetryListener) != (null);
            if (actionRetryListenerJavaLangObjectNull) {

                // action.retryListener.invoke()
                actionRetryListener.invoke();
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): action
        flag 1 (0x2L): null
        flag mapping end*/
}
