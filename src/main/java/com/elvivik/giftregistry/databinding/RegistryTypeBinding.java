/*
 * Concrete binding for the registry-type layout: it maps a root ConstraintLayout, an included
 * create-flow toolbar layout and a recycler, and passes its handler to errorInclude. setHandler
 * and invalidateAll only set bits in dirtyFlags and request a rebind; executeBindings copies and
 * clears them under the lock, passes the handler on when bit 0x2 or 0x4 is set, then runs
 * errorInclude's own pending work. Bit 0x1 marks a change reported on observable slot 0, 0x2 a new
 * handler and 0x4 a full invalidation.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.registry_type.RegistryTypePresenter;

public class RegistryTypeBinding extends ChooseRegistryTypeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Three slots: the root at 0 holds the include, whose binding lands in slot 1, and the
        // recycler is found by id into slot 2.
        INCLUDES = new ViewDataBinding.IncludedLayouts(3);
        INCLUDES.setIncludes(0, new String[] {"include_create_flow_toolbar"}, new int[] {1}, new int[] {R.layout.include_create_flow_toolbar});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.recycler, 2);
    }
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set until the constructor's invalidateAll sets it to 0x4.
     */
    private long dirtyFlags = -1;
    public RegistryTypeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }
    private RegistryTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which onFieldChange handles as slot 0.
        super(bindingComponent, root, 1
            , (AbstractCreateBinding) bindings[1]
            , (RecyclerView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Mapping is finished, so the tag the root carried for it is cleared.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x6 mask, so the first pass pushes the handler into the
                // include even while it is still null.
                dirtyFlags = 0x4L;
        }
        errorInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in errorInclude also counts as pending here.
        if (errorInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 181 is the generated variable id of the handler
        if (181 == variableId) {
            setHandler((RegistryTypePresenter) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setHandler(@Nullable RegistryTypePresenter Handler) {
        this.handler = Handler;
        synchronized(this) {
            // Bit 0x2 marks a new handler; executeBindings tests it with the mask 0x6.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is handled; any other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((AbstractCreateBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(AbstractCreateBinding ViewModel, int fieldId) {
        // field id 0 stands for all properties
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 falls outside the 0x6 mask that executeBindings tests, so on its own
                    // it does not push the handler again.
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change flagged during this pass sets
            // fresh bits and gets its own pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RegistryTypePresenter Handler = this.handler;
        // Example: after the constructor dirtyFlags is 0x4, and 0x4 & 0x6 is 4, so the handler is
        // passed; after only setHandler it is 0x2, and 0x2 & 0x6 is also nonzero.
        if ((dirtyFlags & 0x6L) != 0) {
            this.errorInclude.setViewModel(Handler);
        }
        // Runs the include's bindings now rather than waiting for its own rebind request.
        executeBindingsOn(errorInclude);
    }
}
