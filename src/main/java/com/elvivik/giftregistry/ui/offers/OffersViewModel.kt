/*
 * Each setter stores its value and then notifies data binding, so bound views re-read the property
 * and see the new value. The helper functions derive true/false values from the coupon and
 * countdown fields. Those helpers are not bindable themselves, so they are read again only when a
 * related notification makes the binding re-evaluate.
 */
package com.elvivik.giftregistry.ui.offers

import android.databinding.BaseObservable
import android.databinding.Bindable
import com.elvivik.giftregistry.binding.PluralText
import com.elvivik.giftregistry.ui.common.ViewState

/**
 * Bindable state of the offers screen. The numbers passed to notifyPropertyChanged are the
 * generated data-binding property ids.
 */
class OffersViewModel: BaseObservable() {

    @get:Bindable var barcode: PluralText? = null
        set(barcode) {
            field = barcode
            // Notifying after the assignment means the getter already returns the new barcode when
            // bound views refresh.
            notifyPropertyChanged(108)
        }

    @get:Bindable var storeCoupon: StoreCouponViewModel? = null
        set(storeCoupon) {
            field = storeCoupon
            notifyPropertyChanged(19)
        }

    @get:Bindable var onlineCoupon: OnlineCouponViewModel? = null
        set(onlineCoupon) {
            field = onlineCoupon
            notifyPropertyChanged(65)
        }

    @get:Bindable var status: ViewState = ViewState.LOADING
        set(status) {
            field = status
            notifyPropertyChanged(149)
        }

    @get:Bindable var countdownState: OfferViewState = OfferViewState.EMPTY
        set(countdownState) {
            field = countdownState
            notifyPropertyChanged(49)
        }

    /**
     * True for both INACTIVE and COUNTDOWN. EMPTY and any other value give false.
     */
    fun isInactiveOrCountdown() = countdownState == OfferViewState.INACTIVE || countdownState == OfferViewState.COUNTDOWN

    fun hasStoreCoupon(): Boolean = storeCoupon != null

    fun hasOnlineCoupon(): Boolean = onlineCoupon != null
}
