/*
 * A card view that inflates its data-binding layout into itself and fills up to four text lines
 * and an icon, from XML attributes at construction or later through the setter methods. Each text
 * is wrapped in ResourceText before it reaches the binding, and null values are skipped, so
 * whatever the binding already shows stays.
 */
package com.elvivik.giftregistry.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v7.widget.CardView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.elvivik.giftregistry.R
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.databinding.GiftGuideCardBinding

class GiftGuideCard @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) : CardView(context, attrs, defStyle) {

    val binding: GiftGuideCardBinding = GiftGuideCardBinding.inflate(LayoutInflater.from(context), this, true)

    var ctaClickListener: View.OnClickListener? = null

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.GiftGuideCard, defStyle, 0)
        try {
            // Attributes are read by index into the styleable array, so these indices must match
            // the order of the GiftGuideCard styleable declaration.
            val secondLine = array.getString(4)
            val thirdLine = array.getString(0)
            val fourthLine = array.getString(1)
            val image = array.getDrawable(2)
            val firstLine = array.getString(3)
            if (secondLine != null) {
                binding.setSecondLine(ResourceText(secondLine))
            }
            if (thirdLine != null) {
                binding.setThirdLine(ResourceText(thirdLine))
            }
            // The binding's selected state follows whether a fourth line was given in XML.
            if (fourthLine != null) {
                binding.setFourthLine(ResourceText(fourthLine))
                binding.setSelected(true)
            } else {
                binding.setSelected(false)
            }
            if (image != null) {
                binding.setIcon(image)
            }
            if (firstLine != null) {
                binding.setFirstLine(ResourceText(firstLine))
            }
        } finally {
            array.recycle()
        }
        // The lambda reads ctaClickListener at click time, so the listener can be assigned or
        // replaced after construction.
        binding.actionButton.setOnClickListener { ctaClickListener?.onClick(it) }
    }

    fun setGuideCardContent(content: String?) {
        if (content != null) {
            binding.setThirdLine(ResourceText(content))
        }
    }

    fun setGuideCardTitle(title: String?) {
        if (title != null) {
            binding.setSecondLine(ResourceText(title))
        }
    }

    fun setGuideCardImage(image: Drawable?) {
        if (image != null) {
            binding.setIcon(image)
        }
    }
}
