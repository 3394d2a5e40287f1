package com.jalvitra.shimi.comn.bean.beans

import android.os.Parcel
import android.os.Parcelable

/**
 * 好友事件（FriendContent.context）的内容。No field of it is read anywhere yet, so it carries none
 * and writes nothing to a Parcel.
 */
class FriendBean : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FriendBean> = object : Parcelable.Creator<FriendBean> {
            override fun createFromParcel(source: Parcel): FriendBean = FriendBean()

            override fun newArray(size: Int): Array<FriendBean?> = arrayOfNulls(size)
        }
    }
}
