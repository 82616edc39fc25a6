/*
 * Shows a product's variation choices in a bottom sheet and reports the result to the target
 * fragment. The fragment gets its presenter by injection and hands it the product from its
 * arguments. It binds the layout to that presenter and ties presenter calls to the lifecycle:
 * attach when the view is made, load the product once the view exists, listen for variation
 * changes while started, then detach and drop the binding when the view is destroyed. The
 * presenter calls back through SelectVariationView, and each outcome goes to the listener before
 * the sheet closes.
 */
package com.elvivik.giftregistry.ui.scan.result.select_variation

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.BottomSheetDialog
import android.support.design.widget.BottomSheetDialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.databinding.SelectVariationBinding
import com.elvivik.gram.model.product.ProductDetail
import dagger.android.support.AndroidSupportInjection
import java.util.HashMap
import javax.inject.Inject

class SelectVariationDialogFragment : BottomSheetDialogFragment(), SelectVariationView {
  @Inject
  lateinit var presenter: SelectVariationPresenter

  private var binding: SelectVariationBinding? = null
  /**
   * Null when the target fragment is unset or does not implement Listener; in that case outcomes
   * only close the sheet.
   */
  private var listener: Listener? = null

  interface Listener {
    fun onProductSelected(productDetail: ProductDetail)
    fun onCancelled()
  }

  companion object Factory {
    /**
     * This is the only path shown that puts "product" into the arguments, which onCreate requires.
     */
    fun newInstance(productDetail: ProductDetail): SelectVariationDialogFragment {
      return SelectVariationDialogFragment().apply {
        arguments = bundleOf("product" to productDetail)
      }
    }
  }

  override fun onAttach(context: Context) {
    // Injection runs before super.onAttach, so presenter is already set when onCreate writes to
    // it.
    AndroidSupportInjection.inject(this)
    super.onAttach(context)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The safe cast yields null for a target that is not a Listener, rather than throwing.
    val target = targetFragment as? Listener
    listener = target

    // Missing arguments fail on the !!, and a bundle without "product" fails with the
    // IllegalArgumentException.
    presenter.productDetail = arguments!!.getParcelable("product")
        ?: throw IllegalArgumentException("SelectVariationDialogFragment requires product detail. Did you use newInstance()?")
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return super.onCreateDialog(savedInstanceState).apply {
      setOnShowListener(BottomSheetExpander)
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = SelectVariationBinding.inflate(inflater, container, false)
    // Handlers bound in the layout call into the presenter through this binding.
    binding?.setSelectVariationHandler(presenter)

    // Attaching here, before loadProduct in onViewCreated, lets the presenter's bindViewModel
    // reach this fragment.
    presenter.attachView(this)

    return binding!!.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    presenter.loadProduct()

    with(binding) {
      this?.variationView?.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE)
    }
  }

  override fun onStart() {
    super.onStart()
    // The presenter only reacts to variation events between onStart and onStop. A PublishSubject
    // does not replay, so events sent while stopped are lost.
    presenter.subscribeToVariations()
  }

  override fun onStop() {
    super.onStop()
    presenter.unsubscribe()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // After this, presenter calls through the view are no-ops, and bindViewModel on a null binding
    // does nothing.
    presenter.detachView()

    this.binding = null

    clearViewCache()
  }

  override fun onCancel(dialog: DialogInterface?) {
    super.onCancel(dialog)

    // Back-press or an outside touch cancels the dialog and reaches the listener here.
    listener?.onCancelled()
  }

  override fun bindViewModel(model: SelectVariationViewModel) {
    with(binding) {
      this?.setSelectVariationViewModel(model)
    }
  }

  override fun dismissView() {
    // dismiss() does not go through onCancel, so the listener is told explicitly before closing.
    listener?.onCancelled()
    dismiss()
  }

  override fun showProduct(productDetail: ProductDetail) {
    listener?.onProductSelected(productDetail)
    dismiss()
  }

  // Opens the bottom sheet fully as soon as the dialog is shown.
  private object BottomSheetExpander : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
      val d = (di as BottomSheetDialog)
      // The sheet's container is looked up inside the dialog's own layout to reach its
      // BottomSheetBehavior.
      val behavior = BottomSheetBehavior.from(d.findViewById(R.id.design_bottom_sheet))
      behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
  }

  private var viewCache = HashMap<Int, View>()

  fun clearViewCache() {
    viewCache.clear()
  }
}
