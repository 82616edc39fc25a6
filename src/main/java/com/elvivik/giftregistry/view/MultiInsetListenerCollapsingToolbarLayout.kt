/*
 * A collapsing toolbar layout that lets several window-insets listeners run instead of one. It
 * installs its own combined listener on the superclass; any other listener passed to
 * setOnApplyWindowInsetsListener is kept as the external one, whose returned insets become the
 * result. Listeners added with addInsetsListener are each called afterwards with the original
 * insets, and their results are ignored.
 */
package com.elvivik.giftregistry.view

import android.content.Context
import android.support.design.widget.CollapsingToolbarLayout
import android.util.AttributeSet
import android.view.View
import android.view.WindowInsets

class MultiInsetListenerCollapsingToolbarLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
    CollapsingToolbarLayout(context, attrs, defStyleAttr) {

    lateinit var insetsListener : OnApplyWindowInsetsListener
    private lateinit var listeners : MutableList<OnApplyWindowInsetsListener>
    private var externalInsetsListener : OnApplyWindowInsetsListener? = null

    init {
        if (!::insetsListener.isInitialized) initListeners()
        setOnApplyWindowInsetsListener(insetsListener)
    }

    // May be called from the super constructor, before the listeners are set up
    override fun setOnApplyWindowInsetsListener(listener: OnApplyWindowInsetsListener?) {
        if (listener == null) return

        if (!::insetsListener.isInitialized) initListeners()

        // Only the combined listener reaches the superclass, so a later external listener replaces
        // the previous external one without removing the combined listener.
        if (listener == insetsListener) {
            super.setOnApplyWindowInsetsListener(listener)
        } else {
            externalInsetsListener = listener
        }
    }

    fun addInsetsListener(listener : OnApplyWindowInsetsListener) {
        if (!::insetsListener.isInitialized) initListeners()
        listeners.add(listener)
    }

    private fun initListeners() {
        listeners = mutableListOf()
        insetsListener = OnApplyWindowInsetsListener { view, windowInsets ->
            val returnInsets = externalInsetsListener?.onApplyWindowInsets(view, windowInsets) ?: windowInsets
            listeners.forEach { listener ->
                listener.onApplyWindowInsets(view, windowInsets)
            }
            returnInsets
        }
    }
}
