/*
 * Relays carousel events to the attached ImageZoomView, and each call is a no-op while no view is
 * attached. The arrows show only for more than one URL. selectImage both highlights the thumbnail
 * and moves the pager.
 */
package com.elvivik.giftregistry.ui.images

import com.elvivik.giftregistry.ui.common.presenter.PresenterHooks

class ImageZoomPresenter : PresenterHooks<ImageZoomView> {
    private var view: ImageZoomView? = null

    override fun attachView(view: ImageZoomView) {
        super.attachView(view)
        this.view = view
    }

    fun loadImages(urls: List<String>) {
        view?.showImages(urls)
        view?.setArrowsVisible(urls.size > 1)
    }

    fun selectImage(currentIndex: Int) {
        view?.showSelectedPosition(currentIndex)
        view?.setCurrentPage(currentIndex)
    }

    fun onPageSelected(position: Int) {
        view?.showSelectedPosition(position)
    }

    fun onCloseClicked() {
        view?.closeView()
    }
}
