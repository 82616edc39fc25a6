/*
 * Binds the create-name form to a CreateNameModel and a CreateNameValidationPresenter. Model
 * changes set bits in mDirtyFlags, requestRebind schedules executeBindings, and that pass writes
 * only the flagged values into the name field, its error text and the next button. Typing flows
 * back the other way through nameChangedListener into the model's setName. A tap on the next
 * button goes through a ViewClickListener to onItemClicked, which calls the presenter's saveName.
 * The included toolbar binding receives the presenter and is invalidated, checked and executed
 * together with this binding.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.binding.EditTextBindings;
import com.elvivik.giftregistry.binding.ResourceText;
import com.elvivik.giftregistry.binding.TextBindings;
import com.elvivik.giftregistry.ui.listener.ViewClickListener;
import com.elvivik.giftregistry.ui.create.CreateNameModel;
import com.elvivik.giftregistry.ui.create.CreateNameValidationPresenter;

public class CreateNameBinding2 extends CreateNameBinding implements ViewClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight binding slots. Slot 1, the root constraint layout, includes the toolbar layout,
        // whose binding lands in slot 5 and is cast to AbstractCreateBinding in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, new String[] {"include_create_flow_toolbar"}, new int[] {5}, new int[] {R.layout.include_create_flow_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Views that carry only an id, with no binding expression, still get slots 6 and 7 so the
        // base class can expose them.
        sViewsWithIds.put(R.id.whats_your_name, 6);
        sViewsWithIds.put(R.id.no_special_chars, 7);
    }

    private final ConstraintLayout rootLayout;
    private final ScrollView scrollView;
    private final View.OnClickListener callbackListener;
    // writes the edited name back into the view model
    private InverseBindingListener nameChangedListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Runs on text changes once executeBindings has registered it. With no view model
            // bound, the edit stays only in the widget and is not stored.
            String nameEditTextString = TextViewBindingAdapter.getTextString(nameEditText);
            CreateNameModel viewModel = nameViewModel;

            boolean viewModelDataBindingVariable = (viewModel != null);
            if (viewModelDataBindingVariable) {
                viewModel.setName(nameEditTextString);
            }
        }
    };
    /**
     * Starts with every bit set, and the constructor then narrows it to 0x40 through
     * invalidateAll. Going by the masks in executeBindings, 0x1 is the model replaced or wholly
     * changed, 0x2 the toolbar changed, 0x4 the handler, 0x8 the error, 0x10 the name, 0x20
     * enabled and 0x40 a full rebind.
     */
    private long mDirtyFlags = -1L;

    public CreateNameBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CreateNameBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 matches the two cases in onFieldChange: slot 0 for the view model
        // and slot 1 for the included toolbar binding.
        super(bindingComponent, root, 2
                , (AbstractCreateBinding) bindings[5]
                , (TextInputEditText) bindings[3]
                , (TextInputLayout) bindings[2]
                , (Button) bindings[4]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
        );
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.nameEditText.setTag(null);
        this.nameInputLayout.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.nextButton.setTag(null);
        setRootTag(root);
        // listeners
        callbackListener = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because every mask in executeBindings includes 0x40, so
                // this one bit reruns every block.
                mDirtyFlags = 0x40L;
        }
        // The toolbar is invalidated as well because its bindings run from this binding's
        // executeBindings.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending here too.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, so the caller learns that the variable does not belong to
        // this layout.
        if (181 == variableId) {
            setNameHandler((CreateNameValidationPresenter) variable);
        }
        else if (127 == variableId) {
            setNameViewModel((CreateNameModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNameHandler(CreateNameValidationPresenter nameHandler) {
        // The handler is not observed, so changes inside it are not noticed; only calling this
        // setter again marks it dirty.
        this.nameHandler = nameHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }
    @Override
    public void setNameViewModel(CreateNameModel nameViewModel) {
        // Registering before storing moves the slot 0 observer from the old model to the new one,
        // so onFieldChange only hears from the current model.
        updateRegistration(0, nameViewModel);
        this.nameViewModel = nameViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true reports that a dirty bit was set. Unknown slots and field ids return
        // false.
        switch (localFieldId) {
            case 0 :
                return onPresenterChanged((CreateNameModel) object, fieldId);
            case 1 :
                return onToolbarChanged((AbstractCreateBinding) object, fieldId);
        }
        return false;
    }
    private boolean onPresenterChanged(CreateNameModel CreateNameModel, int fieldId) {
        // Field id 0 is a whole-model change, so it sets the same 0x1 bit as replacing the model
        // and refreshes error, name and enabled together. For example, field 82 sets only 0x10:
        // 0x10 & 0x51 is nonzero, so the name is rewritten, while 0x10 & 0x49 and 0x10 & 0x61 are
        // zero.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 82) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onToolbarChanged(AbstractCreateBinding Toolbar, int fieldId) {
        // Bit 0x2 is in none of the executeBindings masks. It only makes hasPendingBindings return
        // true until the next pass clears it, and that pass ends by executing the toolbar.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock, so bits set after this point stay
        // set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ResourceText nameError = null;
        CreateNameValidationPresenter nameHandler = this.nameHandler;
        String nameViewModelName = null;
        boolean nameViewModelIsNextEnabled = false;
        CreateNameModel nameViewModel = this.nameViewModel;

        // 0x79 is the union of the three model masks below. With a null model the defaults remain:
        // a null error, a null name and the next button disabled.
        if ((dirtyFlags & 0x79L) != 0) {


                if (((dirtyFlags & 0x49L) != 0)) {

                    if (nameViewModel != null) {
                        // read nameViewModel.error
                        nameError = nameViewModel.getError();
                    }
                }
                if (((dirtyFlags & 0x61L) != 0)) {

                    if (nameViewModel != null) {
                        // read nameViewModel.enabled
                        nameViewModelIsNextEnabled = nameViewModel.getEnabled();
                    }
                }
                if (((dirtyFlags & 0x51L) != 0)) {

                    if (nameViewModel != null) {
                        // read nameViewModel.name
                        nameViewModelName = nameViewModel.getName();
                    }
                }
        }
        // 0x44 covers a full rebind or a replaced handler, the two cases in which the toolbar
        // needs the handler again.
        if ((dirtyFlags & 0x44L) != 0) {

            this.toolbarBinding.setViewModel(nameHandler);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            EditTextBindings.setTextIfChanged(this.nameEditText, nameViewModelName);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // The text watcher and click listener are attached only on a full-rebind pass, not on
            // every property change.
            TextViewBindingAdapter.setTextWatcher(this.nameEditText, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, nameChangedListener);
            this.nextButton.setOnClickListener(callbackListener);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            TextBindings.setErrorText(this.nameInputLayout, nameError);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.nextButton.setEnabled(nameViewModelIsNextEnabled);
        }
        // The toolbar's own pending bindings run last, after it has received the handler above.
        executeBindingsOn(toolbarBinding);
    }
    /**
     * The handler is read once, so the null check and the call see the same object. If no handler
     * is set, the click does nothing.
     */
    @Override
    public final void onItemClicked(int sourceViewId, View callbackView) {
        // localize variables for thread safety
        CreateNameValidationPresenter nameHandler = this.nameHandler;

        boolean nameHandlerJavaLangObjectNull = false;

        nameHandlerJavaLangObjectNull = (nameHandler) != (null);
        if (nameHandlerJavaLangObjectNull) {
            nameHandler.saveName();
        }
    }
}
