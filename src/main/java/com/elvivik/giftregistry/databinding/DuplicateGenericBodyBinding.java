/*
 * Holds the views of the single-duplicate dialog body and the SingleDuplicateViewModel it shows,
 * and inflates that layout into this binding type. A concrete subclass supplies the setter that
 * stores the model and schedules binding.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.check_duplicate_registry.found_generic_single.SingleDuplicateViewModel;

public abstract class DuplicateGenericBodyBinding extends ViewDataBinding {

    public final TextView actionText;

    public final ImageView iconImage;

    public final TextView messageText;

    public final TextView titleText;

    /**
     * Written only by the subclass's setter, so it stays null until setFoundGenericSingleHandler
     * is called.
     */
    protected SingleDuplicateViewModel mFoundGenericSingleHandler;

    protected DuplicateGenericBodyBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
        TextView actionText, ImageView iconImage, TextView messageText, TextView titleText) {
            super(bindingComponent, root, localFieldCount);
            this.actionText = actionText;
            this.iconImage = iconImage;
            this.messageText = messageText;
            this.titleText = titleText;
    }

    public abstract void setFoundGenericSingleHandler(SingleDuplicateViewModel foundGenericSingleHandler);

    public static DuplicateGenericBodyBinding inflate(LayoutInflater inflater) {
        // Uses whatever default DataBindingComponent has been registered with DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DuplicateGenericBodyBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must attach getRoot()
        // itself. The cast holds only if dialog_single_duplicate_generic_body is bound to a
        // subclass of this type.
        return (DuplicateGenericBodyBinding)DataBindingUtil
            .<ViewDataBinding>inflate(inflater, R.layout.dialog_single_duplicate_generic_body, null, false, bindingComponent);
    }
}
