/*
 * Image view whose drawable state carries an extra collapsed flag, so a state-aware drawable can
 * change its look with it. Setting collapsed to a new value refreshes the drawable state, which
 * calls onCreateDrawableState to merge in the matching flag.
 */
package com.elvivik.giftregistry.view

import android.content.Context
import android.support.v7.app.AppCompatDelegate
import android.support.v7.content.res.AppCompatResources
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet
import com.elvivik.GuestRegistry.R

/**
 *
 * A widget for showing the expand/collapse state of a collapsible view
 */

class CollapseIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

  override fun onCreateDrawableState(extraSpace: Int): IntArray {
    // One extra slot is reserved for the merged flag. When not collapsed, the negated attribute is
    // merged, so the positive state is absent.
    val drawableState = super.onCreateDrawableState(extraSpace + 1)
    return mergeDrawableStates(drawableState, if (collapsed) COLLAPSED_STATE else NOT_COLLAPSED_STATE)
  }

  init {
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

    setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.asld_collapse_icon))

    refreshDrawableState()
  }

  var collapsed = true
    set(collapsed) {
      if (field == collapsed) {
        return
      }

      field = collapsed
      refreshDrawableState()
    }

  init {
    // Runs after collapsed gets its initial true value; refreshes made earlier during construction
    // read the field before that initializer ran.
    refreshDrawableState()
  }

  companion object {

    private val COLLAPSED_STATE = intArrayOf(R.attr.state_ic_collapsed)
    private val NOT_COLLAPSED_STATE = intArrayOf(-R.attr.state_ic_collapsed)
  }
}
