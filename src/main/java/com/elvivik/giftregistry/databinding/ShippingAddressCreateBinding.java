/*
 * Implements the create-address form binding, which moves data both ways between eight input views
 * and an AddressFormModel. Model values reach the views in executeBindings. Which views are
 * updated is decided by bits in mDirtyFlags, set by setViewModel, setHandler and the model's
 * property callbacks. Edits flow back through InverseBindingListener watchers that call model
 * setters. Cancel and save clicks go through ViewClickListener to onItemClicked, which calls the
 * handler.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.AbsSpinnerBindingAdapter;
import android.databinding.adapters.AdapterViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.binding.EditTextBindings;
import com.elvivik.giftregistry.binding.ResourceText;
import com.elvivik.giftregistry.binding.TextBindings;
import com.elvivik.giftregistry.binding.VisibilityBindings;
import com.elvivik.giftregistry.data.model.AddressItem;
import com.elvivik.giftregistry.ui.listener.ViewClickListener;
import com.elvivik.giftregistry.ui.shipping_address.create.AddressFormModel;
import com.elvivik.giftregistry.ui.shipping_address.create.ShippingAddressCreatePresenter;
import com.elvivik.giftregistry.view.autofill.AutofillProcessableTextInputEditText;

import java.util.List;

public class ShippingAddressCreateBinding extends FragmentCreateAddressBinding implements ViewClickListener.ItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final CardView mboundView1;
    /**
     * This is the binding of the included loading layout in slot 20; its loading flag follows the
     * model's isSubmitting.
     */
    private final LoadingBaseBinding mboundView20;
    private final ScrollView mboundView0;
    /**
     * These are the click listeners for cancel (source id 1) and save (source id 2); they are
     * attached to the buttons only during a full refresh.
     */
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback11;
    // bit flags of the bindings that still have to be executed
    private long mDirtyFlags = -1L;
    /**
     * Each watcher below reads one view's text and writes it to the model, pairing the same view
     * and property that executeBindings uses in the other direction. For example, nameInput is
     * filled from getCity and written back with setCity. While no model is set, edits are dropped.
     */
    private InverseBindingListener line1Watcher
            = new InverseBindingListener() {
        @Override
        public void onChange() {
            String newLine1 = TextViewBindingAdapter.getTextString(nameInput);
            AddressFormModel vm = mViewModel;
            if (vm != null) {
                vm.setCity(newLine1);
            }
        }
    };
    /**
     * addressInput is paired with line1: it is filled from getLine1 and written back with
     * setLine1.
     */
    private InverseBindingListener line2Watcher
            = new InverseBindingListener() {
        @Override
        public void onChange() {
            String newLine2 = TextViewBindingAdapter.getTextString(addressInput);
            AddressFormModel vm = mViewModel;
            if (vm != null) {
                vm.setLine1(newLine2);
            }
        }
    };
    /**
     * cityInput is paired with line2 in both directions.
     */
    private InverseBindingListener cityWatcher
            = new InverseBindingListener() {
        @Override
        public void onChange() {
            String newCity = TextViewBindingAdapter.getTextString(cityInput);
            AddressFormModel vm = mViewModel;
            if (vm != null) {
                vm.setLine2(newCity);
            }
        }
    };

    private InverseBindingListener postalCodeWatcher
            = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads stateInput and passes the text to setPhone.
            String newPostalCode = TextViewBindingAdapter.getTextString(stateInput);
            AddressFormModel vm = mViewModel;
            if (vm != null) {
                vm.setPhone(newPostalCode);
            }
        }
    };

    /**
     * Writes the spinner's selected position as the model's address type index. The position is
     * 0-based, or AdapterView.INVALID_POSITION (-1) when nothing is selected.
     */
    private InverseBindingListener stateSelectionListener
            = new InverseBindingListener() {
        @Override
        public void onChange() {
            final int selection = countrySpinner.getSelectedItemPosition();
            AddressFormModel vm = mViewModel;
            if (vm != null) {
                vm.setAddressTypeIndex(selection);
            }
        }
    };

    /**
     * zipInput is paired with the model's zip value in both directions.
     */
    private InverseBindingListener phoneWatcher
            = new InverseBindingListener() {
        @Override
        public void onChange() {
            String newPhone = TextViewBindingAdapter.getTextString(zipInput);
            AddressFormModel vm = mViewModel;
            if (vm != null) {
                vm.setZip(newPhone);
            }
        }
    };

    /**
     * phoneInput is paired with first name: it is filled from getFirstName and written back with
     * setFirstName.
     */
    private InverseBindingListener recipientNameWatcher
            = new InverseBindingListener() {
        @Override
        public void onChange() {
            String newName = TextViewBindingAdapter.getTextString(phoneInput);
            AddressFormModel vm = mViewModel;
            if (vm != null) {
                vm.setFirstName(newName);
            }
        }
    };

    /**
     * emailInput is paired with last name: it is filled from getLastName and written back with
     * setLastName.
     */
    private InverseBindingListener countryWatcher
            = new InverseBindingListener() {
        @Override
        public void onChange() {
            String newCountry = TextViewBindingAdapter.getTextString(emailInput);
            AddressFormModel vm = mViewModel;
            if (vm != null) {
                vm.setLastName(newCountry);
            }
        }
    };


    static {
        // There are 22 slots. Slot 0 is the scroll view root and slot 1 is the card holding the
        // loading include in slot 20. Slot 21 is the title found by id, and slots 2 to 19 are the
        // form views cast in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(1, new String[]{"loading"}, new int[]{20}, new int[]{R.layout.loading});
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.title, 21);
    }


    public ShippingAddressCreateBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private ShippingAddressCreateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because slot 0 is the view model, which setViewModel
        // registers so that its property changes reach onFieldChange.
        super(bindingComponent, root, 1
                , (TextInputEditText) bindings[12]
                , (TextInputLayout) bindings[11]
                , (TextInputEditText) bindings[8]
                , (TextInputLayout) bindings[7]
                , (TextInputEditText) bindings[10]
                , (TextInputLayout) bindings[9]
                , (AutofillProcessableTextInputEditText) bindings[17]
                , (TextInputLayout) bindings[16]
                , (Spinner) bindings[13]
                , (AutofillProcessableTextInputEditText) bindings[15]
                , (TextInputLayout) bindings[14]
                , (Button) bindings[18]
                , (Button) bindings[19]
                , (TextInputEditText) bindings[4]
                , (TextInputLayout) bindings[3]
                , (TextView) bindings[2]
                , (TextInputEditText) bindings[6]
                , (TextInputLayout) bindings[5]
                , (TextView) bindings[21]
        );
        // The views have been captured from the bindings array, so the layout tags that
        // mapBindings used to find them are cleared.
        this.nameInput.setTag(null);
        this.nameLayout.setTag(null);
        this.addressInput.setTag(null);
        this.addressLayout.setTag(null);
        this.cityInput.setTag(null);
        this.cityLayout.setTag(null);
        this.stateInput.setTag(null);
        this.stateLayout.setTag(null);
        this.countrySpinner.setTag(null);
        this.zipInput.setTag(null);
        this.zipLayout.setTag(null);
        this.cancelButton.setTag(null);
        this.saveButton.setTag(null);
        this.phoneInput.setTag(null);
        this.phoneLayout.setTag(null);
        this.titleLabel.setTag(null);
        this.emailInput.setTag(null);
        this.emailLayout.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView20 = (LoadingBaseBinding) bindings[20];
        // Registers the loading include as a child binding; hasPendingBindings and executeBindings
        // below also consult it.
        setContainedBinding(mboundView20);

        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback10 = new ViewClickListener(this, 1);
        mCallback11 = new ViewClickListener(this, 2);
        // Both listener fields are assigned before invalidateAll, because the full refresh it
        // schedules attaches them to the buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8000000 is the full-refresh bit, and it replaces any pending bits. Every mask in
            // executeBindings includes it, so one pass sets each view and attaches every watcher
            // and click listener.
            mDirtyFlags = 0x8000000L;
        }
        mboundView20.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own bits are checked first, then the loading include's pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView20.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 181 maps to the handler and 127 to the view model; any other id returns false.
        if (181 == variableId) {
            setHandler((ShippingAddressCreatePresenter) variable);
        } else if (127 == variableId) {
            setViewModel((AddressFormModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(ShippingAddressCreatePresenter Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            // Bit 0x2 is the handler bit, and no mask in executeBindings tests it. The handler is
            // read only at click time, so this bit alone changes no view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }

    @Override
    public void setViewModel(AddressFormModel ViewModel) {
        // Registers the new model under local field 0 before storing it, so its property changes
        // arrive in onFieldChange. Bit 0x1, set below, is part of every view mask, so a new model
        // refreshes the whole form.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((AddressFormModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(AddressFormModel ViewModel, int fieldId) {
        // Field id 0 sets bit 0x1, which has the same effect as replacing the model: every view is
        // re-read.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 58) {
            synchronized (this) {
                mDirtyFlags |= 0xcL;
            }
            return true;
        } else if (fieldId == 185) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 182) {
            synchronized (this) {
                mDirtyFlags |= 0x30L;
            }
            return true;
        } else if (fieldId == 56) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 80) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 157) {
            synchronized (this) {
                mDirtyFlags |= 0x180L;
            }
            return true;
        } else if (fieldId == 30) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 139) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 42) {
            synchronized (this) {
                mDirtyFlags |= 0xc00L;
            }
            return true;
        } else if (fieldId == 95) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 172) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 131) {
            synchronized (this) {
                mDirtyFlags |= 0x6000L;
            }
            return true;
        } else if (fieldId == 200) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        } else if (fieldId == 174) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        } else if (fieldId == 207) {
            synchronized (this) {
                mDirtyFlags |= 0x30000L;
            }
            return true;
        } else if (fieldId == 154) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        } else if (fieldId == 141) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        } else if (fieldId == 190) {
            synchronized (this) {
                mDirtyFlags |= 0x180000L;
            }
            return true;
        } else if (fieldId == 145) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        } else if (fieldId == 129) {
            synchronized (this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        } else if (fieldId == 98) {
            synchronized (this) {
                mDirtyFlags |= 0xc00000L;
            }
            return true;
        } else if (fieldId == 86) {
            synchronized (this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        } else if (fieldId == 135) {
            synchronized (this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        } else if (fieldId == 115) {
            synchronized (this) {
                mDirtyFlags |= 0x2000000L;
            }
            return true;
        } else if (fieldId == 133) {
            synchronized (this) {
                mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        // Unknown ids return false and mark nothing dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock, so bits marked while this pass runs stay
        // set for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShippingAddressCreatePresenter Handler = mHandler;
        AddressFormModel viewModel = mViewModel;
        // These defaults are what the views receive when the view model is null: empty text, no
        // errors, save disabled, loading off, title hidden through visibilityFlagToInt(false), and
        // spinner position 0.
        String viewModelPhone = null;
        ResourceText viewModelAddressError = null;
        ResourceText viewModelCityError = null;
        String viewModelEmail = null;
        List<AddressItem> viewModelCountries = null;
        int viewModelSelectedCountryPosition = 0;
        ResourceText viewModelZipError = null;
        String viewModelName = null;
        boolean viewModelCityErrorEnabled = false;
        String viewModelState = null;
        ResourceText viewModelNameError = null;
        boolean viewModelSaveEnabled = false;
        ResourceText viewModelPhoneError = null;
        String viewModelZip = null;
        ResourceText viewModelStateError = null;
        ResourceText viewModelEmailError = null;
        boolean viewModelLoading = false;
        String viewModelCity = null;
        boolean viewModelNameErrorEnabled = false;
        boolean viewModelAddressErrorEnabled = false;
        ResourceText viewModelTitleText = null;
        boolean viewModelPhoneErrorEnabled = false;
        boolean viewModelEmailErrorEnabled = false;
        boolean viewModelZipErrorEnabled = false;
        boolean viewModelTitleVisible = false;
        boolean viewModelStateErrorEnabled = false;
        String viewModelAddress = null;

        // 0xffffffdL is every bit except 0x2, so a pass triggered only by setHandler skips reading
        // the model.
        if ((dirtyFlags & 0xffffffdL) != 0) {
            // With a null model every local keeps its default above, and the view updates below
            // still apply those defaults for the dirty bits.
            if (viewModel != null) {
                // Each getter runs only when its own bit, 0x1 (new model) or 0x8000000 (full
                // refresh) is set. For example, 0x8000041 is 0x40 | 0x1 | 0x8000000, so field id
                // 80 re-reads getFirstName and nothing else.
                if ((dirtyFlags & 0x8000041L) != 0) {
                    viewModelPhone = viewModel.getFirstName();
                }
                if ((dirtyFlags & 0x8000401L) != 0) {
                    viewModelAddressError = viewModel.getLine1Error();
                }
                if ((dirtyFlags & 0x8002001L) != 0) {
                    viewModelCityError = viewModel.getLine2Error();
                }
                if ((dirtyFlags & 0x8000201L) != 0) {
                    viewModelEmail = viewModel.getLastName();
                }
                // The address type list and index have no bit of their own, so they are re-read
                // only for a new model, field id 0 or a full refresh.
                if ((dirtyFlags & 0x8000001L) != 0) {
                    viewModelCountries = viewModel.getAddressTypes();
                    viewModelSelectedCountryPosition = viewModel.getAddressTypeIndex();
                }
                if ((dirtyFlags & 0x8080001L) != 0) {
                    viewModelZipError = viewModel.getZipError();
                }
                if ((dirtyFlags & 0x8040001L) != 0) {
                    viewModelName = viewModel.getCity();
                }
                if ((dirtyFlags & 0x8004001L) != 0) {
                    viewModelCityErrorEnabled = viewModel.getHasLine2Error();
                }
                if ((dirtyFlags & 0x9000001L) != 0) {
                    viewModelState = viewModel.getPhone();
                }
                if ((dirtyFlags & 0x8010001L) != 0) {
                    viewModelNameError = viewModel.getCityError();
                }
                if ((dirtyFlags & 0xa000001L) != 0) {
                    viewModelSaveEnabled = viewModel.isEnabled();
                }
                if ((dirtyFlags & 0x8000011L) != 0) {
                    viewModelPhoneError = viewModel.getFirstNameError();
                }
                if ((dirtyFlags & 0x8200001L) != 0) {
                    viewModelZip = viewModel.getZip();
                }
                if ((dirtyFlags & 0x8400001L) != 0) {
                    viewModelStateError = viewModel.getPhoneError();
                }
                if ((dirtyFlags & 0x8000081L) != 0) {
                    viewModelEmailError = viewModel.getLastNameError();
                }
                if ((dirtyFlags & 0xc000001L) != 0) {
                    viewModelLoading = viewModel.isSubmitting();
                }
                if ((dirtyFlags & 0x8008001L) != 0) {
                    viewModelCity = viewModel.getLine2();
                }
                if ((dirtyFlags & 0x8020001L) != 0) {
                    viewModelNameErrorEnabled = viewModel.getHasCityError();
                }
                if ((dirtyFlags & 0x8000801L) != 0) {
                    viewModelAddressErrorEnabled = viewModel.getHasLine1Error();
                }
                if ((dirtyFlags & 0x8000005L) != 0) {
                    viewModelTitleText = viewModel.getCountryError();
                }
                if ((dirtyFlags & 0x8000021L) != 0) {
                    viewModelPhoneErrorEnabled = viewModel.getHasFirstNameError();
                }
                if ((dirtyFlags & 0x8000101L) != 0) {
                    viewModelEmailErrorEnabled = viewModel.getHasLastNameError();
                }
                if ((dirtyFlags & 0x8100001L) != 0) {
                    viewModelZipErrorEnabled = viewModel.getHasZipError();
                }
                if ((dirtyFlags & 0x8000009L) != 0) {
                    viewModelTitleVisible = viewModel.getHasCountryError();
                }
                if ((dirtyFlags & 0x8800001L) != 0) {
                    viewModelStateErrorEnabled = viewModel.getHasPhoneError();
                }
                if ((dirtyFlags & 0x8001001L) != 0) {
                    viewModelAddress = viewModel.getLine1();
                }
            }
        }
        if ((dirtyFlags & 0x8040001L) != 0) {
            EditTextBindings.setTextIfChanged(this.nameInput, viewModelName);
        }
        // Watchers and click listeners are attached only on a full refresh. They read mViewModel
        // and mHandler when an event fires, so later model or handler changes need no
        // reattachment.
        if ((dirtyFlags & 0x8000000L) != 0) {
            TextViewBindingAdapter.BeforeTextChanged beforeTextChanged = null;
            TextViewBindingAdapter.OnTextChanged onTextChanged = null;
            TextViewBindingAdapter.AfterTextChanged afterTextChanged = null;
            TextViewBindingAdapter.setTextWatcher(this.nameInput, beforeTextChanged, onTextChanged, afterTextChanged, line1Watcher);
            TextViewBindingAdapter.setTextWatcher(this.addressInput, beforeTextChanged, onTextChanged, afterTextChanged, line2Watcher);
            TextViewBindingAdapter.setTextWatcher(this.cityInput, beforeTextChanged, onTextChanged, afterTextChanged, cityWatcher);
            TextViewBindingAdapter.setTextWatcher(this.stateInput, beforeTextChanged, onTextChanged, afterTextChanged, postalCodeWatcher);
            // The spinner gets no item callbacks, only the inverse listener that writes the
            // selection back to the model.
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.countrySpinner, (AdapterViewBindingAdapter.OnItemSelected) null,
                    (AdapterViewBindingAdapter.OnNothingSelected) null, stateSelectionListener);
            TextViewBindingAdapter.setTextWatcher(this.zipInput, beforeTextChanged, onTextChanged, afterTextChanged, phoneWatcher);
            this.cancelButton.setOnClickListener(mCallback10);
            this.saveButton.setOnClickListener(mCallback11);
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, beforeTextChanged, onTextChanged, afterTextChanged, recipientNameWatcher);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, beforeTextChanged, onTextChanged, afterTextChanged, countryWatcher);
        }
        if ((dirtyFlags & 0x8010001L) != 0) {
            TextBindings.setErrorText(this.nameLayout, viewModelNameError);
        }
        if ((dirtyFlags & 0x8020001L) != 0) {
            this.nameLayout.setErrorEnabled(viewModelNameErrorEnabled);
        }
        if ((dirtyFlags & 0x8001001L) != 0) {
            EditTextBindings.setTextIfChanged(this.addressInput, viewModelAddress);
        }
        if ((dirtyFlags & 0x8000401L) != 0) {
            TextBindings.setErrorText(this.addressLayout, viewModelAddressError);
        }
        if ((dirtyFlags & 0x8000801L) != 0) {
            this.addressLayout.setErrorEnabled(viewModelAddressErrorEnabled);
        }
        if ((dirtyFlags & 0x8008001L) != 0) {
            EditTextBindings.setTextIfChanged(this.cityInput, viewModelCity);
        }
        if ((dirtyFlags & 0x8002001L) != 0) {
            TextBindings.setErrorText(this.cityLayout, viewModelCityError);
        }
        if ((dirtyFlags & 0x8004001L) != 0) {
            this.cityLayout.setErrorEnabled(viewModelCityErrorEnabled);
        }
        if ((dirtyFlags & 0x9000001L) != 0) {
            EditTextBindings.setTextIfChanged(this.stateInput, viewModelState);
        }
        if ((dirtyFlags & 0x8400001L) != 0) {
            TextBindings.setErrorText(this.stateLayout, viewModelStateError);
        }
        if ((dirtyFlags & 0x8800001L) != 0) {
            this.stateLayout.setErrorEnabled(viewModelStateErrorEnabled);
        }
        // The entries are set before the position so that the index refers to the new list.
        if ((dirtyFlags & 0x8000001L) != 0) {
            AbsSpinnerBindingAdapter.setEntries(this.countrySpinner, viewModelCountries);
            AdapterViewBindingAdapter.setSelectedItemPosition(this.countrySpinner, viewModelSelectedCountryPosition);
        }
        if ((dirtyFlags & 0x8200001L) != 0) {
            EditTextBindings.setTextIfChanged(this.zipInput, viewModelZip);
        }
        if ((dirtyFlags & 0x8080001L) != 0) {
            TextBindings.setErrorText(this.zipLayout, viewModelZipError);
        }
        if ((dirtyFlags & 0x8100001L) != 0) {
            this.zipLayout.setErrorEnabled(viewModelZipErrorEnabled);
        }
        // With no model, viewModelSaveEnabled stays false, so save is disabled.
        if ((dirtyFlags & 0xa000001L) != 0) {
            this.saveButton.setEnabled(viewModelSaveEnabled);
        }
        if ((dirtyFlags & 0x8000041L) != 0) {
            EditTextBindings.setTextIfChanged(this.phoneInput, viewModelPhone);
        }
        if ((dirtyFlags & 0x8000011L) != 0) {
            TextBindings.setErrorText(this.phoneLayout, viewModelPhoneError);
        }
        if ((dirtyFlags & 0x8000021L) != 0) {
            this.phoneLayout.setErrorEnabled(viewModelPhoneErrorEnabled);
        }
        if ((dirtyFlags & 0x8000005L) != 0) {
            TextBindings.setTextOrEmpty(this.titleLabel, viewModelTitleText);
        }
        if ((dirtyFlags & 0x8000009L) != 0) {
            // Visibility comes from getHasCountryError, while the text set just above comes from
            // getCountryError.
            this.titleLabel.setVisibility(VisibilityBindings.visibilityFlagToInt(viewModelTitleVisible));
        }
        if ((dirtyFlags & 0x8000201L) != 0) {
            EditTextBindings.setTextIfChanged(this.emailInput, viewModelEmail);
        }
        if ((dirtyFlags & 0x8000081L) != 0) {
            TextBindings.setErrorText(this.emailLayout, viewModelEmailError);
        }
        if ((dirtyFlags & 0x8000101L) != 0) {
            this.emailLayout.setErrorEnabled(viewModelEmailErrorEnabled);
        }
        if ((dirtyFlags & 0xc000001L) != 0) {
            // Passes isSubmitting into the loading include, whose own views update when
            // executeBindingsOn runs just after.
            this.mboundView20.setLoading(viewModelLoading);
        }

        // Runs the loading include's pending work on every pass, after setLoading, so the new
        // value is shown in this same pass.
        executeBindingsOn(this.mboundView20);
    }

    // callback impls

    @Override
    public final void onItemClicked(int sourceId, View callbackArg_) {
        // Source id 1 is the cancel listener and id 2 the save listener, matching the ids they
        // were created with.
        switch (sourceId) {
            case 1: {
                // mHandler is read once into a local so that the null check and the call use the
                // same reference; a click before a handler is set does nothing.
                ShippingAddressCreatePresenter Handler = mHandler;
                // Handler != null
                boolean HandlerJavaLangObjectNull = false;


                HandlerJavaLangObjectNull = (Handler) != (null);
                if (HandlerJavaLangObjectNull) {

                    Handler.cancel();
                }
                break;
            }
            case 2: {
                ShippingAddressCreatePresenter Handler = mHandler;
                // Handler != null
                boolean HandlerJavaLangObjectNull = false;


                HandlerJavaLangObjectNull = (Handler) != (null);
                if (HandlerJavaLangObjectNull) {

                    Handler.save();
                }
                break;
            }
        }
    }
}
