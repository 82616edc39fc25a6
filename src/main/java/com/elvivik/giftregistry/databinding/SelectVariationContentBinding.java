/*
 * Binds the variation picker dialog: it maps the layout's views, observes the
 * SelectVariationViewModel and writes its image URL, store and price info, title, variations and
 * flags into the views, and sends the two button clicks to the SelectVariationPresenter. Each
 * model property has its own dirty bit: 0x4 image, 0x8 online-only, 0x10 title, 0x20 store info,
 * 0x40 variations and 0x80 single product. 0x1 marks a new model, 0x2 a new presenter and 0x100 a
 * full rebind. executeBindings reads a property only when its bit, 0x1 or 0x100 is set.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.binding.ImageBindings;
import com.elvivik.giftregistry.binding.ResourceText;
import com.elvivik.giftregistry.binding.Resolvable;
import com.elvivik.giftregistry.binding.TextBindings;
import com.elvivik.giftregistry.binding.TextViewBindings;
import com.elvivik.giftregistry.binding.VisibilityBindings;
import com.elvivik.giftregistry.ui.listener.ViewClickListener;
import com.elvivik.giftregistry.ui.scan.result.select_variation.SelectVariationPresenter;
import com.elvivik.giftregistry.ui.scan.result.select_variation.SelectVariationViewModel;
import com.elvivik.giftregistry.view.PriceViewModel;
import com.elvivik.giftregistry.view.variation.ProductVariationView;
import com.elvivik.giftregistry.view.variation.ProductVariationViewModel;

public class SelectVariationContentBinding extends SelectVariationBinding implements ViewClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The two dividers have only ids, at slots 10 and 11; slots 0 to 9 hold the root and the bound
     * views.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.variation_title_divider, 10);
        sViewsWithIds.put(R.id.variation_divider, 11);
    }

    private final ScrollView mboundView0;


    private final View.OnClickListener callback42;

    private final View.OnClickListener callback41;

    /**
     * Every bit is set at first, and then invalidateAll in the constructor narrows it to 0x100.
     */
    private long mDirtyFlags = -1L;

    public SelectVariationContentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 12,
                        sIncludes, sViewsWithIds));
    }
    private SelectVariationContentBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // localFieldCount 1 reserves observation slot 0 for the view model.
        super(bindingComponent, root, 1
                , (Button) bindings[9],(Button) bindings[8],(ImageView) bindings[1],(TextView) bindings[2],(TextView) bindings[4],(TextView) bindings[5],(TextView) bindings[6],(TextView) bindings[3],(ProductVariationView) bindings[7],(View) bindings[11],(View) bindings[10]
                );
        this.negativeButton.setTag(null);
        this.positiveButton.setTag(null);
        this.variationImage.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.priceText.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.quantityText.setTag(null);
        this.availabilityText.setTag(null);
        this.variationView.setTag(null);

        setRootTag(root);
        // listeners
        this.callback42 = new ViewClickListener(this, 2);
        // onItemClicked switches on these ids: 1 for positiveButton and 2 for negativeButton,
        // following the listeners set in executeBindings.
        this.callback41 = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full rebind needs only 0x100, because every mask in executeBindings includes
                // it.
                mDirtyFlags = 0x100L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Here id 181 carries the presenter and id 127 the view model. Any other id returns false.
        if (181 == variableId) {
            setSelectVariationHandler((SelectVariationPresenter) variable);
        }
        else if (127 == variableId) {
            setSelectVariationViewModel((SelectVariationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelectVariationHandler(SelectVariationPresenter SelectVariationHandler) {
        this.mSelectVariationHandler = SelectVariationHandler;
        synchronized(this) {
            // 0x2 lies outside 0x1fd, so a new presenter changes no view and is used only at the
            // next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }
    @Override
    public void setSelectVariationViewModel(SelectVariationViewModel SelectVariationViewModel) {
        // Registers the model as observed slot 0, replacing whatever was registered there, so that
        // its notifications reach onFieldChange.
        updateRegistration(0, SelectVariationViewModel);
        this.mSelectVariationViewModel = SelectVariationViewModel;
        synchronized(this) {
            // 0x1 is in every property mask, so a new model, or null, refreshes every bound view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSelectVariationViewModel((SelectVariationViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectVariationViewModel(SelectVariationViewModel SelectVariationViewModel, int fieldId) {
        // Field 0 stands for all properties and is handled like a new model.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 96) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 91) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 122) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 117) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 78) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // Unknown field ids return false, so no rebind is scheduled for them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the bits under the lock keeps notifications that arrive during the pass for
            // the next one.
            mDirtyFlags = 0;
        }
        SelectVariationPresenter selectVariationHandler = mSelectVariationHandler;
        SelectVariationViewModel selectVariationViewModel = mSelectVariationViewModel;
        java.lang.String imageUrl = null;
        PriceViewModel storeInfo = null;
        java.lang.String title = null;
        String subtitle = null;
        boolean singleProduct = false;
        boolean storeInfoHasSubtitle = false;
        ResourceText storePrice = null;
        ResourceText primaryPrice = null;
        ResourceText secondaryPrice = null;
        boolean onlineOnly = false;
        int subtitleTextColorId = 0;
        ProductVariationViewModel variations = null;

        // For example, a notification for field 122 sets 0x20. 0x20 & 0x121 is non-zero, so the
        // store info is read again and titleText, subtitleText and quantityText are updated. Every
        // other mask gives zero, so their views are untouched.
        if ((dirtyFlags & 0x1fdL) != 0) {


            if ((dirtyFlags & 0x105L) != 0) {

                    if (selectVariationViewModel != null) {
                        // read selectVariationViewModel.imageUrl
                        imageUrl = selectVariationViewModel.getImageUrl();
                    }
            }


            if ((dirtyFlags & 0x121L) != 0) {

                    if (selectVariationViewModel != null) {
                        // read selectVariationViewModel.storeInfo
                        storeInfo = selectVariationViewModel.getStoreInfo();
                    }


                    // A null storeInfo, or a null model, leaves the texts null, the color id 0 and
                    // the subtitle flag false. Those defaults are still written to the views.
                    if (storeInfo != null) {
                        // read storeInfo.subtitle
                        subtitle = storeInfo.getSubtitle();
                        // read storeInfo.storePrice
                        storePrice = storeInfo.getStorePrice();
                        // read storeInfo.subtitleTextColor
                        subtitleTextColorId = storeInfo.getTextColor();
                        // read storeInfo.primaryPrice
                        primaryPrice = storeInfo.getPrimaryPrice();
                        // read storeInfo.secondaryPrice
                        secondaryPrice = storeInfo.getSecondaryPrice();
                        // read storeInfo.getHasSubtitle()
                        storeInfoHasSubtitle = storeInfo.getHasSubtitle();
                    }
            }


            if ((dirtyFlags & 0x111L) != 0) {

                    if (selectVariationViewModel != null) {
                        // read selectVariationViewModel.title
                        title = selectVariationViewModel.getTitle();
                    }
            }


            if ((dirtyFlags & 0x141L) != 0) {

                    if (selectVariationViewModel != null) {
                        // read selectVariationViewModel.variations
                        variations = selectVariationViewModel.getVariations();
                    }
            }


            if ((dirtyFlags & 0x109L) != 0) {

                    if (selectVariationViewModel != null) {
                        // read selectVariationViewModel.onlineOnly
                        onlineOnly = selectVariationViewModel.getOnlineOnly();
                    }
            }


            if ((dirtyFlags & 0x181L) != 0) {

                    if (selectVariationViewModel != null) {
                        // read selectVariationViewModel.singleProduct
                        singleProduct = selectVariationViewModel.getSingleProduct();
                    }
            }
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // The negative button is enabled only when the model reports a single product, and
            // stays disabled when there is no model.
            this.negativeButton.setEnabled(singleProduct);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Installed on each full rebind; each listener reads the current presenter when
            // clicked.
            this.negativeButton.setOnClickListener(callback42);
            this.positiveButton.setOnClickListener(callback41);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            // Passes null for the two trailing optional arguments and leaves their handling to
            // ImageBindings.
            ImageBindings.loadImage(this.variationImage, imageUrl, (Boolean) null, (Integer) null);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            // priceText visibility follows the online-only flag rather than the store info.
            this.priceText.setVisibility(VisibilityBindings.visibilityFlagToInt(onlineOnly));
        }
        if ((dirtyFlags & 0x121L) != 0) {
            // titleText takes its content description from the store price, its text from the
            // secondary price and its color from the store info's text color resource.
            TextBindings.setContentDescriptionOrClear((View) this.titleText, (Resolvable) storePrice);
            TextBindings.setTextOrEmpty(this.titleText, secondaryPrice);
            TextViewBindings.setTextColorRes(this.titleText, subtitleTextColorId);
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
            this.subtitleText.setVisibility(VisibilityBindings.visibilityFlagToInt(storeInfoHasSubtitle));
            // quantityText shows the primary price.
            TextBindings.setTextOrEmpty(this.quantityText, primaryPrice);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            // availabilityText shows the model's title, passed through setHtmlText.
            TextViewBindings.setHtmlText(this.availabilityText, title);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            // Hands the variations model, which may be null, straight to the custom view.
            this.variationView.setProductVariationViewModel(variations);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClicked(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // selectVariationHandler
        SelectVariationPresenter selectVariationHandler = mSelectVariationHandler;
        // selectVariationHandler != null
        boolean selectVariationHandlerJavaLangObjectNull = false;



        switch(sourceId) {
            case 2: {
                // selectVariationHandler != null
                selectVariationHandlerJavaLangObjectNull = (selectVariationHandler) != (null);
                // Clicks are dropped while no presenter is set.
                if (selectVariationHandlerJavaLangObjectNull) {




                    selectVariationHandler.publishSelection();
                }
                break;
            }
            case 1: {
                // selectVariationHandler != null
                selectVariationHandlerJavaLangObjectNull = (selectVariationHandler) != (null);
                if (selectVariationHandlerJavaLangObjectNull) {




                    selectVariationHandler.requestDismiss();
                }
                break;
            }
        }
    }
}
