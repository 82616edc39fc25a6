/*
 * Binds the address verification screen to an observable ShippingAddressVerifyViewModel and a
 * VerifyAddressPresenter. setState() registers the state as local field 0, and its property
 * changes come back through onStateChanged() as dirty bits. executeBindings() reads warning
 * suppression, loading and the next-step text from the state to set the error view's visibility,
 * the loading include and the secondary button's content description. Two ViewClickListener
 * instances send the primary and secondary buttons to onItemClicked(), which calls onCancel() or
 * saveSelectedAddress() on the current presenter. The included loading layout is invalidated,
 * checked for pending work and bound along with this binding.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.binding.ResourceText;
import com.elvivik.giftregistry.binding.TextBindings;
import com.elvivik.giftregistry.binding.VisibilityBindings;
import com.elvivik.giftregistry.ui.listener.ViewClickListener;
import com.elvivik.giftregistry.ui.shipping_address.verify.ShippingAddressVerifyViewModel;
import com.elvivik.giftregistry.ui.shipping_address.verify.VerifyAddressPresenter;

public class VerifyAddressBinding extends VerifyAddressBaseBinding implements ViewClickListener.ItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        includes = new ViewDataBinding.IncludedLayouts(8);
        // The loading include sits inside the view at index 1, the addresses card, and lands in
        // slot 5.
        includes.setIncludes(1, new String[]{"loading"},
                new int[]{5}, new int[]{R.layout.loading});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.title, 6);
        // Eight slots: 0 to 4 are tagged views whose tags are cleared below, 5 is the include and
        // 6 to 7 are found by id.
        viewsWithIds.put(R.id.addresses_container, 7);
    }

    private final NestedScrollView contentScroll;
    private final CardView addressesCard;
    private final LoadingBaseBinding loadingInclude;
    private final View.OnClickListener primaryClickListener;
    private final View.OnClickListener secondaryClickListener;
    // 0x1: state, 0x2: presenter, 0x4: error visibility, 0x8: loading, 0x10: listeners still to be set
    private long dirtyFlags = -1L;

    public VerifyAddressBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    private VerifyAddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[7]
                , (Button) bindings[3]
                , (Button) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[2]
        );
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.contentScroll = (NestedScrollView) bindings[0];
        this.contentScroll.setTag(null);
        this.addressesCard = (CardView) bindings[1];
        this.addressesCard.setTag(null);
        this.loadingInclude = (LoadingBaseBinding) bindings[5];
        setContainedBinding(this.loadingInclude);
        this.errorView.setTag(null);
        setRootTag(root);
        // Source id 1 belongs to the primary button and 2 to the secondary, and onItemClicked()
        // switches on them.
        primaryClickListener = new ViewClickListener(this, 1);
        secondaryClickListener = new ViewClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x10 is set, but it is part of masks 0x11, 0x15 and 0x19. The first pass
            // therefore also computes the text, error visibility and loading, using defaults when
            // no state is set yet.
            dirtyFlags = 0x10L;
        }
        // The include is invalidated too, so it rebinds in the same pass.
        this.loadingInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the loading include counts as pending for this binding.
        if (this.loadingInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 181 goes to setPresenter() and id 127 to setState(). Other ids return false, and a
        // value of the wrong type fails the cast.
        if (181 == variableId) {
            setPresenter((VerifyAddressPresenter) variable);
        }
        else if (127 == variableId) {
            setState((ShippingAddressVerifyViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(VerifyAddressPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // Bit 0x2 is in none of the masks tested in executeBindings(), so a new presenter
            // changes no view. Clicks read the field directly.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }

    @Override
    public void setState(ShippingAddressVerifyViewModel state) {
        // Moves the observer from any previous state to this one, so only the current state's
        // changes reach onFieldChange().
        updateRegistration(0, state);
        this.state = state;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, the state, is the only one registered.
        switch (localFieldId) {
            case 0:
                return onStateChanged((ShippingAddressVerifyViewModel) object, fieldId);
        }
        return false;
    }

    // 0: whole state changed, 196: error visibility changed, 133: loading changed
    private boolean onStateChanged(ShippingAddressVerifyViewModel object, int fieldId) {
        // Each known field id ORs in one bit and returns true, which asks the base class for a
        // rebind. Other ids return false.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 196: {
                synchronized (this) {
                    this.dirtyFlags |= 0x4L;
                }
                return true;
            }
            case 133: {
                synchronized (this) {
                    this.dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        VerifyAddressPresenter presenter = this.presenter;
        ShippingAddressVerifyViewModel state = this.state;
        boolean stateErrorVisible = false;
        ResourceText stateSecondaryButtonText = null;
        boolean stateLoading = false;
        // A loading change alone sets 0x8. Then 0x8 & 0x19 = 0x8 reads isLoading(), while 0x8 &
        // 0x15 = 0 and 0x8 & 0x11 = 0 skip the error flag and the text.
        if ((dirtyFlags & 0x1dL) != 0) {
            if ((dirtyFlags & 0x15L) != 0) {
                // the error text shows unless a state hides it
                stateErrorVisible = state != null ? !state.getSuppressWarning() : true;
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (state != null) {
                    stateLoading = state.isLoading();
                }
            }

            if ((dirtyFlags & 0x11L) != 0) {
                if (state != null) {
                    // getNextText() is re-read only for state or listener bits (mask 0x11), so an
                    // error or loading change leaves the description alone.
                    stateSecondaryButtonText = state.getNextText();
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.primaryButton.setOnClickListener(this.primaryClickListener);
            this.secondaryButton.setOnClickListener(this.secondaryClickListener);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // The next-step text goes to the button's content description, not its label. With no
            // state, null is passed.
            TextBindings.setContentDescriptionOrClear(this.secondaryButton, stateSecondaryButtonText);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.loadingInclude.setLoading(stateLoading);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // Runs for state, error or listener bits. visibilityFlagToInt() turns the computed
            // flag into a view visibility value.
            this.errorView.setVisibility(VisibilityBindings.visibilityFlagToInt(stateErrorVisible));
        }
        // Runs the include's bindings after setLoading(), so the change takes effect in this pass.
        executeBindingsOn(this.loadingInclude);
    }

    @Override
    public final void onItemClicked(int sourceId, View view) {
        // Both buttons read the presenter at click time, and with none set a click does nothing.
        // Ids other than 1 and 2 are ignored.
        VerifyAddressPresenter presenter = this.presenter;
        boolean presenterJavaLangObjectNull = false;

        switch (sourceId) {
            case 1: {

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onCancel();
                }
                break;
            }
            case 2: {

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.saveSelectedAddress();
                }
                break;
            }
        }
    }
}
