/*
 * Binds an offers screen. One observable header model (OffersViewModel) drives the visibility,
 * text, colours, icons and barcode bitmaps of the store-coupon and online-coupon cards, the
 * countdown cards and an included loading layout, while a presenter (OffersPresenter) receives
 * clicks and expand events. Setters and property-change notifications only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later snapshots and clears those bits,
 * recomputes just the values whose mask is hit, and writes only the matching views. Bit 0x400, set
 * by invalidateAll from the constructor, is part of every mask, so the first pass writes every
 * view and attaches the listeners.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.graphics.Bitmap;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.binding.ImageBindings;
import com.elvivik.giftregistry.binding.PluralText;
import com.elvivik.giftregistry.binding.ResourceText;
import com.elvivik.giftregistry.binding.TextBindings;
import com.elvivik.giftregistry.binding.TextViewBindings;
import com.elvivik.giftregistry.binding.VisibilityBindings;
import com.elvivik.giftregistry.generated.callback.OnExpandedCallback;
import com.elvivik.giftregistry.generated.callback.OnItemClickCallback;
import com.elvivik.giftregistry.ui.common.ViewState;
import com.elvivik.giftregistry.ui.offers.BarcodeItem;
import com.elvivik.giftregistry.ui.offers.OfferViewState;
import com.elvivik.giftregistry.ui.offers.OffersPresenter;
import com.elvivik.giftregistry.ui.offers.OffersViewModel;
import com.elvivik.giftregistry.ui.offers.OnlineCouponViewModel;
import com.elvivik.giftregistry.ui.offers.StoreCouponViewModel;
import com.elvivik.giftregistry.view.expandable.ExpandableView;

/**
 * Fields such as offersViewModel, offersHeaderModel and the public view references are inherited,
 * not declared here. Implementing both listener interfaces lets each generated callback object
 * call back into this binding with its own source id.
 */
public class OfferDetailsBinding extends OffersBinding implements OnExpandedCallback.Listener, OnItemClickCallback.Listener {
    /**
     * Sized 58, one slot per bound view index 0..57, matching the array size mapBindings is given
     * in the public constructor.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(58);
    /**
     * Maps ids of views that carry no binding tag to slots 30..57, after the tagged slots 0..29.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at all bits set, but the constructor's invalidateAll replaces it with 0x400. Bit 0x1
     * means the header model was replaced or changed as a whole, 0x2 means the presenter was
     * replaced, and 0x400 means full invalidation. The remaining bits come from header-model
     * property ids in onChangeOffersHeaderModel. Every read and write happens under
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * These bound views have no public field. mboundView29 is the included loading layout's
     * binding, while mboundView17 and mboundView25 are frames toggled by the store and online
     * pending states.
     */
    private final ConstraintLayout mboundView0;
    private final LoadingBaseBinding mboundView29;
    private final FrameLayout mboundView17;
    private final FrameLayout mboundView25;

    /**
     * The four listener objects are created once in the constructor and attached only when bit
     * 0x400 is set. Their source ids are mCallback6 = 2, mCallback5 = 4, mCallback3 = 3 and
     * mCallback2 = 1, and the listener methods switch on these ids.
     */
    private final ExpandableView.ExpandListener mCallback6;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback2;
    private final ExpandableView.ExpandListener mCallback5;

    static {
        // The root slot 0 includes the layout "loading", whose binding is placed in slot 29; the
        // constructor casts that slot to LoadingBaseBinding.
        sIncludes.setIncludes(0, new String[]{"loading"}, new int[]{29}, new int[]{R.layout.loading});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 30);
        sViewsWithIds.put(R.id.offer_title_layout, 31);
        sViewsWithIds.put(R.id.offer_title, 32);
        sViewsWithIds.put(R.id.offer_sub_title, 33);
        sViewsWithIds.put(R.id.title_divider, 34);
        sViewsWithIds.put(R.id.offer_inactive_message, 35);
        sViewsWithIds.put(R.id.offer_countdown_title_layout, 36);
        sViewsWithIds.put(R.id.offer_countdown_title, 37);
        sViewsWithIds.put(R.id.offer_countdown_sub_title, 38);
        sViewsWithIds.put(R.id.title_countdown_divider, 39);
        sViewsWithIds.put(R.id.countdown_content, 40);
        sViewsWithIds.put(R.id.countdown_title, 41);
        sViewsWithIds.put(R.id.countdown_will_email, 42);
        sViewsWithIds.put(R.id.offer_store_coupon_title_layout, 43);
        sViewsWithIds.put(R.id.offer_store_coupon_title, 44);
        sViewsWithIds.put(R.id.offer_store_coupon_sub_title, 45);
        sViewsWithIds.put(R.id.coupon_type_store, 46);
        sViewsWithIds.put(R.id.title_store_coupon_divider, 47);
        sViewsWithIds.put(R.id.store_info_detail, 48);
        sViewsWithIds.put(R.id.offer_online_coupon_title_layout, 49);
        sViewsWithIds.put(R.id.offer_online_coupon_title, 50);
        sViewsWithIds.put(R.id.offer_online_coupon_sub_title, 51);
        sViewsWithIds.put(R.id.coupon_type_online, 52);
        sViewsWithIds.put(R.id.title_online_coupon_divider, 53);
        sViewsWithIds.put(R.id.promo_code, 54);
        sViewsWithIds.put(R.id.more_info_detail, 55);
        sViewsWithIds.put(R.id.confetti_view_stub, 56);
        sViewsWithIds.put(R.id.error_view_stub, 57);
    }

    public OfferDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view tree once and fills a 58-element array: tagged views by
        // their tag index, id-only views through sViewsWithIds, and the included binding at slot
        // 29. The private constructor then hands the slots out.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 58, sIncludes, sViewsWithIds));
    }

    private OfferDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match the superclass constructor's parameter order. Slots 56 and 57
        // are ViewStubs wrapped in ViewStubProxy so their layouts can be inflated later. The local
        // field count of 1 is the single observed header model (local field 0).
        super(bindingComponent, root, 1, (View) bindings[11], new ViewStubProxy((ViewStub) bindings[56]), (Button) bindings[24],
                (ConstraintLayout) bindings[40], (TextView) bindings[3], (CardView) bindings[2], (TextView) bindings[41], (TextView) bindings[42],
                (ImageView) bindings[8], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[12], (TextView) bindings[13],
                (TextView) bindings[52], (TextView) bindings[46], new ViewStubProxy((ViewStub) bindings[57]), (CardView) bindings[1],
                (TextView) bindings[28], (TextView) bindings[55], (TextView) bindings[38], (TextView) bindings[37], (LinearLayout) bindings[36],
                (TextView) bindings[35], (TextView) bindings[51], (TextView) bindings[50], (LinearLayout) bindings[49],
                (ConstraintLayout) bindings[5], (TextView) bindings[45], (TextView) bindings[44], (LinearLayout) bindings[43],
                (TextView) bindings[33], (TextView) bindings[32], (LinearLayout) bindings[31], (TextView) bindings[22], (TextView) bindings[23],
                (ConstraintLayout) bindings[21], (CardView) bindings[20], (TextView) bindings[26], (ExpandableView) bindings[27],
                (TextView) bindings[54], (ImageView) bindings[14], (TextView) bindings[15], (TextView) bindings[10], (TextView) bindings[9],
                (CardView) bindings[4], (TextView) bindings[18], (ExpandableView) bindings[19], (TextView) bindings[48], (View) bindings[39],
                (View) bindings[34], (View) bindings[53], (View) bindings[47], (Toolbar) bindings[30], (Button) bindings[16]);
        // Clearing the tags that mapBindings used leaves the views with no binding tag. The two
        // stub proxies instead get setContainingBinding, so a binding inflated from them is linked
        // back to this one.
        this.separatorView.setTag(null);
        this.emptyStateStub.setContainingBinding(this);
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
        this.headerCard.setTag(null);
        this.iconImage.setTag(null);
        this.labelText.setTag(null);
        this.priceText.setTag(null);
        this.quantityText.setTag(null);
        this.dateText.setTag(null);
        this.secondaryStateStub.setContainingBinding(this);
        this.detailCard.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView29 = (LoadingBaseBinding) bindings[29];
        // Registers the included loading binding as a child of this binding.
        setContainedBinding(this.mboundView29);
        this.mboundView17 = (FrameLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView25 = (FrameLayout) bindings[25];
        this.mboundView25.setTag(null);
        this.nameText.setTag(null);
        this.footerContainer.setTag(null);
        this.summaryLabelText.setTag(null);
        this.summaryValueText.setTag(null);
        this.actionContainer.setTag(null);
        this.actionCard.setTag(null);
        this.actionText.setTag(null);
        this.expandableSection.setTag(null);
        this.expandableIcon.setTag(null);
        this.optionText.setTag(null);
        this.optionSubText.setTag(null);
        this.optionValueText.setTag(null);
        this.offerCard.setTag(null);
        this.offerText.setTag(null);
        this.offerExpandable.setTag(null);
        this.closeButton.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        this.mCallback6 = new OnExpandedCallback(this, 2);
        this.mCallback3 = new OnItemClickCallback(this, 3);
        this.mCallback2 = new OnItemClickCallback(this, 1);
        this.mCallback5 = new OnExpandedCallback(this, 4);
        // Comes last because it schedules executeBindings, which reads every view field and
        // callback assigned above.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs: 0x400 is in every mask of executeBindings, so it already covers
     * every other pending bit. The included loading binding is invalidated as well, so it also
     * rebinds in full.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x400L;
        }
        mboundView29.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true if this binding or the included loading binding has work left; the stub
            // bindings are not checked here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView29.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // variable ids: 181 is the presenter, 127 the header model
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // An unknown id returns false so the caller can tell the variable does not belong to this
        // layout. A value of the wrong type for a known id fails at the cast.
        boolean variableSet = true;
        if (181 == variableId) {
            setOffersViewModel((OffersPresenter) variable);
        }
        else if (127 == variableId) {
            setOffersHeaderModel((OffersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOffersViewModel(OffersPresenter OffersViewModel) {
        // Bit 0x2 is in no mask of executeBindings, so no view is rewritten. The listener methods
        // read this field when they fire, so a new presenter takes effect on the next click or
        // expand.
        this.offersViewModel = OffersViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }

    @Override
    public void setOffersHeaderModel(OffersViewModel OffersHeaderModel) {
        // Moves observation on local field 0 to the new model, so its property changes reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, OffersHeaderModel);
        this.offersHeaderModel = OffersHeaderModel;
        synchronized (this) {
            // Bit 0x1 is in every mask, so a new header model recomputes every view value; only
            // the listener block, which needs 0x400, is skipped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed, matching the field count of 1 given to the superclass.
        // Returning false for anything else tells the framework no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeOffersHeaderModel((OffersViewModel) object, fieldId);
        }
        return false;
    }

    // maps changed property ids of the header model to dirty flags
    private boolean onChangeOffersHeaderModel(OffersViewModel OffersHeaderModel, int fieldId) {
        // Id 0 is the data-binding id for a change to all properties, so it marks 0x1, which every
        // mask contains. Any id not listed below returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 49) {
            synchronized (this) {
                    mDirtyFlags |= 0x104L;
            }
            return true;
        }
        else if (fieldId == 108) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized (this) {
                    mDirtyFlags |= 0x30L;
            }
            return true;
        }
        else if (fieldId == 192) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 65) {
            synchronized (this) {
                    mDirtyFlags |= 0xc0L;
            }
            return true;
        }
        else if (fieldId == 101) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 161) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 149) {
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Turns the pending dirty bits into view updates. Each derived value is computed only when its
     * own mask is hit. Otherwise it keeps a default that is never written, because each
     * view-writing block below tests the same mask that computed its values.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshots and zeroes the bits under the lock. A change that lands during this pass sets
        // fresh bits and leaves a pass pending instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OffersPresenter offersViewModel = this.offersViewModel;
        OffersViewModel offersHeaderModel = this.offersHeaderModel;
        boolean onlineCouponPending;
        boolean storeCouponUnavailable;
        boolean storeCouponLoaded;
        boolean storeCouponAvailable;
        boolean storeCouponPending;
        boolean inactiveOrCountdown;
        PluralText headerMessage;
        boolean loading;
        ResourceText primaryText;
        ResourceText primarySubtext;
        ResourceText secondaryText;
        int storeStatusIcon;
        int storeStatusColor;
        ResourceText storeStatus;
        Bitmap primaryBitmap;
        ResourceText onlineSubtitle;
        ResourceText onlineTitle;
        ResourceText onlineStatus;
        int onlineStatusColor;
        int onlineStatusIcon;
        boolean showDetails;
        boolean storeCouponVisible;
        Bitmap secondaryBitmap;
        boolean showHeader;
        ResourceText secondaryDescription;
        boolean onlineCouponLoaded;
        ResourceText primaryDescription;
        boolean onlineCouponVisible;

        // 0x7fd is every used bit except 0x2, so any pending change other than a presenter swap
        // enters the compute block.
        if ((dirtyFlags & 0x7fdL) != 0) {
            if ((dirtyFlags & 0x409L) != 0 && offersHeaderModel != null) {
                headerMessage = offersHeaderModel.getBarcode();
            } else {
                headerMessage = null;
            }
            if ((dirtyFlags & 0x405L) != 0) {
                OfferViewState registryCountdown;
                if (offersHeaderModel != null) {
                    registryCountdown = offersHeaderModel.getCountdownState();
                } else {
                    registryCountdown = null;
                }
                // Only COUPON_DETAIL shows detailCard, while headerCard follows the state's own
                // getCountdownVisible. A null model or null state hides both cards.
                if (registryCountdown != null) {
                    showDetails = registryCountdown == OfferViewState.COUPON_DETAIL;
                    showHeader = registryCountdown.getCountdownVisible();
                } else {
                    showHeader = false;
                    showDetails = false;
                }
            } else {
                showHeader = false;
                showDetails = false;
            }
            if ((dirtyFlags & 0x411L) != 0 && offersHeaderModel != null) {
                storeCouponVisible = offersHeaderModel.hasStoreCoupon();
            } else {
                storeCouponVisible = false;
            }
            if ((dirtyFlags & 0x601L) != 0) {
                ViewState offersScreenStateStatus;
                if (offersHeaderModel != null) {
                    offersScreenStateStatus = offersHeaderModel.getStatus();
                } else {
                    offersScreenStateStatus = null;
                }
                // A null model or null status gives false, so the loading layout is told not to
                // show.
                if (offersScreenStateStatus != null) {
                    loading = offersScreenStateStatus.isLoadingVisible();
                } else {
                    loading = false;
                }
            } else {
                loading = false;
            }
            if ((dirtyFlags & 0x441L) != 0 && offersHeaderModel != null) {
                onlineCouponVisible = offersHeaderModel.hasOnlineCoupon();
            } else {
                onlineCouponVisible = false;
            }
            // Pending starts true and is cleared only when onlineCouponLoaded turns true. A null
            // online coupon leaves loaded false, so pending stays true and mboundView25 is shown.
            onlineCouponPending = true;
            if ((dirtyFlags & 0x421L) != 0) {
                StoreCouponViewModel storeCoupon;
                if (offersHeaderModel != null) {
                    storeCoupon = offersHeaderModel.getStoreCoupon();
                } else {
                    storeCoupon = null;
                }
                BarcodeItem primaryBarcode;
                BarcodeItem secondaryBarcode;
                if (storeCoupon != null) {
                    primaryBarcode = storeCoupon.getCouponBarcode();
                    primaryText = storeCoupon.getCouponIdText();
                    // Unavailable is the negated getActive and shows footerContainer. Loaded
                    // depends only on the coupon barcode being non-null, and it drives the
                    // separator, both barcode images and the option texts.
                    storeCouponUnavailable = !storeCoupon.getActive();
                    primarySubtext = storeCoupon.getExpirationDate();
                    secondaryText = storeCoupon.getRegistryIdText();
                    storeStatusIcon = storeCoupon.getIcon();
                    secondaryBarcode = storeCoupon.getRegistryBarcode();
                    storeStatusColor = storeCoupon.getColor();
                    storeStatus = storeCoupon.getMessage();
                    storeCouponLoaded = storeCoupon.getCouponBarcode() != null;
                } else {
                    primaryBarcode = null;
                    primaryText = null;
                    primarySubtext = null;
                    secondaryText = null;
                    secondaryBarcode = null;
                    storeStatus = null;
                    storeCouponLoaded = false;
                    storeCouponUnavailable = false;
                    storeStatusIcon = 0;
                    storeStatusColor = 0;
                }
                // A missing barcode item leaves both the bitmap and the description null, and
                // those nulls are then passed to the image and content-description setters.
                if (primaryBarcode != null) {
                    primaryBitmap = primaryBarcode.getBitmap();
                    primaryDescription = primaryBarcode.getDescription();
                } else {
                    primaryDescription = null;
                    primaryBitmap = null;
                }
                // With a null store coupon, unavailable and loaded are both false, so available
                // and pending are both true. That shows mboundView17 and the load button (closeButton).
                storeCouponAvailable = !storeCouponUnavailable;
                storeCouponPending = !storeCouponLoaded;
                if (secondaryBarcode != null) {
                    secondaryBitmap = secondaryBarcode.getBitmap();
                    secondaryDescription = secondaryBarcode.getDescription();
                } else {
                    secondaryDescription = null;
                    secondaryBitmap = null;
                }
            } else {
                primaryDescription = null;
                primaryText = null;
                primarySubtext = null;
                secondaryText = null;
                secondaryDescription = null;
                storeStatus = null;
                primaryBitmap = null;
                secondaryBitmap = null;
                storeCouponLoaded = false;
                storeCouponUnavailable = false;
                storeStatusIcon = 0;
                storeStatusColor = 0;
                storeCouponAvailable = false;
                storeCouponPending = false;
            }
            // Same pattern as the blocks above, in one expression: false when mask 0x501 is not
            // hit or the model is null.
            inactiveOrCountdown = (dirtyFlags & 0x501L) != 0 && offersHeaderModel != null ? offersHeaderModel.isInactiveOrCountdown() : false;
            if ((dirtyFlags & 0x481L) != 0) {
                OnlineCouponViewModel onlineCoupon;
                if (offersHeaderModel != null) {
                    onlineCoupon = offersHeaderModel.getOnlineCoupon();
                } else {
                    onlineCoupon = null;
                }
                if (onlineCoupon != null) {
                    onlineSubtitle = onlineCoupon.getExpirationDate();
                    onlineTitle = onlineCoupon.getCode();
                    onlineStatus = onlineCoupon.getMessage();
                    onlineStatusColor = onlineCoupon.getColor();
                    onlineStatusIcon = onlineCoupon.getIcon();
                    // Loaded is the negation of getActive. With getActive true, loaded is false
                    // and pending stays true, so mboundView25 shows and actionContainer hides.
                    // With getActive false, loaded is true and pending turns false, giving the
                    // opposite.
                    onlineCouponLoaded = !onlineCoupon.getActive();
                } else {
                    onlineSubtitle = null;
                    onlineTitle = null;
                    onlineStatus = null;
                    onlineCouponLoaded = false;
                    onlineStatusColor = 0;
                    onlineStatusIcon = 0;
                }
                if (onlineCouponLoaded) {
                    onlineCouponPending = false;
                }
            } else {
                onlineTitle = null;
                onlineSubtitle = null;
                onlineStatus = null;
                onlineCouponPending = false;
                onlineStatusColor = 0;
                onlineStatusIcon = 0;
                onlineCouponLoaded = false;
            }
        } else {
            // Only the presenter bit can be set here. Every view block below needs a bit from
            // 0x7fd, so none of them runs and these defaults are never written.
            primaryDescription = null;
            primaryBitmap = null;
            secondaryDescription = null;
            primaryText = null;
            storeStatus = null;
            secondaryBitmap = null;
            secondaryText = null;
            primarySubtext = null;
            headerMessage = null;
            onlineTitle = null;
            onlineSubtitle = null;
            onlineStatus = null;
            storeStatusColor = 0;
            storeStatusIcon = 0;
            showHeader = false;
            showDetails = false;
            onlineCouponLoaded = false;
            storeCouponLoaded = false;
            onlineCouponVisible = false;
            onlineCouponPending = false;
            storeCouponVisible = false;
            storeCouponUnavailable = false;
            storeCouponAvailable = false;
            storeCouponPending = false;
            inactiveOrCountdown = false;
            loading = false;
            onlineStatusColor = 0;
            onlineStatusIcon = 0;
        }

        // Most views in this block follow storeCouponLoaded. mboundView17 follows available,
        // footerContainer follows unavailable, and closeButton follows pending. offerText gets the
        // status text, its colour resource and a start icon.
        if ((dirtyFlags & 0x421L) != 0) {
            this.separatorView.setVisibility(VisibilityBindings.visibilityFlagToInt(storeCouponLoaded));
            TextBindings.setContentDescriptionOrClear(this.iconImage, primaryDescription);
            this.iconImage.setVisibility(VisibilityBindings.visibilityFlagToInt(storeCouponLoaded));
            ImageBindings.setImageBitmap(this.iconImage, primaryBitmap);
            this.labelText.setVisibility(VisibilityBindings.visibilityFlagToInt(storeCouponLoaded));
            this.priceText.setVisibility(VisibilityBindings.visibilityFlagToInt(storeCouponLoaded));
            this.quantityText.setVisibility(VisibilityBindings.visibilityFlagToInt(storeCouponLoaded));
            this.dateText.setVisibility(VisibilityBindings.visibilityFlagToInt(storeCouponLoaded));
            this.mboundView17.setVisibility(VisibilityBindings.visibilityFlagToInt(storeCouponAvailable));
            this.footerContainer.setVisibility(VisibilityBindings.visibilityFlagToInt(storeCouponUnavailable));
            TextBindings.setContentDescriptionOrClear(this.expandableIcon, secondaryDescription);
            this.expandableIcon.setVisibility(VisibilityBindings.visibilityFlagToInt(storeCouponLoaded));
            ImageBindings.setImageBitmap(this.expandableIcon, secondaryBitmap);
            TextBindings.setTextOrEmpty(this.optionText, secondaryText);
            this.optionText.setVisibility(VisibilityBindings.visibilityFlagToInt(storeCouponLoaded));
            TextBindings.setTextOrEmpty(this.optionSubText, primarySubtext);
            this.optionSubText.setVisibility(VisibilityBindings.visibilityFlagToInt(storeCouponLoaded));
            TextBindings.setTextOrEmpty(this.optionValueText, primaryText);
            this.optionValueText.setVisibility(VisibilityBindings.visibilityFlagToInt(storeCouponLoaded));
            TextBindings.setTextOrEmpty(this.offerText, storeStatus);
            TextViewBindings.setTextColorRes(this.offerText, storeStatusColor);
            TextViewBindings.setStartDrawable(this.offerText, storeStatusIcon, (Integer) null);
            this.closeButton.setVisibility(VisibilityBindings.visibilityFlagToInt(storeCouponPending));
        }
        // Runs only on full invalidation. It attaches the listeners and collapses both expandable
        // sections, so an ordinary property change never resets their expanded state.
        if ((dirtyFlags & 0x400L) != 0) {
            this.actionButton.setOnClickListener(mCallback3);
            this.expandableSection.setExpandListener(mCallback5);
            this.expandableSection.setExpanded(false);
            this.offerExpandable.setExpandListener(mCallback6);
            this.offerExpandable.setExpanded(false);
            this.closeButton.setOnClickListener(mCallback2);
        }
        // setTextOrEmpty receives the header model's getBarcode text, which is null when the model
        // is null.
        if ((dirtyFlags & 0x409L) != 0) {
            TextBindings.setTextOrEmpty(this.titleText, headerMessage);
        }
        if ((dirtyFlags & 0x405L) != 0) {
            this.headerCard.setVisibility(VisibilityBindings.visibilityFlagToInt(showHeader));
            this.detailCard.setVisibility(VisibilityBindings.visibilityFlagToInt(showDetails));
        }
        // Only the flag is passed here; the included binding's own views are written by
        // executeBindingsOn at the end of this pass.
        if ((dirtyFlags & 0x601L) != 0) {
            this.mboundView29.setLoading(loading);
        }
        // mboundView25 follows onlineCouponPending, actionContainer follows onlineCouponLoaded,
        // and actionText gets the online status text, colour and start icon.
        if ((dirtyFlags & 0x481L) != 0) {
            this.mboundView25.setVisibility(VisibilityBindings.visibilityFlagToInt(onlineCouponPending));
            TextBindings.setTextOrEmpty(this.summaryLabelText, onlineTitle);
            TextBindings.setTextOrEmpty(this.summaryValueText, onlineSubtitle);
            this.actionContainer.setVisibility(VisibilityBindings.visibilityFlagToInt(onlineCouponLoaded));
            TextBindings.setTextOrEmpty(this.actionText, onlineStatus);
            TextViewBindings.setTextColorRes(this.actionText, onlineStatusColor);
            TextViewBindings.setStartDrawable(this.actionText, onlineStatusIcon, (Integer) null);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            this.nameText.setVisibility(VisibilityBindings.visibilityFlagToInt(inactiveOrCountdown));
        }
        // Each coupon card and its expandable section share one visibility, so they always show or
        // hide together.
        if ((dirtyFlags & 0x441L) != 0) {
            this.actionCard.setVisibility(VisibilityBindings.visibilityFlagToInt(onlineCouponVisible));
            this.expandableSection.setVisibility(VisibilityBindings.visibilityFlagToInt(onlineCouponVisible));
        }
        if ((dirtyFlags & 0x411L) != 0) {
            this.offerCard.setVisibility(VisibilityBindings.visibilityFlagToInt(storeCouponVisible));
            this.offerExpandable.setVisibility(VisibilityBindings.visibilityFlagToInt(storeCouponVisible));
        }
        // Child bindings are run after this binding's own views. A stub has a binding only after
        // it has been inflated, so an uninflated stub is skipped.
        executeBindingsOn(mboundView29);
        if (this.emptyStateStub.getBinding() != null) {
            executeBindingsOn(this.emptyStateStub.getBinding());
        }
        if (this.secondaryStateStub.getBinding() != null) {
            executeBindingsOn(this.secondaryStateStub.getBinding());
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onExpandedChanged(int sourceId, boolean callbackArg_0) {
        // localize variables for thread safety
        OffersPresenter offersViewModel = this.offersViewModel;
        // The expanded flag is not read. Both id 4 (expandableSection) and id 2 (offerExpandable)
        // ask the presenter to refreshView, and nothing happens while the presenter is null.
        switch(sourceId) {
            case 4: {
                if (offersViewModel != null) {
                    offersViewModel.refreshView();

                }

                break;
            }
            case 2: {
                if (offersViewModel != null) {
                        offersViewModel.refreshView();
                }

                break;
            }
        }
    }

    /**
     * Id 3 comes from actionButton and passes the model's online coupon to showOnlineCoupon. Id 1
     * comes from closeButton and passes the store coupon to loadStoreCoupon. Both need a non-null
     * presenter and header model, otherwise the click is dropped; the coupon itself is passed even
     * if it is null.
     */
    @Override
    public final void onItemClicked(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        OffersPresenter offersViewModel = this.offersViewModel;
        OffersViewModel offersHeaderModel = this.offersHeaderModel;
        switch(sourceId) {
            case 3: {
                if (offersViewModel != null && offersHeaderModel != null) {
                    offersViewModel.showOnlineCoupon(offersHeaderModel.getOnlineCoupon());
                }

                break;
            }
            case 1: {
                if (offersViewModel != null && offersHeaderModel != null) {
                offersViewModel.loadStoreCoupon(offersHeaderModel.getStoreCoupon());
                }

                break;
            }
        }
    }
}
