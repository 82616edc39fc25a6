/*
 * Hosts the store search results screen in a single-pane layout and places a results fragment as
 * its base fragment, keyed by a search term from the launching intent. onCreate sets up the
 * layout, the snackbar host and fragment navigation before loading that fragment. A new intent
 * reloads the fragment, and a search request launches this activity again with the new term.
 */
package com.elvivik.giftregistry.ui.storefinder

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.databinding.FrameCoordinatorBinding
import com.elvivik.giftregistry.ui.binding.BindingFactory
import com.elvivik.giftregistry.ui.common.BaseActivity
import javax.inject.Inject

class StoreFinderContainerActivity : BaseActivity(), SearchListener {
    private var binding: FrameCoordinatorBinding? = null

    @Inject
    lateinit var container: BindingFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = container.inflate<FrameCoordinatorBinding>(this, R.layout.activity_single_pane)
        snackbarHost = binding!!.coordinatorContainer

        navigationFragmentManager.apply {
            setFragmentManager(supportFragmentManager)
            setContainerId(R.id.container)
        }

        // Skipped on recreation, so the fragments the system restores are not covered by a fresh
        // base fragment.
        if (savedInstanceState == null) {
            loadSearchFragment(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        loadSearchFragment(intent)
    }

    private fun loadSearchFragment(intent: Intent?) {
        // A null intent or a missing extra both give an empty search term.
        val term = intent?.getStringExtra("searchTerm") ?: ""
        navigationFragmentManager.addAsBaseFragment(StoreSearchResultFragment.newInstance(term))
    }

    override fun onSearchRequested(searchTerm: String) {
        startActivity(StoreFinderContainerActivity.Companion.createIntent(this, searchTerm))
    }

    companion object Companion {
        fun createIntent(context: Context, searchTerm: String? = null): Intent =
                Intent(context, StoreFinderContainerActivity::class.java).apply {
                    // A null term adds no extra, which loadSearchFragment then reads as an empty
                    // term.
                    searchTerm?.let { putExtra("searchTerm", it) }
                }
    }
}
