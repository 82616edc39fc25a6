package com.elvivik.giftregistry.ui.navigation

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction

import com.elvivik.GuestRegistry.R

/**
 * A delegate to help make and track fragment transactions.
 *
 * Tracks a contained [FragmentManager], and provides helper functions for creating FragmentTransactions
 * that are skipped once the state has been saved.
 */
class FragmentNavigator {

    private var fragmentManager: FragmentManager? = null
    /**
     * Stays 0 until setContainerId is called; the transaction methods read it as their default
     * container.
     */
    private var containerId: Int = 0

    /**
     * Sets the managed [FragmentManager].  No transactions can be performed until a
     * [fragmentManager] is set.
     */
    fun setFragmentManager(fragmentManager: FragmentManager) {
        this.fragmentManager = fragmentManager
    }

    /**
     * Sets the containedId to be used for all transactions performed.
     */
    fun setContainerId(containerId: Int) {
        this.containerId = containerId
    }

    /**
     * Convenience method if a base screen fragment concept is needed.
     *
     * In order to properly reset the navigation stack to the base fragment, the backstack will be cleared,
     * before replacing the container with the provided [Fragment].
     *
     * Warning: do not use this method for non-base fragments, as it will clear the back stack before apply
     *
     * @see addFragmentToBackstack
     *
     * @param [fragment] The base [Fragment]
     * @param [containerId] Any containerId override.  Will use the instance containerId from [setContainerId].
     * @param [tag] Any tag to use for the new fragment
     */
    fun addAsBaseFragment(fragment: Fragment, containerId: Int = this.containerId, tag: String = fragment.simpleNameOf(), block : (FragmentTransaction.() -> Unit)? = null) {
        // With no manager set, this call does nothing.
        fragmentManager?.run {
            // Committing after the state is saved throws IllegalStateException, so the change is
            // dropped and logged instead.
            if (isStateSaved) {
                timber.log.Timber.i("Skipped addAsBaseFragment for $fragment, state already saved")
                return
            }
            // clear the backstack in order to set this page as the base page.
            popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            beginTransaction().apply {
                replace(containerId, fragment, tag)
                // The block runs after replace, so it can add more operations or override options
                // on the same transaction.
                block?.invoke(this)
            }.commit()
            // Runs the commit right away, so the new fragment is in place when this method
            // returns.
            executePendingTransactions()
        }
    }

    /**
     * Replaces the container and records the change under backStackName, which defaults to the
     * tag, so popBackStack(name) can return to it.
     */
    fun addFragmentToBackstack(fragment: Fragment,
                               containerId: Int = this.containerId,
                               transition: TransitionType? = TransitionType.SLIDE_FROM_RIGHT,
                               tag: String = fragment.simpleNameOf(),
                               backStackName: String = tag) {
        // Skipped after state save for the same reason as addAsBaseFragment.
        if (fragmentManager?.isStateSaved == true) {
            timber.log.Timber.i("Skipped addFragmentToBackstack for $fragment, state already saved")
            return
        }
        // If no manager is set, the receiver is null and each step below does nothing.
        fragmentManager?.beginTransaction().apply {
            applyTransition(this, transition)
            this?.replace(containerId, fragment, tag)
            this?.addToBackStack(backStackName)
            this?.commit()
            fragmentManager?.executePendingTransactions()
        }
    }

    /**
     * Pops the back stack of the instance [fragmentManager] up to [name];
     * [immediate] passes [FragmentManager.POP_BACK_STACK_INCLUSIVE].
     */
    fun popBackStack(name: String? = null , immediate: Boolean = true) {
        fragmentManager?.popBackStack(name, if (immediate) FragmentManager.POP_BACK_STACK_INCLUSIVE else 0)
    }

    /* private */

    private fun applyTransition(t: FragmentTransaction?, transition: TransitionType?) {
        // A null transition matches no branch, so the transaction keeps the default animations.
        when (transition) {
            // Arguments are enter, exit, pop-enter and pop-exit animations.
            TransitionType.SLIDE_FROM_RIGHT -> t?.setCustomAnimations(
                    R.anim.slide_in_right,
                    R.anim.fade_out,
                    R.anim.fade_in,
                    R.anim.slide_out_right)
            TransitionType.SLIDE_FROM_BOTTOM -> t?.setCustomAnimations(
                    R.anim.slide_in_bottom,
                    R.anim.fade_out,
                    R.anim.fade_in,
                    R.anim.slide_out_bottom)
            null -> Unit
        }
    }

    private fun Fragment.simpleNameOf() = javaClass.simpleName

    enum class TransitionType {
        SLIDE_FROM_RIGHT,
        SLIDE_FROM_BOTTOM,
    }
}
