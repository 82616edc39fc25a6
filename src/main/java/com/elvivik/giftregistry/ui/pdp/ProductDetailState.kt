/*
 * Holds the observable state of a product page: a view state, image URLs, optional view models for
 * its parts, a message and several flags, each changed through a setter that notifies data
 * binding. Nothing here loads or computes these values. Callers assign them, and each assignment
 * refreshes only the bound views of that one property. The two query methods derive their answers
 * from the rating and review fields.
 */
package com.elvivik.giftregistry.ui.pdp

import android.databinding.BaseObservable
import com.elvivik.giftregistry.ui.common.ViewState
import com.elvivik.giftregistry.view.PriceViewModel
import com.elvivik.giftregistry.view.ProductDescriptionViewModel
import com.elvivik.giftregistry.view.SoftBulletsViewModel
import com.elvivik.giftregistry.view.add_to_registry.AddToRegistryViewModel
import com.elvivik.giftregistry.view.product_availability.ProductAvailabilityViewModel
import com.elvivik.giftregistry.view.product_rating.ProductRatingViewModel
import com.elvivik.giftregistry.view.product_review.ProductReviewComponentViewModel
import com.elvivik.giftregistry.view.variation.ProductVariationViewModel

// Each setter notifies data-binding observers with the property's generated BR id.
class ProductDetailState : BaseObservable() {

    /**
     * Starts as LOADED, so a new state renders as loaded until a caller sets something else.
     */
    var viewState: ViewState = ViewState.LOADED
        set(value) {
            // The field is assigned before notifying, so observers that read the getter during the
            // notification see the new value. No setter compares old and new values, so assigning
            // an unchanged value still triggers a rebind.
            field = value
            notifyPropertyChanged(149)
        }
    /**
     * Defaults to an empty list rather than null, so bindings can iterate it without a null check.
     */
    var imageUrls: List<String> = emptyList()
        set(value) {
            field = value
            notifyPropertyChanged(159)
        }
    var productImage: PriceViewModel? = null
        set(value) {
            field = value
            notifyPropertyChanged(122)
        }
    var details: ProductDescriptionViewModel? = null
        set(value) {
            field = value
            notifyPropertyChanged(89)
        }
    var pricing: SoftBulletsViewModel? = null
        set(value) {
            field = value
            notifyPropertyChanged(130)
        }
    var rating: ProductRatingViewModel? = null
        set(value) {
            field = value
            notifyPropertyChanged(163)
        }
    var review: ProductReviewComponentViewModel? = null
        set(value) {
            field = value
            notifyPropertyChanged(123)
        }
    var variation: ProductVariationViewModel? = null
        set(value) {
            field = value
            notifyPropertyChanged(117)
        }
    var addToRegistry: AddToRegistryViewModel? = null
        set(value) {
            field = value
            notifyPropertyChanged(180)
        }
    var availability: ProductAvailabilityViewModel? = null
        set(value) {
            field = value
            notifyPropertyChanged(26)
        }
    var message: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(91)
        }
    /**
     * All five flags start false until a caller sets them.
     */
    var isInStock: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(29)
        }
    var isAddEnabled: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(9)
        }
    var isSaving: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(189)
        }
    var isExpanded: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(53)
        }
    var isLoading: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(158)
        }

    /**
     * True whenever any rating model is set, whatever it contains.
     */
    fun hasRating(): Boolean = rating != null

    /**
     * Returns false when no review model is set. Otherwise the answer comes entirely from
     * hasAnyReview.
     */
    fun isReviewed(): Boolean = review?.hasAnyReview() ?: false
}
