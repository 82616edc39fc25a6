/*
 * Binds an icon and two strings into a three-view item. Each setter stores its value and sets its
 * own dirty bit: icon 0x1, title 0x2, subtitle 0x4. It then notifies observers and requests a
 * rebind, and invalidateAll sets 0x8. executeBindings clears the bits under the lock and updates
 * only the views whose own bit, or the full bit, is set.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class TextImageItemBinding extends ItemDetailBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null means every one of the four slots is a view whose tag the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final ConstraintLayout constraintRoot;


    public TextImageItemBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is the slot count: root, icon, description view and title view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TextImageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes titleView, slot 1 iconView and slot 2 descriptionView.
        super(bindingComponent, root, 0, (TextView) bindings[3], (ImageView) bindings[1], (TextView) bindings[2]
        );
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.constraintRoot = (ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.descriptionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 sits above the three per-variable bits, so the masks below all include it.
            mDirtyFlags = 0x8L;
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
        // Ids 10, 28 and 57 select icon, title and subtitle. Unknown ids return false, and a value
        // of the wrong type throws ClassCastException.
        if (10 == variableId) {
            setIcon((Drawable) variable);
        } else if (28 == variableId) {
            setTitle((String) variable);
        } else if (57 == variableId) {
            setSubtitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIcon(Drawable icon) {
        this.icon = icon;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(57);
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
        Drawable icon = this.icon;
        String title = this.title;
        String subtitle = this.subtitle;

        // 0xc is the subtitle bit 0x4 plus the full bit. The subtitle string is written into
        // titleView. For example, setSubtitle leaves flags 0x4, so only this block runs.
        if ((dirtyFlags & 0xcL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, subtitle);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // 0x9 is the icon bit plus the full bit. A null icon is passed on unchanged.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconView, icon);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // 0xa is the title bit 0x2 plus the full bit. The title string is written into
            // descriptionView.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, title);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
