package com.elvivik.giftregistry.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The return barcode header's section; its binding only shows or hides it.
 */
class CollapsibleLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs)
