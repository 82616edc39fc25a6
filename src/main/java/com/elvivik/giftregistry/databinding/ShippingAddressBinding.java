/*
 * Concrete binding for the shipping-address layout: it maps the views of the tree into the base
 * fields, installs two click listeners once, and ties the close button's visibility to the address
 * item's loading property. Setters and the observed-field callback only OR bits into dirtyFlags
 * and request a rebind; executeBindings takes and clears the flags under the lock and touches only
 * the views whose bits are set. Bit 0x1 marks a new address item, 0x2 a new handler, 0x4 a change
 * of loading and 0x8 a full invalidation. Clicks on the close button and the toolbar navigation
 * icon come back through onItemClicked as source ids 2 and 1.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.listener.ViewClickListener;
import com.elvivik.giftregistry.ui.shipping_address.ShippingAddressPresenter;
import com.elvivik.giftregistry.ui.shipping_address.ShippingAddressViewModel;
import com.elvivik.giftregistry.binding.VisibilityBindings;

public class ShippingAddressBinding extends ChooseShippingAddressBinding implements ViewClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // No included layouts; the app bar and card container are found by id into slots 3 and 4,
        // while the root, toolbar and close button fill slots 0 to 2, as the constructor's casts
        // show.
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.app_bar, 3);
        VIEWS_WITH_IDS.put(R.id.card_container, 4);
    }
    private final LinearLayout contentLayout;
    private final View.OnClickListener secondaryClickListener;
    private final View.OnClickListener primaryClickListener;
    /**
     * Starts with every bit set until the constructor's invalidateAll sets it to 0x8.
     */
    private long dirtyFlags = -1;
    public ShippingAddressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }
    private ShippingAddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which setAddressItem uses as slot 0.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[3]
            , (FrameLayout) bindings[4]
            , (ImageButton) bindings[2]
            , (Toolbar) bindings[1]
            );
        this.closeButton.setTag(null);
        // The root LinearLayout is kept here because the base class has no field for it.
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        secondaryClickListener = new ViewClickListener(this, 2);
        primaryClickListener = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Nothing is included, so only this binding's flags need resetting; 0x8 alone
                // suffices because the 0xd mask covers every bound view.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 181 and 127 are the generated variable ids of handler and addressItem
        if (181 == variableId) {
            setHandler((ShippingAddressPresenter) variable);
        }
        else if (127 == variableId) {
            setAddressItem((ShippingAddressViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setHandler(@Nullable ShippingAddressPresenter Handler) {
        this.handler = Handler;
        synchronized(this) {
            // Bit 0x2 is never tested in executeBindings: the listeners read the handler field at
            // click time, so a new handler needs no view update.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }
    @Override
    public void setAddressItem(@Nullable ShippingAddressViewModel AddressItem) {
        // Moves observable slot 0 to the new item, replacing any earlier one, so its loading
        // changes reach onFieldChange.
        updateRegistration(0, AddressItem);
        this.addressItem = AddressItem;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other local field id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeAddressItem((ShippingAddressViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAddressItem(ShippingAddressViewModel AddressItem, int fieldId) {
        // field id 0 stands for all properties, 179 for the loading property
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 179) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        // Other properties of the address item are not bound here, so they trigger nothing.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change flagged during this pass sets fresh
        // bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ShippingAddressPresenter Handler = this.handler;
        ShippingAddressViewModel AddressItem = this.addressItem;
        boolean loading = false;
        // 0xd is 0x1 | 0x4 | 0x8. Example: a loading change sets 0x4, and 0x4 & 0xd is 4, so
        // loading is reread; a handler change alone leaves 0x2, and 0x2 & 0xd is 0, so nothing is
        // rebound.
        if ((dirtyFlags & 0xdL) != 0) {
            // With no address item, loading stays false and that false is still applied below.
            if (AddressItem != null) {
                // read addressItem.loading
                loading = AddressItem.getLoading();
            }
        }
        // The listener objects never change, so they are set only on a full invalidation, which
        // the constructor performs.
        if ((dirtyFlags & 0x8L) != 0) {
            this.closeButton.setOnClickListener(secondaryClickListener);
            this.toolbar.setNavigationOnClickListener(primaryClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.closeButton.setVisibility(VisibilityBindings.visibilityFlagToInt(loading));
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClicked(int sourceId, View view) {
        // Each case reads the handler at click time and skips the call when it is null; any other
        // source id does nothing.
        switch(sourceId) {
            case 2: {
                ShippingAddressPresenter handler = this.handler;
                boolean handlerJavaLangObjectNull = false;
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);

                if (handlerJavaLangObjectNull) {
                    handler.onCancelClicked();
                }
                break;
            }
            case 1: {
                ShippingAddressPresenter handler = this.handler;
                boolean handlerJavaLangObjectNull = false;
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);

                if (handlerJavaLangObjectNull) {
                    handler.onContinueClicked();
                }
                break;
            }
        }
    }
}
