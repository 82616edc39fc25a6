/*
 * Wires the most-wanted dialog's action button so that a tap dismisses the dialog held in the
 * dialog variable. Setting dialog marks a dirty bit and requests a rebind, but the button's
 * listener is attached only on a full rebind. The dialog is read when the click happens, not at
 * bind time. Position is stored without any rebind. No observable fields are registered, so
 * onFieldChange() never asks for one.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.listener.ViewClickListener;
import com.elvivik.giftregistry.ui.registry.home.feed.MostWantedDialog;

public class MostWantedDialogBindingImpl extends MostWantedDialogBinding implements ViewClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Eleven views are found by resource id into slots 2 to 12; slot 1, the action button, is
        // not in this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.warning_layout, 3);
        sViewsWithIds.put(R.id.guideline_left, 4);
        sViewsWithIds.put(R.id.guideline_right, 5);
        sViewsWithIds.put(R.id.package_image, 6);
        sViewsWithIds.put(R.id.tap_registry, 7);
        sViewsWithIds.put(R.id.item_image, 8);
        sViewsWithIds.put(R.id.tap_item, 9);
        sViewsWithIds.put(R.id.most_wanted_image, 10);
        sViewsWithIds.put(R.id.most_wanted_text, 11);
        sViewsWithIds.put(R.id.toggle, 12);
    }

    // views
    private final LinearLayout root;
    private final View.OnClickListener actionClickListener;

    /**
     * The dirty flag indicates whether a field's value has been updated. When set, data binding invalidates all the
     * expressions on the field.
     */
    private long mDirtyFlags = -1;

    public MostWantedDialogBindingImpl(android.databinding.DataBindingComponent bindingComponent,
                                       View root) {
        // Thirteen slots: the root LinearLayout at 0, the action button at 1 and the id-mapped
        // views at 2 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private MostWantedDialogBindingImpl(android.databinding.DataBindingComponent bindingComponent,
                                        View root, Object[] bindings) {
        // Zero local fields means nothing is observed. Slots are passed in the superclass's
        // declared order, so slot 8 becomes itemImage and slot 12 toggleText.
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (Guideline) bindings[4]
                , (Guideline) bindings[5]
                , (ImageView) bindings[8]
                , (ImageView) bindings[10]
                , (TextView) bindings[11]
                , (ImageView) bindings[6]
                , (TextView) bindings[9]
                , (TextView) bindings[7]
                , (TextView) bindings[2]
                , (TextView) bindings[12]
                , (ConstraintLayout) bindings[3]
        );
        this.actionButton.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);

        setRootTag(root);
        // Id 1 is passed back to onItemClicked(), which does not branch on it.
        this.actionClickListener = new ViewClickListener(this, 1);

        // Comes after the listener is created because the full rebind it schedules attaches that
        // listener.
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x4, the one bit executeBindings() acts on.
            mDirtyFlags = 0x4L;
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

    @SuppressWarnings("unused")
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // 205 routes to setDialog() and 27 to setPosition(). The value for 27 is unboxed from
        // Integer, so it must not be null.
        if (205 == variableId) {
            setDialog((MostWantedDialog) variable);
        } else if (27 == variableId) {
            setPosition((Integer) variable);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void setDialog(MostWantedDialog dialog) {
        this.dialog = dialog;
        synchronized (this) {
            // Bit 0x1 is outside the 0x4 mask, so the rebind this requests changes no view; the
            // new dialog takes effect on the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    /**
     * Stored without setting any dirty bit; executeBindings() never reads position.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MostWantedDialog dialog = this.dialog;

        // Only a full rebind attaches the click listener.
        if ((dirtyFlags & 0x4L) != 0) {

            this.actionButton.setOnClickListener(actionClickListener);
        }
    }
    @Override
    public final void onItemClicked(int viewId, View callbackArg0) {
        // dialog != null
        boolean dialogJavaLangObjectNull = false;
        // dialog
        MostWantedDialog dialog = this.dialog;


        // A click with no dialog set does nothing; otherwise the dialog current at click time is
        // dismissed, whatever viewId holds.
        dialogJavaLangObjectNull = (dialog) != (null);
        if (dialogJavaLangObjectNull) {




            dialog.dismiss();
        }
    }
}
