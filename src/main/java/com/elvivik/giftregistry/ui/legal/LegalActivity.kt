/*
 * Hosts the legal screens in a single-pane layout. onCreate inflates the layout through the
 * BindingFactory, points the snackbar host and navigation fragment manager at it, attaches the
 * presenter and, on a fresh start only, adds LegalListFragment as the base fragment. onDestroy
 * detaches the presenter again.
 */
package com.elvivik.giftregistry.ui.legal

import android.os.Bundle
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.databinding.FrameCoordinatorBinding
import com.elvivik.giftregistry.ui.binding.BindingFactory
import com.elvivik.giftregistry.ui.common.BaseActivity
import com.elvivik.giftregistry.ui.legal.list.LegalListFragment

class LegalActivity : BaseActivity(), LegalView {
    /**
     * Both lateinit fields must be assigned before onCreate runs, or reading them throws.
     */
    lateinit var presenter: LegalPresenter
    lateinit var container: BindingFactory

    private lateinit var binding: FrameCoordinatorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = container.inflate(this, R.layout.activity_single_pane)

        snackbarHost = binding.coordinatorContainer

        navigationFragmentManager.setFragmentManager(supportFragmentManager)
        navigationFragmentManager.setContainerId(R.id.container)

        presenter.attach(this)

        // After recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            navigationFragmentManager.addAsBaseFragment(LegalListFragment.newInstance())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detach()
    }
}
