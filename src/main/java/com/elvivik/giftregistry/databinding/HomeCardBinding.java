/*
 * Attaches a click listener to the coupon button of a card layout. The constructor resolves the
 * card's views once. The only variable, the click handler, is stored by setClickHandler or
 * setVariable, which set a dirty bit and request a rebind. executeBindings then takes and clears
 * the dirty bits under the object lock. It sets the listener on the coupon button whenever the
 * handler bit or the full-invalidation bit is set.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;

public class HomeCardBinding extends CellHomeCouponAvailableBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the array built by mapBindings. Slots 0 and 1, the card root and
     * the coupon button, are not listed here; they are the views whose tags the constructor
     * clears.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.descriptionText, 4);
    }
    // views
    private final CardView cardRoot;


    public HomeCardBinding(DataBindingComponent bindingComponent, View root) {
        // 5 is the size of the bindings array, covering slots 0 through 4 that the private
        // constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private HomeCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1], (TextView) bindings[4], (ImageView) bindings[2], (TextView) bindings[3]
        );
        this.couponButton.setTag(null);
        this.cardRoot = (CardView) bindings[0];
        this.cardRoot.setTag(null);
        setRootTag(root);
        // The first pass therefore applies the current click handler, which may still be null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means rebind everything and bit 0x1 means the handler changed. This is a
            // plain assignment, so any bits already pending are folded into the full bit.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false instead of throwing. A value of the wrong type for id 97
        // throws ClassCastException.
        if (97 == variableId) {
            setClickHandler((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickHandler(View.OnClickListener clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        View.OnClickListener clickHandler = this.mClickHandler;

        // Mask 0x3 joins both bits. For example, right after construction the flags are 0x2, and
        // 0x2 & 0x3 is nonzero, so the listener is set even while it is null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.couponButton.setOnClickListener(clickHandler);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
