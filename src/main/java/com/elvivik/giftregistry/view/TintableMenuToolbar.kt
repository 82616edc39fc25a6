/*
 * Tints a toolbar's navigation icon and menu item icons with colors read from styled attributes or
 * assigned later. Each color setter stores its value and reapplies the matching tint. inflateMenu
 * reapplies the menu tint after the base call, so newly inflated items are covered. Menu tinting
 * is posted and mutates each icon before reassigning it.
 */
package com.elvivik.giftregistry.view

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.Toolbar
import android.util.AttributeSet
import com.elvivik.GuestRegistry.R

class TintableMenuToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : Toolbar(context, attrs, defStyleAttr) {

    var navigationIconTintColor: Int? = null
        set(value) {
            field = value
            applyNavigationIconTint()
        }
    var menuTintColor: Int? = null
        set(value) {
            field = value
            applyMenuTint()
        }

    /**
     * Index 0 and index 1 of the styleable default to black, and the assignments go through the
     * setters so both tints are applied at once. The typed array is recycled even if reading
     * fails.
     */
    init {
        context.obtainStyledAttributes(attrs, R.styleable.TintableMenuToolbar, defStyleAttr, 0).apply {
            try {
                menuTintColor = getColor(0, Color.BLACK)
                navigationIconTintColor = getColor(1, Color.BLACK)
            } finally {
                recycle()
            }
        }
    }

    /**
     * Reapplies the menu tint after the base call.
     */
    override fun inflateMenu(value: Int) {
        super.inflateMenu(value)
        applyMenuTint()
    }

    private fun applyNavigationIconTint() {
        navigationIconTintColor?.let { tintColor ->
            navigationIcon = navigationIcon?.mutate()?.apply {
                setTint(tintColor)
            }
        }
    }

    private fun applyMenuTint() {
        // The work is posted to the view's queue and reads menuTintColor when it runs. A null
        // color at that moment leaves the icons untinted.
        post {
            menuTintColor?.let { tintColor ->
                (0 until menu.size()).forEach { i ->
                    menu.getItem(i).let { menuItem ->
                        menuItem.icon?.mutate()?.let { icon ->
                            icon.setTint(tintColor)
                            menuItem.icon = icon
                        }
                    }
                }
            }
        }
    }
}
