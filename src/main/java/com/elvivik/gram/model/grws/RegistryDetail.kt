/*
 * Holds one registry's full details and carries them across Android Parcels. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order, since a Parcel holds no
 * field names. Lists go out as a count followed by each element, and the nullable role as a flag
 * int followed by its name. totalItemCount is computed in the constructor, so it is rebuilt on
 * read rather than stored.
 */
package com.elvivik.gram.model.grws

import android.os.Parcel
import android.os.Parcelable
import com.elvivik.gram.model.externalitem.ExternalItem
import org.threeten.bp.LocalDate

data class RegistryDetail(
  val id: String = NO_ID,
  val status: EventStatus,
  override val type: EventType,
  override val occasion: String? = null,
  val eventDate: LocalDate? = null,
  val registrants: List<Registrant>,
  val registryStatus: String = "",
  val alternateId: String = "",
  val createdDate: LocalDate? = null,
  val message: String? = null,
  val eventCity: String = "",
  val eventState: String? = null,
  val eventCountry: String = "",
  val imageInfo: ImageInfo,
  val totalRequestedQty: Int = 0,
  val totalPurchasedQty: Int = 0,
  val totalMostWantedQty: Int = 0,
  val schoolName: String? = null,
  val miscRegistryName: String? = null,
  val items: List<RegistryItem> = emptyList(),
  val visible: Boolean = false,
  val shareUrl: String? = null,
  val externalItems: List<ExternalItem> = emptyList(),
  val subChannelSource: String = "",
  val loggedInRole: LoggedInRole? = null
) : Parcelable, EventSummary {

  companion object {
    /**
     * Default id used when a registry is built without one.
     */
    const val NO_ID = "NO_ID"
    const val DELETE_STATUS = "DELETE"

    @JvmField
    val CREATOR: Parcelable.Creator<RegistryDetail> = object : Parcelable.Creator<RegistryDetail> {
      // Reads fields in exactly the order writeToParcel writes them; the non-null String slots use
      // !!, so a null there throws NullPointerException, and an unknown enum name makes valueOf
      // throw IllegalArgumentException.
      override fun createFromParcel(parcel: Parcel) = RegistryDetail(
          id = parcel.readString()!!,
          status = EventStatus.valueOf(parcel.readString()!!),
          type = EventType.valueOf(parcel.readString()!!),
          occasion = parcel.readString(),
          eventDate = parcel.readSerializable() as LocalDate?,
          registrants = List(parcel.readInt()) { Registrant.CREATOR.createFromParcel(parcel) },
          registryStatus = parcel.readString()!!,
          alternateId = parcel.readString()!!,
          createdDate = parcel.readSerializable() as LocalDate?,
          message = parcel.readString(),
          eventCity = parcel.readString()!!,
          eventState = parcel.readString(),
          eventCountry = parcel.readString()!!,
          imageInfo = ImageInfo.CREATOR.createFromParcel(parcel),
          totalRequestedQty = parcel.readInt(),
          totalPurchasedQty = parcel.readInt(),
          totalMostWantedQty = parcel.readInt(),
          schoolName = parcel.readString(),
          miscRegistryName = parcel.readString(),
          items = List(parcel.readInt()) { RegistryItem.CREATOR.createFromParcel(parcel) },
          visible = parcel.readInt() != 0,
          shareUrl = parcel.readString(),
          externalItems = List<ExternalItem>(parcel.readInt()) { parcel.readParcelable<ExternalItem>(
            RegistryDetail::class.java
              .classLoader)!! },
          subChannelSource = parcel.readString()!!,
          loggedInRole = if (parcel.readInt() != 0) LoggedInRole.valueOf(parcel.readString()!!) else null)

      override fun newArray(size: Int): Array<RegistryDetail?> = arrayOfNulls(size)
    }
  }

  /**
   * Not written to the parcel; e.g. totalRequestedQty 5 with 2 external items gives 7, recomputed
   * whenever createFromParcel calls the constructor.
   */
  @Transient
  val totalItemCount: Int = totalRequestedQty + externalItems.count()

  override fun describeContents() = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    with(parcel) {
      writeString(id)
      writeString(status.name)
      writeString(type.name)
      writeString(occasion)
      writeSerializable(eventDate)
      // The count comes first so the reader can size List(readInt()) and call Registrant.CREATOR
      // that many times.
      registrants.let {
        writeInt(it.count())
        it.forEach { r -> r.writeToParcel(parcel, 0) }
      }
      writeString(registryStatus)
      writeString(alternateId)
      writeSerializable(createdDate)
      writeString(message)
      writeString(eventCity)
      writeString(eventState)
      writeString(eventCountry)
      imageInfo.writeToParcel(parcel, 0)
      writeInt(totalRequestedQty)
      writeInt(totalPurchasedQty)
      writeInt(totalMostWantedQty)
      writeString(schoolName)
      writeString(miscRegistryName)
      items.let {
        writeInt(it.count())
        it.forEach { i -> i.writeToParcel(parcel, 0) }
      }
      // Boolean stored as 1 or 0 because the reader decodes it with readInt() != 0.
      writeInt(if (visible) 1 else 0)
      writeString(shareUrl)
      externalItems.let {
        writeInt(it.count())
        // writeParcelable also records each item's class, which is why the reader uses
        // readParcelable with a class loader instead of a fixed CREATOR.
        it.forEach { i -> writeParcelable(i, flags) }
      }
      writeString(subChannelSource)
      // Writes 1 then the role name, or 0 alone when null; the reader checks this flag before
      // reading any string.
      loggedInRole?.let {
        writeInt(1); writeString(it.name)
      } ?: writeInt(0)
    }
  }
}
