/*
 * Shows the event date page, where tapping the date input opens a DatePickerDialog that writes the
 * picked day into the model. A DateValidationViewModel stream keeps the model's isEnabled and
 * pastDateError in step with that date. Only the date is saved to and restored from a Bundle, as
 * an epoch day.
 */
package com.elvivik.giftregistry.ui.event_details.detail

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.databinding.DateDetailBinding
import io.reactivex.disposables.CompositeDisposable
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit

class EventDateFragment : DetailFragmentBase<EventDateModel>() {

    companion object {
        private const val STATE_DATE = "state_date"
    }

    /**
     * Set in createView; showDatePicker throws if called before it.
     */
    private lateinit var context: Context
    private var binding: DateDetailBinding? = null
    private val disposables = CompositeDisposable()

    override fun createView(context: Context, parent: ViewGroup): View {
        this.context = context
        this.binding = DateDetailBinding.inflate(LayoutInflater.from(context), parent, false)

        this.binding!!.dateInput.setOnClickListener { showDatePicker() }

        return this.binding!!.root
    }

    override fun restoreModel(savedModel: Bundle?): EventDateModel {
        val model = EventDateModel()

        if (savedModel != null) {
            // A Bundle without the key yields 0, which restores epoch day zero.
            val savedDate = LocalDate.ofEpochDay(savedModel.getLong(STATE_DATE))
            model.date = savedDate
        }

        return model
    }

    override fun onDestroyView() {
        super.onDestroyView()

        disposables.clear()
    }

    override fun saveState(outState: Bundle) {
        binding?.viewModel?.run {
            outState.putLong(STATE_DATE, date.toEpochDay())
        }
    }

    override fun bindModel(model: EventDateModel?) {
        binding?.viewModel = model

        validateDate()
    }

    override fun onShown() {
        super.onShown()

        fragment?.getHostActivity()?.hideKeyboard()
    }

    fun showDatePicker() {
        // Falls back to tomorrow when no model is set; DatePickerDialog months are zero-based,
        // hence the minus one here and the plus one in the listener.
        val date = model?.date ?: LocalDate.now().plusDays(1)

        val dialog = DatePickerDialog(
            context,
            DatePickerDialog.OnDateSetListener { _, year, month, day ->
                model?.date = LocalDate.of(year, month + 1, day)
            },
            date.year,
            date.monthValue - 1,
            date.dayOfMonth
        )

        // The earliest pickable day is one day from now, in line with the validation that requires
        // a date after today.
        dialog.datePicker.minDate = Instant.now().plus(1, ChronoUnit.DAYS).toEpochMilli()
        dialog.setTitle(null)
        dialog.show()
    }

    fun validateDate() {
        model?.run {
            val validationModel = DateValidationViewModel(this)
            // A valid date enables the model and clears the error; a date on or before today
            // disables it and sets the past-date message, which also makes canSave false.
            disposables.add(validationModel.dateValidStream.subscribe { valid ->
                isEnabled = valid

                if (valid) pastDateError = null
                else pastDateError = ResourceText(R.string.detail_date_past_error)
            })
        }
    }

}
