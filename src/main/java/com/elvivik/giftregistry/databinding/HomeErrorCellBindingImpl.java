/*
 * Shows a load-error card from one error-state view model: the message text, an optional icon, an
 * optional retry button label, and the visibility of the inner layout. setErrorState stores the
 * model, sets dirty bit 0x1 and schedules a rebind; invalidateAll sets 0x2 to force one.
 * executeBindings reads every property in one pass and writes all six view attributes together, so
 * any change of model refreshes the whole cell.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvivik.giftregistry.binding.ResourceText;
import com.elvivik.giftregistry.binding.TextBindings;
import com.elvivik.giftregistry.binding.VisibilityBindings;
import com.elvivik.giftregistry.binding.ImageBindings;
import com.elvivik.giftregistry.ui.error.LoadErrorViewModel;

/**
 * Binding class applied in XML to bind all members of the layout.
 * The variables will map to member that the class mapped to in setup
 */
public class HomeErrorCellBindingImpl extends HomeErrorCellBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every bound view is found by its binding tag; none is located by id alone.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final CardView cardView;
    @NonNull
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1;

    public HomeErrorCellBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five tagged slots: the card at 0, the inner layout at 1, the icon at 2, the message at 3
        // and the retry button at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HomeErrorCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[4]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
        );
        this.retryButton.setTag(null);
        this.errorIcon.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.errorMessage.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the cell reflects an empty model even before
        // setErrorState is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only variable id 127 is accepted; any other id returns false without touching state.
        if (127 == variableId) {
            setErrorState((LoadErrorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setErrorState(@Nullable LoadErrorViewModel ErrorState) {
        this.errorState = ErrorState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoadErrorViewModel errorState = this.errorState;
        // These defaults are used when errorState is null: no texts, false for every visibility
        // flag, and an icon resource of 0.
        java.lang.Integer errorStateErrorIcon = null;
        boolean errorStateHasButtonText = false;
        ResourceText errorStateButtonText = null;
        boolean errorStateIsVisible = false;
        ResourceText errorStateMessage = null;
        boolean errorStateHasErrorIcon = false;
        int errorStateErrorIconUnboxed = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                if (errorState != null) {
                    // read errorState.message
                    errorStateMessage = errorState.getMessage();
                    // read errorState.errorIcon
                    errorStateErrorIcon = errorState.getErrorIcon();
                    // read errorState.hasButtonText
                    errorStateHasButtonText = errorState.hasButtonText();
                    // read errorState.buttonText
                    errorStateButtonText = errorState.getButtonText();
                    // read errorState.hasErrorIcon
                    errorStateHasErrorIcon = errorState.hasErrorIcon();
                    // read errorState.isVisible
                    errorStateIsVisible = errorState.getVisible();
                }

                // read safeUnbox(errorState.errorIcon)
                errorStateErrorIconUnboxed = safeUnbox(errorStateErrorIcon);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            TextBindings.setTextOrEmpty(this.retryButton, errorStateButtonText);
            // Button and icon visibility come from their own has-flags, apart from whether the
            // text or resource id is set.
            this.retryButton.setVisibility(VisibilityBindings.visibilityFlagToInt(errorStateHasButtonText));
            ImageBindings.setImageResourceId(this.errorIcon, errorStateErrorIconUnboxed);
            this.errorIcon.setVisibility(VisibilityBindings.visibilityFlagToInt(errorStateHasErrorIcon));
            // Visibility is applied to the inner layout; the card view itself is not changed here.
            this.rootLayout.setVisibility(VisibilityBindings.visibilityFlagToInt(errorStateIsVisible));
            TextBindings.setTextOrEmpty(this.errorMessage, errorStateMessage);
        }
    }

    /**
     * Returns false because no observable fields are registered (local field count 0).
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): errorState
        flag 1 (0x2L): null
    flag mapping end*/
}
