/*
 * Sets up a single-pane layout and hands fragment navigation to the shared navigation manager. It
 * then lets the presenter decide whether to show the welcome fragment or move on to the registry
 * home activity. Lifecycle callbacks are forwarded to the presenter, and each exit to registry
 * home carries over any "open_page" extra from the launching intent.
 */
package com.elvivik.giftregistry.ui.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.databinding.FrameCoordinatorBinding
import com.elvivik.giftregistry.ui.binding.BindingFactory
import com.elvivik.giftregistry.ui.common.BaseActivity
import com.elvivik.giftregistry.ui.create.CreateConfirmationFragment
import com.elvivik.giftregistry.ui.registry.RegistryHomeActivity
import com.elvivik.giftregistry.ui.welcome.WelcomeFragment
import com.elvivik.gram.model.grws.RegistryDetail
import timber.log.Timber
import javax.inject.Inject

/**
 * Activity that hosts Onboarding screens and Post-registry creation navigation.
 *
 * Conditionally shows the welcome screen or registry home based on the registry data
 * stored for the current user.
 */
class OnboardingActivity: BaseActivity(), CreateConfirmationFragment.RegistryCreatedListener, OnboardingView {

    @Inject lateinit var presenter: OnboardingPresenter
    @Inject lateinit var container: BindingFactory

    /**
     * Nullable because it is assigned only in onCreate.
     */
    private var binding: FrameCoordinatorBinding? = null

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, OnboardingActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the theme applies before any view is inflated.
        setTheme(R.style.Theme_Registry)
        super.onCreate(savedInstanceState)
        binding = container.inflate<FrameCoordinatorBinding>(this, R.layout.activity_single_pane)
        // Snackbars from the base activity attach to this layout's coordinator.
        snackbarHost = binding!!.coordinatorContainer

        navigationFragmentManager.setFragmentManager(supportFragmentManager)
        // The manager needs both the fragment manager and the container id before showWelcome can
        // add a fragment.
        navigationFragmentManager.setContainerId(R.id.container)

        presenter.attach(this)
        // A non-null bundle means the activity is being recreated, so the presenter treats the
        // database check as already done and does not navigate again.
        presenter.setDbChecked(savedInstanceState != null)
    }

    override fun onPostResume() {
        super.onPostResume()
        // onPostResume runs after restored fragments have resumed, so fragment transactions
        // triggered by the presenter happen after state restore.
        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun showWelcome() {
        navigationFragmentManager.addAsBaseFragment(WelcomeFragment.newInstance())
    }

    override fun onRegistryCreated(registryDetail: RegistryDetail) {
        // Unlike the other two navigation methods, this one leaves the activity running, so back
        // returns here.
        startActivity(addOpenPageExtra(Intent(this, RegistryHomeActivity::class.java)))
    }

    override fun openRegistryHome(registryId: String) {
        val intent = Intent(this, RegistryHomeActivity::class.java)
        finish()
        startActivity(addOpenPageExtra(intent))
    }

    override fun finishToRegistryDetail(registryDetail: RegistryDetail) {
        val intent = Intent(this, RegistryHomeActivity::class.java)
        finish()
        startActivity(addOpenPageExtra(intent))
    }

    /**
     * Copies the "open_page" string extra from the launching intent onto the given intent when
     * present. Otherwise the intent is returned unchanged.
     */
    private fun addOpenPageExtra(intent: Intent): Intent {
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("open_page")) {
                val pageName = getIntent().getStringExtra("open_page")
                Timber.i("Page extra $pageName")
                intent.putExtra("open_page", pageName)
            } else {
                return intent
            }
        }
        return intent
    }
}//end class
