/*
 * Holds one quote image with its text, optional author and post link, image string, width, height
 * and date, and lets Android pass it through a Parcel.
 */
package fr.melteza.citationsamour.data.model

import android.os.Parcel
import android.os.Parcelable

data class Image(
    val id: Long,
    val quote: String,
    val author: String?,
    val facebook_post: String?,
    val image: String,
    val width: Int,
    val height: Int,
    val date: String
): Parcelable {

    /**
     * Construct the object from a Parcel.
     */
    constructor(parcelIn: Parcel) : this(
        parcelIn.readLong(),
        parcelIn.readString()!!,
        parcelIn.readString(),
        parcelIn.readString(),
        parcelIn.readString()!!,
        parcelIn.readInt(),
        parcelIn.readInt(),
        parcelIn.readString()!!
    )

    /**
     * Write the object's data to the passed-in Parcel
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Fields are written in exactly the order the Parcel constructor reads them; reordering
        // either side would shift every later value onto the wrong field.
        dest.writeLong(id)
        dest.writeString(quote)
        dest.writeString(author)
        dest.writeString(facebook_post)
        dest.writeString(image)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeString(date)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * The Android framework looks up this static CREATOR, exposed with JvmField, to rebuild
         * Image objects from a Parcel.
         */
        @JvmField val CREATOR: Parcelable.Creator<Image> = object : Parcelable.Creator<Image> {

            override fun createFromParcel(source: Parcel): Image {
                return Image(source)
            }

            override fun newArray(size: Int): Array<Image?> {
                return arrayOfNulls(size)
            }

        }
    }
}
