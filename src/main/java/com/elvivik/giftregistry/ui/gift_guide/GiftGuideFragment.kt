/*
 * Shows a gift guide screen by inflating its layout, registering itself as the view of an injected
 * presenter, and drawing whatever that presenter asks for: wedding or baby content, a guidance
 * card, a feedback dialog, a registry web page or a search hint. The presenter is attached in
 * onCreateView, starts loading in onStart and is disposed in onStop. The binding exists only
 * between onCreateView and onDestroyView, so the display methods reach it through safe calls.
 * Feedback dialog answers come back through the listener methods and go on to the presenter.
 */
package com.elvivik.giftregistry.ui.gift_guide

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elvivik.GuestRegistry.R
import com.elvivik.gram.model.rules.EthnioScreener
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.databinding.GiftGuideBinding
import com.elvivik.giftregistry.ui.common.BaseFragment
import com.elvivik.giftregistry.ui.feedback.FeedbackDialogFragment
import com.elvivik.giftregistry.ui.web.RegistryWebViewFragment
import com.elvivik.giftregistry.view2.ViewLocator
import com.elvivik.giftregistry.view.gift_guide.GiftGuideRegistryGuidanceViewModel
import javax.inject.Inject

class GiftGuideFragment : BaseFragment(), FeedbackDialogFragment.FeedbackListener, GiftGuideView {

    /**
     * Null before onCreateView and after onDestroyView; any presenter call that lands outside that
     * window is silently dropped.
     */
    private var binding: GiftGuideBinding? = null

    @Inject
    lateinit var presenter: GiftGuidePresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = GiftGuideBinding.inflate(inflater, container, false)
        binding = layout
        // Attached here, before onStart calls loadRegistryAndScreener, so anything the presenter
        // shows while loading already has a view to reach.
        presenter.attachView(this)

        return layout.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated runs after onCreateView has set the binding, so the non-null assertion
        // holds here.
        val binding = binding!!
        binding.toolbar.apply {
            inflateMenu(R.menu.menu_search)
            setOnMenuItemClickListener {
                // Returning true marks the click as handled; any other item id returns false so it
                // falls through to other handlers.
                if (it.itemId == R.id.search) {
                    presenter.onFeedbackClosed()
                    return@setOnMenuItemClickListener true
                } else {
                    return@setOnMenuItemClickListener false
                        }
            }
        }
        // The presenter itself serves as the layout's view model, so the layout's expressions read
        // from it directly.
        binding.setViewModel(presenter)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        presenter.loadRegistryAndScreener()
    }

    override fun onStop() {
        super.onStop()
        // Paired with the load in onStart, so each visible period gets one load and one dispose,
        // and a restart loads again.
        presenter.dispose()
    }

    override fun onFeedbackProvided(screener: EthnioScreener) {
        presenter.recordYesFeedback(screener)
    }

    override fun onFeedbackDeclined(screener: EthnioScreener) {
        presenter.recordNoFeedback(screener)
    }

    override fun showWeddingGuide() {
        binding?.apply {
            setCardTitle(context?.getString(R.string.gift_guide_style_title))
            setGuidanceContent(context?.getString(R.string.gift_guide_style_content))
            setSubtitleText(ResourceText(R.string.gift_guide_intro_wedding))
            setTitleText(ResourceText(R.string.gift_guide_subhead_wedding))
            setCardImage(context?.getDrawable(R.drawable.guide_style))
            setHeaderImage(context?.getDrawable(R.drawable.gift_guide_wedding_header))
            setCardContent(context?.getString(R.string.gift_guide_most_wanted_content_wedding))
        }
    }

    override fun showBabyGuide() {
        binding?.apply {
            setCardTitle(context?.getString(R.string.gift_guide_go_big_title))
            setGuidanceContent(context?.getString(R.string.gift_guide_go_big_content))
            setSubtitleText(ResourceText(R.string.gift_guide_intro_baby))
            setTitleText(ResourceText(R.string.gift_guide_subhead_baby))
            setCardImage(context?.getDrawable(R.drawable.gift_guide_baby_card_gobig))
            setHeaderImage(context?.getDrawable(R.drawable.gift_guide_baby_header))
            setCardContent(context?.getString(R.string.gift_guide_most_wanted_content_baby))
        }
    }

    override fun showFeedbackDialog(screener: EthnioScreener) {
        FeedbackDialogFragment.create(screener)
                .apply {
                    // Sets this fragment as the dialog's target, and turning off cancel keeps back
                    // presses and outside taps from dismissing it.
                    setTargetFragment(this@GiftGuideFragment, 0)
                    isCancelable = false
                }.also {
                    it.showFeedbackDialog(requireFragmentManager())
                }
    }

    override fun openRegistryWebView(url: String, registryId: String, registryType: String) {
        val navigationFragmentManager = getHostActivity()?.navigationFragmentManager
        // Appends registry id and type plus two fixed parameters, so a URL with no query gains
        // "?registry_id=12&registry_type=baby" for id "12" and type "baby", followed by the fixed
        // pair.
        val uri = Uri.parse(url)
                .buildUpon()
                .appendQueryParameter("registry_id", registryId)
                .appendQueryParameter("registry_type", registryType)
                .appendQueryParameter("sub_channel", "GRANDAPP")
                .appendQueryParameter("app_version", "2.3.0 (1050200045)")
                .build()
        // If there is no host activity or it has no navigation manager, nothing opens.
        navigationFragmentManager?.run {
            addFragmentToBackstack(RegistryWebViewFragment.newInstance(uri.toString(), R.string.feedback))
        }
    }

    override fun showGuidance(viewModel: GiftGuideRegistryGuidanceViewModel) {
        binding?.guidanceCard?.guidanceViewModel = viewModel
    }

    override fun navigateBack() {
        getHostActivity()?.onBackPressed()
    }

    override fun showSearchHint() {
        // When the view is gone the locator is null, and showSearch then receives null instead of
        // a position.
        val locator = binding?.toolbar?.let {
            ViewLocator(it, R.id.search)
        }
        getHostActivity()?.showSearch(locator?.getTopCenter())
    }
}
