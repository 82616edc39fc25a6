/*
 * Fills a duplicate-registry card from a SingleDuplicateViewModel. The formatted event date goes
 * to titleText, the owner names to messageText, and a string resource id to actionText. The
 * RegistryType from getDetails supplies iconImage's icon and its tint color. Nothing is observed:
 * views change only when setFoundGenericSingleHandler or invalidateAll sets a dirty bit and a
 * rebind runs. Bit 0x1 marks a new handler and 0x2 a full invalidation; mask 0x3 covers both, so
 * every pass rewrites all five values.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvivik.giftregistry.binding.ImageBindings;
import com.elvivik.giftregistry.binding.ViewBindings;
import com.elvivik.giftregistry.data.model.RegistryType;
import com.elvivik.giftregistry.ui.check_duplicate_registry.found_generic_single.SingleDuplicateViewModel;

public class FoundGenericSingleBindingImpl extends DuplicateGenericBodyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public FoundGenericSingleBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // With no includes and no id-only views, mapBindings fills exactly the five tagged slots,
        // 0 for the root and 1-4 for the inherited views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FoundGenericSingleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is registered, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        this.titleText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.iconImage.setTag(null);
        this.messageText.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Rebinds the variables of the binding.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The handler is read once, after the flags are taken, so a handler set mid-pass is picked
        // up by the next pass that its own dirty bit schedules.
        @Nullable SingleDuplicateViewModel foundGenericSingleHandler = mFoundGenericSingleHandler;

        // view model values
        @Nullable RegistryType value = null;
        @Nullable String formattedEventDate = null;
        @Nullable String ownerNames = null;
        int iconResId = 0;
        int viewDetailsColorResId = 0;
        int titleRes = 0;

        // value computation
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null handler, the texts stay null and all three resource ids stay 0.
            if (foundGenericSingleHandler != null) {
                value = foundGenericSingleHandler.getDetails();
                formattedEventDate = foundGenericSingleHandler.getFormattedEventDate();
                ownerNames = foundGenericSingleHandler.getOwnerNames();
                titleRes = foundGenericSingleHandler.getTitleRes();
            }
            // A null RegistryType leaves both the tint color id and the icon id at 0, while the
            // texts from the handler still bind.
            if (value != null) {
                viewDetailsColorResId = value.getColorRes();
                iconResId = value.getIconRes();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, formattedEventDate);
            ViewBindings.setBackgroundTint(this.iconImage, viewDetailsColorResId);
            ImageBindings.setImageResourceId(this.iconImage, iconResId);
            TextViewBindingAdapter.setText(this.messageText, ownerNames);
            // titleRes is passed to the int overload of setText, so it is treated as a string
            // resource id, not as text.
            this.actionText.setText(titleRes);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is within mask 0x3, so a full invalidation rewrites every view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Sets a var based on a given {@code variableId}.
     *
     * @param variableId the variable id for the var to be set. The variable id will be the id defined in the layout file
     *                   as variable name.
     * @param variable   the variable whose data will be set.
     * @return {@code true} if the variable is handled in this method. {@code false} if not.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 127 maps to the handler setter; any other id returns false.
        if (127 == variableId) {
            setFoundGenericSingleHandler((SingleDuplicateViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFoundGenericSingleHandler(@Nullable SingleDuplicateViewModel foundGenericSingleHandler) {
        // The handler is stored without registering an observer. Changes inside it reach the views
        // only when it is set again or invalidateAll runs.
        mFoundGenericSingleHandler = foundGenericSingleHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, @Nullable final Object object, final int fieldId) {
        return false;
    }

}
