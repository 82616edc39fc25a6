/*
 * Holds a registry's identity, status, type, date, registrants and location, and carries it
 * between Android components through a Parcel. writeToParcel and CREATOR.createFromParcel must
 * handle fields in the same order, since a Parcel stores no field names and reordering one side
 * shifts every later read.
 */
package com.elvivik.gram.model.grws

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.LocalDate

@Suppress("MagicNumber")
data class RegistrySummary(
	 val id: String,
	 val title: String,
	 val typeTitle: String,
	 val status: EventStatus,
	 override val type: EventType,
	 val eventDate: LocalDate?,
	 val registrants: List<Registrant>,
	 override val occasion: String?,
	 val location_country: String,
	 val location_country_desc: String,
	 val location_state: String,
	 val location_state_desc: String,
	 val location_city: String,
	 val location_city_desc: String?
) : Parcelable, EventSummary {

	override fun writeToParcel(dest: Parcel, flags: Int) {
		with(dest) {
			writeString(id)
			writeString(title)
			writeString(typeTitle)
			// Enums travel as constant names and are restored with valueOf, so a name that valueOf
			// does not recognise throws IllegalArgumentException.
			writeString(status.name)
			writeString(type.name)
			writeSerializable(eventDate)
			// The count prefix tells createFromParcel how many Registrant entries to build, so an
			// empty list writes 0 and reads back empty.
			writeInt(registrants.size)
			registrants.forEach { it.writeToParcel(this, 0) }
			writeString(occasion)
			writeString(location_country)
			writeString(location_country_desc)
			writeString(location_state)
			writeString(location_state_desc)
			writeString(location_city)
			writeString(location_city_desc)
		}
	}

	override fun describeContents() = 0

	companion object {
		@JvmField val CREATOR: Parcelable.Creator<RegistrySummary> = object : Parcelable.Creator<RegistrySummary> {

			@Suppress("UNCHECKED_CAST")
			override fun createFromParcel(p: Parcel) = with(p) {
				// Fields typed non-null are read with !!, so a null in any of those slots throws
				// NullPointerException.
				RegistrySummary(
					 id = readString()!!,
					 title = readString()!!,
					 typeTitle = readString()!!,
					 status = EventStatus.valueOf(readString()!!),
					 type = EventType.valueOf(readString()!!),
					 eventDate = readSerializable() as LocalDate?,
					 registrants = List(readInt()) { Registrant.CREATOR.createFromParcel(p) },
					 occasion = readString(),
					 location_country = readString()!!,
					 location_country_desc = readString()!!,
					 location_state = readString()!!,
					 location_state_desc = readString()!!,
					 location_city = readString()!!,
					 location_city_desc = readString()
				)
			}

			override fun newArray(size: Int) = arrayOfNulls<RegistrySummary>(size)
		}
	}
}
