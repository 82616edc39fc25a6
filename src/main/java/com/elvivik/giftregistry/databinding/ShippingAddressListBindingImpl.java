/*
 * Binds the shipping-address list layout to an ActionButtonViewModel. The model's button text
 * labels the primary button, and its in-progress flag drives the included loading layout. The
 * setters and onFieldChange record changes as bits in mDirtyFlags, and executeBindings snapshots
 * and clears them and updates only what they cover. The primary and secondary buttons report
 * clicks through onItemClicked to the ShippingAddressListPresenter.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.binding.ResourceText;
import com.elvivik.giftregistry.binding.TextBindings;
import com.elvivik.giftregistry.generated.callback.OnClickListener;
import com.elvivik.giftregistry.ui.shipping_address.list.ActionButtonViewModel;
import com.elvivik.giftregistry.ui.shipping_address.list.ShippingAddressListPresenter;

public class ShippingAddressListBindingImpl extends ShippingAddressListBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots. The card at index 1 holds the included loading layout in slot 4, and the
        // title, subhead and list are found by id in slots 5 to 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, new String[] {"loading"}, new int[] {4}, new int[] {R.layout.loading});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.subhead, 6);
        sViewsWithIds.put(R.id.list, 7);
    }

    /**
     * Bit meanings: 0x1 is the model replaced or changed as a whole, 0x2 the handler, 0x4 field
     * 133, and 0x8 a full invalidate. Every bit starts set, until invalidateAll writes 0x8.
     */
    private long mDirtyFlags = -1L;

    private final View.OnClickListener secondaryClickListener;
    private final View.OnClickListener primaryClickListener;
    private final NestedScrollView scrollView;
    private final CardView listCard;
    private final LoadingBaseBinding loadingBinding;

    public ShippingAddressListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ShippingAddressListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (Button) bindings[3]
            , (Button) bindings[2]
            , (RecyclerView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            );
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        // Index 0 is the root scroll view, and index 1 is the card that holds the included layout.
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.listCard = (CardView) bindings[1];
        this.listCard.setTag(null);
        this.loadingBinding = (LoadingBaseBinding) bindings[4];
        // Registers the included loading binding as part of this one.
        setContainedBinding(this.loadingBinding);
        setRootTag(root);
        // listeners
        secondaryClickListener = new OnClickListener(this, 1);
        primaryClickListener = new OnClickListener(this, 2);
        // invalidate all to load data until first pass completes
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in every mask tested in executeBindings, so this refreshes everything.
                // The loading binding keeps its own flags, so it is invalidated separately.
                mDirtyFlags = 0x8L;
        }
        loadingBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included loading binding also counts.
        if (loadingBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 181 routes to the handler and 127 to the model; any other id returns false.
        if (181 == variableId) {
            setShippingAddressHandler((ShippingAddressListPresenter) variable);
        }
        else if (127 == variableId) {
            setShippingAddressItem((ActionButtonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShippingAddressHandler(ShippingAddressListPresenter ShippingAddressHandler) {
        this.shippingAddressHandler = ShippingAddressHandler;
        synchronized(this) {
            // 0x2 is in no mask, because the handler is read only when a click arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }

    @Override
    public void setShippingAddressItem(ActionButtonViewModel ShippingAddressItem) {
        // Moves observation in slot 0 to the new model, so its changes reach onFieldChange.
        updateRegistration(0, ShippingAddressItem);
        this.shippingAddressItem = ShippingAddressItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeShippingAddressItem((ActionButtonViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeShippingAddressItem(ActionButtonViewModel ShippingAddressItem, int fieldId) {
        // Field 0 is a change of the whole model and reuses 0x1, which refreshes both the button
        // text and the loading flag. Field 133 sets 0x4, which only the loading mask 0xd includes,
        // so the text is left alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 133) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShippingAddressListPresenter shippingAddressHandler = this.shippingAddressHandler;
        ResourceText shippingAddressItemPrimaryButtonTitle = null;
        ActionButtonViewModel shippingAddressItem = this.shippingAddressItem;
        boolean shippingAddressItemIsLoading = false;

        // 0xd covers a full invalidate, a model replacement and field 133. Example: flags of 0x4
        // enter this block but fail the 0x9 test, so only getInProgress is read.
        if ((dirtyFlags & 0xdL) != 0) {


            if ((dirtyFlags & 0x9L) != 0) {
                    if (shippingAddressItem != null) {
                        shippingAddressItemPrimaryButtonTitle = shippingAddressItem.getButtonText();
                    }
            }


                // This is read whenever the outer block runs, since each bit of 0xd also triggers
                // setLoading below.
                if (shippingAddressItem != null) {
                    shippingAddressItemIsLoading = shippingAddressItem.getInProgress();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The text is null when no model is set.
            TextBindings.setTextOrEmpty(this.primaryButton, shippingAddressItemPrimaryButtonTitle);
        }
        // Listeners are attached only on a full invalidate.
        if ((dirtyFlags & 0x8L) != 0) {
            this.primaryButton.setOnClickListener(primaryClickListener);
            this.secondaryButton.setOnClickListener(secondaryClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.loadingBinding.setLoading(shippingAddressItemIsLoading);
        }
        // The loading binding is flushed on every pass, so setLoading takes effect within this
        // pass.
        executeBindingsOn(loadingBinding);
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClicked(int flag, View callbackArg_0) {
        boolean shippingAddressHandlerJavaLangObjectNull = false;
        // The handler is read once, so the check and the call use the same object.
        ShippingAddressListPresenter shippingAddressHandler = this.shippingAddressHandler;
        // shippingAddressHandler != null
        shippingAddressHandlerJavaLangObjectNull = (shippingAddressHandler) != (null);



        // flag is the id given in the constructor: 1 is the secondary button and 2 the primary
        // button. If no handler is set, the click is dropped.
        switch(flag) {
            case 1: {
                if (shippingAddressHandlerJavaLangObjectNull) {

                    shippingAddressHandler.onAddNewAddressClicked();
                }
                break;
            }
            case 2: {
                if (shippingAddressHandlerJavaLangObjectNull) {

                    shippingAddressHandler.onContinueClicked();
                }
                break;
            }
        }
    }
}
