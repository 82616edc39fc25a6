/*
 * Binds a title string into the recently purchased card's header and maps the carousel
 * RecyclerView for outside use. setTitle records dirty bit 1 and requests a rebind.
 * executeBindings clears the bits under the lock and writes the title whenever the title changed
 * or a full invalidation is pending.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;

public class CellHomeRecentlyPurchasedBindingImpl extends CellHomeRecentlyPurchasedBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The RecyclerView has an id, so mapBindings locates it through this id map rather than a
     * binding tag; the static block puts R.id.carousel at slot 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final CardView cardView;
    private final TextView titleView;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.carousel, 2);
    }

    public CellHomeRecentlyPurchasedBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CellHomeRecentlyPurchasedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 holds the carousel found by id; slots 0 and 1 are the card and the title view.
        super(bindingComponent, root, 0, (RecyclerView) bindings[2]);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-rebind bit, sitting above the title's bit 1.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (91 == variableId) {
            setTitle((String) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String title = this.title;
        // Mask 3 covers both bits: flags 2 after construction write the current title, even when
        // it is null.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
