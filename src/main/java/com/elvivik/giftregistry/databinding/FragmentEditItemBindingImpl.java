/*
 * Binds an ItemEditViewModel and a RegistryEditItemPresenter to the edit-item views and keeps them
 * in step through a long bit mask of dirty flags. Setters and property-change callbacks only set
 * bits and request a rebind. executeBindings then takes the bits, reads just the view-model values
 * whose masks match, and writes them to the matching views. Four objects are observed: the view
 * model itself and three sub-models it returns (purchased selector, quantity selector, notes), and
 * each is re-registered on every pass that reads it. Clicks arrive through ViewClickListener ids 1
 * to 4 and are sent to the presenter. The switch's checked state flows back into the view model
 * through an inverse binding listener.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.Barrier;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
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
import com.elvivik.giftregistry.ui.common.ViewState;
import com.elvivik.giftregistry.ui.edit_item.ItemEditViewModel;
import com.elvivik.giftregistry.ui.edit_item.RegistryEditItemPresenter;
import com.elvivik.giftregistry.ui.listener.ViewClickListener;
import com.elvivik.giftregistry.view.NoteEditorViewModel;
import com.elvivik.giftregistry.view.NotesView;
import com.elvivik.giftregistry.view.PriceViewModel;
import com.elvivik.giftregistry.view.QuantitySelectorView;
import com.elvivik.giftregistry.view.QuantitySelectorViewModel;
import com.elvivik.giftregistry.view.variation.ProductVariationView;
import com.elvivik.giftregistry.view.variation.ProductVariationViewModel;

/**
 * Implements ItemClickCallback so all four click listeners can share one dispatch method,
 * onItemClicked.
 */
public class FragmentEditItemBindingImpl extends FragmentEditItemBinding implements ViewClickListener.ItemClickCallback {

    /**
     * Describes the included loading layout, so mapBindings can create its child binding in the
     * right slot.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that take no binding expressions to their slots in the bindings array, so the
     * constructor can still hand them to the base class.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // 25 slots in all: 0 is the root FrameLayout, 1 to 15 are bound views, 16 is the included
        // loading layout, and 17 to 24 are the id-only views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        // The loading layout is included under slot 0, the root, and its binding is placed in slot
        // 16.
        sIncludes.setIncludes(0, new String[]{"loading"}, new int[]{16}, new int[]{R.layout.loading});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 17);
        sViewsWithIds.put(R.id.registry_item_detail_container, 18);
        sViewsWithIds.put(R.id.registry_item_layout, 19);
        sViewsWithIds.put(R.id.item_info_divider, 20);
        sViewsWithIds.put(R.id.item_most_wanted_text, 21);
        sViewsWithIds.put(R.id.item_most_wanted_barrier, 22);
        sViewsWithIds.put(R.id.item_most_wanted_divider, 23);
        sViewsWithIds.put(R.id.add_to_registry_button_bar, 24);
    }
    // views
    private final FrameLayout mboundView0;
    /**
     * Child binding for the included loading layout; it is driven from executeBindings through
     * setLoading and executeBindingsOn.
     */
    private final LoadingBaseBinding mboundView16;
    // listeners
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback0;
    private final View.OnClickListener mCallback3;
    // Inverse Binding Event Handlers
    private InverseBindingListener checkedChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isMostWanted
            boolean MostWantedGet = FragmentEditItemBindingImpl.this.purchasedSwitch.isChecked();
            ItemEditViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setMostWanted(MostWantedGet);
            }
        }
    };
    // Properties
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree and fills a 25-slot array using sIncludes and
     * sViewsWithIds; the private constructor then reads views out of that array by index.
     */
    public FragmentEditItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    /**
     * The 4 passed up is the number of observed local fields, which matches slots 0 to 3 handled
     * in onFieldChange. Each cast index must agree with the slot the static tables and layout
     * assign to that view.
     */
    private FragmentEditItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (android.widget.FrameLayout) bindings[24]
            , (android.support.design.widget.AppBarLayout) bindings[17]
            , (android.widget.Button) bindings[14]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[20]
            , (android.support.constraint.ConstraintLayout) bindings[2]
            , (android.support.constraint.Barrier) bindings[22]
            , (android.view.View) bindings[23]
            , (android.widget.TextView) bindings[12]
            , (android.support.v7.widget.SwitchCompat) bindings[11]
            , (android.widget.TextView) bindings[21]
            , (com.elvivik.giftregistry.view.NotesView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.elvivik.giftregistry.view.QuantitySelectorView) bindings[9]
            , (android.widget.ScrollView) bindings[18]
            , (android.support.constraint.ConstraintLayout) bindings[19]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.support.v7.widget.Toolbar) bindings[1]
            , (com.elvivik.giftregistry.view.variation.ProductVariationView) bindings[10]
            , (com.elvivik.giftregistry.view.QuantitySelectorView) bindings[8]
            );
        // Clears the tags mapBindings used to find these views, so the tags no longer carry
        // binding data.
        this.primaryButton.setTag(null);
        this.itemImage.setTag(null);
        this.itemInfoContainer.setTag(null);
        this.itemTitleText.setTag(null);
        this.purchasedSwitch.setTag(null);
        this.itemNotesView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView16 = (LoadingBaseBinding) bindings[16];
        // Registers the included binding as a child of this binding, so it is managed together
        // with the parent.
        setContainedBinding(this.mboundView16);
        this.itemDetailText.setTag(null);
        this.itemSubtitleText.setTag(null);
        this.itemQuantitySelector.setTag(null);
        this.itemPriceText.setTag(null);
        this.secondaryButton.setTag(null);
        this.itemDescriptionText.setTag(null);
        this.toolbar.setTag(null);
        this.productVariationView.setTag(null);
        this.registryQuantitySelector.setTag(null);
        // Marks the root view so this binding can be found again from it.
        setRootTag(root);
        // listeners
        this.mCallback1 = new ViewClickListener(this, 2);
        this.mCallback2 = new ViewClickListener(this, 3);
        this.mCallback0 = new ViewClickListener(this, 1);
        this.mCallback3 = new ViewClickListener(this, 4);
        // Forces a first full pass that attaches the listeners and fills every view.
        invalidateAll();
    }

    /**
     * Sets only 0x8000. Every mask tested in executeBindings includes that bit, so one full pass
     * refreshes all views and re-attaches the listeners. The included loading binding is
     * invalidated as well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        mboundView16.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if either this binding's flags or the included loading binding still
     * need a pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView16.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes variable id 181 to setPresenter and 127 to setViewModel. It returns false for any
     * other id, so the caller can tell the variable does not belong to this layout; a value of the
     * wrong type causes a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (181 == variableId) {
            setPresenter((RegistryEditItemPresenter) variable);
        }
        else if (127 == variableId) {
            setViewModel((ItemEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets only 0x10, which is left out of every mask in executeBindings (0xffef is all bits but
     * 0x10). So no view is rewritten; onItemClicked reads mPresenter at click time instead.
     */
    @Override
    public void setPresenter(RegistryEditItemPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }
    /**
     * Registering the view model as local field 1 routes its property changes to
     * onChangeViewModel. Bit 0x2 appears in every view-model mask, so swapping the view model
     * refreshes every bound view.
     */
    @Override
    public void setViewModel(ItemEditViewModel ViewModel) {
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    /**
     * The local field ids match the updateRegistration calls: 0 is the purchased selector model, 1
     * the view model, 2 the quantity selector model and 3 the notes view model. Returning true
     * means a flag was set and a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemData((QuantitySelectorViewModel) object, fieldId);
            case 1 :
                return onChangeViewModel((ItemEditViewModel) object, fieldId);
            case 2 :
                return onChangeItemImage((QuantitySelectorViewModel) object, fieldId);
            case 3 :
                return onChangeNotes((NoteEditorViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, a change of the whole object, is acted on; it sets 0x1, which reruns the
     * 0x8003 branch that rebinds itemQuantitySelector.
     */
    private boolean onChangeItemData(QuantitySelectorViewModel ItemData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Turns each property id into the bit that reruns one branch of executeBindings. For example,
     * id 96 sets 0x20, which reruns the 0x8022 image branch. Id 37 sets 0xc0, both 0x40 and 0x80,
     * so it refreshes the itemPriceText error text (0x8042) and its visibility (0x8082) together.
     * Unknown ids return false.
     */
    private boolean onChangeViewModel(ItemEditViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 96) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0xc0L;
            }
            return true;
        }
        else if (fieldId == 155) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 89) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 122) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 158) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 117) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 160) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 138) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-object change on the quantity selector model sets 0x4, which reruns the 0x8006
     * branch that rebinds registryQuantitySelector.
     */
    private boolean onChangeItemImage(QuantitySelectorViewModel ItemImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-object change on the notes view model sets 0x8, which reruns the 0x800a branch that
     * rebinds itemNotesView.
     */
    private boolean onChangeNotes(NoteEditorViewModel Notes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies the flags and clears them inside one lock. A change that arrives during the pass then
     * sets fresh bits for the next pass instead of being lost. The first phase reads values into
     * locals and the second writes them to views, each guarded by the same mask.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RegistryEditItemPresenter Presenter = mPresenter;
        ItemEditViewModel ViewModel = mViewModel;
        int viewModelDefaultImageRes = 0;
        boolean viewModelIsDirty = false;
        boolean viewModelHasSubtitle = false;
        boolean viewModelPriceTextVisible = false;
        NoteEditorViewModel viewModelNotesViewModel = null;
        boolean viewModelIsMostWanted = false;
        boolean viewModelIsMostWantedEmpty = false;
        ResourceText viewModelErrorText = null;
        QuantitySelectorViewModel viewModelPurchasedSelectorModel = null;
        QuantitySelectorViewModel viewModelQuantitySelectorModel = null;
        ProductVariationViewModel viewModelVariationSelection = null;
        String viewModelTitle = null;
        String viewModelNoteText = null;
        String viewModelPriceDetailsSubtitle = null;
        ResourceText viewModelPriceDetailsSecondaryPrice = null;
        int viewModelPriceDetailsTextColor = 0;
        ResourceText viewModelPriceDetailsPrimaryPrice = null;
        boolean viewModelIsSaveEnabled = false;
        boolean viewModelLoadStateIsLoadingVisible = false;

        // 0xffef covers every bit except the presenter's 0x10, so a presenter-only change skips
        // all reads.
        if ((dirtyFlags & 0xffefL) != 0) {
                if ((dirtyFlags & 0xa002L) != 0) {
                        if (ViewModel != null) {
                            // read viewModel::isSaveEnabled
                            viewModelIsSaveEnabled = ViewModel.isSaveEnabled();
                        }
                }
                if ((dirtyFlags & 0x8022L) != 0) {
                        if (ViewModel != null) {
                            // read viewModel::defaultImageRes
                            viewModelDefaultImageRes = ViewModel.getDefaultImageRes();
                            // read viewModel::title
                            viewModelTitle = ViewModel.getImageUrl();
                        }
                }
                // The registration runs even when the model read is null. Observation therefore
                // follows whatever object the view model now returns, and a later change on it
                // arrives as local field 0.
                if ((dirtyFlags & 0x8003L) != 0) {
                        if (ViewModel != null) {
                            // read viewModel::purchasedSelectorModel
                            viewModelPurchasedSelectorModel = ViewModel.getPurchasedSelectorModel();
                        }
                        updateRegistration(0, viewModelPurchasedSelectorModel);
                }
                if ((dirtyFlags & 0x8402L) != 0) {
                        if (ViewModel != null) {
                            // read viewModel::isDirty
                            viewModelIsDirty = ViewModel.isDirty();
                        }
                }
                if ((dirtyFlags & 0x8102L) != 0) {
                        if (ViewModel != null) {
                            // read viewModel::noteText
                            viewModelNoteText = ViewModel.getTitle();
                        }
                }
                // With no view model or no load state, the loading flag stays false and the
                // loading view is told not to show.
                if ((dirtyFlags & 0xc002L) != 0) {
                        ViewState viewModelLoadState = null;
                        if (ViewModel != null) {
                            // read viewModel::loadState
                            viewModelLoadState = ViewModel.getLoadState();
                        }
                        if (viewModelLoadState != null) {
                            // read viewModel.loadState.loadingVisible
                            viewModelLoadStateIsLoadingVisible = viewModelLoadState.isLoadingVisible();
                        }
                }
                // With no price details, every price value keeps its default (null text, color 0,
                // hasSubtitle false), so itemSubtitleText is made not visible.
                if ((dirtyFlags & 0x8202L) != 0) {
                        PriceViewModel viewModelPriceDetails = null;
                        if (ViewModel != null) {
                            // read viewModel::priceDetails
                            viewModelPriceDetails = ViewModel.getPriceDetails();
                        }
                        if (viewModelPriceDetails != null) {
                            viewModelPriceDetailsSubtitle = viewModelPriceDetails.getSubtitle();
                            viewModelPriceDetailsSecondaryPrice = viewModelPriceDetails.getSecondaryPrice();
                            viewModelPriceDetailsTextColor = viewModelPriceDetails.getTextColor();
                            viewModelPriceDetailsPrimaryPrice = viewModelPriceDetails.getPrimaryPrice();
                            viewModelHasSubtitle = viewModelPriceDetails.getHasSubtitle();
                        }
                }
                if ((dirtyFlags & 0x8082L) != 0) {
                        if (ViewModel != null) {
                            // read viewModel::priceTextVisible
                            viewModelPriceTextVisible = ViewModel.getPriceTextVisible();
                        }
                }
                if ((dirtyFlags & 0x8006L) != 0) {
                        if (ViewModel != null) {
                            // read viewModel::quantitySelectorModel
                            viewModelQuantitySelectorModel = ViewModel.getQuantitySelectorModel();
                        }
                        updateRegistration(2, viewModelQuantitySelectorModel);
                }
                if ((dirtyFlags & 0x8802L) != 0) {
                        if (ViewModel != null) {
                            // read viewModel::variationSelection
                            viewModelVariationSelection = ViewModel.getVariationSelection();
                        }
                }
                if ((dirtyFlags & 0x800aL) != 0) {
                        if (ViewModel != null) {
                            // read viewModel::notesViewModel
                            viewModelNotesViewModel = ViewModel.getNotesViewModel();
                        }
                        updateRegistration(3, viewModelNotesViewModel);
                }
                // The negation is taken outside the null check, so with no view model mostWanted
                // is false and the inverted flag is true.
                if ((dirtyFlags & 0x9002L) != 0) {
                        if (ViewModel != null) {
                            // read viewModel::mostWanted
                            viewModelIsMostWanted = ViewModel.isMostWanted();
                        }
                        // read !viewModel.mostWanted
                        viewModelIsMostWantedEmpty = !viewModelIsMostWanted;
                }
                if ((dirtyFlags & 0x8042L) != 0) {
                        if (ViewModel != null) {
                            // read viewModel::errorText
                            viewModelErrorText = ViewModel.getErrorText();
                        }
                }
        }
        // 0x8000 is set only by invalidateAll, so the listeners are attached on a full
        // invalidation and not on every property change.
        if ((dirtyFlags & 0x8000L) != 0) {
            this.primaryButton.setOnClickListener(this.mCallback2);
            this.itemInfoContainer.setOnClickListener(this.mCallback1);
            // Passes no OnCheckedChangeListener of its own, only the inverse listener, so user
            // toggles reach the view model through checkedChangeListener.
            CompoundButtonBindingAdapter.setListeners(this.purchasedSwitch, (CompoundButton.OnCheckedChangeListener)null, checkedChangeListener);
            this.secondaryButton.setOnClickListener(this.mCallback3);
            this.toolbar.setNavigationOnClickListener(this.mCallback0);
        }
        if ((dirtyFlags & 0x8022L) != 0) {
            ImageBindings.loadImage(this.itemImage, viewModelTitle, true, viewModelDefaultImageRes);
        }
        // Both views update from one read: if mostWanted is true, itemTitleText gets the
        // visibility for false and purchasedSwitch is set checked.
        if ((dirtyFlags & 0x9002L) != 0) {
            this.itemTitleText.setVisibility(VisibilityBindings.visibilityFlagToInt(viewModelIsMostWantedEmpty));
            CompoundButtonBindingAdapter.setChecked(this.purchasedSwitch, viewModelIsMostWanted);
        }
        if ((dirtyFlags & 0x800aL) != 0) {
            this.itemNotesView.setViewModel(viewModelNotesViewModel);
        }
        if ((dirtyFlags & 0xc002L) != 0) {
            this.mboundView16.setLoading(viewModelLoadStateIsLoadingVisible);
        }
        if ((dirtyFlags & 0x8202L) != 0) {
            // The secondary price becomes the content description and the primary price the
            // visible text; the same text color is applied to itemDetailText and itemSubtitleText.
            TextBindings.setContentDescriptionOrClear((View) this.itemDetailText, (Resolvable) viewModelPriceDetailsSecondaryPrice);
            TextBindings.setTextOrEmpty(this.itemDetailText, viewModelPriceDetailsPrimaryPrice);
            TextViewBindings.setTextColorRes(this.itemDetailText, viewModelPriceDetailsTextColor);
            TextViewBindingAdapter.setText(this.itemSubtitleText, viewModelPriceDetailsSubtitle);
            this.itemSubtitleText.setVisibility(VisibilityBindings.visibilityFlagToInt(viewModelHasSubtitle));
            TextViewBindings.setTextColorRes(this.itemSubtitleText, viewModelPriceDetailsTextColor);
        }
        if ((dirtyFlags & 0x8003L) != 0) {
            this.itemQuantitySelector.setViewModel(viewModelPurchasedSelectorModel);
        }
        if ((dirtyFlags & 0x8042L) != 0) {
            TextBindings.setTextOrEmpty(this.itemPriceText, viewModelErrorText);
        }
        if ((dirtyFlags & 0x8082L) != 0) {
            this.itemPriceText.setVisibility(VisibilityBindings.visibilityFlagToInt(viewModelPriceTextVisible));
        }
        if ((dirtyFlags & 0xa002L) != 0) {
            this.secondaryButton.setVisibility(VisibilityBindings.visibilityFlagToInt(viewModelIsSaveEnabled));
        }
        if ((dirtyFlags & 0x8102L) != 0) {
            TextViewBindings.setHtmlText(this.itemDescriptionText, viewModelNoteText);
        }
        if ((dirtyFlags & 0x8402L) != 0) {
            this.productVariationView.setVisibility(VisibilityBindings.visibilityFlagToInt(viewModelIsDirty));
        }
        if ((dirtyFlags & 0x8802L) != 0) {
            this.productVariationView.setProductVariationViewModel(viewModelVariationSelection);
        }
        if ((dirtyFlags & 0x8006L) != 0) {
            this.registryQuantitySelector.setViewModel(viewModelQuantitySelectorModel);
        }
        // Runs the included loading binding's pending work in this same pass, so the loading flag
        // set above shows at once.
        executeBindingsOn(this.mboundView16);
    }

    /**
     * Every case reads mPresenter at click time, so a presenter set after the listeners were
     * attached is still used. If no presenter is set, the click is ignored.
     */
    public final void onItemClicked(int callbackId, android.view.View callbackArg_0) {
        switch(callbackId) {
            case 2: {
                RegistryEditItemPresenter presenter = mPresenter;
                if (presenter != null) {
                    presenter.openProductPage();
                }
                break;
            }
            case 3: {
                RegistryEditItemPresenter presenter = mPresenter;
                if (presenter != null) {
                    presenter.deleteItem();
                }
                break;
            }
            case 1: {
                RegistryEditItemPresenter presenter = mPresenter;
                if (presenter != null) {
                    presenter.showPresentation();
                }
                break;
            }
            case 4: {
                RegistryEditItemPresenter presenter = mPresenter;
                if (presenter != null) {
                    presenter.submitChanges();
                }
                break;
            }
        }
    }
}
