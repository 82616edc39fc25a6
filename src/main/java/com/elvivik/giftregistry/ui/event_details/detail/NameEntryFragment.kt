/*
 * Shows a single name field bound to an EventDetailsState and writes validation results back into
 * that model. createView injects dependencies and inflates the binding; bindModel then attaches
 * the model and subscribes to a NameLengthState stream. restoreModel and saveState carry the name
 * across a saved Bundle. The keyboard's next action calls refreshCallback only while the model is
 * valid, and subscriptions are cleared when the view is destroyed.
 */
package com.elvivik.giftregistry.ui.event_details.detail

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.databinding.RegistryNameBinding
import com.elvivik.giftregistry.extensions.appComponent
import com.elvivik.giftregistry.validation.LengthValidator
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import javax.inject.Inject

class NameEntryFragment : DetailFragmentBase<EventDetailsState>() {

    companion object {
        private const val STATE_NAME = "state_name"
    }

    @Inject
    lateinit var lengthValidator: LengthValidator

    private val disposables = CompositeDisposable()

    private var binding: RegistryNameBinding? = null

    override fun createView(context: Context, parent: ViewGroup): View {
        // Injection has to happen before validateName reads the lateinit lengthValidator,
        // otherwise that access throws.
        context.appComponent
                .eventDetailComponent
                .create()
                .visit(this)

        binding = RegistryNameBinding.inflate(LayoutInflater.from(context), parent, false)
        binding!!.nameEdit.setOnEditorActionListener(EditorActionHandler(EditorInfo.IME_ACTION_NEXT, this))

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear disposes the current subscriptions but keeps the container usable, so a later view
        // can add new ones.
        disposables.clear()
    }

    override fun restoreModel(savedState: Bundle?): EventDetailsState {
        return EventDetailsState()
                .also { model ->
                    savedState?.apply {
                        // With no saved Bundle the model keeps its empty-string default name.
                        model.name = getString(STATE_NAME)
                    }
                }
    }

    override fun saveState(outState: Bundle) {
        binding?.viewModel?.let {
            outState.putString(STATE_NAME, it.name)
        }
    }

    override fun bindModel(model: EventDetailsState?) {
        binding?.viewModel = model

        // Each bind adds a new subscription; the replayed starting value sets valid and error at
        // once.
        validateName()
    }

    override fun onShown() {
        binding?.nameEdit?.requestFocus()
    }

    /**
     * Does nothing while no model is bound.
     */
    fun validateName() {
        model?.let { model ->
            disposables.add(NameLengthState(model, lengthValidator).valid
                    .subscribe(ValidationResultConsumer(model)))
        }
    }

    private class ValidationResultConsumer(private val model: EventDetailsState) : Consumer<Boolean> {

        override fun accept(validity: Boolean) {
            if (validity) {
                model.error = null
            } else {
                // A null or empty name counts as invalid but shows no error message, so an
                // untouched or cleared field is not flagged.
                if (!model.name.isNullOrEmpty()) {
                    model.error = ResourceText(R.string.validation_invalid_registry_name_length)
                } else {
                    model.error = null
                }
            }
            model.valid = validity
        }
    }

    private class EditorActionHandler(
            private val targetAction: Int,
            private val fragment: NameEntryFragment) : TextView.OnEditorActionListener {

        override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
            // Returns true for the target action even when invalid, so the action is consumed and
            // refreshCallback is simply not invoked.
            if (targetAction == actionId) {
                val model = fragment.model
                if (model?.valid == true) {
                    fragment.refreshCallback?.invoke()
                }

                return true
            }

            // Other actions return false and are left to the TextView's default handling.
            return false
        }
    }
}
