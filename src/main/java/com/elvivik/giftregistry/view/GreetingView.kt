package com.elvivik.giftregistry.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/**
 * The welcome screen's greeting text.
 */
class GreetingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextView(context, attrs)
