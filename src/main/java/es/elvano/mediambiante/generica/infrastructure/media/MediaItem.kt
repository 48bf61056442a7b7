package es.elvano.mediambiante.generica.infrastructure.media

import android.os.Parcel
import android.os.Parcelable
import com.example.admincliente.biblsinterface.Utils.Utils
import java.io.File

/**
 * A photo, video or document attached to a form: the path of its file and, once stored, the id
 * of its row (empty until then).
 */
data class MediaItem(val url: String, val id: String = "") : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!)

    fun asFile(): File = File(url)

    fun isVideo(): Boolean = Utils.isVideoFile(url)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(id)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MediaItem> {
            override fun createFromParcel(parcel: Parcel): MediaItem = MediaItem(parcel)
            override fun newArray(size: Int): Array<MediaItem?> = arrayOfNulls(size)
        }
    }
}
