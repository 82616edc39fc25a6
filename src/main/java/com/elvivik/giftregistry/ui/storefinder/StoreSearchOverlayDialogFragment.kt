/*
 * Shows a full-screen search dialog pinned to the top with the keyboard open, where
 * AutocompletePresenter drives the suggestions that a CitySuggestionAdapter lists. The presenter
 * gets the initial term and a places client in onCreate and subscribes to search changes when the
 * dialog is built. It is attached once the view is inflated, bound after the view is created and
 * detached with the view. It calls back through StoreFinderView to bind the text model, show
 * suggestions, announce their count to accessibility services and dismiss the dialog.
 */
package com.elvivik.giftregistry.ui.storefinder

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.transition.TransitionManager
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.EditorInfo
import com.google.android.gms.location.places.Places
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.databinding.StoreSearchOverlayBinding
import com.elvivik.giftregistry.ui.common.BaseDialogFragment
import javax.inject.Inject

class StoreSearchOverlayDialogFragment : BaseDialogFragment(), StoreFinderView {
    private var binding: StoreSearchOverlayBinding? = null
    private var accessibilityManager: AccessibilityManager? = null
    private var suggestionAdapter: CitySuggestionAdapter? = null

    @Inject
    lateinit var presenter: AutocompletePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.getString("searchTerm")?.apply {
            presenter.setSearchText(this)
        }

        // The adapter's callback submits a chosen city string through the same presenter method
        // that the keyboard search action uses.
        suggestionAdapter = CitySuggestionAdapter(presenter::onSearchSubmitted)
        presenter.setPlacesClient(Places.getGeoDataClient(context!!))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            Dialog(context, R.style.Theme_Registry_SearchDialog).apply {
                window.setGravity(Gravity.TOP)
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            }.also {
                // Runs once each time the dialog is created, before onCreateView attaches the view
                // to the presenter.
                presenter.subscribeToSearchChanges()
            }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        accessibilityManager = context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = StoreSearchOverlayBinding.inflate(inflater, container, false).apply {
            setPresenter(this@StoreSearchOverlayDialogFragment.presenter)
            storeList.adapter = suggestionAdapter
        }

        presenter.attachView(this)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.bindView()
        // Only the IME search action is consumed; returning false for any other action lets the
        // system handle it.
        binding?.searchInput?.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    binding?.searchInput?.text?.toString()?.let { presenter.onSearchSubmitted(it) }
                    true
                }
                else -> false
            }
        }

        binding?.container?.apply {
            setOnClickListener { presenter.clearSuggestionsView() }
        }

        binding?.storeList?.apply {
            layoutManager = LinearLayoutManager(this@StoreSearchOverlayDialogFragment.context)
            adapter = suggestionAdapter
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart has shown the dialog, so the full-screen size is applied to the
        // live window.
        dialog.window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()

        presenter.detachView()
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the setup done in onCreate, so the presenter keeps no places client and the
        // fragment keeps no adapter once it is destroyed.
        presenter.setPlacesClient(null)
        suggestionAdapter = null
    }


    override fun bindSearchViewModel(viewModel: SearchTextViewModel) {
        binding?.setViewModel(viewModel)
    }

    override fun showSuggestions(suggestions: List<String>) {
        binding?.searchInputCard?.apply {
            val transition = android.support.transition.AutoTransition().apply {
                // The suggestion list is left out of the transition, so only the search card's own
                // layout change animates while the list contents are replaced.
                excludeTarget(binding?.storeList!!, true)
            }
            TransitionManager.beginDelayedTransition(this, transition)
        }

        suggestionAdapter?.setCities(suggestions)
    }

    override fun showSuggestionsForText(suggestions: List<String>, searchTerm: String) {
        accessibilityManager?.apply {
            // The announcement is built only when a service is enabled; for example, 3 suggestions
            // for "par" pick the plural form for quantity 3 and format it with 3 and "par".
            if (isEnabled) {
                val numberOfSuggestions = suggestions.size
                val message: String = resources.getQuantityString(
                        R.plurals.search_type_ahead_accessibility,
                        numberOfSuggestions,
                        numberOfSuggestions,
                        searchTerm)
                val event: AccessibilityEvent = AccessibilityEvent
                        .obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT).apply {
                            text.add(message)
                            setSource(binding?.storeList)
                        }
                sendAccessibilityEvent(event)
            }
        }
    }

    override fun clearSuggestions() {
        // Clearing suggestions closes the whole overlay instead of emptying the list.
        dismiss()
    }

    companion object {
        fun newInstance(searchText: String) = StoreSearchOverlayDialogFragment().apply {
            arguments = Bundle().apply {
                // Read back in onCreate to seed the presenter's search text.
                putString("searchTerm", searchText)
            }
        }
    }
}
