/*
 * Binds an EventDetailsState to a single name field and its error layout. The view model's
 * notifications set bits in mDirtyFlags, and executeBindings then refreshes only the name text or
 * the error, depending on which bits are set. User edits flow back through nameListener into
 * setName. Bit 0x8 comes from invalidateAll; it attaches the text watcher and forces every value
 * to be re-read.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.elvivik.giftregistry.ui.event_details.detail.EventDetailsState;

public class RegistryNameBindingImpl extends RegistryNameBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are mapped by id; the three binding slots are filled by mapBindings from the
     * layout.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // Variables
    private InverseBindingListener nameListener;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8, which
     * is in every read mask.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    // ============================


    {
        // Built in the instance initializer so it exists before the first pass attaches it. It
        // copies the current text to setName only when a view model is bound.
        nameListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                String s = TextViewBindingAdapter.getTextString(nameEdit);
                EventDetailsState viewModel = RegistryNameBindingImpl.this.mViewModel;
                if (viewModel != null) {
                    // viewModel is not null
                    viewModel.setName(s);
                }
            }
        };
    }


    public RegistryNameBindingImpl(DataBindingComponent bindingComponent, View            root) {
        // Slot 0 is the root LinearLayout, slot 1 the name layout and slot 2 the name edit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RegistryNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1

                , (android.support.design.widget.TextInputEditText) bindings[2]
                , (android.support.design.widget.TextInputLayout) bindings[1]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameEdit.setTag(null);
        this.nameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // 127 is the variable id accepted for the view model; other ids return false.
        if (127 == variableId) {
            setViewModel((EventDetailsState) variable);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(EventDetailsState viewModel) {
        // Registers the model in observed slot 0, so its notifications reach onFieldChange.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 is in both read masks, so a new or null model re-reads the name and the
            // error.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((EventDetailsState) object, fieldId);
        }
        return false;
    }
    // maps each changed property id of the view model to its own dirty bit
    private boolean onChangeViewModel(EventDetailsState ViewModel, int fieldId) {
        // Field id 0 sets 0x1 and refreshes both values. 17 sets 0x2, paired with getError, and 82
        // sets 0x4, paired with getName. Unknown ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 82) {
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
        // Copying and clearing under the lock keeps notifications that arrive during the pass for
        // the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        com.elvivik.giftregistry.ui.event_details.detail.EventDetailsState     localViewModel = this.mViewModel;
        com.elvivik.giftregistry.binding.ResourceText    viewModelError = null;

        java.lang.String viewModelName = null;
        // Mask 0xb is 0x1, 0x2 and 0x8, and mask 0xd is 0x1, 0x4 and 0x8. Example: an error change
        // sets 0x2, so only getError runs and only nameLayout is updated.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xbL) != 0) {
                if (localViewModel != null) {
                    viewModelError = localViewModel.getError();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (localViewModel != null) {
                    viewModelName = localViewModel.getName();
                }
            }

        }
        // batch process by dirty
        if ((dirtyFlags & 0xdL) != 0) {
            com.elvivik.giftregistry.binding.EditTextBindings.setTextIfChanged(this.nameEdit, viewModelName);
        }

        // The watcher is attached only under bit 0x8, so it is wired once per invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.nameEdit
                    , (TextViewBindingAdapter.BeforeTextChanged) null
                    , (TextViewBindingAdapter.OnTextChanged) null
                    , (TextViewBindingAdapter.AfterTextChanged) null
                    , nameListener);

        }
        if ((dirtyFlags & 0xbL) != 0) {
            com.elvivik.giftregistry.binding.TextBindings.setErrorText(this.nameLayout, viewModelError);
        }
    }

}
