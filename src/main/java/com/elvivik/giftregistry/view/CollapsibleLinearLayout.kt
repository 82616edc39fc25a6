package com.elvivik.giftregistry.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The root of the return-barcode header layout; the bindings use it as a plain LinearLayout.
 */
class CollapsibleLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs)
