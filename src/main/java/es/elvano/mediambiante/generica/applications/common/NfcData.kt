/*
 * Holds an NFC tag string with its content strings, packed into a Parcel as the tag followed by a
 * string array and rebuilt by CREATOR through the Parcel constructor in that same order.
 */
package es.elvano.mediambiante.generica.applications.common

import android.os.Parcel
import android.os.Parcelable

data class NfcData(
        val tag: String,
        val content: List<String> = emptyList()
) : Parcelable {
    /**
     * Fields must be read in the order writeToParcel writes them; each !! throws if that value was
     * written as null.
     */
    constructor(parcel: Parcel): this(
            parcel.readString()!!,
            parcel.createStringArray()!!.toList()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tag)
        dest.writeStringArray(content.toTypedArray())
    }
    fun hasContent(): Boolean = content.isNotEmpty()
    /**
     * Only the first entry is returned, with the empty string as the fallback when hasContent is
     * false.
     */
    fun content(): String = content.firstOrNull() ?: ""
    companion object CREATOR : Parcelable.Creator<NfcData> {
        override fun newArray(size: Int): Array<NfcData?> {
            return arrayOfNulls(size)
        }
        override fun createFromParcel(parcel: Parcel): NfcData {
            return NfcData(parcel)
        }
    }
}
