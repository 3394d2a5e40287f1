/*
 * Carries an optional FriendBean plus an event code through an Android Parcel; createFromParcel
 * reads fields back in exactly the order writeToParcel writes them.
 */
package com.jalvitra.shimi.comn.bean.beans

import android.os.Parcel
import android.os.Parcelable

data class FriendContent(
    var context: FriendBean? = null,
    var eventCode: String = "",
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 0/1 flag goes first, so the reader knows whether bean data follows; a null context
        // writes only 0.
        context.run { if (this == null) parcel.writeInt(0) else { parcel.writeInt(1); writeToParcel(parcel, flags) } }
        parcel.writeString(eventCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FriendContent> {
        override fun createFromParcel(parcel: Parcel): FriendContent {
            // Arguments run left to right: flag, then bean, then eventCode, matching the write
            // order.
            return FriendContent(if (parcel.readInt() == 0) null else FriendBean.CREATOR.createFromParcel(parcel), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FriendContent?> {
            return arrayOfNulls(size)
        }
    }
}
