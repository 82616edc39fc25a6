/*
 * Shows checklist help as a dialog that cannot be closed by touching outside it or by a cancel.
 * Back calls presenter.onDismissClicked, which closes the dialog through the view interface.
 * onCreateView binds the presenter as view model and attaches this fragment to it, then
 * onViewCreated calls onAttach. onDestroyView detaches the fragment and drops the binding. The
 * presenter must be injected before the dialog or view is created, or accessing the lateinit
 * property throws.
 */
package com.elvivik.giftregistry.ui.registry.checklist

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elvivik.giftregistry.databinding.DialogChecklistHelpBinding
import com.elvivik.giftregistry.ui.common.BaseDialogFragment
import javax.inject.Inject

class ChecklistHelpDialogFragment : BaseDialogFragment(), ChecklistHelpView {
  @Inject
  lateinit var presenter: ChecklistHelpPresenter

  private var binding: DialogChecklistHelpBinding? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return object : Dialog(activity, theme) {
      /**
       * This replaces the default back handling, which cancels only cancelable dialogs, so back
       * still closes this dialog.
       */
      override fun onBackPressed() {
        presenter.onDismissClicked()
      }
    }.apply {
      setCancelable(false)
      setCanceledOnTouchOutside(false)
    }
  }

  fun showHelp(fragmentManager: FragmentManager) = show(fragmentManager, "checklist_help")

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = DialogChecklistHelpBinding.inflate(inflater, container, false).apply {
      presenter.attachView(this@ChecklistHelpDialogFragment)
      setViewModel(presenter)
    }

    // The binding was assigned just above, so it is non-null here.
    return binding!!.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    presenter.onAttach()
  }

  override fun onDestroyView() {
    super.onDestroyView()

    presenter.detachView()

    // Released so the fragment holds no views after they are destroyed.
    binding = null
  }

  override fun close() = dismiss()

  companion object {
  }
}
