/*
 * Carries one work-order row as twelve strings that can be passed between Android components
 * inside a Parcel. writeToParcel writes the fields in declaration order, and the Parcel
 * constructor reads them back in that same order. Any field that is added, removed or reordered
 * must therefore change in both places together. The companion object also serves as the
 * Parcelable CREATOR and holds an EMPTY instance.
 */
package es.elvano.mediambiante.generica.applications.a22

import android.os.Parcel
import android.os.Parcelable

class WorkOrderQueryItem(val id: String,
                         val statuses: String,
                         val total: String,
                         val team: String,
                         val teamName: String,
                         val center: String,
                         val text: String,
                         val ubicationCode: String,
                         val ubicationName: String,
                         val currency: String,
                         val type: String,
                         val initDate: String) : Parcelable {

    /**
     * Reads by position: each readString fills the next constructor parameter, so the sequence
     * must match writeToParcel exactly.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(statuses)
        parcel.writeString(total)
        parcel.writeString(team)
        parcel.writeString(teamName)
        parcel.writeString(center)
        parcel.writeString(text)
        parcel.writeString(ubicationCode)
        parcel.writeString(ubicationName)
        parcel.writeString(currency)
        parcel.writeString(type)
        parcel.writeString(initDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework can find it when rebuilding items from a Parcel;
     * EMPTY has every field set to an empty string.
     */
    companion object CREATOR : Parcelable.Creator<WorkOrderQueryItem> {
        val EMPTY = WorkOrderQueryItem("", "", "", "", "", "", "", "", "", "", "", "")

        override fun createFromParcel(parcel: Parcel): WorkOrderQueryItem {
            return WorkOrderQueryItem(parcel)
        }

        override fun newArray(size: Int): Array<WorkOrderQueryItem?> {
            return arrayOfNulls(size)
        }
    }
}
