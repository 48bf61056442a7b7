/*
 * Holds one dialog list entry, an id, a description, an icon file name and a secondary
 * description, all fixed at construction. It implements Parcelable so ListDialogFragment can put
 * lists of entries in Bundles. writeToParcel writes the four fields in a set order, and CREATOR
 * rebuilds an entry through the Parcel constructor, which reads them in that same order.
 */
package es.elvano.mediambiante.generica.applications.a24.ui;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

public class ListItem implements Parcelable {
    private final String id;
    private final String description;
    private final String iconFileName;
    private final String secondaryDescription;

    /**
     * The read order must match writeToParcel exactly, or the fields come back swapped.
     */
    protected ListItem(final Parcel parcel) {
        id = parcel.readString();
        description = parcel.readString();
        iconFileName = parcel.readString();
        secondaryDescription = parcel.readString();
    }

    public ListItem(final String id, final String description) {
        // Entries created with only an id and a description get this fixed icon name and no
        // secondary description.
        this(id, description, "0.null");
    }

    public ListItem(final String id, final String description, final String iconFileName) {
        this(id, description, iconFileName, null);
    }

    public ListItem(final String id, final String description, final String iconFileName, final String secondaryDescription) {
        this.id = id;
        this.description = description;
        this.iconFileName = iconFileName;
        this.secondaryDescription = secondaryDescription;
    }

    public String id() {
        return id;
    }

    public String description() {
        return description;
    }

    @Nullable
    public String iconFilename() {
        return iconFileName;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(description);
        parcel.writeString(iconFileName);
        parcel.writeString(secondaryDescription);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the entry writes only strings and carries no file descriptors.
        return 0;
    }

    /**
     * Shared constant built from empty id and description.
     */
    public static final ListItem NULL = new ListItem("", "");

    public static final Creator<ListItem> CREATOR = new Creator<ListItem>() {
        @Override
        public ListItem createFromParcel(Parcel parcel) {
            return new ListItem(parcel);
        }

        @Override
        public ListItem[] newArray(int i) {
            return new ListItem[i];
        }
    };
}
