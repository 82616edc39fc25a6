/*
 * Concrete binding for the product detail screen: it renders an observable ProductDetailState and
 * passes clicks to a ProductDetailPresenter2. setProductState registers the state in observer slot
 * 1, and executeBindings registers the nested AddToRegistryViewModel that the state returns in
 * slot 0; onFieldChange turns property ids from either source into bits of DIRTY_FLAGS.
 * executeBindings takes and clears the bits under the lock, rereads only the getters whose mask is
 * hit, updates the matching views, and then runs any binding of the inflated error stub. The
 * presenter is not observed; it is read only when one of the listeners calls back.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.binding.Resolvable;
import com.elvivik.giftregistry.binding.ResourceText;
import com.elvivik.giftregistry.binding.TextBindings;
import com.elvivik.giftregistry.binding.TextViewBindings;
import com.elvivik.giftregistry.binding.ToolbarBindings;
import com.elvivik.giftregistry.binding.VisibilityBindings;
import com.elvivik.giftregistry.ui.common.ViewState;
import com.elvivik.giftregistry.ui.listener.CarouselPageListener;
import com.elvivik.giftregistry.ui.listener.ViewClickListener;
import com.elvivik.giftregistry.ui.pdp.ProductDetailPresenter2;
import com.elvivik.giftregistry.ui.pdp.ProductDetailState;
import com.elvivik.giftregistry.view.PriceViewModel;
import com.elvivik.giftregistry.view.ProductDescriptionView;
import com.elvivik.giftregistry.view.ProductDescriptionViewModel;
import com.elvivik.giftregistry.view.SoftBulletsView;
import com.elvivik.giftregistry.view.SoftBulletsViewModel;
import com.elvivik.giftregistry.view.add_to_registry.AddToRegistryButtonView;
import com.elvivik.giftregistry.view.add_to_registry.AddToRegistryViewModel;
import com.elvivik.giftregistry.view.image_carousel.ImageCarouselView;
import com.elvivik.giftregistry.view.image_carousel.ImageClickListener;
import com.elvivik.giftregistry.view.product_availability.ProductAvailabilityView;
import com.elvivik.giftregistry.view.product_availability.ProductAvailabilityViewModel;
import com.elvivik.giftregistry.view.product_rating.ProductRatingView;
import com.elvivik.giftregistry.view.product_rating.ProductRatingViewModel;
import com.elvivik.giftregistry.view.product_review.ProductReviewView;
import com.elvivik.giftregistry.view.product_review.ProductReviewComponentViewModel;
import com.elvivik.giftregistry.view.variation.ProductVariationView;
import com.elvivik.giftregistry.view.variation.ProductVariationViewModel;

import java.util.List;

/**
 * Implements both listener callback interfaces itself, so the three listener objects built in the
 * constructor call back into this binding with an id.
 */
public class ProductDetailBinding extends ProductDetailsBinding implements CarouselPageListener.PageChangedCallback, ViewClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Indexes 18 to 23 are views found by id, and 0 to 17 are views marked in the layout,
        // which gives the array size of 24.
        sViewsWithIds.put(R.id.app_bar, 18);
        sViewsWithIds.put(R.id.content, 19);
        sViewsWithIds.put(R.id.details_container, 20);
        sViewsWithIds.put(R.id.pdp_info_divider, 21);
        sViewsWithIds.put(R.id.add_to_registry_button_bar, 22);
        sViewsWithIds.put(R.id.error_view_stub, 23);
    }

    // views
    @NonNull
    private final ConstraintLayout root;
    /**
     * The listener objects are created once in the constructor and attached to views only during a
     * full rebind.
     */
    @Nullable
    private final ImageClickListener imageClickListener;
    @Nullable
    private final View.OnClickListener addToRegistryClickListener;
    @Nullable
    private final View.OnClickListener navigationClickListener;

    /**
     * Bit 0x1 stands for the add-to-registry model (or state property 180), 0x2 for a new or
     * wholly changed state, and 0x4 for a new presenter. Bits 0x8 to 0x80000 stand for state
     * properties, and 0x100000 for a full rebind. All bits are set until invalidateAll runs.
     */
    private long DIRTY_FLAGS = -1L;

    public ProductDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private ProductDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A slot count of 2 gives slot 0 to the nested add-to-registry model and slot 1 to the
        // state. Array positions must match the parameter order of the base constructor; for
        // example, index 1 is the toolbar and index 23 is the error stub wrapped in a
        // ViewStubProxy.
        super(bindingComponent, root, 2,
                (AddToRegistryButtonView) bindings[17], (LinearLayout) bindings[22],
                (TextView) bindings[16], (AppBarLayout) bindings[18],
                (ProductAvailabilityView) bindings[11], (ConstraintLayout) bindings[19],
                (ScrollView) bindings[2], (ProductDescriptionView) bindings[12],
                (LinearLayout) bindings[20], new ViewStubProxy((ViewStub) bindings[23]),
                (Button) bindings[13], (ImageCarouselView) bindings[3],
                (View) bindings[21], (TextView) bindings[5],
                (TextView) bindings[6], (TextView) bindings[8],
                (ProductRatingView) bindings[14], (TextView) bindings[7],
                (ProductReviewView) bindings[15], (SoftBulletsView) bindings[10],
                (TextView) bindings[4], (Toolbar) bindings[1],
                (ProductVariationView) bindings[9]);

        this.addToRegistryButton.setTag(null);
        this.titleText.setTag(null);
        this.availabilityView.setTag(null);
        this.scrollView.setTag(null);
        this.descriptionView.setTag(null);
        // Lets the stub's binding, once inflated, treat this binding as its containing binding.
        this.errorViewStub.setContainingBinding(this);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.addButton.setTag(null);
        this.imageCarousel.setTag(null);
        this.priceText.setTag(null);
        this.subtitleText.setTag(null);
        this.brandText.setTag(null);
        this.ratingView.setTag(null);
        this.shippingText.setTag(null);
        this.reviewView.setTag(null);
        this.bulletsView.setTag(null);
        this.sellerText.setTag(null);
        this.toolbar.setTag(null);
        this.variationView.setTag(null);
        setRootTag(root);
        // The ids passed here are the ones the callbacks switch on: onItemClicked handles 1, used
        // for toolbar navigation, and 3, used for the add button.
        this.imageClickListener = new CarouselPageListener(this, 2);
        this.addToRegistryClickListener = new ViewClickListener(this, 3);
        this.navigationClickListener = new ViewClickListener(this, 1);
        // Called last, after the listener fields are assigned, because the first full rebind it
        // requests attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100000 is part of every mask in executeBindings, so a full rebind refreshes every
            // view and attaches the listeners.
            DIRTY_FLAGS = 0x100000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return DIRTY_FLAGS != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 181 and 127 select the presenter and the state; any other id is reported as not set
        // with false.
        if (181 == variableId) {
            setProductInfo((ProductDetailPresenter2) variable);
        } else if (127 == variableId) {
            setProductState((ProductDetailState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProductInfo(@Nullable ProductDetailPresenter2 productInfo) {
        // The presenter is stored without updateRegistration, so this binding registers no
        // observer for it.
        this.mProductInfo = productInfo;
        synchronized (this) {
            // Bit 0x4 is absent from every mask in executeBindings, so a new presenter changes no
            // view; it is used only when a callback fires.
            DIRTY_FLAGS |= 0x4L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }

    @Override
    public void setProductState(@Nullable ProductDetailState productState) {
        // Moves the slot-1 observer to the new state before storing it, so later property changes
        // arrive in onFieldChange with localFieldId 1.
        updateRegistration(1, productState);
        this.mProductState = productState;
        synchronized (this) {
            // 0x2 is in every state mask, so a new state rereads every getter and refreshes each
            // view the state drives.
            DIRTY_FLAGS |= 0x2L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAddToRegistryModel((AddToRegistryViewModel) object, fieldId);
            case 1 :
                return onChangeViewModel((ProductDetailState) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAddToRegistryModel(AddToRegistryViewModel addToRegistryModel, int fieldId) {
        // Property id 0 on the nested model sets 0x1, which rereads getAddToRegistry and hands the
        // model to the add-to-registry button again; other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                DIRTY_FLAGS |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // Each changed property id marks the dirty bits of the bindings that read it.
    private boolean onChangeViewModel(ProductDetailState viewModel, int fieldId) {
        // Id 0 is a whole-object change and marks 0x2, the same bit a new state sets.
        if (fieldId == 0) {
            synchronized (this) {
                DIRTY_FLAGS |= 0x2L;
            }
            return true;
        } else if (fieldId == 91) {
            synchronized (this) {
                DIRTY_FLAGS |= 0x8L;
            }
            return true;
        } else if (fieldId == 149) {
            synchronized (this) {
                DIRTY_FLAGS |= 0x10L;
            }
            return true;
        } else if (fieldId == 159) {
            synchronized (this) {
                DIRTY_FLAGS |= 0x20L;
            }
            return true;
        } else if (fieldId == 122) {
            synchronized (this) {
                DIRTY_FLAGS |= 0x40L;
            }
            return true;
        } else if (fieldId == 158) {
            synchronized (this) {
                DIRTY_FLAGS |= 0x80L;
            }
            return true;
        } else if (fieldId == 117) {
            synchronized (this) {
                DIRTY_FLAGS |= 0x100L;
            }
            return true;
        } else if (fieldId == 53) {
            synchronized (this) {
                DIRTY_FLAGS |= 0x200L;
            }
            return true;
        } else if (fieldId == 130) {
            synchronized (this) {
                DIRTY_FLAGS |= 0x400L;
            }
            return true;
        } else if (fieldId == 26) {
            synchronized (this) {
                DIRTY_FLAGS |= 0x800L;
            }
            return true;
        } else if (fieldId == 9) {
            synchronized (this) {
                DIRTY_FLAGS |= 0x1000L;
            }
            return true;
        } else if (fieldId == 89) {
            synchronized (this) {
                DIRTY_FLAGS |= 0x2000L;
            }
            return true;
        } else if (fieldId == 29) {
            synchronized (this) {
                DIRTY_FLAGS |= 0x4000L;
            }
            return true;
        } else if (fieldId == 126) {
            synchronized (this) {
                DIRTY_FLAGS |= 0x8000L;
            }
            return true;
        } else if (fieldId == 163) {
            // Property 163 marks two bits, 0x8000 and 0x10000, so hasRating and the rating model
            // are both reread; the rating view then gets a new visibility and a new model.
            synchronized (this) {
                DIRTY_FLAGS |= 0x18000L;
            }
            return true;
        } else if (fieldId == 123) {
            // Property 123 marks 0x20000 and 0x40000, refreshing the review view's visibility and
            // model together, while property 52 marks only the visibility bit.
            synchronized (this) {
                DIRTY_FLAGS |= 0x60000L;
            }
            return true;
        } else if (fieldId == 52) {
            synchronized (this) {
                DIRTY_FLAGS |= 0x20000L;
            }
            return true;
        } else if (fieldId == 189) {
            synchronized (this) {
                DIRTY_FLAGS |= 0x80000L;
            }
            return true;
        } else if (fieldId == 180) {
            // State property 180 marks 0x1, the same bit as a change inside the nested model, so
            // the button receives the model the state currently returns.
            synchronized (this) {
                DIRTY_FLAGS |= 0x1L;
            }
            return true;
        }
        // Unknown ids return false, which tells the library that no rebind is needed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = DIRTY_FLAGS;
            DIRTY_FLAGS = 0L;
        }
        ProductDetailPresenter2 productInfo = this.mProductInfo;
        ProductDetailState productState = this.mProductState;
        boolean reviewsVisible = false;
        boolean contentVisible = false;
        boolean loading = false;
        boolean addButtonEnabled = false;
        boolean hasRating = false;
        boolean inStock = false;
        boolean expanded = false;
        ProductDescriptionViewModel detailsContentViewModel = null;
        AddToRegistryViewModel addToRegistryModel = null;
        ResourceText primaryPriceText = null;
        ResourceText secondaryPriceText = null;
        PriceViewModel productImageModel = null;
        String subtitleText = null;
        ResourceText storePriceText = null;
        ResourceText registryPriceText = null;
        boolean showRegistryPrice = false;
        int priceTextColor = 0;
        ProductVariationViewModel productVariationModel = null;
        List<String> imageUrls = null;
        ProductAvailabilityViewModel availabilityViewModel = null;
        ProductRatingViewModel ratingModel = null;
        ProductReviewComponentViewModel reviewModel = null;
        SoftBulletsViewModel bulletsModel = null;
        ViewState viewState = null;
        boolean saving = false;
        String message = null;
        // 0x1ffffb covers every bit except 0x4, so a pass triggered only by a new presenter skips
        // all reads.
        if ((dirtyFlags & 0x1ffffbL) != 0) {
            // Each mask combines 0x100000 (full rebind), 0x2 (new state) and one property bit;
            // here the bit is 0x40000, set by property 123.
            if ((dirtyFlags & 0x140002L) != 0) {
                if (productState != null) {
                    reviewModel = productState.getReview();
                }
            }
            if ((dirtyFlags & 0x110002L) != 0) {
                if (productState != null) {
                    ratingModel = productState.getRating();
                }
            }
            if ((dirtyFlags & 0x100082L) != 0) {
                if (productState != null) {
                    loading = productState.isLoading();
                }
            }
            if ((dirtyFlags & 0x100402L) != 0) {
                if (productState != null) {
                    bulletsModel = productState.getPricing();
                }
            }
            if ((dirtyFlags & 0x102002L) != 0) {
                if (productState != null) {
                    detailsContentViewModel = productState.getDetails();
                }
            }
            if ((dirtyFlags & 0x108002L) != 0) {
                if (productState != null) {
                    hasRating = productState.hasRating();
                }
            }
            if ((dirtyFlags & 0x100042L) != 0) {
                if (productState != null) {
                    productImageModel = productState.getProductImage();
                }
                // Sits outside the state null check because productImageModel stays null when
                // there is no state; the seven price fields then keep their null, false or 0
                // defaults.
                if (productImageModel != null) {
                    subtitleText = productImageModel.getSubtitle();
                    showRegistryPrice = productImageModel.getHasRegistryPrice();
                    secondaryPriceText = productImageModel.getSecondaryPrice();
                    priceTextColor = productImageModel.getTextColor();
                    storePriceText = productImageModel.getStorePrice();
                    primaryPriceText = productImageModel.getPrimaryPrice();
                    registryPriceText = productImageModel.getRegistryPrice();
                }
            }
            if ((dirtyFlags & 0x100003L) != 0) {
                if (productState != null) {
                    addToRegistryModel = productState.getAddToRegistry();
                }
                // Runs even when the model is null, which drops the slot-0 observer. Otherwise the
                // observer follows the model the state now returns, so a replaced nested model is
                // watched instead of the old one.
                updateRegistration(0, addToRegistryModel);
            }
            if ((dirtyFlags & 0x10000aL) != 0) {
                if (productState != null) {
                    message = productState.getMessage();
                }
            }
            if ((dirtyFlags & 0x101002L) != 0) {
                if (productState != null) {
                    addButtonEnabled = productState.isAddEnabled();
                }
            }
            if ((dirtyFlags & 0x120002L) != 0) {
                if (productState != null) {
                    reviewsVisible = productState.isReviewed();
                }
            }
            if ((dirtyFlags & 0x100012L) != 0) {
                if (productState != null) {
                    viewState = productState.getViewState();
                }
                // contentVisible stays false when either the state or its ViewState is null.
                if (viewState != null) {
                    contentVisible = viewState.isContentVisible();
                }
            }
            if ((dirtyFlags & 0x104002L) != 0) {
                if (productState != null) {
                    inStock = productState.isInStock();
                }
            }
            if ((dirtyFlags & 0x100102L) != 0) {
                if (productState != null) {
                    productVariationModel = productState.getVariation();
                }
            }
            if ((dirtyFlags & 0x100022L) != 0) {
                if (productState != null) {
                    imageUrls = productState.getImageUrls();
                }
            }
            if ((dirtyFlags & 0x100202L) != 0) {
                if (productState != null) {
                    expanded = productState.isExpanded();
                }
            }
            if ((dirtyFlags & 0x100802L) != 0) {
                if (productState != null) {
                    availabilityViewModel = productState.getAvailability();
                }
            }
            if ((dirtyFlags & 0x180002L) != 0) {
                if (productState != null) {
                    saving = productState.isSaving();
                }
            }
        }
        // Each write below is guarded by the same mask as the read that fed its value, so a view
        // only receives values fetched in this pass.
        if (((dirtyFlags & 0x100003L) != 0)) {
            this.addToRegistryButton.setViewModel(addToRegistryModel);
        }
        if (((dirtyFlags & 0x180002L) != 0)) {
            this.titleText.setVisibility(VisibilityBindings.visibilityFlagToInt(saving));
        }
        if (((dirtyFlags & 0x100802L) != 0)) {
            this.availabilityView.setViewModel(availabilityViewModel);
        }
        if (((dirtyFlags & 0x100012L) != 0)) {
            this.scrollView.setVisibility(VisibilityBindings.visibilityFlagToInt(contentVisible));
        }
        if (((dirtyFlags & 0x101002L) != 0)) {
            this.descriptionView.setVisibility(VisibilityBindings.visibilityFlagToInt(addButtonEnabled));
        }
        if (((dirtyFlags & 0x102002L) != 0)) {
            this.descriptionView.setDescriptionViewModel(detailsContentViewModel);
        }
        // Only a full rebind reaches this block, so the listeners and the carousel's click-action
        // text are not set again on state changes.
        if (((dirtyFlags & 0x100000L) != 0)) {
            this.addButton.setOnClickListener(addToRegistryClickListener);
            this.imageCarousel.setImageClickAction(this.imageCarousel.getResources().getString(R.string.pdp_image_carousel_description));
            this.imageCarousel.setImageClickListener(imageClickListener);
            this.toolbar.setNavigationOnClickListener(navigationClickListener);
        }
        if (((dirtyFlags & 0x104002L) != 0)) {
            this.addButton.setVisibility(VisibilityBindings.visibilityFlagToInt(inStock));
        }
        if (((dirtyFlags & 0x100022L) != 0)) {
            this.imageCarousel.setImageUrls(imageUrls);
        }
        if (((dirtyFlags & 0x100042L) != 0)) {
            // All seven price values come from the single PriceViewModel read above, so they
            // change together.
            TextBindings.setContentDescriptionOrClear((View) this.priceText, (Resolvable) secondaryPriceText);
            TextBindings.setTextOrEmpty(this.priceText, primaryPriceText);
            TextViewBindings.setTextColorRes(this.priceText, priceTextColor);
            TextViewBindingAdapter.setText(this.subtitleText, subtitleText);
            TextBindings.setTextOrEmpty(this.brandText, storePriceText);
            TextBindings.setTextOrEmpty(this.shippingText, registryPriceText);
            this.shippingText.setVisibility(VisibilityBindings.visibilityFlagToInt(showRegistryPrice));
        }
        if (((dirtyFlags & 0x108002L) != 0)) {
            this.ratingView.setVisibility(VisibilityBindings.visibilityFlagToInt(hasRating));
        }
        if (((dirtyFlags & 0x110002L) != 0)) {
            this.ratingView.setViewModel(ratingModel);
        }
        if (((dirtyFlags & 0x120002L) != 0)) {
            this.reviewView.setVisibility(VisibilityBindings.visibilityFlagToInt(reviewsVisible));
        }
        if (((dirtyFlags & 0x140002L) != 0)) {
            this.reviewView.setViewModel(reviewModel);
        }
        if (((dirtyFlags & 0x100202L) != 0)) {
            this.bulletsView.setVisibility(VisibilityBindings.visibilityFlagToInt(expanded));
        }
        if (((dirtyFlags & 0x100402L) != 0)) {
            this.bulletsView.setSoftBulletsViewModel(bulletsModel);
        }
        if (((dirtyFlags & 0x10000aL) != 0)) {
            // The same message feeds both the seller text and the toolbar title.
            TextViewBindings.setHtmlText(this.sellerText, message);
            ToolbarBindings.setHtmlTitle(this.toolbar, message);
        }
        if (((dirtyFlags & 0x100082L) != 0)) {
            this.variationView.setVisibility(VisibilityBindings.visibilityFlagToInt(loading));
        }
        if (((dirtyFlags & 0x100102L) != 0)) {
            this.variationView.setProductVariationViewModel(productVariationModel);
        }
        // getBinding stays null until the error stub is inflated; after that, its binding executes
        // in the same pass as this one.
        if (this.errorViewStub.getBinding() != null) {
            executeBindingsOn(this.errorViewStub.getBinding());
        }

    }

    @Override
    public final void onPageChanged(int sourceId, int position) {
        // The presenter is read at callback time, so one set after binding is used; with none set,
        // the event is dropped. sourceId is not consulted.
        ProductDetailPresenter2 handler = this.mProductInfo;
        boolean handlerNotNull = handler != null;
        if (handlerNotNull) {
            handler.onImageClicked(position);
        }
    }

    @Override
    public final void onItemClicked(int id, View view) {
        // Any id other than 1 and 3 does nothing.
        switch (id) {
            // Id 1 belongs to the listener set as the toolbar's navigation click in
            // executeBindings.
            case 1: {
                ProductDetailPresenter2 handler = this.mProductInfo;
                boolean handlerNotNull = handler != null;
                if (handlerNotNull) {
                    handler.hideLoading();
                }
                break;
            }

            // Id 3 belongs to the listener attached to addButton in executeBindings.
            case 3: {
                ProductDetailPresenter2 handler = this.mProductInfo;
                boolean handlerNotNull = handler != null;
                if (handlerNotNull) {
                    handler.onNutritionFactsClicked();
                }
                break;
            }

        }
    }

}
