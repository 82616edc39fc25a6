/*
 * Implements the confirmation-screen binding: it wires the next button to the presenter's
 * createRegistry call and passes the presenter down to the included toolbar binding. Changes are
 * recorded as bits in mDirtyFlags under the object's lock and applied later in executeBindings,
 * which also runs the pending work of both includes. The constructor maps the view tree into five
 * slots, fills the base-class fields from them, creates the click listener and calls
 * invalidateAll, so the first pass sets everything.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.listener.ViewClickListener;
import com.elvivik.giftregistry.ui.create.ConfirmationPresenter;

public class CreateReadyBinding extends CreateConfirmationBinding implements ViewClickListener.ItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    private final View.OnClickListener mCallback14;
    // bit flags of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    static {
        // Root slot 0 holds two includes, with the toolbar in slot 2 and the registry type item in
        // slot 3. Slot 4 is the ready text view found by id, and slot 1 is cast to the next button
        // in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"include_create_flow_toolbar", "item_registry_type_no_click"}, new int[]{2, 3}, new int[]{R.layout.include_create_flow_toolbar, R.layout.item_registry_type_no_click});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ready_to_look_around, 4);
    }

    public CreateReadyBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CreateReadyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (Button) bindings[1], (AbstractCreateBinding) bindings[2], (TextView) bindings[4], (RegistryTypeSelectBinding) bindings[3]);
        this.nextButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        // listeners
        mCallback14 = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 is the full refresh, and it replaces any other pending bits. Only this bit
            // makes executeBindings attach the click listener; it also makes it set the toolbar's
            // view model.
            mDirtyFlags = 0x8L;
        }
        toolbarBinding.invalidateAll();
        registryTypeBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (registryTypeBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 181 is the id that this binding maps to setViewModel; any other id returns false and
        // changes nothing.
        if (181 == variableId) {
            setViewModel((ConfirmationPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ConfirmationPresenter ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 marks only the presenter as changed, so the toolbar is updated but the click
            // listener is not reattached. The listener reads viewModel at click time anyway.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeRegistryType((RegistryTypeSelectBinding) object, fieldId);
            case 1:
                return onChangeToolbar((AbstractCreateBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeRegistryType(RegistryTypeSelectBinding RegistryType, int fieldId) {
        // Field id 0 sets bit 0x1. No mask in executeBindings tests that bit, and the include is
        // rebound through executeBindingsOn on every pass.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbar(AbstractCreateBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConfirmationPresenter viewModel = this.viewModel;
        // 0xc is 0x4 | 0x8, so the toolbar gets the presenter after setViewModel or after a full
        // refresh. A null presenter is passed through as it is.
        if ((dirtyFlags & 0xcL) != 0) {
            this.toolbarBinding.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.nextButton.setOnClickListener(mCallback14);
        }
        // The includes run after this binding's own updates, so the toolbar sees the presenter
        // that was set just above in the same pass.
        executeBindingsOn(this.toolbarBinding);
        executeBindingsOn(this.registryTypeBinding);
    }

    // callback impls

    @Override
    public final void onItemClicked(int sourceId, View callbackArg_) {
        // sourceId is not checked because the single listener, created with id 1, is the only one
        // routed here. A click that arrives before a presenter is set does nothing.
        ConfirmationPresenter viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.createRegistry();
        }
    }
}
