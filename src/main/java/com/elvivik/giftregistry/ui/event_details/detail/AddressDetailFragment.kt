/*
 * Shows the event location page by inflating EventLocationBinding, binding an
 * EventLocationViewModel to it and feeding LocationValidity streams into the model's
 * pendingLocation and touched fields. createView must run first, because it injects
 * cityFieldValidator, which bindValidation reads once a model is set. saveState and restoreModel
 * carry the model through a Bundle, and onDestroyView drops the validation subscriptions.
 */
package com.elvivik.giftregistry.ui.event_details.detail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.data.model.AddressItem
import com.elvivik.giftregistry.data.model.Country
import com.elvivik.giftregistry.databinding.EventLocationBinding
import com.elvivik.giftregistry.extensions.appComponent
import com.elvivik.giftregistry.validation.CityValidator
import com.elvivik.giftregistry.validation.TextValidator
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class AddressDetailFragment : DetailFragmentBase<EventLocationViewModel>() {

    companion object {
        private const val STATE_IS_DESTINATION = "state_is_destination"
        private const val STATE_CITY = "state_city"
        private const val STATE_STATE = "state_state"
        private const val STATE_COUNTRY = "state_country"
        private const val STATE_SKIPPED = "state_skipped"
    }

    @Inject
    lateinit var cityFieldValidator: CityValidator

    private var binding: EventLocationBinding? = null

    private var disposables = CompositeDisposable()

    override fun createView(context: Context, container: ViewGroup): View {
        // Injection has to happen before any model is bound, because bindValidation reads the
        // lateinit cityFieldValidator and throws if it is still unset.
        context.appComponent.eventDetailComponent.create().visit(this)

        this.binding = EventLocationBinding.inflate(LayoutInflater.from(context), container, false)

        return this.binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Disposes every subscription added by bindValidation, so the streams stop writing to the
        // model once the view is gone; the composite still accepts new subscriptions afterwards.
        disposables.clear()
    }

    override fun bindModel(model: EventLocationViewModel?) {
        binding?.viewModel = model

        bindValidation()
    }

    override fun saveState(outState: Bundle) {
        binding?.viewModel?.run {
            outState.putBoolean(STATE_IS_DESTINATION, this.isDestination)
            outState.putString(STATE_CITY, this.city)
            // Enums are stored by ordinal, with destinationType under STATE_STATE and state under
            // STATE_COUNTRY, and restoreModel reads the same keys back, so reordering either enum
            // changes what a saved Bundle restores.
            outState.putInt(STATE_STATE, this.destinationType.ordinal)
            outState.putInt(STATE_COUNTRY, this.state.ordinal)
            outState.putBoolean(STATE_SKIPPED, this.optionalFieldsVisible)
        }
    }

    override fun restoreModel(savedModel: Bundle?): EventLocationViewModel {
        val model = EventLocationViewModel()

        // Without a Bundle the model keeps its own defaults; a missing key yields false, null or
        // 0, and ordinal 0 picks each enum's first constant.
        if (savedModel != null) {
            model.isDestination = savedModel.getBoolean(STATE_IS_DESTINATION)
            model.city = savedModel.getString(STATE_CITY)
            model.destinationType = AddressItem.values()[savedModel.getInt(STATE_STATE)]
            model.state = Country.values()[savedModel.getInt(STATE_COUNTRY)]
            model.optionalFieldsVisible = savedModel.getBoolean(STATE_SKIPPED)
        }

        return model
    }

    override fun onShown() {
        binding?.input?.requestFocus()
    }

    private fun bindValidation() {
        // Does nothing while no model is set; each call adds two subscriptions that last until
        // onDestroyView.
        model?.run {
            // Validation Setup
            val validationModel = LocationValidity(this, cityFieldValidator)
            disposables.add(validationModel.cityValid.subscribe { result ->
                val message = when (result) {
                    TextValidator.TextValidationResult.INVALID_CHARACTERS -> ResourceText(R.string.validation_invalid_characters)
                    TextValidator.TextValidationResult.INVALID_LENGTH -> ResourceText(R.string.validation_invalid_city_length)
                    else -> null
                }

                pendingLocation = message
            })

            disposables.add(validationModel.locationValid.subscribe { isValid ->
                touched = isValid
            })
        }
    }

}
