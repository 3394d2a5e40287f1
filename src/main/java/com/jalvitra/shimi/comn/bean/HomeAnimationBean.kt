/*
 * Passes a webp type string and a fragment index, which defaults to -1, between Android components
 * as a Parcelable. writeToParcel writes the string and then the int, and createFromParcel must
 * read them back in that same order.
 */
package com.jalvitra.shimi.comn.bean

import android.os.Parcel
import android.os.Parcelable

data class HomeAnimationBean(
    var webpType: String = "",
    var fragmentIndex: Int = -1
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(webpType)
        parcel.writeInt(fragmentIndex)
    }

    class Creator : Parcelable.Creator<HomeAnimationBean> {
        override fun createFromParcel(parcel: Parcel): HomeAnimationBean {
            return HomeAnimationBean(parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<HomeAnimationBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeAnimationBean> = Creator()
    }
}
