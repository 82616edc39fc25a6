/*
 * Fragment that implements the finish-registry view by setting data-binding fields and navigating.
 * The presenter is attached in onCreateView and detached in onDestroyView. Its subscriptions
 * follow onStart and onStop, so they only run while the fragment is started. Event details open
 * for a result, and a matching result triggers a reload. Opening the scanner pops the back stack
 * and pushes ScanFragment.
 */
package com.elvivik.giftregistry.ui.scan.finish_registry

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.databinding.FragmentScanFinishRegistryBinding
import com.elvivik.giftregistry.ui.common.BaseFragment
import com.elvivik.giftregistry.ui.event_details.EventDetailsActivity
import com.elvivik.giftregistry.ui.scan.ScanFragment
import com.elvivik.gram.model.grws.RegistryDetail

class ScanFinishRegistryFragment : BaseFragment(), FinishRegistryView {

    /**
     * Must be assigned before onCreateView, or the binding setup throws.
     */
    lateinit var presenter: FinishRegistryPresenter
    private var binding: FragmentScanFinishRegistryBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Initial state: empty text, finish control hidden, not loading.
        binding = FragmentScanFinishRegistryBinding.inflate(inflater, container, false).apply {
            viewModel = presenter
            registry = ResourceText("")
            showFinish = false
            loading = false
        }

        // Attaching here sets the presenter's session before onStart calls subscribe.
        presenter.attachView(this)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // With the binding null, presenter callbacks that arrive later become no-ops through the
        // safe calls.
        binding = null
        presenter.detachView()
    }

    override fun onStop() {
        super.onStop()
        presenter.clearSubscriptions()
    }

    override fun onStart() {
        super.onStart()
        presenter.subscribe()
    }

    override fun closeScreen() {
        getHostActivity()?.finish()
    }

    override fun showLoading() {
        // Only turns loading on; each prompt and openScanner turn it back off.
        binding?.loading = true
    }

    override fun showSignInPrompt() {
        binding?.loading = false
        binding?.showFinish = false
        binding?.registry = ResourceText(R.string.scan_sign_in)
    }

    override fun showEnterDetailsPrompt() {
        binding?.loading = false
        binding?.showFinish = true
        binding?.registry = ResourceText(R.string.scan_enter_details)
    }

    override fun openEventDetails(registryDetail: RegistryDetail) {
        context?.let {
            // Nothing is launched while the fragment has no context.
            startActivityForResult(EventDetailsActivity.createIntent(it, registryDetail), 42)
        }
    }

    // 42 is the event details request, 11 its result that asks for a reload
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 42 &&
            resultCode == 11
        ) {
            presenter.reload()
        }
    }

    override fun openScanner() {
        binding?.loading = false
        getHostActivity()?.navigationFragmentManager?.run {
            // The immediate pop finishes synchronously, before ScanFragment is added.
            popBackStack(immediate = true)
            addFragmentToBackstack(ScanFragment.newInstance())
        }
    }

    companion object {
        fun newInstance() = ScanFinishRegistryFragment()
    }
}
