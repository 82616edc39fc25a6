/*
 * Shows a header and a list of bullet points inside an expandable text view with a toggle button
 * and divider. Assigning a view model sets the header and a bullet CharSequence built from its
 * items. The init listener swaps the button label between show-all and show-less and hides the
 * divider when expanded. Overflow shows or hides the button and divider together.
 */
package com.elvivik.giftregistry.view

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.VisibilityBindings
import com.elvivik.giftregistry.databinding.PdpSoftBulletsBinding
import com.elvivik.giftregistry.extensions.toSpanned
import android.text.style.BulletSpan

/**
 * A View for displaying apis bullet items and takes care of the 'See All' interaction
 */
class SoftBulletsView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {

    private var binding: PdpSoftBulletsBinding? = null
    /**
     * The pixel gap between each bullet mark and its text, passed to every BulletSpan.
     */
    private var bulletMarginPx: Int = resources.getDimensionPixelSize(R.dimen.default_2x_padding_margin)
    /** soft bullets view model **/
    var softBulletsViewModel: SoftBulletsViewModel? = null
        set(value) {
            field = value
            // A null assignment leaves the previous header and bullets bound.
            value?.let {
                binding?.bulletsHeader = it.title
                binding?.bulletsBody = buildBullets(it)
            }
        }

    init {
        binding = PdpSoftBulletsBinding.inflate(LayoutInflater.from(context), this, true)

        val showAllText = resources.getText(R.string.pdp_bullets_show_all)
        val showLessText = resources.getText(R.string.pdp_description_show_less)

        binding?.bulletsText?.expandableTextViewListener = object : ExpandableTextView.ExpandableTextViewListener {
            override fun onToggleStart() {
                // no-op
            }

            override fun onToggleEnd() {
                // no-op
            }

            // The divider's visibility is computed from the negated flag, so it takes the state
            // opposite to the expansion.
            override fun onExpandedChanged(expanded: Boolean) {
                if (expanded) {
                    binding?.bulletsButton?.text = showLessText
                } else {
                    binding?.bulletsButton?.text = showAllText
                }

                binding?.bulletsDivider?.visibility = VisibilityBindings.visibilityFlagToInt(!expanded)
            }

            // When the text fits without overflow, the button and divider get the same
            // hidden-or-shown value, so there is nothing to toggle.
            override fun onOverflowChanged(hasOverflow: Boolean) {
                val visibility = VisibilityBindings.visibilityFlagToInt(hasOverflow)

                binding?.bulletsButton?.visibility = visibility
                binding?.bulletsDivider?.visibility = visibility
            }
        }
    }

    /**
     * Each bullet is trimmed, appended and spanned over its own trimmed length. A blank-line
     * separator goes only between items. For example, bullets " A " and "B" give "A\n\nB" with
     * spans over 0..1 and 3..4; an empty list returns empty text.
     */
    private fun buildBullets(viewModel: SoftBulletsViewModel): CharSequence {
        val builder = SpannableStringBuilder()

        for ((i, bullet) in viewModel.bullets.withIndex()) {
            val bulletText = bullet.toSpanned().trim()
            builder.append(bulletText)
            builder.setSpan(
                    BulletSpan(bulletMarginPx),
                    builder.length - bulletText.length,
                    builder.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            if (i < viewModel.bullets.size - 1) {
                builder.append("\n\n")
            }
        }

        return builder
    }
}
