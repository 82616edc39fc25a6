/*
 * Keeps at most one fragment per tab id, created on demand, and a Fragment.SavedState for tabs
 * taken out of view. A fragment that comes back gets its earlier state before it is added. The
 * host must call saveFragmentState on the outgoing tab while it is still added. The whole set is
 * packed into a Bundle for the host's instance state and unpacked from it again.
 */
package com.elvivik.giftregistry.ui.registry

import android.os.Bundle
import android.os.Parcelable
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager

abstract class SavedStateTabAdapter(private val fragmentManager: FragmentManager) {

    private val fragments = mutableMapOf<Int, Fragment>()
    /**
     * Values may be null when a tab had no saved state in the restored bundle.
     */
    private val savedStates = mutableMapOf<Int, Fragment.SavedState?>()

    protected abstract fun createFragment(position: Int): Fragment
    protected abstract fun getTabIds(): List<Int>

    /**
     * position is a tab id. The saved state is applied only while the fragment is not added,
     * because setInitialSavedState cannot be used on an added fragment.
     */
    fun getFragment(position: Int): Fragment {
        val fragment = fragments[position] ?: createFragment(position).also {
            fragments[position] = it
        }

        if(savedStates.containsKey(position)) {
            val savedState = savedStates[position]
            if(savedState != null && !fragment.isAdded) {
                fragment.setInitialSavedState(savedState)
            }
        }

        return fragment
    }

    /**
     * Does nothing if the tab has no fragment or its fragment is not added.
     */
    fun saveFragmentState(position: Int) {
        val fragment = fragments[position]
        if(fragment?.isAdded == true) {
            savedStates[position] = fragmentManager.saveFragmentInstanceState(fragment)
        }
    }

    /**
     * Stores one entry per key "saved_state_<id>". Added fragments are captured live and the
     * others use their stored state. States for tabs with no cached fragment, as after a restore,
     * are copied too, so they survive more than one save and restore.
     */
    fun saveState(): Parcelable {
        return Bundle().apply {
            fragments.forEach {
                val savedState = if(it.value.isAdded) {
                    fragmentManager.saveFragmentInstanceState(it.value)
                } else {
                    savedStates[it.key]
                }
                putParcelable(keyFor(it.key), savedState)
            }
            savedStates.filterKeys { it !in fragments }.forEach {
                putParcelable(keyFor(it.key), it.value)
            }
        }
    }

    fun restoreState(savedInstanceState: Parcelable?, classLoader: ClassLoader?) {
        if (savedInstanceState != null) {
            // Any non-null argument is cast to Bundle; the class loader is set so the
            // Fragment.SavedState entries can be unparcelled.
            val bundle = savedInstanceState as Bundle
            bundle.classLoader = classLoader
            savedStates.clear()
            // Cached fragments are dropped, so getFragment creates new ones and applies the
            // restored states to them.
            fragments.clear()
            getTabIds().forEach {
                savedStates[it] = bundle.getParcelable(keyFor(it))
            }
        }
    }

    companion object {
        private fun keyFor(position: Int) = "saved_state_$position"
    }
}
