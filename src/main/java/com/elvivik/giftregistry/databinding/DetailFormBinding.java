/*
 * Binds a single-field name form with two-way text: a NameModel supplies the name and an error,
 * and edits in the text field flow back into the model. Unlike the other bindings here, the model
 * is registered for change notifications, so onFieldChange turns its property events into dirty
 * bits and executeBindings refreshes only what changed. The text watcher that carries edits back
 * is installed once, on a full invalidation.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.elvivik.giftregistry.binding.EditTextBindings;
import com.elvivik.giftregistry.binding.ResourceText;
import com.elvivik.giftregistry.binding.TextBindings;
import com.elvivik.giftregistry.ui.event_details.detail.NameModel;

public class DetailFormBinding extends SchoolNameBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener nameEditTextString = new InverseBindingListener() {
        @Override
        public void onChange() {
            // pushes the edited text back into the view model
            String androidTextString = TextViewBindingAdapter.getTextString(nameEdit);
            // Reads mViewModel on every change, so the watcher that is installed once keeps
            // working after the model is replaced. With no model, the edit stays only in the view.
            NameModel detailModel = mViewModel;
            if (detailModel != null) {
                detailModel.setName(androidTextString);
            }
        }
    };
    // runtime
    private long mDirtyFlags = -1;

    public DetailFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: root layout at 0, text input layout at 1 and edit text at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DetailFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for observing the model, which setViewModel
        // fills through updateRegistration.
        super(bindingComponent, root, 1
            , (TextInputEditText) bindings[2]
            , (TextInputLayout) bindings[1]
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
        synchronized(this) {
                // Dirty bits are 0x1 for the whole model, 0x2 for the error, 0x4 for the name and
                // 0x8 for a full invalidate; only 0x8 installs the text watcher.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (127 == variableId) {
            setViewModel((NameModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NameModel viewModel) {
        // Moves the change registration in slot 0 from the old model to the new one before storing
        // it, so events from a replaced model no longer reach onFieldChange.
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
                return onChangeDetailModel((NameModel) object, fieldId);
        }
        return false;
    }
    // 0 marks the whole model, 17 the error and 82 the name
    private boolean onChangeDetailModel(NameModel DetailModel, int fieldId) {
        // Returning true reports that something was marked dirty, so a rebind follows; an unknown
        // property id returns false and is ignored.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String androidTextString = null;
        ResourceText detailModelError = null;
        NameModel detailModel = mViewModel;

        // 0xb is model, error and invalidate; 0xd is model, name and invalidate. Example: editing
        // the name fires property 82 and sets 0x4. Then 0x4 & 0xd is nonzero, so the text is
        // pushed, while 0x4 & 0xb is zero, so the error is neither reread nor reset.
        if ((dirtyFlags & 0xfL) != 0) {

            if (((dirtyFlags & 0xbL) != 0)) {
                    if (detailModel != null) {
                        // read detailModel.error
                        detailModelError = detailModel.getError();
                    }
            }
            if (((dirtyFlags & 0xdL) != 0)) {
                    if (detailModel != null) {
                        // read detailModel.name
                        androidTextString = detailModel.getName();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            EditTextBindings.setTextIfChanged(this.nameEdit, androidTextString);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The inverse listener is the watcher's only callback; the three null slots leave the
            // before, on and after text events unhandled.
            TextViewBindingAdapter.setTextWatcher(this.nameEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, nameEditTextString);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // A null model passes a null error to the layout.
            TextBindings.setErrorText(this.nameLayout, detailModelError);
        }
    }
}
