/*
 * Hosts the full-screen carousel, acting as the ImageZoomView for ImageZoomPresenter. It shows a
 * ViewPager of zoomable pages above a horizontal thumbnail strip. newInstance packs the URL list
 * and the starting index into the arguments. onCreateView attaches the presenter and binds it as
 * the view model. onViewCreated then sets up the strip and the pager listener before asking the
 * presenter to load images and select the start. The presenter's callbacks rebuild the adapters,
 * move the thumbnail highlight, move the pager and toggle the arrows. onDestroyView nulls the
 * binding, so every later view access goes through null-safe calls.
 */
package com.elvivik.giftregistry.ui.images

import android.os.Bundle
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.databinding.ImageZoomCarouselBinding
import com.elvivik.giftregistry.ui.common.BaseFragment
import com.elvivik.giftregistry.view.decoration.SpacingItemDecoration
import javax.inject.Inject

/**
 * A fragment that displays a carousel of zoomable, pannable images
 */
class ImageZoomCarouselFragment : BaseFragment(), ImageZoomView {

    companion object Factory {
        fun newInstance(imageUrls: List<String>, initialSelection: Int): ImageZoomCarouselFragment {
            return ImageZoomCarouselFragment().apply {
                arguments = Bundle().apply {
                    putStringArray("urls", imageUrls.toTypedArray()) //bundles need an array
                    putInt("initial_selection", initialSelection)
                }
            }
        }
    }

    private var binding: ImageZoomCarouselBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ImageZoomCarouselBinding.inflate(inflater, container, false).also {
            binding = it
        }

        // The presenter is used before onViewCreated, so it must already be injected here. The
        // view is attached first so later presenter calls reach this fragment.
        presenter.attachView(this)
        binding.setViewModel(presenter)

        return binding.root
    }

    @Inject
    lateinit var presenter: ImageZoomPresenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()
        val thumbPadding = context.resources.getDimensionPixelSize(R.dimen.default_2x_padding_margin)

        binding?.thumbnails?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(SpacingItemDecoration(thumbPadding))
            // With no item animator, a change to the selected thumbnail rebinds without a change
            // animation.
            itemAnimator = null
        }

        binding?.pager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                //no-op
            }

            override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {
                //no-op
            }

            override fun onPageSelected(position: Int) {
                // A swipe only moves the thumbnail highlight, since the pager is already on this
                // page.
                presenter.onPageSelected(position)
            }
        })

        // With no arguments nothing is loaded, and a missing URL array throws.
        arguments?.let { args ->
            val urls = args.getStringArray("urls") ?: throw IllegalArgumentException("URLs argument required")
            presenter.loadImages(urls.toList())

            // Images load on every view creation, but the initial selection is pushed only on
            // first creation. With saved state present, this returns before selecting.
            if (savedInstanceState != null) {
                return
            }

            // getInt returns 0 when the key is absent.
            val initialSelection = args.getInt("initial_selection")
            presenter.selectImage(initialSelection)
        }
    }

    /**
     * Reading back through the pager ties the adapter to the current binding. After onDestroyView
     * it reads null and writes are dropped.
     */
    private var pagerAdapter: ImagePagerAdapter?
        get() = binding?.pager?.adapter as? ImagePagerAdapter
        set(value) {
            binding?.pager?.adapter = value
        }

    private var thumbnailAdapter: ThumbnailAdapter?
        get() = binding?.thumbnails?.adapter as? ThumbnailAdapter
        set(value) {
            binding?.thumbnails?.adapter = value
        }

    override fun showImages(imageUrls: List<String>) {
        // Nothing is built while the fragment has no context.
        context?.let { context ->
            pagerAdapter = ImagePagerAdapter(context, imageUrls)

            thumbnailAdapter = ThumbnailAdapter(imageUrls).apply {
                // A tap goes through the presenter, so it both highlights the thumbnail and moves
                // the pager.
                onItemClick = { presenter.selectImage(it) }
            }
        }
    }

    override fun closeView() {
        fragmentManager?.popBackStack()
    }

    override fun showSelectedPosition(position: Int) {
        // The guard skips a repeat. selectImage(2) sets index 2 and then moves the pager. The
        // pager fires onPageSelected(2), which reaches here with 2 already selected and does
        // nothing.
        if (thumbnailAdapter?.getSelectedIndex() != position) {
            binding?.thumbnails?.apply {
                scrollToPosition(position)
            }
            thumbnailAdapter?.setSelectedIndex(position)
        }
    }

    override fun setCurrentPage(page: Int) {
        binding?.pager?.currentItem = page
    }

    override fun setArrowsVisible(visible: Boolean) {
        binding?.setCarouselVisible(visible)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
