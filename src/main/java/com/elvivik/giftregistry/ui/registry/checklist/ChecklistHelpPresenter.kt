/*
 * Keeps the help view only between attachView and detachView. Dismiss and cancel clicks both close
 * it, and do nothing when no view is attached.
 */
package com.elvivik.giftregistry.ui.registry.checklist

import com.elvivik.giftregistry.ui.common.presenter.PresenterHooks

class ChecklistHelpPresenter : PresenterHooks<ChecklistHelpView> {
  private var presentation: ChecklistHelpView? = null

  override fun attachView(presentation: ChecklistHelpView) {
    super.attachView(presentation)

    this.presentation = presentation
  }

  override fun detachView() {
    super.detachView()

    presentation = null
  }

  override fun onAttach() {
    super.onAttach()
  }

  /**
   * OnClick for dismiss!
   */
  fun onDismissClicked() {
    presentation?.close()
  }

  /**
   * OnClick for cancel
   */
  fun onCancelClicked() {
    presentation?.close()
  }
}
