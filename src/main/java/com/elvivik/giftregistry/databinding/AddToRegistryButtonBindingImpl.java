/*
 * Keeps the add-to-registry widgets in step with an observable AddToRegistryViewModel and its
 * QuantityState. Setters and observed property changes only OR bits into mDirtyFlags and request a
 * rebind; executeBindings later snapshots the flags, reads only the model values whose bits are
 * set, and updates the matching views. Data also flows back the other way: the spinner's inverse
 * listener writes the chosen position into the quantity state, and an add click passes the model's
 * quantity to its add-product listener. The item is observed as local field 0 and its quantity
 * state as local field 1.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.AdapterViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import com.elvivik.giftregistry.binding.Resolvable;
import com.elvivik.giftregistry.binding.TextBindings;
import com.elvivik.giftregistry.binding.VisibilityBindings;
import com.elvivik.giftregistry.ui.listener.ViewClickListener;
import com.elvivik.giftregistry.view.add_to_registry.AddToRegistryViewModel;
import com.elvivik.giftregistry.view.add_to_registry.QuantityState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class AddToRegistryButtonBindingImpl extends AddToRegistryButtonBinding implements ViewClickListener.ItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Root ConstraintLayout taken from bindings slot 0; it is held here so its binding tag can be
     * cleared.
     */
    private final ConstraintLayout mboundView4;
    /**
     * Click listener for the add button; it routes clicks to onItemClicked with callback id 1.
     */
    private final View.OnClickListener mCallback1;
    // Pushes the spinner's selected position back into the quantity state.
    private InverseBindingListener quantityListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Both the item and its quantity state are null-checked, so a selection made before a
            // model is bound is dropped rather than stored.
            int value = AddToRegistryButtonBindingImpl.this.quantitySpinner.getSelectedItemPosition();
            AddToRegistryViewModel viewModel = AddToRegistryButtonBindingImpl.this.item;
            if (viewModel != null) {
                QuantityState state = viewModel.getQuantityState();
                if (state != null) {
                    state.adjustQuantityFromMin(value);
                }
            }
        }
    };
    /**
     * Bit meanings: 1 means the item was replaced or fully changed, 2 the quantity state, 4
     * can-add, 8 the validation message, 16 add-blocked, and 128 a full invalidation. Each view
     * update tests a mask that combines its own bit with 1 and 128; for example, 133 = 128 + 4 + 1
     * gates the can-add visibility.
     */
    private long mDirtyFlags;

    public AddToRegistryButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four view slots are mapped from the layout's binding tags; there are no includes and no
        // id-only views, so both lookup tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AddToRegistryButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is fixed by the layout: 0 is the root, 1 the add button, 2 the spinner and 3
        // the remove button; 2 is the number of observable local fields.
        super(bindingComponent, root, 2, (Spinner) bindings[2], (Button) bindings[1], (Button) bindings[3]);
        this.mDirtyFlags = -1;
        this.mboundView4 = (ConstraintLayout) bindings[0];
        // Tags that the layout set for binding lookup are cleared once the views are captured.
        this.mboundView4.setTag(null);
        this.quantitySpinner.setTag(null);
        this.addButton.setTag(null);
        this.removeButton.setTag(null);
        setRootTag(root);
        this.mCallback1 = new ViewClickListener(this, 1);
        // Schedules the first full bind, which is also the pass that installs the spinner and
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 128 alone is enough because every mask in
            // executeBindings includes it.
            this.mDirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 127 is the id of the item variable; any other id is rejected by returning false.
        if (127 == variableId) {
            setItem((AddToRegistryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(AddToRegistryViewModel Item) {
        // Moves the observer from any previous item to this one, so property changes on it reach
        // onFieldChange as local field 0.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the item registered in setItem, and 1 is the quantity state registered
        // during executeBindings; returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeItem((AddToRegistryViewModel) object, fieldId);
            case 1:
                return onChangeQuantity((QuantityState) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeItem(AddToRegistryViewModel Item, int fieldId) {
        // Field id 0 means any property may have changed, so it sets bit 1, which every
        // item-driven mask includes. Other ids mark only their own view groups; for example, 201
        // sets 20 = 16 + 4, which refreshes both add-blocked and can-add.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 165) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 201) {
            synchronized (this) {
                this.mDirtyFlags |= 20;
            }
            return true;
        } else if (fieldId == 50) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 162) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 99) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId != 197) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
    }

    private boolean onChangeQuantity(QuantityState Quantity, int fieldId) {
        // Only a whole-object change of the quantity state is handled; it sets bit 2 so the
        // spinner position is re-read.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a change arriving mid-bind is kept for
        // the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AddToRegistryViewModel item = this.item;
        boolean canAdd = false;
        boolean addBlocked;
        Resolvable validationMsg;
        int quantity;
        // With a null item, every value keeps its default (false, null or 0), and the views are
        // set from those defaults.
        if ((dirtyFlags & 255) != 0) {
            addBlocked = (dirtyFlags & 145) != 0 && item != null ? item.isAddBlocked() : false;
            if ((dirtyFlags & 161) != 0 && item != null) {
                item.getProductDetail();
            }
            validationMsg = (dirtyFlags & 137) != 0 && item != null ? item.getValidationMessage() : null;
            if ((dirtyFlags & 131) != 0) {
                QuantityState quantityState;
                if (item != null) {
                    quantityState = item.getQuantityState();
                } else {
                    quantityState = null;
                }
                // Re-registering here moves the field-1 observer to the current item's quantity
                // state, or detaches it when there is none.
                updateRegistration(1, quantityState);
                if (quantityState != null) {
                    // The spinner position equals the remaining count; for example, 3 remaining
                    // selects position 3.
                    quantity = quantityState.getRemaining();
                } else {
                    quantity = 0;
                }
            } else {
                quantity = 0;
            }
            if ((dirtyFlags & 133) != 0 && item != null) {
                canAdd = item.getCanAddToCart();
            }
            if ((dirtyFlags & 193) != 0 && item != null) {
                item.getVariationSelection();
            }
        } else {
            validationMsg = null;
            addBlocked = false;
            quantity = 0;
        }
        if ((dirtyFlags & 131) != 0) {
            AdapterViewBindingAdapter.setSelectedItemPosition(this.quantitySpinner, quantity);
        }
        if ((dirtyFlags & 133) != 0) {
            // The spinner and the add button share one visibility, driven by canAdd.
            this.quantitySpinner.setVisibility(VisibilityBindings.visibilityFlagToInt(canAdd));
            this.addButton.setVisibility(VisibilityBindings.visibilityFlagToInt(canAdd));
        }
        if ((dirtyFlags & 128) != 0) {
            // Listeners are attached only on a full invalidation, because the listener objects
            // never change; the inverse listener runs quantityListener on each selection.
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.quantitySpinner, (AdapterViewBindingAdapter.OnItemSelected) null, (AdapterViewBindingAdapter.OnNothingSelected) null, this.quantityListener);
            this.addButton.setOnClickListener(this.mCallback1);
        }
        if ((dirtyFlags & 137) != 0) {
            // The validation message becomes the remove button's content description; a null
            // message goes through the same call.
            TextBindings.setContentDescriptionOrClear(this.removeButton, validationMsg);
        }
        if ((dirtyFlags & 145) != 0) {
            this.removeButton.setVisibility(VisibilityBindings.visibilityFlagToInt(addBlocked));
        }
    }

    @Override
    public final void onItemClicked(int index, View view) {
        AddToRegistryViewModel item = this.item;
        if (item != null) {
            Function1<Integer, Unit> addProductListener = item.getAddProductListener();
            if (addProductListener != null) {
                // Passes item.getQuantity() to the listener, not the spinner position.
                addProductListener.invoke(item.getQuantity());
            }
        }
    }
}
