package com.elvivik.giftregistry.ui.common

import android.arch.lifecycle.Lifecycle
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.app.Fragment
import com.elvivik.giftregistry.data.model.NavigationDestination
import com.elvivik.giftregistry.logging.LifecycleLoggingObserver
import com.elvivik.giftregistry.ui.navigation.FragmentNavigator
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

open abstract class BaseFragment : Fragment() {
    @Inject lateinit var childNavigationFragmentManager: FragmentNavigator

    private var activity: BaseActivity? = null
    private val viewCache: HashMap<*, *>? = null

    @Inject lateinit var loggingObserver: LifecycleLoggingObserver

    companion object {
        private const val KEY_NAV_DESTINATION = "nav_destination"
    }

    /**
     * Injection must come first, because loggingObserver and childNavigationFragmentManager are
     * lateinit and are used just below.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        lifecycle.addObserver(loggingObserver)
        super.onAttach(context)

        // Points the navigator at this fragment's own child manager, so child navigation stays
        // inside this fragment.
        childNavigationFragmentManager.setFragmentManager(childFragmentManager)
        if(context is BaseActivity) {
            activity = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        lifecycle.removeObserver(loggingObserver)
    }

    override fun onResume() {
        super.onResume()

        // A destination stored by bindState while not resumed is delivered once here, then removed
        // so a later resume does not replay it.
        arguments?.let { args ->
            if(args.containsKey(KEY_NAV_DESTINATION)) {
                (arguments?.getParcelable<Parcelable>(KEY_NAV_DESTINATION) as NavigationDestination?)?.let { onNavigate(it) }
                arguments = arguments?.apply { remove(KEY_NAV_DESTINATION) }
            }
        }
    }

    fun bindState(destination: NavigationDestination) {
        // Check to see if the fragment is in a state where it can respond immediately to the event
        // If so, consume the event and do work immediately.  If not, store the event for
        // processing on next resume
        if(lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            onNavigate(destination)
        } else {
            // Existing arguments are reused so their other keys survive; a new Bundle is made only
            // when none were set.
            val args = arguments ?: Bundle()
            // The cast throws ClassCastException if the destination is not Parcelable.
            args.putParcelable(KEY_NAV_DESTINATION, destination as Parcelable)
            arguments = args
        }
    }

    protected open fun onNavigate(destination: NavigationDestination) {
    }

    /**
     * This method can be implemented by fragments that consume the back press themselves, rather than
     * passing the press to the activity
     *
     * @return Whether or not the fragment consumed the back press
     */
    open fun consumesBackPress(): Boolean {
        return false
    }

    fun clearCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    /**
     * Null before attach, or when the host context is not a BaseActivity.
     */
    fun getHostActivity(): BaseActivity? {
        return activity
    }
}
