/*
 * Bundles a list of QuickVoiceBean items with four descriptive strings, the select and add flags
 * and voiceId, and implements Parcelable by hand. writeToParcel and CREATOR.createFromParcel must
 * keep the same sequence: four strings, the list size followed by each item, select and add as
 * ints, then voiceId. Any mismatch shifts every later read.
 */
package com.jalvitra.shimi.comn.bean

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class QuickVoiceIndexBean(var desc: String = "", var period: String = "",
                               var periodName: String = "", var timeRange: String = "",
                               var voiceList: MutableList<QuickVoiceBean> = mutableListOf(),
                               var select: Boolean = false,
                               var add: Boolean = true,
                               var voiceId: Long = 0) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(desc)
        parcel.writeString(period)
        parcel.writeString(periodName)
        parcel.writeString(timeRange)
        // Count followed by each item, without per-item null markers
        parcel.writeInt(voiceList.size)
        for (bean in voiceList) {
            // Each item writes its own fields inline, so QuickVoiceBean's own writer must match
            // the creator used when reading back.
            bean.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (select) 1 else 0)
        parcel.writeInt(if (add) 1 else 0)
        parcel.writeLong(voiceId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static field that the Android Parcelable runtime
     * looks up.
     */
    companion object CREATOR : Parcelable.Creator<QuickVoiceIndexBean> {
        override fun createFromParcel(parcel: Parcel): QuickVoiceIndexBean {
            // The non-null assertions hold because writeToParcel only ever writes non-null Strings
            // here.
            val desc = parcel.readString()!!
            val period = parcel.readString()!!
            val periodName = parcel.readString()!!
            val timeRange = parcel.readString()!!
            val size = parcel.readInt()
            val voiceList = ArrayList<QuickVoiceBean>(size)
            repeat(size) {
                voiceList.add(parcelableCreator<QuickVoiceBean>().createFromParcel(parcel))
            }
            // Booleans travel as 1 or 0, and any non-zero value reads back as true.
            val select = parcel.readInt() != 0
            val add = parcel.readInt() != 0
            val voiceId = parcel.readLong()
            return QuickVoiceIndexBean(desc, period, periodName, timeRange, voiceList, select, add, voiceId)
        }

        override fun newArray(size: Int): Array<QuickVoiceIndexBean?> {
            return arrayOfNulls(size)
        }
    }

}
