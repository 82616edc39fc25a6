package com.elvivik.giftregistry.ui.choose_registry

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.databinding.FrameCoordinatorBinding
import com.elvivik.giftregistry.ui.binding.BindingFactory
import com.elvivik.giftregistry.ui.common.BaseActivity
import com.elvivik.giftregistry.ui.create.CreateConfirmationFragment
import com.elvivik.gram.model.grws.RegistryDetail

import javax.inject.Inject

/**
 * Activity hosting [ChooseRegistryFragment] to let the user choose a registry.
 */
class ChooseRegistryActivity : BaseActivity(), CreateConfirmationFragment.RegistryCreatedListener {
    @Inject
    lateinit var container: BindingFactory
    private var binding: FrameCoordinatorBinding? = null
    private var name: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = container.inflate(this, R.layout.activity_single_pane)
        snackbarHost = binding!!.coordinatorContainer
        navigationFragmentManager.apply {
            setFragmentManager(supportFragmentManager)
            setContainerId(R.id.container)
            // This runs only on first creation. After recreation the fragment manager keeps the
            // existing fragment, and `name` stays null.
            if (savedInstanceState == null) {
                name = intent.getStringExtra(SEARCH_NAME)
                val signOutOnDismiss = intent.getBooleanExtra(SIGN_OUT_ON_DISMISS, false)
                addAsBaseFragment(ChooseRegistryFragment.newInstance(name, signOutOnDismiss))
            }
        }
    }

    /**
     * Reports RESULT_CANCELED to the caller and closes.
     */
    fun cancel() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * Hands the new registry back under KEY_REGISTRY_DETAIL with RESULT_CREATED, then closes.
     */
    override fun onRegistryCreated(registryDetail: RegistryDetail) {
        val result = Intent().apply {
            putExtra(KEY_REGISTRY_DETAIL, registryDetail)
        }
        setResult(RESULT_CREATED, result)
        finish()
    }

    companion object ChooseRegistryLauncher {
        private const val SEARCH_NAME = "name"
        private const val SIGN_OUT_ON_DISMISS = "sign_out_on_dismiss"

        /**
         * Result code returned when an existing registry was chosen.
         */
        const val RESULT_ADDED_WITH_GUEST = 11

        /**
         * Result code returned when a new registry was created.
         */
        const val RESULT_CREATED = 12

        /**
         * Result extra holding the [RegistryDetail] of a created registry.
         */
        const val KEY_REGISTRY_DETAIL = "registry_detail"

        /**
         * Creates an [Intent] for [ChooseRegistryActivity].
         *
         * @param context Context used to create the intent.
         * @param name Guest name passed on to [ChooseRegistryFragment].
         * @param signOutOnDismiss Passed on to [ChooseRegistryFragment].
         * @return An [Intent] to launch the activity.
         */
        fun newIntent(context: Context, name: String? = null, signOutOnDismiss: Boolean = false): Intent {
            // A null name is stored as a null extra, so getStringExtra returns null again.
            return Intent(context, ChooseRegistryActivity::class.java)
                    .putExtra(SEARCH_NAME, name)
                    .putExtra(SIGN_OUT_ON_DISMISS, signOutOnDismiss)
        }
    }
}
