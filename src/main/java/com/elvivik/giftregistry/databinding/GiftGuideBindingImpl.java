/*
 * Binds the gift guide screen. Eight setters each store a value, set one bit in mDirtyFlags and
 * request a rebind. executeBindings takes and clears the bits, then pushes each changed value into
 * the header image, the title and subtitle text views or the guide cards. A ninth bit, set by
 * invalidateAll, wires the two cards' call-to-action buttons and the toolbar navigation to three
 * ViewClickListener instances. Those route clicks by id to the presenter in onItemClicked.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.binding.ResourceText;
import com.elvivik.giftregistry.ui.gift_guide.GiftGuidePresenter;
import com.elvivik.giftregistry.ui.listener.ViewClickListener;
import com.elvivik.giftregistry.view.GiftGuideCard;
import com.elvivik.giftregistry.view.GiftGuideRegistryGuidanceCard;

public class GiftGuideBindingImpl extends GiftGuideBinding implements ViewClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts. The app bar (slot 8) and guidance card (slot 9) are found
        // by resource id; slots 0 to 7 come from binding tags.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 8);
        sViewsWithIds.put(R.id.gift_guide_guidance_card, 9);
    }

    /**
     * Bits: 0x1 viewModel, 0x2 cardTitle, 0x4 headerImage, 0x8 subtitleText, 0x10 cardContent,
     * 0x20 cardImage, 0x40 guidanceContent, 0x80 titleText, 0x100 listener setup.
     */
    private long mDirtyFlags = -1L;
    // views
    private final CoordinatorLayout rootLayout;
    private final ImageView headerImageView;
    // listeners
    private final View.OnClickListener firstCtaListener;
    private final View.OnClickListener secondCtaListener;
    private final View.OnClickListener navigationListener;

    public GiftGuideBindingImpl(final android.databinding.DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    /**
     * Passes 0 observed fields, so onFieldChange never has a field to handle. Slot 0 is the
     * CoordinatorLayout root and slot 2 the header ImageView; neither is exposed on the base type.
     */
    private GiftGuideBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[8]
                , (GiftGuideCard) bindings[6]
                , (GiftGuideRegistryGuidanceCard) bindings[9]
                , (GiftGuideCard) bindings[7]
                , (GiftGuideCard) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (Toolbar) bindings[1]
        );
        this.firstGuideCard.setTag(null);
        this.secondGuideCard.setTag(null);
        this.mainGuideCard.setTag(null);
        this.subtitleView.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerImageView = (ImageView) bindings[2];
        this.headerImageView.setTag(null);
        this.titleView.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        this.firstCtaListener = new ViewClickListener(this, 2);
        this.secondCtaListener = new ViewClickListener(this, 3);
        this.navigationListener = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns 0x100 instead of OR-ing it. Every mask in executeBindings includes 0x100, so all
        // views rebind anyway.
        synchronized (this) {
            // bit 0x100 requests the one-time listener setup
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids not listed return false. The casts throw ClassCastException for a value of the wrong
        // type, while null values pass the casts and are stored.
        boolean variableSet = true;
        if (181 == variableId) {
            setViewModel((GiftGuidePresenter) variable);
        } else if (68 == variableId) {
            setCardTitle((String) variable);
        } else if (171 == variableId) {
            setHeaderImage((Drawable) variable);
        } else if (45 == variableId) {
            setSubtitleText((ResourceText) variable);
        } else if (150 == variableId) {
            setCardContent((String) variable);
        } else if (114 == variableId) {
            setCardImage((Drawable) variable);
        } else if (24 == variableId) {
            setGuidanceContent((String) variable);
        } else if (5 == variableId) {
            setTitleText((ResourceText) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.elvivik.giftregistry.ui.gift_guide.GiftGuidePresenter ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 is in none of the masks in executeBindings. The presenter is read only when
            // a click arrives, so a new one takes effect without redrawing any view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }

    @Override
    public void setCardTitle(String CardTitle) {
        this.cardTitle = CardTitle;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    public void setHeaderImage(android.graphics.drawable.Drawable HeaderImage) {
        this.headerImage = HeaderImage;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(171);
        super.requestRebind();
    }

    @Override
    public void setSubtitleText(com.elvivik.giftregistry.binding.ResourceText SubtitleText) {
        this.subtitleText = SubtitleText;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public void setCardContent(String CardContent) {
        this.cardContent = CardContent;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(150);
        super.requestRebind();
    }

    @Override
    public void setCardImage(android.graphics.drawable.Drawable CardImage) {
        this.cardImage = CardImage;
        synchronized (this) {
            // Example: starting from 0x0, this gives 0x20. In executeBindings 0x20 & 0x120 is
            // non-zero, so mainGuideCard gets the image. 0x20 & 0x110 and every other mask give 0,
            // leaving the rest untouched.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(114);
        super.requestRebind();
    }

    @Override
    public void setGuidanceContent(String GuidanceContent) {
        this.guidanceContent = GuidanceContent;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setTitleText(com.elvivik.giftregistry.binding.ResourceText TitleText) {
        this.titleText = TitleText;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags out under the lock lets a setter called during this pass set its bit
        // again and schedule another rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.elvivik.giftregistry.ui.gift_guide.GiftGuidePresenter viewModel = this.viewModel;
        String cardTitle = this.cardTitle;
        android.graphics.drawable.Drawable headerImage = this.headerImage;
        com.elvivik.giftregistry.binding.ResourceText subtitleText = this.subtitleText;
        String cardContent = this.cardContent;
        android.graphics.drawable.Drawable cardImage = this.cardImage;
        String guidanceContent = this.guidanceContent;
        com.elvivik.giftregistry.binding.ResourceText titleText = this.titleText;


        // Runs only after invalidateAll, since no setter sets 0x100.
        if ((dirtyFlags & 0x100L) != 0) {

            this.firstGuideCard.setCtaClickListener(this.firstCtaListener);
            this.secondGuideCard.setCtaClickListener(this.secondCtaListener);
            this.toolbar.setNavigationOnClickListener(this.navigationListener);
        }
        // Each mask from here on is one value bit plus 0x100. A view is therefore updated when its
        // value changes or after invalidateAll, and a null value is passed on unchanged.
        if ((dirtyFlags & 0x110L) != 0) {

            this.secondGuideCard.setGuideCardContent(cardContent);
        }
        if ((dirtyFlags & 0x140L) != 0) {

            this.mainGuideCard.setGuideCardContent(guidanceContent);
        }
        if ((dirtyFlags & 0x120L) != 0) {

            this.mainGuideCard.setGuideCardImage(cardImage);
        }
        if ((dirtyFlags & 0x102L) != 0) {

            this.mainGuideCard.setGuideCardTitle(cardTitle);
        }
        if ((dirtyFlags & 0x108L) != 0) {

            com.elvivik.giftregistry.binding.TextBindings.setTextOrEmpty(this.subtitleView, subtitleText);
        }
        if ((dirtyFlags & 0x104L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.headerImageView, headerImage);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            com.elvivik.giftregistry.binding.TextBindings.setTextOrEmpty(this.titleView, titleText);
        }
    }

    /**
     * Id 1 is the toolbar navigation and calls onFeedbackOpened(). Id 2 is the first card's CTA and
     * calls navigateToChecklist(). Id 3 is the second card's CTA and calls navigateToMyRegistry(). With no presenter, the click is dropped.
     */
    @Override
    public final void onItemClicked(int id, View view) {
        // localize variables for thread safety
        com.elvivik.giftregistry.ui.gift_guide.GiftGuidePresenter viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;


        // Reading the field once into a local keeps the null check and the call on the same
        // presenter even if setViewModel runs on another thread in between.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Any id outside 1 to 3 falls through and does nothing.
        switch (id) {
            case 1: {

                if (viewModelJavaLangObjectNull) {


                    viewModel.onFeedbackOpened();
                }
                break;
            }
            case 2: {

                if (viewModelJavaLangObjectNull) {


                    viewModel.navigateToChecklist();
                }
                break;
            }
            case 3: {

                if (viewModelJavaLangObjectNull) {


                    viewModel.navigateToMyRegistry();
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The empty switch matches the 0 observed fields passed to the base constructor, so every
        // field change reports false.
        switch (localFieldId) {
        }
        return false;
    }
}
