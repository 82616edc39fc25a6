package com.elvivik.giftregistry.view.behavior

import android.content.Context
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.design.widget.FloatingActionButton
import android.util.AttributeSet
import android.view.View

/**
 * Dependent behavior that hides the FAB when the dependency AppBar has collapsed by at least half the height
 * of the FAB, and shows it again otherwise.
 */
class FabAppBarHideBehavior : FloatingActionButton.Behavior {

    constructor()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun layoutDependsOn(parent: CoordinatorLayout, child: FloatingActionButton, dependency: View): Boolean {
        // Keeps the dependencies from super and adds the app bar.
        return super.layoutDependsOn(parent, child, dependency) || dependency is AppBarLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: FloatingActionButton, dependency: View): Boolean {
        if (dependency is AppBarLayout) {
            updateVisibilityForAppBar(dependency, child)
        } else {
            super.onDependentViewChanged(parent, child, dependency)
        }
        return false
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: FloatingActionButton, layoutDirection: Int): Boolean {
        // Visibility is also set during layout, not only when a dependency changes.
        val dependencies = parent.getDependencies(child)
        for (dependency in dependencies) {
            if (dependency is AppBarLayout) {
                updateVisibilityForAppBar(dependency, child)
            }
        }
        super.onLayoutChild(parent, child, layoutDirection)
        // True tells CoordinatorLayout the child has already been laid out, here through super.
        return true
    }

    private fun updateVisibilityForAppBar(appBarLayout: AppBarLayout, child: FloatingActionButton) {
        // Nothing changes unless auto-hide is enabled.
        if (!isAutoHideEnabled) {
            return
        }

        // With an app bar measuredHeight of 200 and a FAB of 56, the FAB hides once bottom is 172
        // or less.
        val halfDynamicChildHeight = child.measuredHeight / 2
        // hide once the app bar has collapsed by at least half the height of the button
        if (appBarLayout.bottom <= appBarLayout.measuredHeight - halfDynamicChildHeight) {
            child.hide()
        } else {
            child.show()
        }
    }
}
