/*
 * Carries template-message extras across a Parcel. writeToParcel and CREATOR must keep the same
 * field order, and a null string read back becomes empty.
 */
package com.jalvitra.shimi.comn.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 模板消息的附加信息（头条消息的插队、有效秒数、背景图和头像）
 */
class TplBeanExtraContext(
    var insert: Boolean? = null,
    // 有效秒数，0 表示不过期
    var seconds: Long = 0,
    var bgPicV2: String = "",
    var headPic: String = ""
) : Parcelable {

    /**
     * insert goes first as -1 (null), 0 or 1; CREATOR reads in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Null, false and true are written as -1, 0 and 1, so a null value survives the trip.
        dest.writeInt(insert?.let { if (it) 1 else 0 } ?: -1)
        dest.writeLong(seconds)
        dest.writeString(bgPicV2)
        dest.writeString(headPic)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TplBeanExtraContext> = object : Parcelable.Creator<TplBeanExtraContext> {
            override fun createFromParcel(source: Parcel): TplBeanExtraContext {
                // Any value other than -1 or 0 reads as true.
                val insert = when (source.readInt()) {
                    -1 -> null
                    0 -> false
                    else -> true
                }
                // Arguments are read in the order they were written: seconds, then bgPicV2, then
                // headPic.
                return TplBeanExtraContext(insert, source.readLong(), source.readString() ?: "", source.readString() ?: "")
            }

            override fun newArray(size: Int): Array<TplBeanExtraContext?> = arrayOfNulls(size)
        }
    }
}
