/*
 * Holds an animated meme's gif and webp sources with its width and height, and passes them through
 * an Android Parcel in a fixed field order.
 */
package com.jalvitra.shimi.comn.bean.beans

import android.os.Parcel
import android.os.Parcelable

data class InternetMemeParams(
    /*gif图特有参数*/
    var gif: String = "",
    /*webp图特有参数*/
    var webp: String = "",
    /*动图宽*/
    var w: Int = 0,
    /*动图高*/
    var h: Int = 0,
) : Parcelable {
    /**
     * Order gif, webp, w, h must match the reads in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(gif)
        parcel.writeString(webp)
        parcel.writeInt(w)
        parcel.writeInt(h)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InternetMemeParams> {
        override fun createFromParcel(parcel: Parcel): InternetMemeParams {
            // The !! holds because writeToParcel only writes non-null strings here.
            return InternetMemeParams(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<InternetMemeParams?> {
            return arrayOfNulls(size)
        }
    }
}
