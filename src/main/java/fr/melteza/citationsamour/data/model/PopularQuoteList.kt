/*
 * Wraps a list of PopularQuote so the whole list can be put into a Parcel as one Parcelable
 * object.
 */
package fr.melteza.citationsamour.data.model

import android.os.Parcel
import android.os.Parcelable

data class PopularQuoteList(
    val list: List<PopularQuote>
) : Parcelable {

    /**
     * Write the object's data to the passed-in Parcel
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeTypedList writes the element count and then each PopularQuote through its own
        // writeToParcel.
        dest.writeTypedList(list);
    }

    /**
     * Construct the object from a Parcel.
     */
    protected constructor(parcelIn: Parcel) : this(
        ArrayList<PopularQuote>().apply { parcelIn.readTypedList(this, PopularQuote.CREATOR) }
    )

    override fun describeContents(): Int {
        return 0
    }
    /**
     * The Parcel constructor passes PopularQuote.CREATOR to readTypedList, and this CREATOR lets
     * the framework rebuild the wrapper itself.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PopularQuoteList> = object : Parcelable.Creator<PopularQuoteList> {

            override fun createFromParcel(source: Parcel): PopularQuoteList {
                return PopularQuoteList(source)
            }

            override fun newArray(size: Int): Array<PopularQuoteList?> {
                return arrayOfNulls(size)
            }
        }
    }
}
