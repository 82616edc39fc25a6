/*
 * Binds an EventNameViewModel to two name fields, each a TextInputEditText inside a
 * TextInputLayout under a root LinearLayout. Property notifications set bits in mDirtyFlags.
 * executeBindings then reads only the getters whose bits are set, writing the names into the edit
 * texts and the error texts into the layouts. Typing flows back through the two
 * InverseBindingListener objects into setFirstName and setLastName. Bit 0x20, set by
 * invalidateAll, is what attaches the text watchers.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.elvivik.giftregistry.ui.event_details.detail.EventNameViewModel;

public class RegistrantDetailBindingImpl extends RegistrantDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are mapped by id; all five slots of the bindings array are filled by mapBindings
     * from the layout.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // Variables
    private InverseBindingListener firstNameListener;
    private InverseBindingListener lastNameListener;



    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x20, which
     * appears in every read mask below.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    // ============================


    {
        // Both listeners are built in the instance initializer, so they exist before the first
        // pass attaches them. Each copies its edit's current text to the view model and does
        // nothing while none is bound.
        firstNameListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                String s = TextViewBindingAdapter.getTextString(firstNameEdit);
                EventNameViewModel viewModel = RegistrantDetailBindingImpl.this.mViewModel;
                if (viewModel != null) {
                    // viewModel is not null
                    viewModel.setFirstName(s);
                }
            }
        };
        lastNameListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                String s = TextViewBindingAdapter.getTextString(lastNameEdit);
                EventNameViewModel viewModel = RegistrantDetailBindingImpl.this.mViewModel;
                if (viewModel != null) {
                    // viewModel is not null
                    viewModel.setLastName(s);
                }
            }
        };
    }


    public RegistrantDetailBindingImpl(DataBindingComponent bindingComponent, View            root) {
        // Slot 0 is the root LinearLayout, slots 1 and 2 are the first-name layout and edit, and
        // slots 3 and 4 are the last-name layout and edit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RegistrantDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1

                , (android.support.design.widget.TextInputEditText) bindings[2]
                , (android.support.design.widget.TextInputLayout) bindings[1]
                , (android.support.design.widget.TextInputEditText) bindings[4]
                , (android.support.design.widget.TextInputLayout) bindings[3]
                );
        this.firstNameEdit.setTag(null);
        this.firstNameLayout.setTag(null);
        this.lastNameEdit.setTag(null);
        this.lastNameLayout.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, which reads all four values and attaches the text
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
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
        // 127 is the variable id accepted for the view model; any other id returns false.
        if (127 == variableId) {
            setViewModel((EventNameViewModel) variable);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(EventNameViewModel viewModel) {
        // Slot 0 is the single observed slot reserved by localFieldCount 1, and its notifications
        // reach onFieldChange.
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
                return onChangeViewModel((EventNameViewModel) object, fieldId);
        }
        return false;
    }
    // viewModel: maps each changed property id to its own dirty bit
    private boolean onChangeViewModel(EventNameViewModel ViewModel, int fieldId) {
        // Field id 0 sets 0x1, like a new view model, so all four values are re-read. Each other
        // id sets one bit that executeBindings pairs with one getter: 182 with the first-name
        // error, 80 with the first name, 157 with the last-name error and 139 with the last name.
        // Unknown ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 182) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 80) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 157) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 139) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so changes made during the pass set
        // fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        com.elvivik.giftregistry.binding.ResourceText           localErrorString = null;
        com.elvivik.giftregistry.ui.event_details.detail.EventNameViewModel     localViewModel = this.mViewModel;

        java.lang.String viewModelFirstName = null;
        java.lang.String viewModelLastName = null;
        com.elvivik.giftregistry.binding.ResourceText    ewErrorString = null;

        // Each inner mask is 0x21 plus one property bit. Example: a last-name change sets 0x10;
        // 0x10 & 0x31 is nonzero and the other three masks give zero, so only getLastName runs and
        // only lastNameEdit is updated. With no view model, the null defaults are what get pushed.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x25L) != 0) {
                if (localViewModel != null) {
                    viewModelFirstName = localViewModel.getFirstName();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (localViewModel != null) {
                    viewModelLastName = localViewModel.getLastName();
                }
            }
            if ((dirtyFlags & 0x23L) != 0) {
                if (localViewModel != null) {
                    ewErrorString = localViewModel.getFirstNameError();
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                if (localViewModel != null) {
                    localErrorString = localViewModel.getLastNameError();
                }
            }

        }
        // batch process by dirty
        if ((dirtyFlags & 0x25L) != 0) {
            // When the view model notifies after setFirstName, a typed value comes back here
            // through bit 0x4.
            com.elvivik.giftregistry.binding.EditTextBindings.setTextIfChanged(this.firstNameEdit, viewModelFirstName);
        }

        // The text watchers are attached only under bit 0x20, so they are wired once per
        // invalidateAll rather than on each property change.
        if ((dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.firstNameEdit
                    , (TextViewBindingAdapter.BeforeTextChanged) null
                    , (TextViewBindingAdapter.OnTextChanged) null
                    , (TextViewBindingAdapter.AfterTextChanged) null
                    , firstNameListener);

            TextViewBindingAdapter.setTextWatcher(this.lastNameEdit
                    , (TextViewBindingAdapter.BeforeTextChanged) null
                    , (TextViewBindingAdapter.OnTextChanged) null
                    , (TextViewBindingAdapter.AfterTextChanged) null
                    , lastNameListener);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // The first-name error shows on its input layout, and the last-name error below does
            // the same under bit 0x8.
            com.elvivik.giftregistry.binding.TextBindings.setErrorText(this.firstNameLayout, ewErrorString);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            com.elvivik.giftregistry.binding.EditTextBindings.setTextIfChanged(this.lastNameEdit, viewModelLastName);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            com.elvivik.giftregistry.binding.TextBindings.setErrorText(this.lastNameLayout, localErrorString);
        }

    }








}
