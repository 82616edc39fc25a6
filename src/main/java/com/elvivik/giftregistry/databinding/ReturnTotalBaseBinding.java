/*
 * Declares two labels and three bound values for a return-total row: two Resolvable amounts and a
 * selected flag. A concrete binding passes the label views through the constructor and implements
 * the setters that store these values.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.elvivik.giftregistry.binding.Resolvable;

public abstract class ReturnTotalBaseBinding extends ViewDataBinding {

    public final TextView primaryLabel;
    public final TextView secondaryLabel;
    protected Resolvable primaryAmount;
    /**
     * Bound alongside the amounts, but no view in this class is tied to it.
     */
    protected boolean selected;
    protected Resolvable secondaryAmount;


    protected ReturnTotalBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView primaryLabel, TextView secondaryLabel) {
        super(bindingComponent, root, localFieldCount);
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
    }

    public abstract void setPrimaryAmount(Resolvable primaryAmount);

    public abstract void setSelected(boolean selected);

    public abstract void setSecondaryAmount(Resolvable secondaryAmount);
}
