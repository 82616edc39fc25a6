/*
 * Binds a ProductListingRowViewModel onto a search-result row laid out in a ConstraintLayout. The
 * row holds a product image, an add button, price and sale labels, a rating bar, colour swatches
 * and an HTML label, plus a click handler on the whole row. setSearchResult stores the model, sets
 * dirty bit 0x1 and requests a rebind, while invalidateAll sets 0x2. executeBindings takes and
 * clears the bits under the object lock, reads twenty-one values from the model when it is
 * non-null, then writes them to the views in one block. Several getters feed views with different
 * field names, so the getter tells what each view shows.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.Barrier;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.binding.CompositeText;
import com.elvivik.giftregistry.binding.ResourceText;
import com.elvivik.giftregistry.binding.VisibilityBindings;
import com.elvivik.giftregistry.ui.search.results.ProductListingRowViewModel;
import com.elvivik.gram.model.product.ColorVariation;

public class SearchResultItemBinding extends SearchResultBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Only the barrier is found by id: mapBindings puts R.id.callout_barrier in slot 11, after the
     * ten tagged views.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.callout_barrier, 11);
    }
    /**
     * The root ConstraintLayout from slot 0; it receives the row click handler and the HTML
     * content description.
     */
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    public SearchResultItemBinding(DataBindingComponent component, View root) {
        // Twelve slots: the root at 0, the tagged views at 1 to 10 and the barrier at 11.
        this(component, root, mapBindings(component, root, 12, includes, viewsWithIds));
    }

    private SearchResultItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Slot order: 1 imageView, 2 brandView, 3 priceView, 4 titleView, 5 colorLabel, 6
        // originalPriceView, 7 saleLabelView, 8 swatchesView, 9 ratingBar, 10 addButton, 11
        // calloutBarrier.
        super(component, root, 0, (com.elvivik.giftregistry.view.add_to_registry.SmallAddToRegistryButton)bindings[10], (Barrier)bindings[11], (android.widget.TextView)bindings[4], (android.widget.TextView)bindings[2], (android.widget.ImageView)bindings[1], (android.widget.TextView)bindings[3], (android.widget.TextView)bindings[6], (android.widget.TextView)bindings[7], (android.widget.RatingBar)bindings[9], (com.elvivik.giftregistry.view.ColorSwatchesView)bindings[8], (TextView)bindings[5]);
        // Tags are cleared on every view found by tag; the barrier, which is located by id, keeps
        // its tag.
        this.addButton.setTag(null);
        this.titleView.setTag(null);
        this.brandView.setTag(null);
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.priceView.setTag(null);
        this.originalPriceView.setTag(null);
        this.saleLabelView.setTag(null);
        this.ratingBar.setTag(null);
        this.swatchesView.setTag(null);
        this.colorLabel.setTag(null);

        setRootTag(root);
        // Sets the bits to 0x2 in place of the -1 start value, so the first pass reads and writes
        // everything.
        invalidateAll();
    }

    /**
     * Marks everything dirty with 0x2 and asks for a rebind; the constructor also calls it, so a
     * new binding always starts with one full pass pending.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is set, whether from setSearchResult or invalidateAll, until
        // executeBindings clears them.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 127 is accepted; other ids return false, and a value of the wrong type throws
        // ClassCastException.
        boolean variableSet = true;
        // 127 is the binding variable id of the view model
        if (127 == variableId) {
            setSearchResult((ProductListingRowViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never cause a rebind.
        return false;
    }

    /**
     * Stores the model, marks bit 0x1, notifies listeners of property 127 and requests a rebind;
     * the views change only when executeBindings runs.
     */
    public void setSearchResult(ProductListingRowViewModel SearchResult) {
        this.searchResult = SearchResult;
        synchronized (this) {
            // OR keeps a pending 0x2, so a set right after construction leaves 0x3 and still
            // triggers a single full pass.
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and then zeroing under the lock makes a setSearchResult that arrives during
            // the pass mark a new bit for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getImage = null;
        boolean searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getSelected = false;
        boolean searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getCanAddItem = false;
        ResourceText searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getPrice = null;
        CompositeText searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getDescription = null;
        android.view.View.OnClickListener searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getViewOnClick = null;
        ResourceText searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getOriginalPrice = null;
        String searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getTitleString = null;
        ResourceText searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getAddButtonContentDescription = null;
        boolean searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getHasColorVariations = false;
        ProductListingRowViewModel searchResult = this.searchResult;
        java.util.List<ColorVariation> searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getColorVariations = null;
        boolean searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getHasCollectionItemCount = false;
        boolean searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getOnlineOnly = false;
        boolean searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getHasNoReviews = false;
        ResourceText searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getNumberOfItemsString = null;
        android.view.View.OnClickListener searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getAddItemOnClick = null;
        boolean searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getIsCollection = false;
        int searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getPriceColor = 0;
        String searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getSaleText = null;
        float searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getAverageRating = 0f;
        boolean searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getOnSale = false;

        // Both bits lead to the same work, since 0x1 & 0x3 and 0x2 & 0x3 are both non-zero. If
        // searchResult is null, every local keeps its default (null, false, 0 or 0f), and those
        // defaults are written below. A row reset to null therefore gets null click listeners, a
        // rating of 0, null texts and a null variation list.
        if ((dirtyFlags & 0x3L) != 0) {



                if (searchResult != null) {
                    // read searchResult.image
                    searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getImage = searchResult.getImageUrl();
                    // read searchResult.selected
                    searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getSelected = searchResult.getAdded();
                    // read searchResult.canAddItem
                    searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getCanAddItem = searchResult.getCanAdd();
                    // read searchResult.price
                    searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getPrice = searchResult.getPriceLabel();
                    // read searchResult.description
                    searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getDescription = searchResult.buildDescriptionLines();
                    // read searchResult.viewOnClick
                    searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getViewOnClick = searchResult.getRowClickHandler();
                    // read searchResult.originalPrice
                    searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getOriginalPrice = searchResult.getSecondaryLabel();
                    // read searchResult.hasColorVariations
                    searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getHasColorVariations = searchResult.getHasColorVariations();
                    // read searchResult.onlineOnly
                    searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getOnlineOnly = searchResult.isOnlineOnly();
                    // read searchResult.addItemOnClick
                    searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getAddItemOnClick = searchResult.getAddClickListener();
                    // read searchResult.isCollection
                    searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getIsCollection = searchResult.isCollection();
                    // read searchResult.priceColor
                    searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getPriceColor = searchResult.getStockIconRes();
                    // read searchResult.saleText
                    searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getSaleText = searchResult.getFulfillmentText();
                    // read searchResult.averageRating
                    searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getAverageRating = searchResult.getAverageRating();
                    // read searchResult.onSale
                    searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getOnSale = searchResult.isActionEnabled();
                    // read searchResult.titleString
                    searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getTitleString = searchResult.getTitle();
                    // read searchResult.addButtonContentDescription
                    searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getAddButtonContentDescription = searchResult.getAddButtonLabel();
                    // read searchResult.hasNoReviews
                    searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getHasNoReviews = searchResult.getHasNoReviews();
                    // read searchResult.colorVariations
                    searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getColorVariations = searchResult.getColorVariations();
                    // read searchResult.hasCollectionItemCount
                    searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getHasCollectionItemCount = searchResult.getHasCollectionItems();
                    // read searchResult.numberOfItemsString
                    searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getNumberOfItemsString = searchResult.getCollectionCountLabel();
                }
        }
        // Uses the same mask as the read block, so each view gets values from this pass's snapshot
        // of the model.
        if ((dirtyFlags & 0x3L) != 0) {

            // The add button is checked from getAdded, labelled from getAddButtonLabel and wired
            // to getAddClickListener.
            this.addButton.setChecked(searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getSelected);
            com.elvivik.giftregistry.binding.TextBindings.setContentDescriptionOrClear(this.addButton, searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getAddButtonContentDescription);
            this.addButton.setOnClickListener(searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getAddItemOnClick);
            // getCanAdd decides the button's visibility; the checked state, label and listener
            // above are still set when that flag is false.
            this.addButton.setVisibility(VisibilityBindings.visibilityFlagToInt(searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getCanAddItem));
            // titleView's visibility follows isCollection; this pass gives it no text.
            this.titleView.setVisibility(VisibilityBindings.visibilityFlagToInt(searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getIsCollection));
            // brandView shows getCollectionCountLabel, with its visibility taken from
            // getHasCollectionItems.
            com.elvivik.giftregistry.binding.TextBindings.setTextOrEmpty(this.brandView, searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getNumberOfItemsString);
            this.brandView.setVisibility(VisibilityBindings.visibilityFlagToInt(searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getHasCollectionItemCount));
            // loadImage receives getImageUrl and null for both trailing arguments.
            com.elvivik.giftregistry.binding.ImageBindings.loadImage(this.imageView, searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getImage, (Boolean) null, (Integer) null);
            // The whole row's click handler is getRowClickHandler, and its HTML content
            // description is built by buildDescriptionLines.
            this.rootLayout.setOnClickListener(searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getViewOnClick);
            com.elvivik.giftregistry.binding.TextBindings.setHtmlContentDescription(this.rootLayout, searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getDescription);
            // priceView has only its visibility bound, from isOnlineOnly.
            this.priceView.setVisibility(VisibilityBindings.visibilityFlagToInt(searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getOnlineOnly));
            // originalPriceView takes its text from getPriceLabel, its content description from
            // getSecondaryLabel and its text colour resource from getStockIconRes, which is 0 for
            // a null model.
            com.elvivik.giftregistry.binding.TextBindings.setTextOrEmpty(this.originalPriceView, searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getPrice);
            com.elvivik.giftregistry.binding.TextBindings.setContentDescriptionOrClear((android.view.View)this.originalPriceView, (com.elvivik.giftregistry.binding.Resolvable) searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getOriginalPrice);
            com.elvivik.giftregistry.binding.TextViewBindings.setTextColorRes(this.originalPriceView, searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getPriceColor);
            // saleLabelView's text comes from getFulfillmentText and its visibility from
            // isActionEnabled.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.saleLabelView, searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getSaleText);
            this.saleLabelView.setVisibility(VisibilityBindings.visibilityFlagToInt(searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getOnSale));
            // The rating bar shows getAverageRating, and setInvisibleIfTrue decides its visibility
            // from getHasNoReviews.
            android.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingBar, searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getAverageRating);
            com.elvivik.giftregistry.binding.VisibilityBindings.setInvisibleIfTrue(this.ratingBar, searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getHasNoReviews);
            // The swatch view's visibility comes from getHasColorVariations before it is handed
            // the list from getColorVariations, which is null when the model is null.
            this.swatchesView.setVisibility(VisibilityBindings.visibilityFlagToInt(searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getHasColorVariations));
            this.swatchesView.setVariations(searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getColorVariations);
            // colorLabel receives getTitle as HTML text through setHtmlText.
            com.elvivik.giftregistry.binding.TextViewBindings.setHtmlText(this.colorLabel, searchResult$com_elvivik_giftregistry_ui_search_results_ProductListingRowViewModel_getTitleString);
        }
    }
}
