/*
 * Holds one record's fields as plain properties, with defaults for a record not yet saved: nco is
 * -1 and openDate is the time the object was built. It is Parcelable, so the Parcel constructor
 * and writeToParcel must handle the same fifteen fields in the same order, and CREATOR rebuilds
 * instances from a Parcel.
 */
package es.elvano.mediambiante.generica.applications.a24.model

import android.os.Parcel
import android.os.Parcelable

import es.elvano.mediambiante.generica.infrastructure.media.MediaItem

data class NcDataModel(
    val nco: Int = -1,
    var nc1: String? = null,
    var nc2: String? = null,
    var nc3: String? = null,
    var openDate: Long = System.currentTimeMillis(),
    var description: String = "",
    var treatment: String? = null,
    var observations: String? = null,
    var worker: String? = null,
    var detectedBy: String? = null,
    var manage: String = "",
    var analytics: String = "",
    var origin: String? = null,
    var executionDate: Long = 0,
    var documents: List<MediaItem> = emptyList()
) : Parcelable {

    /**
     * Reads in exactly the order writeToParcel writes. description, manage and analytics are
     * non-null, so they use !!, and a null read there throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readLong(),
        parcel.createTypedArrayList(MediaItem.CREATOR)!!
    )

    /**
     * -1 is nco's default, so NcDataModel() counts as new and NcDataModel(nco = 5) does not.
     */
    fun isNew(): Boolean {
        return this.nco == -1
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(nco)
        parcel.writeString(nc1)
        parcel.writeString(nc2)
        parcel.writeString(nc3)
        parcel.writeLong(openDate)
        parcel.writeString(description)
        parcel.writeString(treatment)
        parcel.writeString(observations)
        parcel.writeString(worker)
        parcel.writeString(detectedBy)
        parcel.writeString(manage)
        parcel.writeString(analytics)
        parcel.writeString(origin)
        parcel.writeLong(executionDate)
        // Pairs with createTypedArrayList(MediaItem.CREATOR) in the Parcel constructor.
        parcel.writeTypedList(documents)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks for a static CREATOR field, and naming the companion CREATOR provides it.
     */
    companion object CREATOR : Parcelable.Creator<NcDataModel> {
        override fun createFromParcel(parcel: Parcel): NcDataModel {
            return NcDataModel(parcel)
        }

        override fun newArray(size: Int): Array<NcDataModel?> {
            // The array starts with all slots null, for the caller to fill.
            return arrayOfNulls(size)
        }
    }
}
