/*
 * Holds one survey answer about a container location and passes it between Android components
 * through a Parcel. writeToParcel writes the fields in declaration order, and the Parcel
 * constructor that CREATOR calls reads them back in the same order, so the two sequences must stay
 * aligned. EMPTY gives a blank value, and isEmpty tests for one using rules that depend on
 * surveyType.
 */
package es.elvano.mediambiante.generica.applications.gescontenedores.model

import android.os.Parcel
import android.os.Parcelable

data class UbicationSurvey(val surveyType: Int = 1,
                           val date: Long = 0,
                           val storeName: String = "",
                           val containerNumber: Int,
                           val isSpaceSatisfied: Boolean,
                           val isLocalSatisfied: Boolean = false,
                           val isBuilding: Boolean = false) : Parcelable {
    companion object CREATOR : Parcelable.Creator<UbicationSurvey> {
        override fun createFromParcel(parcel: Parcel): UbicationSurvey {
            return UbicationSurvey(parcel)
        }

        override fun newArray(size: Int): Array<UbicationSurvey?> {
            return arrayOfNulls(size)
        }

        /**
         * Every field is at its zero, false or empty value, so isEmpty returns true for this
         * instance.
         */
        val EMPTY = UbicationSurvey(surveyType = 1,
                date = 0,
                storeName = "",
                containerNumber = 0,
                isSpaceSatisfied = false,
                isLocalSatisfied = false,
                isBuilding = false)
    }

    /**
     * Reads an int, a long, a string, an int, then three bytes, matching writeToParcel exactly;
     * any byte other than zero becomes true.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(surveyType)
        parcel.writeLong(date)
        parcel.writeString(storeName)
        parcel.writeInt(containerNumber)
        // Booleans are written as single bytes, 1 for true and 0 for false.
        parcel.writeByte(if (isSpaceSatisfied) 1 else 0)
        parcel.writeByte(if (isLocalSatisfied) 1 else 0)
        parcel.writeByte(if (isBuilding) 1 else 0)
    }

    /**
     * Type 1 checks every answer field, but any other type checks only containerNumber and
     * isSpaceSatisfied. For example, type 2 with storeName "X", containerNumber 0 and
     * isSpaceSatisfied false counts as empty. date never counts.
     */
    fun isEmpty(): Boolean = if(surveyType == 1){
        storeName.isEmpty() && containerNumber == 0 && !isSpaceSatisfied && !isLocalSatisfied && !isBuilding
    }else{
        containerNumber == 0 && !isSpaceSatisfied
    }

    override fun describeContents(): Int {
        return 0
    }
}
