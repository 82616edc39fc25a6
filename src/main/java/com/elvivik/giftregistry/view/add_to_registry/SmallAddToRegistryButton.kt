/*
 * An image button implementing Checkable, where the checked flag drives a custom drawable state
 * and also disables the button. Construction sets the icon, the background and uniform padding
 * taken from a dimension resource. Setting or toggling the flag acts only when the value changes,
 * then refreshes the drawable state so that onCreateDrawableState merges in the checked or
 * unchecked attribute.
 */
package com.elvivik.giftregistry.view.add_to_registry

import android.content.Context
import android.support.v7.widget.AppCompatImageButton
import android.util.AttributeSet
import android.widget.Checkable
import androidx.viewext.setUniformPadding
import com.elvivik.GuestRegistry.R

class SmallAddToRegistryButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : AppCompatImageButton(context, attrs, defStyleAttr), Checkable {

    init {
        setImageResource(R.drawable.asld_add_item)
        setBackgroundResource(R.drawable.asld_add_item_background)
        setUniformPadding(context.resources.getDimensionPixelSize(R.dimen.plp_add_button_height))
    }

    companion object {
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
        /**
         * The negated attribute matches selector items that require the checked state to be
         * absent.
         */
        private val UNCHECKED_STATE_SET = intArrayOf(-android.R.attr.state_checked)
    }

    private var checked = false;

    override fun isChecked() = checked
    override fun setChecked(checked: Boolean) = set_checked(checked)
    override fun toggle() = set_checked(!checked)

    private fun set_checked(checked: Boolean) {
        // Returning early avoids a redundant drawable refresh and repeated accessibility changes.
        if (this.checked == checked) return
        this.checked = checked
        refreshDrawableState()
        // A checked button is disabled and hidden from accessibility services.
        isEnabled = !this.checked
        importantForAccessibility = if (this.checked) IMPORTANT_FOR_ACCESSIBILITY_NO
        else IMPORTANT_FOR_ACCESSIBILITY_AUTO
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Reserves one extra slot so mergeDrawableStates has room for the checked or unchecked
        // entry.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        mergeDrawableStates(drawableState, (if (checked) CHECKED_STATE_SET else UNCHECKED_STATE_SET))
        return drawableState
    }
}
