/*
 * Lets callers choose how an activity's data-binding layout is inflated. The default sets the
 * layout as the activity's content view through DataBindingUtil and returns the binding. All
 * callers share one default instance.
 */
package com.elvivik.giftregistry.ui.binding

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding

import com.elvivik.giftregistry.ui.common.BaseActivity

interface BindingFactory {
    fun <T : ViewDataBinding> inflate(activity: BaseActivity, layoutResId: Int): T

    companion object {
        private val DEFAULT_FACTORY: BindingFactory = object : BindingFactory {
            override fun <T : ViewDataBinding> inflate(activity: BaseActivity, layoutResId: Int): T =
                    DataBindingUtil.setContentView(activity, layoutResId)
        }

        val defaultFactory: BindingFactory
            get() = DEFAULT_FACTORY
    }
}
