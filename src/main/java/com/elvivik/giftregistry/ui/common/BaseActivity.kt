package com.elvivik.giftregistry.ui.common

import android.graphics.Point
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.support.design.widget.CoordinatorLayout
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.elvivik.giftregistry.logging.LifecycleLoggingObserver
import com.elvivik.giftregistry.ui.navigation.FragmentNavigator
import com.elvivik.giftregistry.ui.search.dialog.SearchOverlayDialogFragment
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject

abstract class BaseActivity : AppCompatActivity(), HasSupportFragmentInjector {
    companion object {
        // Tag used for finding search fragment overlay for dismissal
        private var searchFragmentTag: String = "search"
    }

    @Inject lateinit var navigationFragmentManager: FragmentNavigator
    @Inject lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>
    @Inject lateinit var loggingObserver: LifecycleLoggingObserver

    var snackbarHost: CoordinatorLayout? = null

    private var savedSoftInputMode: Int = 0

    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return fragmentInjector
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection precedes super.onCreate so fragments restored during it can already be
        // injected through fragmentInjector.
        AndroidInjection.inject(this)
        lifecycle.addObserver(loggingObserver)

        super.onCreate(savedInstanceState)

        // On first creation the window's starting mode is recorded; on recreation it comes from
        // saved state. Either way restoreSoftInputMode returns to that mode, not one set later.
        if(savedInstanceState != null) {
            savedSoftInputMode = savedInstanceState.getInt("native_soft_input_mode")
        } else {
            savedSoftInputMode = window.attributes.softInputMode
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        if(outState != null) {
            // The key must match the one read in onCreate.
            outState.putInt("native_soft_input_mode", savedSoftInputMode)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(loggingObserver)
    }

    override fun onBackPressed() {
        // A visible fragment may consume the back press before the activity handles it
        val fragList = supportFragmentManager.fragments
        // Stops at the first visible BaseFragment that consumes the press. consumesBackPress is
        // only asked of visible fragments, because the check short-circuits.
        fragList?.forEach { fragment ->
            if(fragment != null) {
                val consume = fragment.isVisible && fragment is BaseFragment && fragment.consumesBackPress()
                if(consume) {
                    return
                }
            }
        }

        // Reached only when no fragment consumed the press.
        super.onBackPressed()
    }

    /**
     * helper method to grab a snack bar to show, it will be a snackbar from the snackBarHost.  This must be set by
     * the activity before calling
     */
    fun makeSnackbar(resId: Int, length: Int): Snackbar {
        if(snackbarHost != null) {
            return Snackbar.make(snackbarHost as View, resId, length)
        }

        // Throws instead of building a snackbar with no parent view.
        throw Exception("SnackbarHost is null. Did you forget to set this Activity's snackbarHost?")
    }

    /**
     * helper method to grab a snack bar to show, it will be a snackbar from the snackBarHost.  This must be set by
     * the activity before calling
     */
    fun makeSnackbar(message: CharSequence, length: Int): Snackbar {
        if(snackbarHost != null) {
            return Snackbar.make(snackbarHost as View, message, length)
        }

        throw Exception("SnackbarHost is null. Did you forget to set this Activity's snackbarHost?")
    }

    /**
     * Hides the keyboard from the window should it be open.
     */
    fun hideKeyboard() {
        // Does nothing when no view has focus.
        currentFocus?.let {
            it.clearFocus()
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    /**
     * Shows the keyboard for the currently focused window.
     */
    fun showKeyboard() {
        // Does nothing when no view has focus, since there is no view to attach the keyboard to.
        if(currentFocus != null) {
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(currentFocus, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    fun showSearch(point: Point? = null, query: String? = null) {
        // Skipped once state is saved, because DialogFragment.show commits a transaction that
        // would throw IllegalStateException then.
        if(!supportFragmentManager.isStateSaved) {
            SearchOverlayDialogFragment.newInstance(point?.x, point?.y, query).show(supportFragmentManager, searchFragmentTag)
        }
    }

    fun dismissSearch() {
        // Check to see if a search overlay is still displayed, if so, remove it manually
        val searchFrag = supportFragmentManager.findFragmentByTag(searchFragmentTag)
        if(searchFrag != null) {
            // commitAllowingStateLoss lets dismissal go ahead even after state is saved, unlike
            // showSearch, which is skipped in that state.
            supportFragmentManager.beginTransaction()
                    .remove(searchFrag)
                    .commitAllowingStateLoss()
        }
    }

    /**
     * Navigate to OS settings to manually adjust permissions
     */
    fun openAppSettings() {
        val i = Intent()
        i.apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // The package URI picks this app's own details page.
            data = Uri.fromParts("package", packageName, null)
            startActivity(i)
        }
    }

    fun setSoftInputMode2(mode : Int) {
        window.setSoftInputMode(mode)
    }

    fun restoreSoftInputMode() {
        // Undoes any setSoftInputMode2 call by going back to the mode captured in onCreate.
        window.setSoftInputMode(savedSoftInputMode)
    }
}
