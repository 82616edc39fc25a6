package com.elvivik.giftregistry.ui.registry.home.feed

import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.PluralText
import com.elvivik.giftregistry.binding.Resolvable
import com.elvivik.giftregistry.binding.ResourceText
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit

/**
 * A model class for the greeting card. Contains presentation logic for the card.
 *
 * @property name The guest's name
 * @property eventDate The event date, in [LocalDate] format
 */
sealed class GreetingMessage(
    val iconRes: Int,
    val colorRes: Int,
    private val textRes: Int,
    private val name: String,
    private val eventDate: LocalDate?
) {

    /**
     * An empty name selects the "_empty" string variant, so the greeting never shows a blank name
     * slot.
     */
    class MorningGreeting(name: String, eventDate: LocalDate?) :
            GreetingMessage(R.drawable.ic_greeting_morning, R.color.home_greeting_morning,
                            if (name.isEmpty()) R.string.home_greeting_morning_empty else R.string.home_greeting_morning,
                            name, eventDate)

    class AfternoonGreeting(name: String, eventDate: LocalDate?) :
            GreetingMessage(R.drawable.ic_greeting_afternoon, R.color.home_greeting_afternoon,
                            if (name.isEmpty()) R.string.home_greeting_afternoon_empty else R.string.home_greeting_afternoon,
                            name, eventDate)

    class EveningGreeting(name: String, eventDate: LocalDate?) :
            GreetingMessage(R.drawable.ic_greeting_evening, R.color.home_greeting_evening,
                            if (name.isEmpty()) R.string.home_greeting_evening_empty else R.string.home_greeting_evening,
                            name, eventDate)

    // region display data

    val greetingText = ResourceText(textRes, name)

    /** The subtitle of the card. This can show either days until the event or the event date */
    val subtitle: Resolvable? = eventDate?.let {
        // Either display the date or the days to the event

        val formattedEventDate = eventDate.format(DateTimeFormatter.ofPattern("MMMM d, yyyy"))
        /**
         * The system clock and default time zone decide which day is today.
         */
        val today = LocalDate.now()

        /**
         * This counts whole days from today to the event date. An event three days ahead gives 3,
         * today gives 0, and a past event gives a negative number.
         */
        val daysUntilEvent = ChronoUnit.DAYS.between(today, eventDate.atStartOfDay()).toInt()

        /**
         * An upcoming event shows the days left and the formatted date. A past event shows only
         * the date. With no event date, subtitle is null.
         */
        when {
            daysUntilEvent > 0 -> PluralText(R.plurals.home_greeting_days_left, daysUntilEvent, daysUntilEvent, formattedEventDate)
            daysUntilEvent == 0 -> ResourceText(R.string.home_greeting_event_today)
            else -> ResourceText(R.string.home_greeting_event_past, formattedEventDate)
        }
    }

    // endregion
}
