/*
 * Carries a popup image and its tap action as a Parcelable, so it can be put into a Bundle or
 * Intent. It is written and read as three strings in a fixed order.
 */
package com.jalvitra.shimi.comn.bean.beans

import android.os.Parcel
import android.os.Parcelable

data class CommonImgPopMsgBean(
    var pic: String = "",
    var touchType: String = "",
    var touchValue: String = ""
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CommonImgPopMsgBean> {
            override fun createFromParcel(parcel: Parcel): CommonImgPopMsgBean {
                // Reads pic, touchType and touchValue in the same order that writeToParcel writes
                // them; changing either order mixes up the fields.
                return CommonImgPopMsgBean(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<CommonImgPopMsgBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pic)
        parcel.writeString(touchType)
        parcel.writeString(touchValue)
    }

}
