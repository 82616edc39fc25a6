/*
 * Shows a product's description, features and an additional-info section as one styled
 * CharSequence inside an expandable text view, plus an optional list of warning rows. Assigning a
 * view model rebuilds the warnings first and then pushes the built text into the binding. The init
 * block inflates the layout, loads two fonts and installs an expand listener. That listener swaps
 * the toggle label and drives the button and overlay visibility. Text is assembled by appending
 * each segment and spanning exactly the range just appended.
 */
package com.elvivik.giftregistry.view

import android.content.Context
import android.graphics.Typeface
import android.support.v4.content.res.ResourcesCompat
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.VisibilityBindings
import com.elvivik.giftregistry.databinding.PdpDescriptionBinding
import com.elvivik.giftregistry.databinding.PdpWarningBinding
import com.elvivik.giftregistry.extensions.toSpanned
import com.elvivik.giftregistry.spans.CompatTextAppearanceSpan

/**
 * A View for displaying item descriptions, features, and warnings on the PDP
 */
class ProductDescriptionView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0, styleRes: Int = 0) : FrameLayout(context, attrs, defStyle, styleRes) {

    private var binding: PdpDescriptionBinding? = null
    /** Description view model **/
    var descriptionViewModel: ProductDescriptionViewModel? = null
        set(value) {
            field = value
            // Assigning null skips this block, so the previously bound description and warning
            // rows stay on screen.
            value?.let {
                bindWarnings(it)
                binding?.description = buildDescription(it)
            }
        }

    /**
     * Both fonts are loaded once in init and handed to every text-appearance span built later.
     */
    private val regularFont: Typeface?
    private val mediumFont: Typeface?

    private var warningsContainer: LinearLayout? = null

    init {
        binding = PdpDescriptionBinding.inflate(LayoutInflater.from(context), this, true)

        regularFont = ResourcesCompat.getFont(context, R.font.regular_plus)
        mediumFont = ResourcesCompat.getFont(context, R.font.medium)

        // Both labels are resolved once here and captured by the listener below, so toggling does
        // no resource lookups.
        val showLessText = resources.getText(R.string.pdp_description_show_less)
        val showMoreText = resources.getText(R.string.pdp_description_show_more)

        binding?.descriptionView?.expandableTextViewListener = object : ExpandableTextView.ExpandableTextViewListener {
            override fun onToggleStart() {
                // no-op
            }

            override fun onToggleEnd() {
                // no-op
            }

            // The overlay's visibility is computed from the negated flag, so it always takes the
            // state opposite to the expansion, while the button label switches between the two
            // captured strings.
            override fun onExpandedChanged(expanded: Boolean) {
                binding?.descriptionButton?.text = if (expanded) showLessText else showMoreText

                val visibility = VisibilityBindings.visibilityFlagToInt(!expanded)
                binding?.descriptionOverlay?.visibility = visibility
            }

            // The button and overlay share one visibility here; a later expansion change may still
            // override the overlay alone.
            override fun onOverflowChanged(hasOverflow: Boolean) {
                val visibility = VisibilityBindings.visibilityFlagToInt(hasOverflow)

                binding?.descriptionButton?.visibility = visibility
                binding?.descriptionOverlay?.visibility = visibility
            }
        }
    }

    /**
     * Builds the sections in a fixed order: the optional description, then each feature as a title
     * line plus a body, each block followed by a blank line. The additional-info block comes last
     * and is always present. For example, description "A", one feature ("Size", "Big"), upc null
     * and dpci "9" give "A\n\nSize\nBig\n\n<title>\n<tcin line>\n<dpci line>", with no trailing
     * newline.
     */
    private fun buildDescription(viewModel: ProductDescriptionViewModel): CharSequence {
        val builder = SpannableStringBuilder()

        viewModel.descriptionText?.let { desc ->
            appendRegularText(desc.toSpanned(), builder)
            builder.append("\n\n")
        }

        viewModel.features.forEach {
            val (title, description) = it
            appendTitleText(title.toSpanned(), builder)
            builder.append("\n")
            appendRegularText(description.toSpanned(), builder)

            builder.append("\n\n")
        }

        // Additional Info is a programmatic section of this description
        val additionalInfoTitle = context.getString(R.string.pdp_item_additional_info_title)
        appendTitleText(additionalInfoTitle, builder)

        builder.append("\n")
        appendRegularText(context.getString(R.string.pdp_item_additional_info_tcin, viewModel.tcin), builder)
        // The newline is appended to the builder inline before each optional line, so skipped UPC
        // or DPCI values leave no blank lines.
        viewModel.upc?.let { upc ->
            appendRegularText(context.getString(R.string.pdp_item_additional_info_upc, upc), builder.append("\n"))
        }
        viewModel.dpci?.let { dpci ->
            appendRegularText(context.getString(R.string.pdp_item_additional_info_dpci, dpci), builder.append("\n"))
        }

        return builder
    }

    /**
     * The span start is computed after the append as builder.length - text.length, so it covers
     * exactly the new text and nothing appended earlier.
     */
    private fun appendRegularText(text: CharSequence, builder: SpannableStringBuilder) {
        builder.append(text)
        builder.setSpan(
            CompatTextAppearanceSpan.Factory.create(context, R.style.TextAppearance_Registry_Body, mediumFont),
            builder.length - text.length, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    private fun appendTitleText(text: CharSequence, builder: SpannableStringBuilder) {
        builder.append(text)
        builder.setSpan(
            CompatTextAppearanceSpan.Factory.create(context, R.style.TextAppearance_Registry_Title4, regularFont),
            builder.length - text.length, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Collects the choking hazards in their given order, then the Proposition 65 text. The
     * ViewStub is inflated only on the first non-empty bind. Later binds clear and refill the same
     * container, so rows are not duplicated. With no warnings, the container is hidden only if it
     * was inflated before.
     */
    private fun bindWarnings(viewModel: ProductDescriptionViewModel) {
        val warnings = arrayListOf<String>()

        viewModel.chokingHazards?.let { warnings.addAll(it) }
        viewModel.proposition65WarningText?.let { warnings.add(it) }

        if (warnings.isNotEmpty()) {
            // A null binding yields null here rather than false, so inflation is skipped.
            if (binding?.warningStub?.isInflated == false) {
                warningsContainer = binding?.warningStub?.viewStub?.inflate() as LinearLayout
            }

            warningsContainer?.removeAllViews()
            warningsContainer?.visibility = View.VISIBLE

            val inflater = LayoutInflater.from(context)
            warnings.forEach { warning ->
                val itemView = PdpWarningBinding.inflate(inflater, this, false).apply {
                    warningMessage = warning
                }

                warningsContainer?.addView(itemView.root)
            }
        } else if (warningsContainer != null) {
            // There are no warnings, so we hide the view
            warningsContainer?.visibility = View.GONE
        }
    }
}
