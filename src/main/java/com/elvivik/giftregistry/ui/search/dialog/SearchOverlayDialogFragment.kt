/*
 * Shows search as a dialog that fills the screen from the top and is driven by a SearchPresenter.
 * The fragment attaches itself as the presenter's view, binds the presenter into the layout, and
 * forwards keyboard search actions, Back presses and taps on the overlay frame to it. The
 * presenter answers through showModel, showSuggestions, announceSuggestions and closeOverlay. When
 * newInstance gets both reveal coordinates, the overlay opens with a circular reveal from that
 * point, and closeOverlay runs a shrinking reveal before dismissing. The presenter must be
 * assigned before onCreate; the query subscription starts in onStart and its disposables are
 * cleared in onStop.
 */
package com.elvivik.giftregistry.ui.search.dialog

import android.animation.Animator
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.EditorInfo
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.databinding.SearchOverlayBinding
import com.elvivik.giftregistry.ui.common.BaseDialogFragment

class SearchOverlayDialogFragment : BaseDialogFragment(), SearchOverlayView {

    companion object {
        const val EXTRA_SEARCH_TERM = "search_term"
        const val EXTRA_REVEAL_CX = "reveal_cx"
        const val EXTRA_REVEAL_CY = "reveal_cy"

        /**
         * Null coordinates are stored as -1, which onCreate reads as having no reveal center; for
         * example, newInstance(120, null, "x") opens without a reveal.
         */
        fun newInstance(revealCx: Int?, revealCy: Int?, searchTerm: String?)
                = SearchOverlayDialogFragment().apply {
            arguments = Bundle().apply {
                putString(EXTRA_SEARCH_TERM, searchTerm)
                putInt(EXTRA_REVEAL_CX, revealCx ?: -1)
                putInt(EXTRA_REVEAL_CY, revealCy ?: -1)
            }
        }
    }

    /**
     * Must be set before onCreate, because the adapter captures references to submitQuery and
     * clearHistory there, and reading an unset lateinit throws.
     */
    lateinit var presenter: SearchPresenter
    private lateinit var adapter: SuggestionAdapter
    /**
     * Cleared in onDestroyView, so presenter callbacks read it with safe calls and do nothing once
     * the view is gone.
     */
    private var binding: SearchOverlayBinding? = null
    private var accessibilityManager: AccessibilityManager? = null
    private var revealCx = -1
    private var revealCy = -1
    private var hasRevealCenter = false
    /**
     * Holds the running reveal so that onPause can cancel it; the listener resets it to null on
     * end or cancel.
     */
    private var currentAnimator: Animator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments come from newInstance; if there are none, the !! throws.
        revealCx = arguments!!.getInt(EXTRA_REVEAL_CX)
        revealCy = arguments!!.getInt(EXTRA_REVEAL_CY)
        // -1 is the value newInstance writes for a missing coordinate, so a real coordinate of -1
        // also counts as absent.
        hasRevealCenter = revealCx != -1 && revealCy != -1
        adapter = SuggestionAdapter(presenter::submitQuery, presenter::clearHistory)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(context, R.style.Theme_Registry_SearchDialog)
        dialog.window.setGravity(Gravity.TOP)
        dialog.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)

        // Both the down and the up event of Back are consumed, so the dialog's own cancel never
        // runs. Only the up event reaches the presenter, so a single press calls onDismiss once.
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.action == KeyEvent.ACTION_UP) {
                    presenter.onDismiss()
                }
                true
            } else {
                false
            }
        }

        // The query subscription starts in onStart, once the dialog shows.
        if (hasRevealCenter) {
            // The opening reveal grows from radius 0 to the frame's diagonal, centered on the
            // passed coordinates.
            dialog.setOnShowListener {
                animateReveal(false, null)
            }
        }
        return dialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept so that announceSuggestions can return early when accessibility is off.
        accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SearchOverlayBinding.inflate(inflater, container, false)
        // Attached here and detached in onDestroyView, matching the lifetime of the binding.
        presenter.attachView(this)
        binding!!.apply { setSearchDialogViewModel(presenter) }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.onStart()
        // Seeds the presenter with the initial term, which is null when newInstance got null.
        presenter.onQueryChanged(arguments?.getString(EXTRA_SEARCH_TERM))

        binding!!.searchInput.setOnEditorActionListener { _, actionId, _ ->
            when {
                actionId == EditorInfo.IME_ACTION_SEARCH -> {
                    // Submits the current text; if the text is null, nothing is submitted.
                    binding?.searchInput?.text?.toString()?.let { presenter.submitQuery(it) }
                    true
                }
                else -> false
            }
        }

        binding!!.resultsList.layoutManager = LinearLayoutManager(context)
        binding!!.resultsList.adapter = adapter

        // A tap on the frame goes through the same presenter path as Back.
        binding!!.overlayFrame.setOnClickListener { presenter.onDismiss() }
    }

    override fun onStart() {
        super.onStart()
        // Sets the window to fill the screen on every start.
        dialog.window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Subscribes on every start with the dialog shown: the first one, and each restart after
        // onStop cleared the presenter's disposables.
        if (dialog.isShowing) {
            presenter.subscribeToQuery()
        }
    }

    override fun onPause() {
        // Cancelling still runs the onEnd callback, so a pending dismiss is not dropped.
        currentAnimator?.cancel()
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        // Pairs with subscribeToQuery in onStart, so each stop/start cycle leaves a single live
        // subscription.
        presenter.clearDisposables()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
        binding = null
    }

    private fun animateReveal(reversed: Boolean, onEnd: (() -> Unit)?) {
        // After onDestroyView this returns without animating or calling onEnd, so a closeOverlay
        // at that point does not dismiss.
        val view = binding?.run { overlayFrame }
                ?: return
        val cx = revealCx
        val cy = revealCy
        // The diagonal covers the whole frame from any point inside it; for example, a 1080×1920
        // frame gives a radius of about 2203.
        val maxRadius = Math.hypot(view.width.toDouble(), view.height.toDouble()).toFloat()
        val startRadius = if (reversed) maxRadius else 0f
        val endRadius = if (reversed) 0f else maxRadius
        ViewAnimationUtils.createCircularReveal(view, cx, cy, startRadius, endRadius).apply {
            addListener(object : Animator.AnimatorListener {
                // An Animator cancel reports onAnimationCancel and then onAnimationEnd, so this
                // flag keeps onEnd to a single run.
                private var finished = false

                override fun onAnimationEnd(animation: Animator) {
                    if (!finished) {
                        finished = true
                        onEnd?.invoke()
                    }
                    currentAnimator = null
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                    if (!finished) {
                        finished = true
                        onEnd?.invoke()
                    }
                    currentAnimator = null
                }

                override fun onAnimationStart(animation: Animator) {
                }

            })
        }.also { anim ->
            currentAnimator = anim
            anim.start()
        }
    }

    override fun closeOverlay() {
        animateReveal(true) {
            val fm = fragmentManager
            // dismiss() commits a fragment transaction, which throws once state is saved, so in
            // that case the dialog stays open. With no fragment manager, it dismisses anyway.
            if (fm == null || !fm.isStateSaved) {
                dismiss()
            }
        }
    }

    override fun showSuggestions(suggestions: List<String>, mode: SuggestionMode) {
        // Animates the search card's layout change as the suggestions change, leaving out the
        // results list's children, which the adapter updates itself.
        binding?.run { searchCard }?.let { searchCard ->
            TransitionManager.beginDelayedTransition(searchCard, AutoTransition().apply {
                excludeChildren(binding?.run { resultsList }, true)
            })
        }
        adapter.setMode(mode)
        adapter.setItems(suggestions)
    }

    override fun showModel(model: SearchDialogState) {
        binding?.run { setSearchDialogHandler(model) }
    }

    override fun announceSuggestions(suggestions: List<String>, mode: SuggestionMode, query: String) {
        // A null manager counts as disabled, so no event is built.
        if (accessibilityManager?.isEnabled != true) {
            return
        }

        val count = suggestions.size
        // The count is passed twice: first to pick the plural form, then as a format argument. The
        // type-ahead text also takes the query, while the history text uses only the count.
        val announcement = when (mode) {
            SuggestionMode.TYPE_AHEAD -> resources.getQuantityString(
                    R.plurals.search_type_ahead_accessibility, count, count, query)
            SuggestionMode.HISTORY -> resources.getQuantityString(
                    R.plurals.search_history_accessibility, count, count)
        }

        AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT).apply {
            text.add(announcement)
            // After the view is destroyed, the source is null.
            setSource(binding?.run { this.resultsList })
        }.let {
            accessibilityManager?.sendAccessibilityEvent(it)
        }
    }
}
