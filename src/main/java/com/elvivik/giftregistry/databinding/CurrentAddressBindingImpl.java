/*
 * Shows one shipping address and switches between loading, empty and content views according to an
 * AddressViewModel. The model is observed in slot 0, and onChangeViewModel maps each property
 * change's field id to a dirty bit. executeBindings then reads only the flagged getters and writes
 * the matching text or visibility. The presenter is not observed; it is read only when the edit
 * button is clicked, which calls its release method. When the network error stub has been
 * inflated, its binding is executed at the end of each pass.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.binding.VisibilityBindings;
import com.elvivik.giftregistry.ui.listener.ViewClickListener;
import com.elvivik.giftregistry.ui.common.ViewState;
import com.elvivik.giftregistry.ui.shipping_address.current.AddressViewModel;
import com.elvivik.giftregistry.ui.shipping_address.current.CurrentAddressPresenter;

public class CurrentAddressBindingImpl extends CurrentAddressBinding implements ViewClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. The title, subhead and error stub are id-only views in
        // slots 9 to 11, and slots 0 to 8 hold the bound views.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 9);
        sViewsWithIds.put(R.id.subhead, 10);
        sViewsWithIds.put(R.id.networkErrorStub, 11);
    }

    private final ConstraintLayout rootLayout;
    private final CardView contentCard;
    private final View.OnClickListener editClickListener;
    /**
     * All bits are set at construction so the binding reports pending work, and the constructor's
     * invalidateAll then narrows the flags to the full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public CurrentAddressBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CurrentAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot, which setViewModel uses for the view model.
        super(bindingComponent, root, 1
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (Button) bindings[6]
            , (ImageView) bindings[8]
            , (ProgressBar) bindings[7]
            , (TextView) bindings[2]
            , new ViewStubProxy((ViewStub) bindings[11])
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            );
        this.addressText.setTag(null);
        this.addressLine2Text.setTag(null);
        this.cityStateZipText.setTag(null);
        this.editButton.setTag(null);
        this.addressIcon.setTag(null);
        this.progressBar.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentCard = (CardView) bindings[1];
        this.contentCard.setTag(null);
        this.nameText.setTag(null);
        // Hands the proxy this binding so that a binding created when the stub inflates can be
        // linked to it.
        this.networkErrorStub.setContainingBinding(this);
        setRootTag(root);
        // listeners
        editClickListener = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x100 is the full-rebind bit. 0x1 is the model replaced, 0x2 the presenter, 0x4
            // state, 0x8 name, 0x10 addressLine1, 0x20 addressLine2, 0x40 hasAddressLine2
            // and 0x80 cityStateZip.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 181 and 127 select the presenter and the view model. Any other id returns false.
        if (181 == variableId) {
            setPresenter((CurrentAddressPresenter) variable);
        }
        else if (127 == variableId) {
            setViewModel((AddressViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(CurrentAddressPresenter presenter) {
        // Bit 0x2 is in no executeBindings mask, so a new presenter changes no view and only
        // matters at the next click.
        this.mPresenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }
    @Override
    public void setViewModel(AddressViewModel viewModel) {
        // Moves the slot 0 observer to the new model before storing it, so an old model no longer
        // marks this binding dirty.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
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
                return onChangeViewModel((AddressViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(AddressViewModel AddressViewModel, int fieldId) {
        // Field id 0 is a whole-model change and maps to 0x1, which every read mask includes, so
        // every value is reread.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 149) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 82) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 67) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 63) {
            synchronized(this) {
                    // Sets two bits because this one property affects both the second line's text
                    // and its visibility. 0x60 & 0x121 hits the text write and 0x60 & 0x141 the
                    // visibility, while 0x60 & 0x181 is zero, so the city line is left alone.
                    mDirtyFlags |= 0x60L;
            }
            return true;
        }
        else if (fieldId == 83) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 61) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // Unknown field ids return false and mark nothing dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so a change that arrives during the pass
        // stays set for the next rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CurrentAddressPresenter presenter = mPresenter;
        AddressViewModel viewModel = mViewModel;
        boolean contentVisible = false;
        boolean emptyVisible = false;
        boolean loadingVisible = false;
        boolean viewModelHasAddressLine2 = false;
        String viewModelAddressLine1 = null;
        String viewModelAddressLine2 = null;
        String viewModelCityStateZip = null;
        String viewModelName = null;

        // 0x1fd is every bit except 0x2, so a presenter-only change skips all model reads.
        if ((dirtyFlags & 0x1fdL) != 0) {

            if ((dirtyFlags & 0x121L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.addressLine2
                        viewModelAddressLine2 = viewModel.getAddressLine2();
                    }
            }
            if ((dirtyFlags & 0x141L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasAddressLine2
                        viewModelHasAddressLine2 = viewModel.hasAddressLine2();
                    }
            }
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cityStateZip
                        viewModelCityStateZip = viewModel.getCityStateZip();
                    }
            }
            // One state read drives three views. If either the model or its state is null, all
            // three flags stay false, and they are applied together below from the same snapshot.
            if ((dirtyFlags & 0x105L) != 0) {
                    ViewState viewState = null;

                    if (viewModel != null) {
                        // read viewModel.state
                        viewState = viewModel.getState();
                    }
                    if (viewState != null) {
                        contentVisible = viewState.isContentVisible();
                        emptyVisible = viewState.isEmptyVisible();
                        loadingVisible = viewState.isLoadingVisible();
                    }
            }
            if ((dirtyFlags & 0x111L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.addressLine1
                        viewModelAddressLine1 = viewModel.getAddressLine1();
                    }
            }
            if ((dirtyFlags & 0x109L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
            }
        }
        // Each write below uses the same mask as its read above, so a view is written only when
        // its value was freshly read. A null model writes null texts.
        if ((dirtyFlags & 0x111L) != 0) {

            TextViewBindingAdapter.setText(this.addressText, viewModelAddressLine1);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            TextViewBindingAdapter.setText(this.addressLine2Text, viewModelAddressLine2);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            this.addressLine2Text.setVisibility(VisibilityBindings.visibilityFlagToInt(viewModelHasAddressLine2));
        }
        if ((dirtyFlags & 0x181L) != 0) {

            TextViewBindingAdapter.setText(this.cityStateZipText, viewModelCityStateZip);
        }
        // The click listener is attached only on the full-rebind pass.
        if ((dirtyFlags & 0x100L) != 0) {

            this.editButton.setOnClickListener(editClickListener);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            this.addressIcon.setVisibility(VisibilityBindings.visibilityFlagToInt(emptyVisible));
            this.progressBar.setVisibility(VisibilityBindings.visibilityFlagToInt(loadingVisible));
            this.contentCard.setVisibility(VisibilityBindings.visibilityFlagToInt(contentVisible));
        }
        if ((dirtyFlags & 0x109L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, viewModelName);
        }
        // The stub's binding exists only after inflation; before that there is nothing to execute.
        if (networkErrorStub.getBinding() != null) {
            executeBindingsOn(networkErrorStub.getBinding());
        }
    }
    @Override
    public final void onItemClicked(int sourceViewId, View callbackView) {
        // localize variables for thread safety
        CurrentAddressPresenter presenter = mPresenter;
        // The presenter is read once so the check and the call agree. With no presenter set, the
        // click is ignored.
        boolean presenterJavaLangObjectNull = false;
        // presenter != null
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.release();
        }
    }
}
