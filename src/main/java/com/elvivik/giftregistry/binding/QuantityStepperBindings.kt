package com.elvivik.giftregistry.binding

import android.databinding.BindingAdapter
import android.databinding.InverseBindingListener
import android.databinding.adapters.ListenerUtil
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.view.HorizontalQuantityStepper
import com.elvivik.giftregistry.view.HorizontalQuantityStepper.OnQuantityChangeListener

/**
 * Data binding attribute and adapter bindings for the [HorizontalQuantityStepper] custom view.
 */
class QuantityStepperBindings {

    companion object {

        /**
         * Binds [listener] to the stepper, replacing the previously bound listener. If
         * [listenerStateChanged] is set, it is notified after every quantity change so that the
         * UI state on the bindings is updated.
         */
        @BindingAdapter(value = ["quantityChangeListener", "onQuantityChanged"], requireAll = false)
        @JvmStatic
        fun setQuantityChangeListener(view: HorizontalQuantityStepper,
                                      listener: OnQuantityChangeListener?,
                                      listenerStateChanged: InverseBindingListener?) {
            // Wraps the listener only when onQuantityChanged is bound, so the inverse binding
            // hears about every change.
            val newListener = if (listenerStateChanged != null) {
                QuantityChangeListener(listener, listenerStateChanged)
            } else {
                listener
            }

            // trackListener stores the new listener under this id and returns the old one, so
            // rebinding replaces listeners instead of stacking them.
            val oldListener: OnQuantityChangeListener?
                    = ListenerUtil.trackListener(view, newListener, R.id.quantityChangeListener)

            if (oldListener != null) {
                view.removeQuantityChangeListener(oldListener)
            }

            // If both attributes are unset, the stepper is left with no listener from this
            // adapter.
            if (newListener != null) {
                view.addQuantityChangeListener(newListener)
            }
        }

        private class QuantityChangeListener(private val listener: OnQuantityChangeListener?,
                                             private val listenerStateChangedListener: InverseBindingListener)
                : OnQuantityChangeListener {
            override fun onQuantityChanged(newQuantity: Int, oldQuantity: Int) {
                // The user listener runs first, then onChange, so the bound value is read after it
                // has reacted.
                listener?.onQuantityChanged(newQuantity, oldQuantity)
                listenerStateChangedListener.onChange()
            }
        }
    }
}
