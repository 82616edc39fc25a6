/*
 * Connects the visibility warning dialog's dismiss button to the VisibilityWarningDialog it is
 * given. The click goes through a ViewClickListener to onItemClicked, which reads mDialog at click
 * time and calls dismiss on it. With no dialog set, the click does nothing. Nothing is observed,
 * and the binding's only view write, attaching the click listener, happens on a pass that carries
 * the 0x4 full-invalidation bit.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.listener.ViewClickListener;
import com.elvivik.giftregistry.ui.registry.home.VisibilityWarningDialog;

public class VisibilityWarningDialogBindingImpl extends VisibilityWarningDialogBinding implements ViewClickListener.ItemClickCallback{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The six unbound views are found by id into slots 2-7. Only the root (slot 0) and the
        // dismiss button (slot 1) carry tags, so only those two are cleared below.
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.warning_layout, 3);
        sViewsWithIds.put(R.id.public_title, 4);
        sViewsWithIds.put(R.id.public_warning, 5);
        sViewsWithIds.put(R.id.private_title, 6);
        sViewsWithIds.put(R.id.private_warning, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback14;

    /**
     * 0x1 marks a new dialog and 0x4 a full invalidation; the field starts with every bit set
     * until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public VisibilityWarningDialogBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private VisibilityWarningDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
                , (ConstraintLayout) bindings[3]
        );
        this.dismissButton.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new ViewClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Rebinds the variables of the binding.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        @Nullable VisibilityWarningDialog dialog = mDialog;

        // Only 0x4 attaches the listener, so the rebind after setDialog's 0x1 writes no view; the
        // new dialog is picked up at click time instead.
        if ((dirtyFlags & 0x4L) != 0) {
            this.dismissButton.setOnClickListener(mCallback14);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Sets a var based on a given {@code variableId}.
     *
     * @param variableId the variable id for the var to be set. The variable id will be the id defined in the layout file
     *                   as variable name.
     * @param variable   the variable whose data will be set.
     * @return {@code true} if the variable is handled in this method. {@code false} if not.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 205 maps to the dialog and 27 to the warning type; any other id returns false.
        if (205 == variableId) {
            setDialog((VisibilityWarningDialog) variable);
        }
        else if (27 == variableId) {
            setWarningType((int)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDialog(@Nullable VisibilityWarningDialog dialog) {
        this.mDialog = dialog;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    public void setWarningType(int warningType) {
        // Unlike setDialog, this only stores the value: it sets no dirty bit and requests no
        // rebind.
        this.mWarningType = warningType;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, @Nullable final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final void onItemClicked(final int sourceId, final View view) {
        // sourceId is not checked because only one click listener feeds this callback.
        VisibilityWarningDialog dialog = mDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
