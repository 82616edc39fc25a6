/*
 * Runs the return-instruction screen and sends the shopper on to the return barcode once a store
 * is picked. openStoreFinder starts the store finder for a result, and onActivityResult passes the
 * returned store to the presenter. The presenter then calls onStoreSelected here, which opens
 * ReturnBarcodeFragment for that store. The presenter is attached in onCreateView and detached in
 * onDestroyView.
 */
package com.elvivik.giftregistry.ui.makereturn

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elvivik.giftregistry.databinding.MakeReturnFragmentBinding
import com.elvivik.giftregistry.ui.common.BaseFragment
import com.elvivik.giftregistry.ui.storefinder.StoreFinderContainerActivity
import com.elvivik.gram.model.location.StoreInfo
import javax.inject.Inject

class ReturnInstructionFragment : BaseFragment(), ReturnInstructionView {

    companion object {
        fun newInstance(): ReturnInstructionFragment {
            return ReturnInstructionFragment()
        }
    }

    /**
     * This must be injected before onCreateView runs, because it is read there and an unset
     * lateinit throws.
     */
    @Inject
    lateinit var presenter: ReturnInstructionPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = MakeReturnFragmentBinding.inflate(inflater, container, false)
        binding.toolbar.setNavigationOnClickListener({ activity?.onBackPressed() })
        binding.setMakeReturnPresenter(presenter)
        // Attaching after the binding is set lets presenter callbacks reach this fragment;
        // detachView in onDestroyView releases it.
        presenter.attachView(this)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // This matches the request code that openStoreFinder uses. A cancelled result, missing
            // data or a missing "storeInfo" extra is ignored.
            500 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val storeInfo: StoreInfo? = data.getParcelableExtra("storeInfo")
                    storeInfo?.let { presenter.onStoreSelected(it) }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun navigateBack() {
        activity?.onBackPressed()
    }

    override fun openReturnHelp() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://help.store.example/help/RedirectArticleToDetail?articleId=kA4i0000000J22d&clickSearchVar=Search+Results&searchQuery=registry%20returns&articleTitle=How%20do%20I%20return%20an%20item%20I%20received%20as%20a%20registry%20gift%3F")))
    }

    override fun openStoreFinder() {
        // With a null context (fragment not attached), the store finder is not opened.
        context?.let {
            startActivityForResult(StoreFinderContainerActivity.createIntent(it), 500)
        }
    }

    override fun onStoreSelected(storeInfo: StoreInfo) {
        // With no host activity, both the pop and the add are skipped; the pop keyed by
        // "return_instruction" always runs before the barcode fragment is added.
        getHostActivity()?.navigationFragmentManager?.popBackStack("return_instruction")
        val fragment = ReturnBarcodeFragment.newInstance(storeInfo)
        getHostActivity()?.navigationFragmentManager?.addFragmentToBackstack(fragment)
    }
}
