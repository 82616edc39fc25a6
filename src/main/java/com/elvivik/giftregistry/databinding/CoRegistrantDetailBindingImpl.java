/*
 * Binds one CoRegistrantModel to the co-registrant form: three text inputs with their layouts, and
 * a checkbox. The model is observed in slot 0. Each property id that onChangeViewModel knows sets
 * one bit in mDirtyFlags and leads to a rebind. executeBindings then takes and clears the bits,
 * rereads only the getters whose masks overlap them, and pushes those values into the views. Four
 * inverse listeners work the other way, copying checkbox and text edits into whichever model is
 * current. The constructor maps views to binding indices and ends with invalidateAll, so the first
 * pass fills every view and attaches the listeners.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.binding.Resolvable;
import com.elvivik.giftregistry.binding.EditTextBindings;
import com.elvivik.giftregistry.binding.TextBindings;
import com.elvivik.giftregistry.binding.VisibilityBindings;
import com.elvivik.giftregistry.ui.event_details.detail.CoRegistrantModel;

public class CoRegistrantDetailBindingImpl extends CoRegistrantDetailBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the prompt is looked up by id, landing at index 8 as promptText. The other views
        // are located through their binding tags.
        sViewsWithIds.put(R.id.co_registrant_prompt, 8);
    }

    private final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x400
     * before any pass runs. Bit 0x400 means full invalidation and 0x1 means a new model or
     * property id 0. Bits 0x2 through 0x200 each stand for one model property.
     */
    private long mDirtyFlags = -1;

    public CoRegistrantDetailBindingImpl(
            final android.databinding.DataBindingComponent bindingComponent,
            final View view) {
        // Count 9 covers the root at index 0 through the prompt at index 8.
        this(bindingComponent, view, mapBindings(
                bindingComponent,
                view,
                9,
                sIncludes,
                sViewsWithIds));
    }
    private CoRegistrantDetailBindingImpl(
            final android.databinding.DataBindingComponent bindingComponent,
            final View view,
            final Object[] bindings) {
        // Local field count 1 reserves the single observable slot the model uses. Index 5 is the
        // checkbox. Pairs 1/2, 3/4 and 6/7 are a layout followed by its input, for the second,
        // third and first fields.
        super(
                bindingComponent,
                view,
                1,
                (android.widget.CheckBox) bindings[5],
                (android.support.design.widget.TextInputEditText) bindings[7],
                (android.support.design.widget.TextInputLayout) bindings[6],
                (android.support.design.widget.TextInputEditText) bindings[2],
                (android.support.design.widget.TextInputLayout) bindings[1],
                (android.support.design.widget.TextInputEditText) bindings[4],
                (android.support.design.widget.TextInputLayout) bindings[3],
                (android.widget.TextView) bindings[8]);
        // Clears the binding tags that mapBindings used to locate these views. promptText was
        // found by id, so it is not touched here.
        this.checkBox.setTag(null);
        this.firstInput.setTag(null);
        this.firstLayout.setTag(null);
        this.secondInput.setTag(null);
        this.secondLayout.setTag(null);
        this.thirdInput.setTag(null);
        this.thirdLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the root view to this binding so DataBindingUtil can find the binding from the
        // view later.
        setRootTag(view);
        // Queues the first pass with 0x400. That pass rereads every getter, and it is the only
        // case that attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Dropping older bits loses nothing, since 0x400 is in every
            // mask.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work while any bit is set, including bits added after a pass has
            // started.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 127 belongs to this layout. Any other id returns false and changes nothing.
        if (127 == variableId) {
            setViewModel((CoRegistrantModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(CoRegistrantModel viewModel) {
        // Moves the slot 0 observer from the old model to the new one, so property changes from a
        // replaced model stop marking this binding dirty.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask, so the next pass rereads all nine getters from the new
            // model. If the model is null, it pushes the default values instead.
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of this binding itself learn that its viewModel variable changed.
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only registered field, so every other slot falls through to false.
            case 0 :
                return onChangeViewModel((CoRegistrantModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(CoRegistrantModel ViewModel, int fieldId) {
        // Id 0 means any property may have changed, so it is marked the same way as a model
        // replacement.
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
        else if (fieldId == 204) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 75) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 137) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // Unknown ids return false, so they set no bit and cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the bits under the lock means a change arriving during this
            // pass sets fresh bits for a later pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every getter in this pass uses the same model even if setViewModel runs
        // meanwhile.
        com.elvivik.giftregistry.ui.event_details.detail.CoRegistrantModel viewModel = mViewModel;
        // When the model is null, these defaults are what reach the views: null text and errors,
        // and false flags.
        java.lang.String viewModelPhoneNumberList = null;
        java.lang.String viewModelRegistrantDescription = null;
        java.lang.String viewModelSharedText2 = null;
        boolean viewModelCheckBoxEnabled = false;
        boolean viewModelIsPrimaryRegistrant = false;
        boolean viewModelIsCheckBoxVisible = false;
        Resolvable viewModelSharedText2S1 = null;
        Resolvable viewModelRegistrantDescriptionS = null;
        Resolvable viewModelPhoneNumberListS = null;

        // 0x7ff covers all eleven bits. With none set, every getter is skipped.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Mask 0x405 is 0x400 | 0x4 | 0x1, so the first name is reread on invalidateAll, on a
            // model change, or on property id 80.
            if ((dirtyFlags & 0x405L) != 0) {

                    if (viewModel != null) {
                        viewModelPhoneNumberList = viewModel.getFirstName();
                    }
            }
            // 0x411 rereads getLastName on property id 139 (bit 0x10).
            if ((dirtyFlags & 0x411L) != 0) {

                    if (viewModel != null) {
                        viewModelRegistrantDescription = viewModel.getLastName();
                    }
            }
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        viewModelSharedText2 = viewModel.getEmail();
                    }
            }
            if ((dirtyFlags & 0x501L) != 0) {

                    if (viewModel != null) {
                        viewModelSharedText2S1 = viewModel.getEmailError();
                    }
            }
            if ((dirtyFlags & 0x481L) != 0) {

                    if (viewModel != null) {
                        viewModelIsCheckBoxVisible = viewModel.getEnabled();
                    }
            }
            // getFirstNameError follows property id 182 through bit 0x2.
            if ((dirtyFlags & 0x403L) != 0) {

                    if (viewModel != null) {
                        viewModelPhoneNumberListS = viewModel.getFirstNameError();
                    }
            }
            if ((dirtyFlags & 0x409L) != 0) {

                    if (viewModel != null) {
                        viewModelRegistrantDescriptionS = viewModel.getLastNameError();
                    }
            }
            if ((dirtyFlags & 0x441L) != 0) {

                    if (viewModel != null) {
                        viewModelCheckBoxEnabled = viewModel.getEmailEnabled();
                    }
            }
            // 0x421 rereads getCanManage on property id 204, and that one value drives two views
            // below.
            if ((dirtyFlags & 0x421L) != 0) {

                    if (viewModel != null) {
                        viewModelIsPrimaryRegistrant = viewModel.getCanManage();
                    }
            }
        }
        if ((dirtyFlags & 0x421L) != 0) {
            // The checkbox's checked state and firstLayout's visibility both follow getCanManage,
            // so they always change in the same pass.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelIsPrimaryRegistrant);

                this.firstLayout.setVisibility(VisibilityBindings.visibilityFlagToInt(viewModelIsPrimaryRegistrant));
        }
        if ((dirtyFlags & 0x441L) != 0) {

                // getEmailEnabled enables or disables the checkbox and firstLayout together.
                this.checkBox.setEnabled(viewModelCheckBoxEnabled);
                this.firstLayout.setEnabled(viewModelCheckBoxEnabled);
        }
        if ((dirtyFlags & 0x481L) != 0) {

                // Only the checkbox's visibility follows getEnabled (id 75, bit 0x80).
                this.checkBox.setVisibility(VisibilityBindings.visibilityFlagToInt(viewModelIsCheckBoxVisible));
        }
        // Only bit 0x400 reaches this block, so listeners are attached just after invalidateAll. A
        // model set later keeps the same listeners, because each listener reads mViewModel when it
        // fires.
        if ((dirtyFlags & 0x400L) != 0) {
            // The plain change listener is null. Only checkedListener receives the checked-state
            // changes.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkedListener);
            // Only the after-text-changed callback is set, and it is the inverse listener that
            // writes into the model.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textListener1);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.secondInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textListener2);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.thirdInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textListener3);
        }
        if ((dirtyFlags & 0x601L) != 0) {

                // textListener1 writes edits from firstInput back through setEmail. This is
                // the model-to-view half of that pair.
                EditTextBindings.setTextIfChanged(this.firstInput, viewModelSharedText2);
        }
        if ((dirtyFlags & 0x501L) != 0) {

                // Email errors show on firstLayout, the same layout whose visibility and enabled
                // state follow canManage and emailEnabled.
                TextBindings.setErrorText(this.firstLayout, viewModelSharedText2S1);
        }
        if ((dirtyFlags & 0x405L) != 0) {

                // secondInput shows the first name and thirdInput the last name. Their edits go
                // back through textListener2 and textListener3.
                EditTextBindings.setTextIfChanged(this.secondInput, viewModelPhoneNumberList);
        }
        if ((dirtyFlags & 0x403L) != 0) {

                TextBindings.setErrorText(this.secondLayout, viewModelPhoneNumberListS);
        }
        if ((dirtyFlags & 0x411L) != 0) {

                EditTextBindings.setTextIfChanged(this.thirdInput, viewModelRegistrantDescription);
        }
        if ((dirtyFlags & 0x409L) != 0) {

                // Last-name errors appear on thirdLayout when id 157 sets bit 0x8.
                TextBindings.setErrorText(this.thirdLayout, viewModelRegistrantDescriptionS);
        }
    }
    // Listener Stub Implementations
    private android.databinding.InverseBindingListener checkedListener = new android.databinding.InverseBindingListener(){
            // Copies the checkbox state into setCanManage, doing nothing while no model is set.
            @Override
            public void onChange() {
                // Inverse of viewModel.getCanManage()
                boolean isCheckBoxChecked = checkBox.isChecked();
                // viewModel != null
                CoRegistrantModel viewModel = mViewModel;
                // viewModel.setCanManage(inverse)
                boolean isViewModelNotNull = (viewModel) != (null);
                if (isViewModelNotNull) {
                            viewModel.setCanManage(isCheckBoxChecked);
                }
            }
        };
    /**
     * This field, like the other listeners, is initialized right after the super call and before
     * invalidateAll, so it exists when the first pass attaches it.
     */
    private android.databinding.InverseBindingListener textListener1 = new android.databinding.InverseBindingListener(){
            // Copies the firstInput text into setEmail. It is ignored while no model is set.
            @Override
            public void onChange() {
                // Inverse of viewModel.getEmail()
                String name = android.databinding.adapters.TextViewBindingAdapter.getTextString(firstInput);
                // viewModel != null
                CoRegistrantModel viewModel = mViewModel;
                // viewModel.setEmail(inverse)
                boolean isViewModelNotNull = (viewModel) != (null);
                if (isViewModelNotNull) {
                            viewModel.setEmail(name);
                }
            }
        };
    private android.databinding.InverseBindingListener textListener2 = new android.databinding.InverseBindingListener(){
            // Copies the secondInput text into setFirstName. It is ignored while no model is set.
            @Override
            public void onChange() {
                // Inverse of viewModel.getFirstName()
                String sharedText1 = android.databinding.adapters.TextViewBindingAdapter.getTextString(secondInput);
                // viewModel != null
                CoRegistrantModel viewModel = mViewModel;
                // viewModel.setFirstName(inverse)
                boolean isViewModelNotNull = (viewModel) != (null);
                if (isViewModelNotNull) {
                            viewModel.setFirstName(sharedText1);
                }
            }
        };
    /**
     * Text typed while no model is set is not kept. After a later setViewModel, bit 0x1 makes the
     * next pass push getLastName into thirdInput.
     */
    private android.databinding.InverseBindingListener textListener3 = new android.databinding.InverseBindingListener(){
            // Copies the thirdInput text into setLastName. It is ignored while no model is set.
            @Override
            public void onChange() {
                // Inverse of viewModel.getLastName()
                String sharedText2 = android.databinding.adapters.TextViewBindingAdapter.getTextString(thirdInput);
                // viewModel != null
                CoRegistrantModel viewModel = mViewModel;
                // viewModel.setLastName(inverse)
                boolean isViewModelNotNull = (viewModel) != (null);
                if (isViewModelNotNull) {
                            viewModel.setLastName(sharedText2);
                }
            }
        };
}
