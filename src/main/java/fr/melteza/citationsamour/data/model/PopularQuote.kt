/*
 * Holds a quote's text, optional author, like count and liked flag; the count and flag are var, so
 * they can be changed on an existing instance. It is Parcelable so it can travel in a Parcel,
 * alone or inside PopularQuoteList.
 */
package fr.melteza.citationsamour.data.model

import android.os.Parcel
import android.os.Parcelable

data class PopularQuote(
    val id: Long,
    val text: String,
    val author: String?,
    var like: Int,
    var liked: Boolean
) : Parcelable {

    /**
     * Write the object's data to the passed-in Parcel
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(text)
        dest.writeString(author)
        dest.writeInt(like)
        // liked is stored as a byte, 1 for true and 0 for false; the Parcel constructor reads only
        // 1 back as true.
        dest.writeByte(if (liked) 1 else 0)
    }

    /**
     * Construct the object from a Parcel.
     */
    protected constructor(parcelIn: Parcel) : this(
        parcelIn.readLong(),
        parcelIn.readString()!!,
        parcelIn.readString(),
        parcelIn.readInt(),
        parcelIn.readByte().toInt() == 1
    )

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PopularQuote> = object : Parcelable.Creator<PopularQuote> {

            override fun createFromParcel(source: Parcel): PopularQuote {
                return PopularQuote(source)
            }

            override fun newArray(size: Int): Array<PopularQuote?> {
                return arrayOfNulls(size)
            }
        }
    }
}
