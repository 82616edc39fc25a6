/*
 * Binds an EventLocationViewModel to a location form made of two radio buttons, a label, a text
 * input with its error layout, and two spinners. Data flows both ways. View model property
 * notifications set bits in mDirtyFlags, and executeBindings later reads only the getters those
 * bits select and pushes the values into the views. User input comes back through five
 * InverseBindingListener objects that call the matching view model setters. The radio pair and the
 * visibility of both spinners all follow the single destination flag, and bit 0x80 is what
 * attaches the listeners.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.AbsSpinnerBindingAdapter;
import android.databinding.adapters.AdapterViewBindingAdapter;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.binding.VisibilityBindings;
import com.elvivik.giftregistry.ui.event_details.detail.EventLocationViewModel;

public class EventLocationBindingImpl extends EventLocationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // event_location_type is the one view mapped by its id. It goes into slot 8 of the
        // nine-slot bindings array that the private constructor unpacks.
        sViewsWithIds.put(R.id.event_location_type, 8);
    }
    // views
    private final ConstraintLayout rootLayout;
    // variables
    private InverseBindingListener checkedListenerOne;
    private InverseBindingListener checkedListenerTwo;
    private InverseBindingListener spinnerOneListener;
    private InverseBindingListener spinnerTwoListener;
    private InverseBindingListener textListener;

{
    // The listeners are built in the instance initializer, so they exist before the first
    // executeBindings attaches them under bit 0x80. Each one reads the widget's current state and
    // writes it to the matching setter only when a view model is bound. With none bound, the
    // user's change is not stored anywhere.
    checkedListenerOne = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.isDestination()
            boolean isDestinationInverse = radioFirst.isChecked();
            // data.setDestination()
            EventLocationViewModel data = EventLocationBindingImpl.this.viewModel;
            if (data != null) {
                // radioFirst is shown checked when destination is false, so its state is negated:
                // checking radioFirst calls setDestination(false).
                data.setDestination(!isDestinationInverse);
            }
        }
    };
    checkedListenerTwo = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean isDestinationInverse = radioSecond.isChecked();
            // data.setDestination()
            EventLocationViewModel data = EventLocationBindingImpl.this.viewModel;
            if (data != null) {
                // radioSecond maps directly, so checked means setDestination(true).
                data.setDestination(isDestinationInverse);
            }
        }
    };
    textListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String s = TextViewBindingAdapter.getTextString(input);

            EventLocationViewModel data = viewModel;
            if (data != null) {
                data.setCity(s);
            }
        }
    };
    spinnerOneListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The selected position is stored as an index, and executeBindings sends
            // getDestinationTypeIndex back to this spinner under mask 0xa1.
            int position = spinnerFirst.getSelectedItemPosition();

            EventLocationViewModel data = viewModel;
            if (data != null) {
                data.setDestinationTypeIndex(position);
            }


        }
    };
    spinnerTwoListener = new InverseBindingListener() {
        @Override
        public void onChange() {

            // spinnerSecond's position goes to setStateIndex and is mirrored back from
            // getStateIndex under mask 0xc1.
            int position = spinnerSecond.getSelectedItemPosition();

            EventLocationViewModel data = viewModel;
            if (data != null) {
                data.setStateIndex(position);
            }

        }
    };
}

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x80. Bit
     * 0x1 marks a new view model; bits 0x2 to 0x40 each mark one property. All of them are cleared
     * together at the start of executeBindings.
     */
    private long mDirtyFlags = -1L;

    public EventLocationBindingImpl(DataBindingComponent bindingComponent, View            root) {
        // The bindings array has nine slots: 0 is the root ConstraintLayout, 1 the label, 2 and 3
        // the radios, 4 the input layout, 5 the input, 6 and 7 the spinners, and 8 the RadioGroup.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private EventLocationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves one observed slot, index 0. setViewModel registers the view
        // model there and onFieldChange dispatches on it.
        super(bindingComponent, root, 1

            , (android.widget.RadioButton) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.RadioGroup) bindings[8]
                , (android.widget.RadioButton) bindings[3]
                , (TextInputEditText) bindings[5]
                , (TextInputLayout) bindings[4]
                , (android.support.v7.widget.AppCompatSpinner) bindings[6]
                , (android.support.v7.widget.AppCompatSpinner) bindings[7]
        );
        // The tags are cleared once mapBindings has located the views, and setRootTag then ties
        // the root view to this binding.
        this.radioFirst.setTag(null);
        this.label.setTag(null);
        this.radioSecond.setTag(null);
        this.input.setTag(null);
        this.inputLayout.setTag(null);
        this.spinnerFirst.setTag(null);
        this.spinnerSecond.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        // Schedules the first full pass. Every read mask contains 0x80, so that pass fetches every
        // value and also attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // the highest dirty bit requests a full rebind including listener setup
        synchronized (this) {
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including 0x80 on its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 127 is the variable id this binding accepts for its view model. Any other id returns
        // false, so the caller knows nothing was applied.
        if (127 == variableId) {
            setViewModel((EventLocationViewModel) variable);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(EventLocationViewModel viewModel) {
        // Registering in slot 0 makes the view model's property notifications arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 is in every read mask, so a new or null view model re-reads all values on
            // the next pass. notifyPropertyChanged(127) then tells observers of this binding that
            // the variable changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered slot, so every other localFieldId returns false.
                return onChangeViewModel((EventLocationViewModel) object, fieldId);
        }
        return false;
    }
    // maps each changed property id of the view model to its own dirty bit
    private boolean onChangeViewModel(EventLocationViewModel ViewModel, int fieldId) {
        // Field id 0 sets 0x1, the same bit as a new view model, so all values are re-read. Each
        // other id sets one bit that executeBindings pairs with one getter: 151 with location, 88
        // with destination, 207 with pending location, 141 with city, 79 with destination type
        // index and 54 with state index. Unknown ids return false and schedule nothing.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 151) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 88) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 207) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 141) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 79) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 54) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    // ================================================================
    //        region Bindings

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock. A notification that arrives during the
        // pass therefore sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are used when no view model is bound: null texts and lists, index 0 and
        // destination false. With them, radioFirst is checked and both spinners are set to
        // position 0.
        java.lang.String viewModelCity = null;
        java.util.List<com.elvivik.giftregistry.data.model.Country> viewModelStates = null;
        int viewModelStateIndex = 0;
        com.elvivik.giftregistry.binding.ResourceText viewModelPendingLocation = null;
        java.util.List<com.elvivik.giftregistry.data.model.AddressItem> viewModelDestinationTypes = null;
        com.elvivik.giftregistry.binding.ResourceText viewModelLocation = null;
        boolean viewModelDestination = false;
        boolean viewModelDestinationVisible = false;
        int viewModelDestinationTypeIndex = 0;


        com.elvivik.giftregistry.ui.event_details.detail.EventLocationViewModel viewModel = this.viewModel;

        // 0xff covers every bit. Each inner mask is 0x1 plus 0x80 plus one property bit, so a new
        // model or a full rebind reads everything, while a single notification reads one getter.
        // Example: a city change sets 0x10; 0x10 & 0x91 is nonzero but 0x10 & 0x83 is zero, so
        // only getCity runs.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0x83L) != 0) {
                if (viewModel != null) {
                    viewModelLocation = viewModel.getLocation();
                }
            }
            // Destination types and states have no bit of their own. They are read only for a new
            // view model, field id 0 or a full rebind, so a notification for any single property
            // does not refresh the spinner lists.
            if ((dirtyFlags & 0x81L) != 0) {
                if (viewModel != null) {
                    viewModelDestinationTypes = viewModel.getDestinationTypes();
                    viewModelStates = viewModel.getStates();
                }
            }
            if ((dirtyFlags & 0x85L) != 0) {
                if (viewModel != null) {
                    viewModelDestination = viewModel.isDestination();
                }
                // The visible flag is just the negation, so radioFirst and spinnerFirst always
                // follow the opposite value from radioSecond and spinnerSecond.
                viewModelDestinationVisible = !viewModelDestination;
            }

            if ((dirtyFlags & 0x91L) != 0) {
                if (viewModel != null) {

                    viewModelCity = viewModel.getCity();
                }
            }
            if ((dirtyFlags & 0x89L) != 0) {
                if (viewModel != null) {
                    viewModelPendingLocation = viewModel.getPendingLocation();
                }
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                if (viewModel != null) {
                    viewModelStateIndex = viewModel.getStateIndex();
                }
            }
            if ((dirtyFlags & 0xa1L) != 0) {
                if (viewModel != null) {
                    viewModelDestinationTypeIndex = viewModel.getDestinationTypeIndex();
                }
            }
        }

        if ((dirtyFlags & 0x85L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.radioFirst, viewModelDestinationVisible);

            CompoundButtonBindingAdapter.setChecked(this.radioSecond, viewModelDestination);
            this.spinnerFirst.setVisibility(VisibilityBindings.visibilityFlagToInt(viewModelDestinationVisible));

            this.spinnerSecond.setVisibility(VisibilityBindings.visibilityFlagToInt(viewModelDestination));
        }

        if ((dirtyFlags & 0x80L) != 0) {
            // The listeners are attached only under bit 0x80, so they are wired once per
            // invalidateAll rather than on every property change.
            CompoundButtonBindingAdapter.setListeners(this.radioFirst, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkedListenerOne);
            CompoundButtonBindingAdapter.setListeners(this.radioSecond, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkedListenerTwo);
            TextViewBindingAdapter.setTextWatcher(this.input,
                    (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
                    textListener);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinnerFirst, (AdapterViewBindingAdapter.OnItemSelected)null, (AdapterViewBindingAdapter.OnNothingSelected)null, spinnerOneListener);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinnerSecond, (AdapterViewBindingAdapter.OnItemSelected)null, (AdapterViewBindingAdapter.OnNothingSelected)null, spinnerTwoListener);
        }



        if ((dirtyFlags & 0x83L) != 0) {
            com.elvivik.giftregistry.binding.TextBindings.setTextOrEmpty(this.label, viewModelLocation);
        }


        if ((dirtyFlags & 0x91L) != 0) {
            // When the view model notifies after setCity, the typed value comes back here through
            // bit 0x10.
            com.elvivik.giftregistry.binding.EditTextBindings.setTextIfChanged(this.input, viewModelCity);
        }


        if ((dirtyFlags & 0x89L) != 0) {
            // The pending-location text is shown as the input layout's error and is refreshed
            // under bit 0x8.
            com.elvivik.giftregistry.binding.TextBindings.setErrorText(this.inputLayout, viewModelPendingLocation);
        }


        if ((dirtyFlags & 0x81L) != 0) {
            // The entries are set before the selected positions below, so each new list is in
            // place before its index is applied.
            AbsSpinnerBindingAdapter.setEntries(this.spinnerFirst, viewModelDestinationTypes);

            AbsSpinnerBindingAdapter.setEntries(this.spinnerSecond, viewModelStates);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            AdapterViewBindingAdapter.setSelectedItemPosition(this.spinnerFirst, viewModelDestinationTypeIndex);
        }
        if ((dirtyFlags & 0xc1L) != 0) {


            AdapterViewBindingAdapter.setSelectedItemPosition(this.spinnerSecond, viewModelStateIndex);
        }

    }
}
