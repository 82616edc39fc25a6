/*
 * Hosts EventDetailsFragment in a single-pane layout for one registry passed in through the
 * intent. createIntent stores the RegistryDetail under the same key that onCreate reads back.
 * onCreate then points the navigation fragment manager at the container and adds the fragment only
 * on a fresh start.
 */
package com.elvivik.giftregistry.ui.event_details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.databinding.FrameCoordinatorBinding
import com.elvivik.giftregistry.ui.binding.BindingFactory
import com.elvivik.giftregistry.ui.common.BaseActivity
import com.elvivik.gram.model.grws.RegistryDetail
import javax.inject.Inject

class EventDetailsActivity : BaseActivity() {

    @Inject
    lateinit var container: BindingFactory
    private var binding: FrameCoordinatorBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = container.inflate(this, R.layout.activity_single_pane)
        snackbarHost = binding!!.coordinatorContainer
        with(navigationFragmentManager) {
            setFragmentManager(supportFragmentManager)
            setContainerId(R.id.container)
        }
        // Throws when the activity is launched without the extra, so it has to be started through
        // createIntent.
        val registry = intent.getParcelableExtra<RegistryDetail>("registry_detail")
                ?: throw IllegalArgumentException("EventDetailsActivity requires a registry_detail extra")
        // After recreation the fragment manager restores the existing fragment, so adding it again
        // here would stack a second copy.
        if (savedInstanceState == null) {
            navigationFragmentManager.addAsBaseFragment(EventDetailsFragment.newInstance(registry))
        }
    }

    companion object {

        fun createIntent(context: Context, registryDetail: RegistryDetail): Intent {
            return Intent(context, EventDetailsActivity::class.java).apply {
                putExtra("registry_detail", registryDetail)
            }
        }
    }
}
