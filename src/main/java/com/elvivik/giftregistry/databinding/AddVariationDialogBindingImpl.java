/*
 * Keeps the add-variation dialog's views in step with an AddVariationViewModel. Each change
 * notification sets one bit in mDirtyFlags through onFieldChange. executeBindings then takes the
 * flags and clears them under the lock, re-reads only the properties whose masks are hit, and
 * writes only the matching views. Two observables are watched: the view model in local slot 1, and
 * the add-to-registry button model in slot 0. The button model is re-registered every time that
 * property is re-read.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.binding.ImageBindings;
import com.elvivik.giftregistry.binding.Resolvable;
import com.elvivik.giftregistry.binding.ResourceText;
import com.elvivik.giftregistry.binding.TextBindings;
import com.elvivik.giftregistry.binding.TextViewBindings;
import com.elvivik.giftregistry.binding.VisibilityBindings;
import com.elvivik.giftregistry.ui.search.results.add_variation.AddVariationViewModel;
import com.elvivik.giftregistry.view.PriceViewModel;
import com.elvivik.giftregistry.view.add_to_registry.AddToRegistryButtonView;
import com.elvivik.giftregistry.view.add_to_registry.AddToRegistryViewModel;
import com.elvivik.giftregistry.view.variation.ProductVariationView;
import com.elvivik.giftregistry.view.variation.ProductVariationViewModel;

public class AddVariationDialogBindingImpl extends AddVariationDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views that have an id but no bound value go in slots 8 and 9, after the bound views in
        // slots 0-7, so mapBindings fills a ten-slot array.
        sViewsWithIds.put(R.id.variation_divider, 8);
        sViewsWithIds.put(R.id.add_to_registry_button_bar, 9);
    }
    // views
    @NonNull
    private final ScrollView mboundView0;

    /**
     * Bit layout: 0x1 is the button model, 0x2 the whole view model, 0x4 the image URL, 0x8 the
     * online-only flag, 0x10 the title, 0x20 the view state, 0x40 the variation view and 0x80 full
     * invalidation. The field starts with every bit set until the constructor's invalidateAll
     * narrows it to 0x80.
     */
    private long mDirtyFlags = -1L;

    public AddVariationDialogBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private AddVariationDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 covers the slots used by updateRegistration: 0 for the button model
        // and 1 for the view model.
        super(bindingComponent, root, 2
                , (AddToRegistryButtonView) bindings[7]
                , (FrameLayout) bindings[9]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (ProductVariationView) bindings[6]
                , (View) bindings[8]
        );
        // Each bound view's lookup tag is cleared once the view is held in a field. setRootTag
        // then attaches this binding to the root view, and invalidateAll schedules the first full
        // pass.
        this.addToRegistryButton.setTag(null);
        this.productImage.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.variationMessage.setTag(null);
        this.priceSummary.setTag(null);
        this.priceDetail.setTag(null);
        this.productLabel.setTag(null);
        this.productVariationView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Rebinds the variables of the binding.
     */
    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step. A change that arrives during the
        // pass therefore sets fresh bits for the next pass instead of being wiped.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        @Nullable AddVariationViewModel viewModel = mViewModel;

        // view model values
        boolean viewModelIsOnlineOnly = false;
        // When the view model or its view state is null, these locals keep their defaults (false,
        // 0, null), and those defaults are written to the views.
        @Nullable String viewModelImageUrl = null;
        @Nullable AddToRegistryViewModel viewModelAddToRegistryModel = null;
        boolean viewModelViewStateHasSubtitle = false;
        @Nullable String viewModelTitle = null;
        @Nullable String viewModelViewStateSubtitle = null;
        @Nullable ResourceText viewModelViewStateSecondaryPrice = null;
        int viewModelViewStateTextColorRes = 0;
        @Nullable ResourceText viewModelViewStatePrimaryPrice = null;
        @Nullable ProductVariationViewModel viewModelVariationView = null;

        // value computation
        if ((dirtyFlags & 0xffL) != 0) {
            // Each mask combines one property bit with 0x2 and 0x80. For example, 0x86 = 0x80 |
            // 0x4 | 0x2, so the image URL is re-read after setViewModel, after invalidateAll, or
            // when only the image URL changed.
            if ((dirtyFlags & 0x86L) != 0 && viewModel != null) {
                viewModelImageUrl = viewModel.getImageUrl();
            }
            // The view state is fetched once and its five values unpacked together, so a single
            // 0x20 refreshes both price views.
            if ((dirtyFlags & 0xa2L) != 0) {
                PriceViewModel viewModelViewState = viewModel != null ? viewModel.getViewState() : null;
                if (viewModelViewState != null) {
                    viewModelViewStateSubtitle = viewModelViewState.getSubtitle();
                    viewModelViewStateSecondaryPrice = viewModelViewState.getSecondaryPrice();
                    viewModelViewStateTextColorRes = viewModelViewState.getTextColor();
                    viewModelViewStatePrimaryPrice = viewModelViewState.getPrimaryPrice();
                    viewModelViewStateHasSubtitle = viewModelViewState.getHasSubtitle();
                }
            }
            // Bit 0x1 is set both by the button model's own notification and by the view model's
            // property 180. Re-registering slot 0 here makes listening follow whichever button
            // model the view model now holds.
            if ((dirtyFlags & 0x83L) != 0) {
                if (viewModel != null) {
                    viewModelAddToRegistryModel = viewModel.getAddToRegistryModel();
                }
                // observe the button model as local field 0
                updateRegistration(0, viewModelAddToRegistryModel);
            }
            if ((dirtyFlags & 0x92L) != 0 && viewModel != null) {
                viewModelTitle = viewModel.getTitle();
            }
            if ((dirtyFlags & 0xc2L) != 0 && viewModel != null) {
                viewModelVariationView = viewModel.getVariationView();
            }
            if ((dirtyFlags & 0x8aL) != 0 && viewModel != null) {
                viewModelIsOnlineOnly = viewModel.getOnlineOnly();
            }
        }

        // Worked case: a title change sets only 0x10, which matches 0xff and 0x92 but no other
        // mask, so productLabel is the only view rewritten.
        if ((dirtyFlags & 0x83L) != 0) {
            this.addToRegistryButton.setViewModel(viewModelAddToRegistryModel);
        }
        if ((dirtyFlags & 0x86L) != 0) {
            ImageBindings.loadImage(this.productImage, viewModelImageUrl, (Boolean) null, (Integer) null);
        }
        if ((dirtyFlags & 0x8aL) != 0) {
            this.variationMessage.setVisibility(VisibilityBindings.visibilityFlagToInt(viewModelIsOnlineOnly));
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            // priceSummary shows the primary price as its text and the secondary price as its
            // content description. Its color comes from the view state's resource id, which stays
            // 0 when there is no view state.
            TextBindings.setContentDescriptionOrClear((View) this.priceSummary, (Resolvable) viewModelViewStateSecondaryPrice);
            TextBindings.setTextOrEmpty(this.priceSummary, viewModelViewStatePrimaryPrice);
            TextViewBindings.setTextColorRes(this.priceSummary, viewModelViewStateTextColorRes);
            TextViewBindingAdapter.setText(this.priceDetail, viewModelViewStateSubtitle);
            this.priceDetail.setVisibility(VisibilityBindings.visibilityFlagToInt(viewModelViewStateHasSubtitle));
        }
        if ((dirtyFlags & 0x92L) != 0) {
            TextViewBindings.setHtmlText(this.productLabel, viewModelTitle);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            this.productVariationView.setProductVariationViewModel(viewModelVariationView);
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
            // 0x80 alone is enough to pass every mask in executeBindings, so the next pass rebinds
            // all views from the current model.
            mDirtyFlags = 0x80L;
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
        // Only variable id 127 is handled here; any other id returns false, so the caller learns
        // that this layout has no such variable.
        if (127 == variableId) {
            setViewModel((AddVariationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AddVariationViewModel viewModel) {
        // The model is registered in slot 1 before it is stored, so its notifications reach
        // onChangeViewModel. Bit 0x2 then matches every property mask.
        updateRegistration(1, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, @Nullable final Object object, final int fieldId) {
        // Dispatches a notification by the slot its observable was registered in. Returning true
        // tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeButtonViewModel((AddToRegistryViewModel) object, fieldId);
            case 1:
                return onChangeViewModel((AddVariationViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeButtonViewModel(AddToRegistryViewModel ButtonViewModel, int fieldId) {
        // Only field id 0 counts here and any other id returns false. The bit it sets, 0x1, is
        // shared with the view model's property 180.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(AddVariationViewModel viewModel, int fieldId) {
        // Field id 0 marks the whole model dirty with 0x2. Each recognised id sets only its own
        // bit, and unknown ids return false without scheduling anything.
        if (fieldId == 0) {
            synchronized (this) {
            mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 96) {
            // image url
            synchronized (this) {
        mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 48) {
            // online-only flag
            synchronized (this) {
        mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 91) {
            // title
            synchronized (this) {
        mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 122) {
            // view state
            synchronized (this) {
        mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 117) {
            // variation view
            synchronized (this) {
        mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 180) {
            // add-to-registry model
            synchronized (this) {
        mDirtyFlags |= 0x1L;
            }
            return true;
    }
    return false;
}

}
